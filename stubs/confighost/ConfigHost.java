// Stand-in for the app's config host (ConfigAds.URL_JSON), which can't be had here: a small HTTP server on
// 127.0.0.1 that serves the files of one folder. In the .json and .html files it serves, each {{TOKEN}} is
// replaced: {{HOST}} by the server's own address, {{ADS}} and {{NETWORK}} by the ad settings to serve.
package confighost;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ConfigHost {
    private final HttpServer server;
    private final Map<String, String> tokens = new HashMap<>();

    public ConfigHost(File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        tokens.put("{{HOST}}", "http://127.0.0.1:" + server.getAddress().getPort());
        tokens.put("{{ADS}}", "on");
        tokens.put("{{NETWORK}}", "applovin");
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            int status = file.isFile() ? 200 : 404;
            byte[] body = status == 200 ? Files.readAllBytes(file.toPath()) : "Not found".getBytes(StandardCharsets.UTF_8);
            if (file.getName().endsWith(".json") || file.getName().endsWith(".html")) {
                String text = new String(body, StandardCharsets.UTF_8);
                for (Map.Entry<String, String> token : tokens.entrySet()) {
                    text = text.replace(token.getKey(), token.getValue());
                }
                body = text.getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream outputStream = exchange.getResponseBody()) {
                outputStream.write(body);
            }
        });
        server.start();
    }

    /** Serves value in place of {{token}} from now on. */
    public ConfigHost set(String token, String value) {
        tokens.put("{{" + token + "}}", value);
        return this;
    }

    public String url(String name) {
        return tokens.get("{{HOST}}") + "/" + name;
    }

    public void stop() {
        server.stop(0);
    }
}
