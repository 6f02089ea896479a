// Stand-in for an AndroidX item animator (obfuscated k): animates nothing, as DefaultItemAnimator.
package androidx.recyclerview.widget;

public class k_2 extends DefaultItemAnimator {
}
