// Stand-in for the YouTube server, which can't be reached here. On a loopback port it answers
// GET /watch?v=<id>, also when asked as an HTTP proxy for http://www.youtube.com/watch?v=<id>, with a
// watch page that embeds the player response read from <data folder>/<id>.json, and 404 for an id
// that it does not hold. Point the JVM at it with http.proxyHost=localhost and http.proxyPort=<port>.
// Start: java -cp target/classes youtube.WatchPageServer <data folder> <port>
package youtube;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class WatchPageServer {
    public static HttpServer start(File dataFolder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/watch", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            // Only v is read, so other parameters such as t or list, which YouTube's watch page
            // honours, are ignored here.
            String id = query == null ? "" : query.replaceFirst("^(?:.*&)?v=([^&]*).*$", "$1");
            File data = new File(dataFolder, id + ".json");
            int status = 404;
            byte[] body = ("No video " + id).getBytes(StandardCharsets.UTF_8);
            if (id.matches("[\\w-]{11}") && data.isFile()) {
                status = 200;
                body = ("<html><body><script>var ytInitialPlayerResponse = "
                        + new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)
                        + ";</script></body></html>").getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("YouTube stand-in on localhost:" + server.getAddress().getPort());
    }
}
