// Replacement for the content servers the app names (www.contentserver.example, media.example):
// an HTTP proxy on this machine that serves the files under stubs/content/<host>/<path>.
// Start it on its own: java stubs/java/contentserver/ContentServer.java 8088
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ContentServer {
	private final HttpServer server;

	public ContentServer(int port, Path root) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> serve(exchange, root));
		server.start();
	}

	/** Starts on a free port and points the JVM's proxy settings at it. */
	public static ContentServer startAsProxy() throws IOException {
		ContentServer server = new ContentServer(0, Paths.get("stubs/content"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		return server;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private static void serve(HttpExchange exchange, Path root) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
		Path file = root.resolve(host + uri.getPath()).normalize();
		if (!file.startsWith(root) || !Files.isRegularFile(file)) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
		new ContentServer(port, Paths.get("stubs/content"));
		System.out.println("Content server on 127.0.0.1:" + port + " (use it as the HTTP proxy)");
	}
}
