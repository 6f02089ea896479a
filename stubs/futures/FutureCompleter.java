// Stand-in for concurrent-futures' Completer: resolves its future with a value or a failure;
// tag names what completes it.
package futures;

public final class FutureCompleter {
    public CompleterFuture future;
    public Object tag;

    public boolean set(Object value) {
        return future.delegate.set(value);
    }

    public boolean setException(Throwable failure) {
        return future.delegate.setException(failure);
    }
}
