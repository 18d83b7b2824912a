// Stand-in for the app's own back-end servers (version check, uid login, event tracking, parse and log
// reports, banner config, API gateway), which cannot be had here. It serves one folder on 127.0.0.1:
// a request for /a/b answers with the file <folder>/a/b (404 when there is none), and the body of every
// POST or PUT is stored as <folder>/posted/a/b/<n>.body before that answer. Requests that differ only
// by query (a site API asked about one post or another) are told apart by a folder: when <folder>/a/b
// is a folder, a request /a/b?q answers with the file in it whose name occurs in the decoded query q
// as a whole word (e.g. <folder>/a/b/42 for /a/b?variables={"id":"42"}); a POST to such a folder without a
// query is matched the same way against its decoded form body, and a folder asked for without a query
// answers with its index.html. The app is pointed at it
// through its server override setting (zj.HttpClientKt.serverOverride, app.config.UidServer.serverOverride).
// /purchase/receipt, the purchase server's receipt check, always answers 403 Forbidden (a licence server).
// The system property backend.rate (bytes per second) makes it answer slowly.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class LocalBackend implements AutoCloseable {
    private final HttpServer server;
    private final Path root;
    private final AtomicInteger posted = new AtomicInteger();

    /** Serves [root] on 127.0.0.1:[port] (0 picks a free port). */
    public LocalBackend(Path root, int port) throws IOException {
        this.root = root.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        // The purchase server's receipt check (ServerReceiptChecker.check posts purchase/receipt) is a licence
        // server: its stand-in refuses every receipt, so no purchase is confirmed.
        server.createContext("/purchase/receipt", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                in.readAllBytes();
            }
            exchange.sendResponseHeaders(403, -1);
            exchange.close();
        });
        // one thread per request, so a slow answer holds up no other
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "local-backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** The base URL to hand to the app's server override, e.g. http://127.0.0.1:8080/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file = root.resolve(path.replaceFirst("^/+", "")).normalize();
        String query = exchange.getRequestURI().getQuery();
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (query == null && body.length > 0 && Files.isDirectory(file)) {
            // A form POST without a query (a site's GraphQL endpoint) is told apart by its decoded body.
            query = new String(body, StandardCharsets.UTF_8);
            try {
                query = URLDecoder.decode(query, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                // a body that is not form-encoded is matched as it is
            }
        }
        if (query == null && Files.isRegularFile(file.resolve("index.html"))) {
            // A page asked for by its folder (a profile page whose tabs are files below it).
            file = file.resolve("index.html");
        } else if (query != null && Files.isDirectory(file)) {
            // The answer for this query: the folder's file whose name stands in the query as a word.
            String words = query;
            try (Stream<Path> files = Files.list(file)) {
                file = files.filter(f -> Pattern.compile("(^|\\W)" + Pattern.quote(f.getFileName().toString()) + "(\\W|$)")
                        .matcher(words).find()).sorted().findFirst().orElse(file);
            }
        }
        String method = exchange.getRequestMethod();
        if (method.equals("POST") || method.equals("PUT")) {
            Path dir = root.resolve("posted").resolve(path.replaceFirst("^/+", "")).normalize();
            if (dir.startsWith(root)) {
                Files.createDirectories(dir);
                Files.write(dir.resolve(posted.incrementAndGet() + ".body"), body);
            }
        }
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] answer = Files.readAllBytes(file);
        String name = file.getFileName().toString();
        String type = URLConnection.guessContentTypeFromName(name);
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/json");
        exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
        // The setting backend.rate (bytes per second, read per request) serves slowly, as a slow network would.
        long rate = Long.getLong("backend.rate", 0L);
        try (OutputStream out = exchange.getResponseBody()) {
            int step = rate > 0 ? (int) Math.max(1, rate / 10) : Math.max(1, answer.length);
            for (int from = 0; from < answer.length; from += step) {
                out.write(answer, from, Math.min(step, answer.length - from));
                out.flush();
                if (rate > 0) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        } catch (IOException e) {
            // the app closed the connection (a paused or cancelled download)
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** java -cp stubs/target/stubs-1.0-SNAPSHOT.jar backend.LocalBackend FOLDER [PORT] */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: LocalBackend FOLDER [PORT]");
            System.exit(2);
        }
        LocalBackend backend = new LocalBackend(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("serving " + backend.root + " at " + backend.url());
    }
}
