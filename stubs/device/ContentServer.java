// Stand-in for the app maker's template and music server: an HTTP/1.1 file server on localhost
// answering GET and HEAD of the files under a folder (404 or 405 for the rest), plus helpers that make
// placeholder clips and tracks with Debian's ffmpeg.
package device;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Map;

public final class ContentServer {
    private static final Map<String, String> TYPES = Map.of("mp4", "video/mp4", "mp3", "audio/mpeg",
            "m4a", "audio/mp4", "jpg", "image/jpeg", "png", "image/png", "txt", "text/plain", "json", "application/json");
    private final Path root;
    private final HttpServer server;

    /** Serves folder on the given port of the loopback address; 0 picks a free port. */
    public ContentServer(File folder, int port) throws IOException {
        root = folder.getCanonicalFile().toPath();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public ContentServer start() {
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        String method = exchange.getRequestMethod();
        if (!file.startsWith(root) || !Files.isRegularFile(file) || !(method.equals("GET") || method.equals("HEAD"))) {
            exchange.sendResponseHeaders(method.equals("GET") || method.equals("HEAD") ? 404 : 405, -1);
            exchange.close();
            return;
        }
        String name = file.getFileName().toString().toLowerCase(Locale.ROOT);
        exchange.getResponseHeaders().set("Content-Type",
                TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1), "application/octet-stream"));
        long length = Files.size(file);
        if (method.equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
            exchange.sendResponseHeaders(200, -1);
        } else {
            exchange.sendResponseHeaders(200, length);
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file, out);
            }
        }
        exchange.close();
    }

    /** A plain-colour H.264 (yuv420p) clip of w x h pixels and the given length, at 25 fps. */
    public static File makeClip(File out, int w, int h, double seconds) throws IOException {
        return ffmpeg(out, "-f", "lavfi", "-i", "color=c=steelblue:s=" + w + "x" + h + ":r=25:d=" + seconds,
                "-c:v", "libx264", "-pix_fmt", "yuv420p");
    }

    /** A 440 Hz tone of the given length, encoded as the file's extension says (mp3, m4a...). */
    public static File makeTone(File out, double seconds) throws IOException {
        return ffmpeg(out, "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds);
    }

    private static File ffmpeg(File out, String... args) throws IOException {
        out.getAbsoluteFile().getParentFile().mkdirs();
        String[] command = new String[args.length + 5];
        command[0] = "ffmpeg";
        command[1] = "-y";
        command[2] = "-v";
        command[3] = "error";
        System.arraycopy(args, 0, command, 4, args.length);
        command[command.length - 1] = out.getAbsolutePath();
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (p.waitFor() != 0) {
                throw new IOException("ffmpeg failed: " + output);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return out;
    }
}
