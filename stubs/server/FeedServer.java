/*
 * Stand-in for the app's feed hosts (feeds.example, api.example, scores.example, content.example
 * and the news hosts), which can't be reached here: a small static HTTP server on 127.0.0.1 that
 * answers each request with the file <root>/<host>/<path>, whether the request comes in proxy form
 * (an absolute URL) or with a Host header, and 404 where there is no such file. The app's URLs stay
 * as written; the JVM settings http.proxyHost and http.proxyPort point its HTTP here.
 *
 * Run alone: java stubs/server/FeedServer.java PORT stubs/feeds
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FeedServer {

	public static HttpServer start(int port, Path root) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> answer(exchange, root.toAbsolutePath().normalize()));
		server.start();
		return server;
	}

	static Path fileFor(Path root, URI uri, String hostHeader) {
		String host = uri.getHost() != null ? uri.getHost() : hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "");
		Path file = root.resolve(host + "/" + uri.getPath()).normalize();
		return file.startsWith(root.resolve(host)) && !host.isEmpty() && Files.isRegularFile(file) ? file : null;
	}

	private static void answer(HttpExchange exchange, Path root) throws IOException {
		Path file = fileFor(root, exchange.getRequestURI(), exchange.getRequestHeaders().getFirst("Host"));
		byte[] body = file == null ? "Not Found".getBytes() : Files.readAllBytes(file);
		String name = file == null ? "" : file.getFileName().toString();
		exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json"
				: name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".xml") ? "application/rss+xml" : "text/plain");
		exchange.sendResponseHeaders(file == null ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("Serving " + args[1] + " on 127.0.0.1:" + args[0]);
	}
}
