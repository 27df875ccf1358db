package com.calmei.jiangben;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A server on this machine that records each request (its path, query and body) and answers reply. */
public class LocalServer {
	/**
	 * Port 1 on this machine, used where no server should answer.
	 */
	public static final String CLOSED = "http://127.0.0.1:1/";
	/**
	 * Copy-on-write lets tests iterate while the server thread adds.
	 */
	public final List<String> requests = new CopyOnWriteArrayList<String>();
	final HttpServer server;

	public LocalServer(String reply) throws IOException {
		// Port 0 lets the system pick a free port, and url() reads it back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Each record is the URI with its query, a space, then the body.
			requests.add(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] data = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, data.length);
			exchange.getResponseBody().write(data);
			exchange.close();
		});
		server.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** The first request that contains all the parts, waiting up to five seconds for it; null if none comes. */
	public String await(String... parts) throws InterruptedException {
		// 250 rounds of 20 ms make the five seconds.
		for (int i = 0; i < 250; i++) {
			for (String request : requests) {
				if (Arrays.stream(parts).allMatch(request::contains)) {
					return request;
				}
			}
			Thread.sleep(20);
		}
		return null;
	}

	public void stop() {
		// Stops at once, with no delay for exchanges still open.
		server.stop(0);
	}
}
