package base;

import g.g_2;

/**
 * Base of both editors. Through g_2 it has the fragment path x.a.e the download dialog is shown
 * on; loadVideo plays a clip once it is on the device.
 */
public abstract class BaseActivity extends g_2 {
    public abstract void loadVideo(String path);
}
