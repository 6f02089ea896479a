// Stand-in for the consent service (Google UMP): an internal error with a code and a message; a()
// gives it as the form error listeners receive.
package l7;

import com.google.android.ump.FormError;

public final class j1_2 {
    public j1_2(int code, String message) {
    }

    public FormError a() {
        return new FormError();
    }
}
