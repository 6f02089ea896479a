// Stand-in for a sound-file decoder: create() checks with Debian's ffprobe that the file has an
// audio stream; writeFile() cuts a range of it into a new file with Debian's ffmpeg.
package audio;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class SoundFile {
    private final String path;

    private SoundFile(String path) {
        this.path = path;
    }

    public interface ProgressCallback {
        /** Returns false to stop loading. */
        boolean reportProgress(double fractionComplete);
    }

    /** Reads the file; throws IOException when it has no audio stream. Null when cancelled. */
    public static SoundFile create(String path, ProgressCallback callback) throws IOException {
        String type = run("ffprobe", "-v", "error", "-select_streams", "a:0",
                "-show_entries", "stream=codec_type", "-of", "csv=p=0", path);
        if (!type.startsWith("audio")) {
            throw new IOException("Not an audio file: " + path);
        }
        return callback.reportProgress(1.0) ? new SoundFile(path) : null;
    }

    /** Writes [startMs, startMs + lengthMs) to file, encoded by its extension (mp3, m4a...). */
    public void writeFile(File file, int startMs, int lengthMs) throws IOException {
        run("ffmpeg", "-y", "-v", "error", "-ss", String.valueOf(startMs / 1000.0), "-t",
                String.valueOf(lengthMs / 1000.0), "-i", path, "-vn", file.getPath());
    }

    /** Runs a command and returns its output; throws IOException with it on a non-zero exit. */
    private static String run(String... cmd) throws IOException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        p.getOutputStream().close();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        try {
            if (p.waitFor() != 0) {
                throw new IOException(out);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return out;
    }
}
