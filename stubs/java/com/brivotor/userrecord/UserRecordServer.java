/*
 * Stand-in for the user-record server, which can't be had here: the JDK's HttpServer on localhost.
 * It keeps the reports (run, fee, act) and each install's uploaded pairs in memory, answers
 * downloads, and prints each report. Start it alone with:
 *   java stubs/java/com/brivotor/userrecord/UserRecordServer.java [port]
 * The setting a5_user_record_url points A5Lib at it (port 18523 by default).
 */
package com.brivotor.userrecord;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserRecordServer {

	public static final int PORT = 18523;

	private final HttpServer server;
	private final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
	private final Map<String, Map<String, String>> data = new ConcurrentHashMap<>();

	public UserRecordServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** The reports received, oldest first; each holds its type and all its fields. */
	public List<Map<String, String>> getReports() {
		return reports;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		Map<String, String> report = new LinkedHashMap<>();
		report.put("type", path);
		report.putAll(parse(exchange.getRequestURI().getRawQuery()));
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> stored = data.computeIfAbsent(report.get("id") + "", k -> new ConcurrentHashMap<>());
		StringBuilder answer = new StringBuilder();
		int status = 200;
		switch (path) {
			case "run", "fee", "act" -> {
				report.putAll(parse(body));
				reports.add(report);
				System.out.println("user record: " + report);
			}
			case "upload" -> stored.putAll(parse(body));
			case "download" -> {
				for (String pair : body.split("&")) {
					String key = URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8);
					if (stored.containsKey(key)) {
						answer.append(answer.length() > 0 ? "&" : "").append(encode(key)).append('=').append(encode(stored.get(key)));
					}
				}
			}
			default -> status = 404;
		}
		byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> map = new LinkedHashMap<>();
		if (form != null) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return map;
	}

	private static String encode(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
		new UserRecordServer(port);
		System.out.println("user-record server on http://localhost:" + port);
	}
}
