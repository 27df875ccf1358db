/*
 * Stand-in for the game server and the billing service, which cannot be had here. Run it with
 * `java stubs/StandInServer.java PORT`; it prints each request it gets.
 * - /get_json.php (the game server's registration): answers
 *   {"type":"data_received_success","customsn":"N"}, N counting up from 1.
 * - /pay (the billing service's pay page): a page that says the game is not paid.
 * - any other path (the statistics events, the network check): ok.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {
	static final AtomicInteger clients = new AtomicInteger();

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/get_json.php", exchange -> answer(exchange, "application/json",
				"{\"type\":\"data_received_success\",\"customsn\":\"" + clients.incrementAndGet() + "\"}"));
		server.createContext("/pay", exchange -> answer(exchange, "text/html; charset=utf-8",
				"<html><head><meta charset=\"utf-8\"><title>支付</title></head><body><p>未支付</p></body></html>"));
		server.createContext("/", exchange -> answer(exchange, "text/plain", "ok"));
		server.start();
		System.out.println("stand-in server on 127.0.0.1:" + args[0]);
	}

	static void answer(HttpExchange exchange, String type, String body) throws java.io.IOException {
		String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + (request.isEmpty() ? "" : " " + request));
		byte[] data = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, data.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(data);
		}
	}
}
