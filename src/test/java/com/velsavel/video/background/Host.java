/*
 * Call setUp at the start of each test. It clears the app's statics, makes sure the samples and
 * server exist, rescans the media store, installs the duration hook, goes online and grants
 * permissions if asked. The remaining helpers run ffmpeg and ffprobe from the path, drive the main
 * looper with a deadline, and walk view trees.
 */
package com.velsavel.video.background;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.velsavel.video.background.activity.Activity_Create_Video;
import com.velsavel.video.background.activity.MainActivity;
import com.zalletor.gallery.proexample.GlobalAppData;

import device.ContentServer;
import device.MediaStoreProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import launcher.ActionLauncher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the phone's part for tests and the start class: sample photos and tracks made with Debian's
 * ffmpeg in a media store, the template and music server on this machine, the network, permissions,
 * and the real durations of media files for MediaPlayer and MediaMetadataRetriever; and what tests
 * share to drive the app: idling the main looper, waiting for background work, finding views.
 */
public final class Host {
    /** The port the asset data files name for the content server. */
    public static final int PORT = 8765;
    /**
     * Kept under the system temp folder, so the samples survive between runs and every test
     * process on the machine shares them.
     */
    public static final File SAMPLES = new File(System.getProperty("java.io.tmpdir"), "vb-samples");
    /**
     * Root of the files served on PORT, with clips/ and music/ beneath it.
     */
    public static final File SERVED = new File(SAMPLES, "server");
    /**
     * Null until a start succeeds. It stays null when the port is taken, so each later call tries
     * again.
     */
    private static ContentServer server;

    private Host() {
    }

    /** Makes the sample media once: photos in two folders (and a gif), a track, the served clips and tracks. */
    public static synchronized void makeSamples() throws IOException {
        // The marker is created last, so a run stopped partway leaves no marker. The next call
        // then rebuilds everything, and -y overwrites the partial files.
        File done = new File(SAMPLES, ".done");
        if (done.exists()) {
            return;
        }
        photo(new File(SAMPLES, "photos/Camera/red_square.jpg"), "red");
        photo(new File(SAMPLES, "photos/Camera/blue_square.png"), "blue");
        photo(new File(SAMPLES, "photos/Download/green_square.jpg"), "green");
        photo(new File(SAMPLES, "photos/Download/anim.gif"), "yellow");
        ContentServer.makeTone(new File(SAMPLES, "music/Tone.mp3"), 3);
        // Four landscape 320x180 clips here and one 180x320 portrait clip below.
        for (String name : new String[] {"Popular1", "Popular2", "Nature1", "Love1"}) {
            ContentServer.makeClip(new File(SERVED, "clips/" + name + ".mp4"), 320, 180, 2);
        }
        ContentServer.makeClip(new File(SERVED, "clips/Portrait1.mp4"), 180, 320, 2);
        ContentServer.makeTone(new File(SERVED, "music/Online1.mp3"), 4);
        done.createNewFile();
    }

    private static void photo(File out, String colour) throws IOException {
        out.getParentFile().mkdirs();
        // lavfi draws a white 64x48 frame with a filled 32x24 box at (16, 12) in the given colour
        // and writes a single frame. The format follows the file extension, so the same call makes
        // a jpg, png or gif.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=white:s=64x48,drawbox=x=16:y=12:w=32:h=24:color=" + colour + ":t=fill",
                "-frames:v", "1", out.getPath());
    }

    /**
     * Sets up the host for one test: media store over the samples, durations, server, network online,
     * permissions as given; the app's statics start as in a new process, whatever an earlier test left.
     */
    public static Application setUp(boolean grant) throws IOException {
        // Statics outlive a test within the same JVM, so they are cleared before anything else
        // runs.
        MainActivity.isPortrait = false;
        MainActivity.foregroundBitmap = null;
        GlobalAppData.pickingBackground = false;
        GlobalAppData.adsLoaded = false;
        Activity_Create_Video.baseBitmap = null;
        Activity_Create_Video.previewBitmap = null;
        ActionLauncher.action = null;
        makeSamples();
        startServer();
        Application app = RuntimeEnvironment.getApplication();
        // Registers the media-store provider under authority media, then fills it from the sample
        // photo and music folders.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        MediaStoreProvider.scan(app, new File(SAMPLES, "photos"));
        MediaStoreProvider.scan(app, new File(SAMPLES, "music"));
        // A file with no duration can't be opened, as on a phone.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Reads the path the player was given from the shadow's dataSource field and measures
            // it with ffprobe. Returning null for zero makes the player fail to open that source.
            int duration = durationMs(ReflectionHelpers.getField(source, "dataSource"));
            return duration > 0 ? new ShadowMediaPlayer.MediaInfo(duration, 0) : null;
        });
        // Set online every time, so a test that went offline doesn't leave the next test offline.
        online(true);
        if (grant) {
            grantMedia(app);
        }
        return app;
    }

    /** Serves SERVED on PORT; a server another test run already started there serves the same files. */
    public static synchronized void startServer() {
        if (server != null) {
            return;
        }
        try {
            server = new ContentServer(SERVED, PORT).start();
        } catch (IOException busy) {
            // Another run on this machine serves the same sample folder on the port.
        }
    }

    public static void grantMedia(Application app) {
        // Grants both the per-media read permissions and the older storage ones, so either kind of
        // permission check passes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Marks the active network validated (online) or not. */
    public static void online(boolean on) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A new capabilities object starts empty, so offline means neither INTERNET nor VALIDATED
        // is present.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (on) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        // Attached to whichever network is active, replacing the capabilities it had before.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Gives MediaMetadataRetriever the real duration and size of a media file. */
    public static void describe(File file) {
        String path = file.getAbsolutePath();
        // The shadow looks metadata up by the data source string, so the duration is registered
        // under the plain path here and under the file URI below.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs(path)));
        // As read through the file's URI (setDataSource(context, Uri.fromFile(file))).
        ShadowMediaMetadataRetriever.addMetadata(android.net.Uri.fromFile(file).toString(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs(path)));
    }

    /** The duration of a media file or address in milliseconds, read with ffprobe; 0 when it has none. */
    public static int durationMs(Object source) {
        try {
            // ffprobe prints seconds, such as 2.000000, which times 1000 and rounded gives 2000. A
            // failed run or non-numeric output gives 0. A null source becomes the path null, which
            // fails and so also gives 0.
            return (int) Math.round(Double.parseDouble(probe("format=duration", source)) * 1000);
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }

    /** ffprobe's values of the entries (such as stream=codec_type) of a media file, one a line. */
    static String probe(String entries, Object source) throws IOException {
        // nw=1 drops the section wrappers and nk=1 drops the keys, leaving bare values. trim
        // removes the last newline, so two streams give video\naudio.
        return run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "default=nw=1:nk=1", String.valueOf(source)).trim();
    }

    /** Runs what the main looper has due. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds (background threads post their results there), a minute at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The looper is idled before the first check and after each 20 ms sleep, so results posted
        // in the meantime get run. The deadline is checked only while done is still false.
        long end = System.currentTimeMillis() + 60000;
        for (idle(); !done.getAsBoolean(); idle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** A VideoView's player reaching prepared with the clip it was given. */
    static MediaPlayer prepare(VideoView view) throws IOException {
        MediaPlayer player = new MediaPlayer();
        // Uses the path the view was given, so the duration hook decides whether prepare succeeds.
        // The view's prepared listener is then called by hand with this player.
        player.setDataSource(shadowOf(view).getVideoPath());
        player.prepare();
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        return player;
    }

    /** The views under root, itself included, that match, depth first. */
    static List<View> views(View root, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        // Pre-order: the root comes before its children, and the children come in index order.
        if (match.test(root)) {
            found.add(root);
        }
        // A view that isn't a group skips the loop, so a leaf returns at most itself.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), match));
        }
        return found;
    }

    /** The views under root with the id, depth first. */
    static List<View> views(View root, int id) {
        return views(root, view -> view.getId() == id);
    }

    /** The first text view under root that shows text. */
    static TextView withText(View root, String text) {
        // Returns the first match in depth-first order; if nothing matches, the loop falls through
        // to the error.
        for (View view : views(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text))) {
            return (TextView) view;
        }
        throw new AssertionError("nothing shows " + text);
    }

    static String run(String... command) throws IOException {
        // stderr is merged into stdout, and the output is read in full before waitFor, so a tool
        // that writes a lot can't block on a full pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            for (String line; (line = reader.readLine()) != null; ) {
                out.append(line).append('\n');
            }
            // A nonzero exit becomes an IOException carrying the output, which durationMs turns
            // into 0.
            if (process.waitFor() != 0) {
                throw new IOException(command[0] + " failed: " + out);
            }
        } catch (InterruptedException e) {
            // Interruption is wrapped, so callers handle only IOException.
            throw new IOException(e);
        }
        return out.toString();
    }
}
