// Stand-in for Google Mobile Ads (ad service): the banner view, a plain empty FrameLayout. Loading
// (b) gets no fill and no listener is set, so the banner stays empty; a destroys, c pauses,
// d resumes.
package z5;

import android.content.Context;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {
    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String unitId) {
    }

    public void setAdSize(f_2 size) {
    }

    public void b(e_2 request) {
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }
}
