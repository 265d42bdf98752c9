// Stand-in for Anko's AlertBuilder (Anko is not served), on the platform AlertDialog.Builder.
package org.jetbrains.anko;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

/**
 * A class over AlertDialog.Builder, whereas Anko's AlertBuilder is an interface implemented by
 * AndroidAlertBuilder.
 */
public final class AlertBuilder<D extends DialogInterface> {
    private final AlertDialog.Builder builder;

    public AlertBuilder(Context ctx) {
        builder = new AlertDialog.Builder(ctx);
    }

    public void setTitle(CharSequence title) {
        builder.setTitle(title);
    }

    public void positiveButton(String buttonText, Function1<? super DialogInterface, ?> onClicked) {
        builder.setPositiveButton(buttonText, (dialog, which) -> onClicked.invoke(dialog));
    }

    public void negativeButton(String buttonText, Function1<? super DialogInterface, ?> onClicked) {
        builder.setNegativeButton(buttonText, (dialog, which) -> onClicked.invoke(dialog));
    }

    public AlertDialog show() {
        return builder.show();
    }
}
