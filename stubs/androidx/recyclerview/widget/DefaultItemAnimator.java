// Stand-in for AndroidX DefaultItemAnimator: RecyclerView's stand-in shows changes without animation.
package androidx.recyclerview.widget;

public class DefaultItemAnimator {
}
