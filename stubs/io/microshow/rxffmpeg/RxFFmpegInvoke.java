// Stand-in for RxFFmpeg (native FFmpeg): runs Debian's ffmpeg with the same arguments (-y added so
// reruns overwrite) in a process and reports progress, finish (exit code 0) or failure on the main looper.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private boolean debug;

    public static RxFFmpegInvoke a() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** The command; its a(listener) starts it. The leading "ffmpeg" is dropped. */
    public Command b(String[] args) {
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-y"));
        cmd.addAll(Arrays.asList(args).subList(args.length > 0 && args[0].equals("ffmpeg") ? 1 : 0, args.length));
        return new Command(cmd);
    }

    public final class Command {
        private final List<String> cmd;

        Command(List<String> cmd) {
            this.cmd = cmd;
        }

        public void a(c_2 listener) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                boolean ok;
                try {
                    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
                    p.getOutputStream().close();
                    BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
                    for (String line; (line = out.readLine()) != null; ) {
                        if (debug) Log.d("RxFFmpeg", line);
                        if (line.contains("time=")) main.post(listener::g);
                    }
                    ok = p.waitFor() == 0;
                } catch (Exception e) {
                    ok = false;
                }
                main.post(ok ? listener::b : listener::e);
            }).start();
        }
    }
}
