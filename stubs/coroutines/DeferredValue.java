// Stand-in for coroutines' CompletableDeferred: a value completed once, with a value or a failure,
// that runs its completion handlers (given the failure, or null) when it completes.
package coroutines;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class DeferredValue {
    private List<Consumer<Throwable>> handlers = new ArrayList<>();
    private Object value;
    private Throwable failure;

    public boolean complete(Object value) {
        return finish(value, null);
    }

    public boolean completeExceptionally(Throwable failure) {
        return finish(null, failure);
    }

    private boolean finish(Object value, Throwable failure) {
        List<Consumer<Throwable>> waiting;
        synchronized (this) {
            if (handlers == null) return false;
            this.value = value;
            this.failure = failure;
            waiting = handlers;
            handlers = null;
        }
        for (Consumer<Throwable> handler : waiting) handler.accept(failure);
        return true;
    }

    /** Runs the handler on completion, or now if already completed. */
    public void onCompletion(Consumer<Throwable> handler) {
        synchronized (this) {
            if (handlers != null) {
                handlers.add(handler);
                return;
            }
        }
        handler.accept(failure);
    }

    public synchronized Object getCompleted() {
        // Returns null before completion or after a failure, where coroutines' getCompleted throws
        // in both cases.
        return value;
    }
}
