/*
 * Base for the response observers: subscribe and complete do nothing, and errors are only logged,
 * with empty text when there is no message, so callers' functions never hear of failures.
 */
package info.free.scp.service;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        String str = e.getLocalizedMessage();
        if (str == null) {
            str = "";
        }
        Log.i("observer", str);
    }

    @Override
    public void onComplete() {
    }
}
