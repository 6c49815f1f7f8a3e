/*
 * Starts an HTTP server on a free loopback port and points the JVM-wide http proxy properties at
 * it, so a plain http request the game makes lands here whatever its host. Each POST body is
 * recorded and its name and score appended to rows; every request gets all rows plus a blank line.
 * The state is static and shared, so each test calls start and then stop.
 */
package com.meldarix.MARUTA;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

/**
 * Test helper: a score server on this machine, reached through the proxy settings. It records
 * every posted form and answers with its rows plus the posted ones, then an empty line.
 */
final class FakeScoreServer {
	static HttpServer server;
	static List<String> posts = new ArrayList<String>();
	static String rows;

	static void start(String startRows) throws Exception {
		rows = startRows;
		posts.clear();
		// Port 0 has the system pick a free port, and backlog 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			if (exchange.getRequestMethod().equals("POST")) {
				posts.add(body);
				// Splitting name=X&score=Y&... on & and = puts the name at f[1] and the score at
				// f[3]; e.g. name=AAAAAAAJ&score=120&djfkg=level0 appends AAAAAAAJ and 120 as two
				// lines.
				String[] f = body.split("[&=]");
				rows += URLDecoder.decode(f[1], StandardCharsets.UTF_8) + "\n" + f[3] + "\n";
			}
			// The extra newline supplies the empty line that ends the reply.
			byte[] reply = (rows + "\n").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		// These system properties reroute every later http connection in this JVM, not only the
		// game's.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	/** Stops the server; the proxy settings still point at its closed port. */
	static void stop() {
		server.stop(0);
	}
}
