// Stand-in for the consent service (Google UMP): the consent information a form is built from,
// set on the form loader once an update has run.
package l7;

public final class r_2 {
}
