// Stand-in for concurrent-futures' ResolvableFuture: a future resolved once, with a value or a
// Failure; get() waits until it is resolved.
package futures;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Implements only Future, so unlike the concurrent-futures ResolvableFuture, which is a
 * ListenableFuture, it takes no listeners and runs nothing when resolved.
 */
public class ResolvableFuture implements Future<Object> {
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();
    /** Stored for a null value, since null means "not resolved yet". */
    static final Object NULL = new Object();
    Object value;

    public static final class Failure {
        final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    public static final class AtomicHelper {
        public boolean casValue(ResolvableFuture future, Object expect, Object update) {
            synchronized (future) {
                if (future.value != expect) return false;
                future.value = update;
                return true;
            }
        }
    }

    /** Wakes the threads waiting in get(). */
    public static void complete(ResolvableFuture future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    public boolean set(Object value) {
        return resolve(value == null ? NULL : value);
    }

    public boolean setException(Throwable failure) {
        return resolve(new Failure(failure));
    }

    private boolean resolve(Object result) {
        if (!ATOMIC_HELPER.casValue(this, null, result)) return false;
        complete(this);
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return resolve(new Failure(new CancellationException()));
    }

    @Override
    public synchronized boolean isCancelled() {
        return value instanceof Failure && ((Failure) value).exception instanceof CancellationException;
    }

    @Override
    public synchronized boolean isDone() {
        return value != null;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (value == null) wait();
        return result();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (value == null) {
            long left = end - System.nanoTime();
            if (left <= 0) throw new TimeoutException();
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private Object result() throws ExecutionException {
        if (value instanceof Failure) {
            Throwable t = ((Failure) value).exception;
            if (t instanceof CancellationException) throw (CancellationException) t;
            throw new ExecutionException(t);
        }
        return value == NULL ? null : value;
    }
}
