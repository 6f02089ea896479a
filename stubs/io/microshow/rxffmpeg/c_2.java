// Stand-in for RxFFmpeg's subscriber base: b() when the command finished, e() when it failed or
// was cancelled, g(progress) on each progress report with the percent done.
package io.microshow.rxffmpeg;

public abstract class c_2 {
    public abstract void b();

    public abstract void e();

    public abstract void g(int progress);
}
