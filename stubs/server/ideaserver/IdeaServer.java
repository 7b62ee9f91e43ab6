/*
 * Stand-in for the idea server, test-side only: serves <folder>/<Name>/<file> for a request of
 * /Tshirt_Idea/<Name>/<file>, whatever host the request line names, and 404 otherwise. start() points
 * the JVM's HTTP proxy at it, so the app's URLs reach it as written.
 */
package ideaserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class IdeaServer {

    public static final File SAMPLE = new File("stubs/server/sample");

    public static HttpServer start(File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File(folder, path.replaceFirst("^/Tshirt_Idea/", ""));
            if (path.startsWith("/Tshirt_Idea/") && file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }
}
