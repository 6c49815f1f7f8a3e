/*
 * Stand-in for the game's score server, a host that is not part of this project. It is not the
 * real server: it keeps the posted scores in memory, for trying and testing the game.
 *
 * Start: java stubs/ScoreServer.java 8080
 * The game reaches it through Java's HTTP proxy settings:
 *   java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8080 -jar target/maruta-1.0.jar
 *
 * Every request, GET or POST, on any path, is answered with the ten best scores, highest first,
 * as lines: name, score, name, score, ..., and an empty line to end the list. A POST whose form
 * holds name and score adds that row first.
 */

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {
	private static final List<Object[]> scores = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			StringBuilder reply = new StringBuilder();
			synchronized (scores) {
				if (exchange.getRequestMethod().equals("POST")) {
					add(body);
				}
				for (int i = 0; i < scores.size() && i < 10; i++) {
					reply.append(scores.get(i)[0]).append('\n').append(scores.get(i)[1]).append('\n');
				}
			}
			reply.append('\n');
			byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		System.out.println("Score server stand-in on 127.0.0.1:" + port);
	}

	private static void add(String form) {
		Map<String, String> fields = new HashMap<>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String name = fields.get("name");
		int score;
		try {
			score = Integer.parseInt(fields.get("score"));
		} catch (NumberFormatException e) {
			return;
		}
		if (name == null || name.isEmpty()) {
			return;
		}
		int i = 0;
		// After the rows with a higher or equal score, so the highest stays first.
		while (i < scores.size() && (int) scores.get(i)[1] >= score) {
			i++;
		}
		scores.add(i, new Object[] { name, score });
	}
}
