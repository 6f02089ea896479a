// Stand-in for the coroutines-to-future adapter's completion handler: when the deferred value
// completes, it resolves the future with the value, or with the failure.
package listenable;

import coroutines.DeferredValue;

import futures.FutureCompleter;

import java.util.function.Consumer;

public final class DeferredCompletionHandler implements Consumer<Throwable> {
    final FutureCompleter completer;
    final DeferredValue deferred;

    public DeferredCompletionHandler(FutureCompleter completer, DeferredValue deferred) {
        this.completer = completer;
        this.deferred = deferred;
    }

    @Override
    public void accept(Throwable failure) {
        // Cancellation also becomes an exception here; the real handler cancels the future.
        if (failure != null) completer.setException(failure);
        else completer.set(deferred.getCompleted());
    }
}
