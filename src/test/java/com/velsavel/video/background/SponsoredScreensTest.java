/*
 * Covers the sponsored-app and exit screens, JsonFetcher, and the ad banner of
 * VideoCreationActivity. Online, each screen runs two tasks whose fetches get no JSON, so it shows
 * the warning twice and keeps its progress view visible. Offline, each screen warns once and
 * starts no task. The fetcher test serves JSON from a local JDK HttpServer. The banner test runs
 * GlobalAppData's AdLoadTask and checks the adsLoaded flag and the banner height that follow from
 * it.
 */
package com.velsavel.video.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.velsavel.video.background.activity.Act_ExitApp;
import com.velsavel.video.background.activity.Act_SponsoredApp;
import com.velsavel.video.background.activity.MainActivity;
import com.velsavel.video.background.activity.VideoCreationActivity;
import com.zalletor.gallery.proexample.GlobalAppData;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import network.JsonFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SponsoredScreensTest {
    /**
     * Matched character for character against the toast, spelling included.
     */
    private static final String WARNING = "Please Cheack Your Internet Connection !!!";

    @Test
    public void onlineWithoutJsonWarnsThenExitAndReturn() throws Exception {
        Host.setUp(false);
        Act_SponsoredApp sponsored = Robolectric.buildActivity(Act_SponsoredApp.class).setup().get();
        // The grid task and the list task each get no JSON from the hidden address and warn.
        Host.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(WARNING, ShadowToast.getTextOfLatestToast());
        // The progress view stays visible because nothing was loaded to replace it.
        assertEquals(View.VISIBLE, sponsored.findViewById(R.id.rel_progress).getVisibility());
        sponsored.findViewById(R.id.img_close).performClick();
        assertTrue(sponsored.isFinishing());

        Act_ExitApp exit = Robolectric.buildActivity(Act_ExitApp.class).setup().get();
        // The toast count is cumulative over the whole test, so 4 is the sponsored screen's 2 plus
        // the exit screen's 2.
        Host.waitFor(() -> ShadowToast.shownToastCount() == 4);
        assertEquals(WARNING, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.rel_progress).getVisibility());
        exit.findViewById(R.id.img_Exit_App).performClick();
        assertTrue(exit.isFinishing());
        // Exit finishes without opening another screen.
        assertNull(shadowOf(exit).getNextStartedActivity());

        // A fresh exit screen is built because the first one is already finishing.
        Act_ExitApp back = Robolectric.buildActivity(Act_ExitApp.class).setup().get();
        back.findViewById(R.id.img_Retern_App).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(back.isFinishing());
    }

    @Test
    public void offlineScreensWarnWithoutARequest() throws Exception {
        Host.setUp(false);
        Host.online(false);
        List<Runnable> started = new ArrayList<>();
        // Tasks handed to this executor are only collected, never run, so an empty list at the end
        // proves that neither screen started one.
        ShadowPausedAsyncTask.overrideExecutor(started::add);
        for (Class<? extends Activity> screen : List.of(Act_SponsoredApp.class, Act_ExitApp.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertEquals(WARNING, ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_progress).getVisibility());
        }
        // One warning per screen when offline, against two per screen when online.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(started.isEmpty());
    }

    @Test
    public void fetcherGivesTheObjectOrNull() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve(server, "/ok.json", "{\"frame_img_list\":[{\"Name\":\"Tool\"}]}");
        serve(server, "/bad.json", "[not json");
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertEquals("Tool", JsonFetcher.fetch(base + "/ok.json").getJSONArray("frame_img_list").getJSONObject(0).getString("Name"));
            // No context matches this path, so the JDK server answers 404; fetch gives null here
            // just as it does for the unparsable body.
            assertNull(JsonFetcher.fetch(base + "/missing.json"));
            assertNull(JsonFetcher.fetch(base + "/bad.json"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void bannerCollapsesWhenNoAppsAreLoaded() throws Exception {
        Host.setUp(false);
        // Set to true first, so the assertion below shows that the task itself cleared the flag.
        GlobalAppData.adsLoaded = true;
        AsyncTask task = GlobalAppData.instance.new AdLoadTask().execute();
        Host.waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        assertFalse(GlobalAppData.adsLoaded);
        VideoCreationActivity unloaded = Robolectric.buildActivity(VideoCreationActivity.class).setup().get();
        // A height of 0 collapses the banner.
        assertEquals(0, unloaded.findViewById(R.id.relAds).getLayoutParams().height);
        // Loaded, but with no apps in the list.
        GlobalAppData.adsLoaded = true;
        VideoCreationActivity empty = Robolectric.buildActivity(VideoCreationActivity.class).setup().get();
        assertEquals(0, empty.findViewById(R.id.relAds).getLayoutParams().height);
    }

    /**
     * Registers a handler that answers 200 with the fixed body. The exact byte length goes into
     * the header before the body is written, and close ends the exchange.
     */
    private static void serve(HttpServer server, String path, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }
}
