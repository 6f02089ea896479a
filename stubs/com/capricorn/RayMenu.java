// Stand-in for RayMenu (a ray-shaped menu view library): a plain view whose row `a` holds the
// item views.
package com.capricorn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class RayMenu extends FrameLayout {
    public final LinearLayout a;

    public RayMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new LinearLayout(context);
        addView(a);
    }
}
