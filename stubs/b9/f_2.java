// Stand-in for the consent service (Google UMP): a form error (the code's listeners read nothing
// from it).
package b9;

public final class f_2 {
}
