// Stand-in for RayMenu's item click wrapper (a ray-shaped menu view library): forwards the click
// to the item's listener.
package menu;

import android.view.View;

import com.capricorn.RayMenu;

public class RayMenuClickListener implements View.OnClickListener {
    private final View.OnClickListener listener;

    public RayMenuClickListener(RayMenu menu, View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
