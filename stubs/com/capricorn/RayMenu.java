// Stand-in for RayMenu (a ray-shaped menu view library): a plain view whose one row holds the item
// views; a tap on an item goes to its listener.
package com.capricorn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class RayMenu extends FrameLayout {
    private final LinearLayout rayLayout;

    public RayMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        rayLayout = new LinearLayout(context);
        addView(rayLayout);
    }

    public void addItem(View item, OnClickListener listener) {
        rayLayout.addView(item);
        item.setOnClickListener(listener);
    }
}
