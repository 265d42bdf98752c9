// Stand-in for Anko's AlertBuilder (Anko is not served), on the platform AlertDialog.Builder:
// c = positiveButton, a = negativeButton, under the names the callers use.
package app.log;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class ua<D extends DialogInterface> {
    private final AlertDialog.Builder builder;

    public ua(Context ctx) {
        builder = new AlertDialog.Builder(ctx);
    }

    public void setTitle(CharSequence title) {
        builder.setTitle(title);
    }

    public void c(String buttonText, Function1<? super DialogInterface, ?> onClicked) {
        builder.setPositiveButton(buttonText, (dialog, which) -> onClicked.invoke(dialog));
    }

    public void a(String buttonText, Function1<? super DialogInterface, ?> onClicked) {
        builder.setNegativeButton(buttonText, (dialog, which) -> onClicked.invoke(dialog));
    }

    public AlertDialog show() {
        return builder.show();
    }
}
