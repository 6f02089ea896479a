// Stand-in for the consent service (Google UMP): a form error (the code's listeners read nothing
// from it).
package com.google.android.ump;

public final class FormError {
}
