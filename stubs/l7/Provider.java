// Stand-in for the consent service (Google UMP): a value handed out on demand (c), the type of the
// loader's and builder's field a.
package l7;

public interface Provider<T> {
    T c();
}
