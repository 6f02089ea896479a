package com.velsavel.video.background.activity;

import z5.k_2;

/**
 * Builds the error text from the error's fields without reporting it further.
 */
public final class AdLoadFailureListener extends z5.c_2 {
    @Override
    public final void b(k_2  error) {
        String format = String.format("domain: %s, code: %d, message: %s", error.c, error.a, error.b);
    }
}
