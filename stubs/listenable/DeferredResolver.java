// Stand-in for the coroutines-to-future adapter's resolver class; its class object tags a
// completer while the completion handler is being registered.
package listenable;

public final class DeferredResolver {
}
