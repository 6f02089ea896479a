// Stand-in for the consent service (Google UMP): an internal error with a code and a message; a()
// gives it as the form error listeners receive.
package l7;

import b9.f_2;

public final class j1_2 {
    public j1_2(int code, String message) {
    }

    public f_2 a() {
        return new f_2();
    }
}
