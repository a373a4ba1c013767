import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the update server and the game's web site, reached through the program's proxy
 * settings (-Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT). Serves the file under the root
 * folder that the path names, else a page naming the host, path and query it was asked for.
 * Run: java stubs/StubServer.java PORT stubs/www
 */
public class StubServer
{
	public static void main(String[] args) throws Exception
	{
		Path root = Path.of(args[1]).toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange ->
		{
			URI uri = exchange.getRequestURI();
			System.out.println(exchange.getRequestMethod() + " " + uri);
			Path file = root.resolve(uri.getPath().substring(1)).normalize();
			boolean isFile = file.startsWith(root) && Files.isRegularFile(file);
			byte[] body = isFile ? Files.readAllBytes(file) : ("<html><body><h1>" + exchange.getRequestHeaders().getFirst("Host")
				+ "</h1><p>path: " + uri.getPath() + "</p><p>query: " + uri.getRawQuery() + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", isFile ? "text/plain" : "text/html");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.out.println("Stub server on port " + args[0] + " serving " + root);
	}
}
