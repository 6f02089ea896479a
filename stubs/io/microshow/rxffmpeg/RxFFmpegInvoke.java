// Stand-in for RxFFmpeg (native FFmpeg): runs Debian's ffmpeg with the same arguments (-y added so
// reruns overwrite) in a process and reports progress (the percent of each time= line in the input's
// Duration:), finish (exit code 0) or failure on the main looper.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern TIME = Pattern.compile("(Duration: |time=)(\\d+):(\\d+):([\\d.]+)");
    private boolean debug;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** The command; its subscribe(listener) starts it. The leading "ffmpeg" is dropped. */
    public Command runCommandRxJava(String[] args) {
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-y"));
        cmd.addAll(Arrays.asList(args).subList(args.length > 0 && args[0].equals("ffmpeg") ? 1 : 0, args.length));
        return new Command(cmd);
    }

    public final class Command {
        private final List<String> cmd;

        Command(List<String> cmd) {
            this.cmd = cmd;
        }

        public void subscribe(RxFFmpegSubscriber listener) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                // The failure's message: ffmpeg's last line, or the exception's.
                String error;
                try {
                    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
                    p.getOutputStream().close();
                    BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
                    double duration = 0;
                    String last = "";
                    for (String line; (line = out.readLine()) != null; last = line) {
                        if (debug) Log.d("RxFFmpeg", line);
                        Matcher m = TIME.matcher(line);
                        if (!m.find()) continue;
                        double s = Integer.parseInt(m.group(2)) * 3600 + Integer.parseInt(m.group(3)) * 60 + Double.parseDouble(m.group(4));
                        if (m.group(1).equals("time=")) {
                            int percent = duration > 0 ? (int) (100 * s / duration) : 0;
                            main.post(() -> listener.onProgress(percent, (long) (s * 1000)));
                        } else if (duration == 0) duration = s;
                    }
                    error = p.waitFor() == 0 ? null : last;
                } catch (Exception e) {
                    error = String.valueOf(e);
                }
                String message = error;
                main.post(() -> {
                    if (message == null) listener.onFinish();
                    else listener.onError(message);
                });
            }).start();
        }
    }
}
