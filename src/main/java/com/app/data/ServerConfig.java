/*
 * Static endpoint settings and counters; jsonUrl is computed once at class load, so later changes
 * to baseUrl do not alter it.
 */
package com.app.data;

public class ServerConfig {
	public static String baseUrl = "http://www.gameserver.example";

	public static String separator = "/";
	
	public static String jsonUrl = baseUrl + separator + "get_json.php";

	public static final String jsonEndpoint = baseUrl + separator
			+ "get_json.php";

	public static int sendCount = 0;

	public static int errorCount = 0;
}
