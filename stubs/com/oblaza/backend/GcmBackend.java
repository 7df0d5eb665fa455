// Stand-in for the game's backend that takes push registrations (the game's server is not rebuilt):
// GET /gcm/gcmClientReg.asp answers the address to register at, on this same server;
// a POST there is taken and kept, one form a registration.
package com.oblaza.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GcmBackend {
	public static final String REG_PATH = "/gcm/gcmClientReg.asp";
	public static final String POST_PATH = "/gcm/register.asp";

	public final List<Map<String, String>> registrations = new CopyOnWriteArrayList<>();
	private final HttpServer server;

	public GcmBackend(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(REG_PATH, exchange -> answer(exchange, 200,
				"http://" + exchange.getRequestHeaders().getFirst("Host") + POST_PATH));
		server.createContext(POST_PATH, this::register);
		server.start();
	}

	private void register(HttpExchange exchange) throws IOException {
		if (!"POST".equals(exchange.getRequestMethod())) {
			answer(exchange, 405, "POST only");
			return;
		}
		Map<String, String> form = new LinkedHashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		registrations.add(form);
		answer(exchange, 200, "OK");
	}

	private static void answer(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public void stop() {
		server.stop(0);
	}
}
