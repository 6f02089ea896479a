// Stand-in for RxFFmpeg's RxFFmpegSubscriber: onFinish when the command finished, onError when it
// failed, onProgress on each progress report with the percent done and the time reached (ms).
package io.microshow.rxffmpeg;

/**
 * Has no onCancel, unlike the library's subscriber.
 */
public abstract class RxFFmpegSubscriber {
    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onError(String message);
}
