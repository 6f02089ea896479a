// Stand-in for the consent service (Google UMP): an internal error with a code and a message; a()
// gives it as the form error listeners receive.
package l7;

import b9.f_2;

public final class j1_2 {
    final int code;
    final String message;

    public j1_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public f_2 a() {
        return new f_2(code, message);
    }
}
