// Stand-in for Anko's async context (Anko is not served): holds the receiver of a doAsync weakly.
package app.log;

import java.lang.ref.WeakReference;

public final class Fa<T> {
    private final WeakReference<T> weakRef;

    public Fa(WeakReference<T> weakRef) {
        this.weakRef = weakRef;
    }

    public WeakReference<T> getWeakRef() {
        return weakRef;
    }
}
