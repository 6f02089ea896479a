// Stand-in for AppCompat Toolbar: the framework Toolbar, whose inflateMenu fills its menu from XML,
// shows the items (overflow popup) and calls the OnMenuItemClickListener on a tap.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extends the framework Toolbar, unlike AndroidX, whose Toolbar extends ViewGroup directly; only
 * the two-argument constructor is offered.
 */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
