// Stand-in for Anko's doAsync/uiThread (Async.kt; Anko is not served).
package org.jetbrains.anko;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AsyncKt {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private AsyncKt() {
    }

    /** Runs task on a background thread; a throwable goes to exceptionHandler when one is given. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> Future<Unit> doAsync(T receiver, Function1 exceptionHandler, Function1 task) {
        final AnkoAsyncContext<T> context = new AnkoAsyncContext<>(new WeakReference<>(receiver));
        return executor.submit(() -> {
            try {
                task.invoke(context);
            } catch (Throwable t) {
                if (exceptionHandler != null) exceptionHandler.invoke(t);
                else throw t;
            }
            return Unit.INSTANCE;
        });
    }

    /** Runs f with the receiver on the main thread, unless the receiver is gone. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> boolean uiThread(AnkoAsyncContext<T> context, Function1 f) {
        final T receiver = context.getWeakRef().get();
        if (receiver == null) return false;
        new Handler(Looper.getMainLooper()).post(() -> f.invoke(receiver));
        return true;
    }
}
