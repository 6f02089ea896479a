package com.zalletor.gallery.proexample;

import android.app.Activity;

/**
 * The photo picker the editors open for a result (the picked path in the extra "imgUrl"). The
 * screen itself comes with its own issue.
 */
public class PhotoSelectionActivity extends Activity {
}
