/*
 * An abstract base that makes each editor supply loadVideo, so shared callbacks can start playback
 * without knowing which editor they hold.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of both editors. Through AppCompatActivity it has the fragment manager the download dialog
 * is shown on; loadVideo plays a clip once it is on the device.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public abstract void loadVideo(String path);
}
