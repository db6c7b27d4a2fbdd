// Stand-in for the blog that the newsletter service reads: answers /page/cafejok with the content of a file.
// The app reaches it as an HTTP proxy: run the app's JVM with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
package blogserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class BlogServer {
    /** Usage: BlogServer port file */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
    }

    /** Serves on 127.0.0.1:port; the file is read again for each request. */
    public static HttpServer start(int port, Path file) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/page/cafejok", exchange -> {
            byte[] body = Files.readAllBytes(file);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
