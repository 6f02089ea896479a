package com.lanmero.focus;

import android.view.View;

/**
 * Click listener that does nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Does nothing on purpose; attaching it is what makes a view clickable.
     */
    @Override
    public final void onClick(View v) {
        // Intentionally empty.
    }
}
