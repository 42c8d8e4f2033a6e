/*
 * Stand-in for the neighbours of this service, which can't be had here, on one port:
 *  - log management: POST /log takes a log entry and prints it as one line on standard output;
 *  - data ingestion: GET /department/{id} answers the department from stubs/departments.txt
 *    (an id and a name a line), 404 for an unknown id;
 *  - sign-in (a plain stand-in, not the real service): GET /token/{userLogin} gives an HS256 JWT
 *    with that subject, signed with TOKEN_SECRET or the same default as application.properties.
 * Run from the project folder with the JDK alone: java stubs/NeighbourServices.java [port]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class NeighbourServices {

	private static final String DEFAULT_SECRET = "local-development-secret-change-me-0123456789";
	private static final Path DEPARTMENTS = Path.of("stubs", "departments.txt");

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		String secret = System.getenv().getOrDefault("TOKEN_SECRET", DEFAULT_SECRET);
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/log", exchange -> {
			String entry = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			System.out.println("LOG " + entry.replaceAll("[\\r\\n]+", " "));
			reply(exchange, 200, "");
		});
		server.createContext("/department/", exchange -> {
			String id = lastSegment(exchange);
			for (String line : Files.readAllLines(DEPARTMENTS, StandardCharsets.UTF_8)) {
				String[] parts = line.trim().split("\\s+", 2);
				if (parts[0].equals(id) && !id.isEmpty()) {
					reply(exchange, 200, "{\"departmentId\":" + json(parts[0]) + ",\"departmentName\":"
							+ json(parts.length > 1 ? parts[1] : "") + "}");
					return;
				}
			}
			reply(exchange, 404, null);
		});
		server.createContext("/token/", exchange -> reply(exchange, 200, token(lastSegment(exchange), secret)));
		server.start();
		System.out.println("Stand-in of log management, data ingestion and sign-in on port " + port);
	}

	private static String lastSegment(HttpExchange exchange) {
		String path = exchange.getRequestURI().getPath();
		return path.substring(path.lastIndexOf('/') + 1);
	}

	private static String json(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static String token(String subject, String secret) {
		Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
		long now = System.currentTimeMillis() / 1000;
		String header = base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
		String payload = base64.encodeToString(("{\"sub\":" + json(subject) + ",\"iat\":" + now + ",\"exp\":"
				+ (now + 86400) + "}").getBytes(StandardCharsets.UTF_8));
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			byte[] signature = mac.doFinal((header + "." + payload).getBytes(StandardCharsets.UTF_8));
			return header + "." + payload + "." + base64.encodeToString(signature);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		if (body == null) {
			exchange.sendResponseHeaders(status, -1);
		} else {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", body.startsWith("{") ? "application/json" : "text/plain");
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		}
		exchange.close();
	}
}
