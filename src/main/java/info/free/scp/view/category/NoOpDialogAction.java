/*
 * A stateless callback for dialog buttons that should have no effect. Its single instance is
 * reused everywhere, and invoke only casts the argument to DialogInterface before discarding it.
 */
package info.free.scp.view.category;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogAction extends Lambda implements Function1 {
    public static final NoOpDialogAction INSTANCE = new NoOpDialogAction();

    NoOpDialogAction() {
        super(1);
    }

    public final void onConfirm(DialogInterface dialog) {
    }

    @Override
    public Object invoke(Object o) {
        onConfirm((DialogInterface) o);
        return Unit.INSTANCE;
    }
}
