// Stand-in for Glide's RequestManager/RequestBuilder (image loading library): loads a local file
// path or an http(s) address into an ImageView on a small executor and sets it on the main thread;
// a local video file gives its first frame, taken with Debian's ffmpeg.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.bumptech.glide.request.RequestOptions;

import imageload.LoadListener;

public class RequestManager {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "image-load");
        t.setDaemon(true);
        return t;
    });
    // The latest request of each view; an older one that finishes later is dropped.
    private static final Map<ImageView, RequestManager> CURRENT = new WeakHashMap<>();

    private final Context context;
    private String model;
    private LoadListener<Drawable> listener;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestManager applyDefaultRequestOptions(RequestOptions options) {
        // The options are dropped; Glide applies them to the requests this manager starts.
        return this;
    }

    public RequestManager load(String model) {
        this.model = model;
        return this;
    }

    public RequestManager listener(LoadListener<Drawable> listener) {
        this.listener = listener;
        return this;
    }

    public void into(ImageView view) {
        // No main-thread check here; Glide's into() throws IllegalArgumentException when called
        // off the main thread.
        synchronized (CURRENT) {
            CURRENT.put(view, this);
        }
        if (listener != null) {
            listener.onLoadStarted();
        }
        EXECUTOR.execute(() -> {
            // Each request decodes anew, with none of the memory or disk caching Glide does.
            Bitmap bitmap = decode(model);
            if (bitmap == null) {
                return; // a failed load leaves the view as it was
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                synchronized (CURRENT) {
                    if (CURRENT.get(view) != this) {
                        return;
                    }
                    CURRENT.remove(view);
                }
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                view.setImageDrawable(drawable);
                if (listener != null) {
                    listener.onResourceReady(drawable);
                }
            });
        });
    }

    private static Bitmap decode(String model) {
        boolean http = model != null && (model.startsWith("http://") || model.startsWith("https://"));
        // A null model makes FileInputStream throw, so decode gives null and the view keeps its
        // image; Glide fails a null-model request and sets its fallback or error drawable.
        try (InputStream in = http ? ((HttpURLConnection) new URL(model).openConnection()).getInputStream()
                : new FileInputStream(model)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap != null || http ? bitmap : BitmapFactory.decodeStream(firstFrame(model));
        } catch (Exception e) {
            return null;
        }
    }

    /** The video's first frame as PNG, from ffmpeg's output. */
    private static InputStream firstFrame(String path) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-v", "quiet", "-i", path, "-frames:v", "1", "-f", "image2pipe",
                "-c:v", "png", "-").start();
        p.getOutputStream().close();
        return p.getInputStream();
    }
}
