/*
 * Runs on a background thread. It builds a JSON report of device and app ids through JsonReport,
 * posts it as UTF-8 to ServerConfig.jsonUrl, and hands the parsed reply to ResponseParser.
 * ServerConfig.sendCount counts attempts. errorCount counts any failure, from building the report
 * to parsing the reply.
 */
package com.app.data;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts the device and its manifest meta-data to the game server, which answers with the client
 * number.
 */
public class RegisterTask implements Runnable {
	AppInfo info;

	public RegisterTask(AppInfo info) {
		this.info = info;
	}

	public void run() {
		JsonReport report = new JsonReport();
		try {
			report.clearBuffer();
			report.begin();
			report.addField("imei", info.getDeviceId());
			report.addField("imsi", info.getSubscriberId());
			report.addField("producesn", info.getProduceSn());
			report.addField("channelsn", info.getChannelCode());
			report.addField("versioninf", info.getVersionInfo());
			report.addField("gametype", info.getGameType());
			report.addField("appstandard", AppInfo.getAppStandard());
			report.addField("payappsn", AppInfo.getPayAppSn());
			report.addField("moregame", AppInfo.getMoreGameSn());
			report.finish();
			// The attempt is counted before connecting, so a failed attempt adds to both sendCount
			// and errorCount.
			ServerConfig.sendCount++;
			HttpURLConnection connection = (HttpURLConnection) new URL(ServerConfig.jsonUrl).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(report.getText().getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// Reads until read returns -1 at end of stream; a 0-byte read also ends the loop.
			for (int length; (length = in.read(buffer)) > 0;) {
				reply.write(buffer, 0, length);
			}
			in.close();
			new ResponseParser().parseResponse(new JSONObject(reply.toString("UTF-8")));
		} catch (Exception e) {
			e.printStackTrace();
			ServerConfig.errorCount++;
		}
		// Reached after success and after any exception, since the catch takes every Exception.
		report.release();
	}
}
