/*
 * Fills an Anko alert builder with two buttons for the dialog of its ItemLongClickHandler owner.
 * The positive button runs ToggleReadAction, which reaches the tapped item back through this
 * object's owner field. The negative button runs a shared action that does nothing.
 */
package info.free.scp.view.category;

import android.content.DialogInterface;

import org.jetbrains.anko.AlertBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ConfirmDialogBuilder extends Lambda implements Function1 {
    final ItemLongClickHandler owner;

    ConfirmDialogBuilder(ItemLongClickHandler handler) {
        super(1);
        owner = handler;
    }

    public final void buildDialog(AlertBuilder<? extends DialogInterface> dialogBuilder) {
        dialogBuilder.positiveButton("确定", new ToggleReadAction(this));

        dialogBuilder.negativeButton("我手滑了", NoOpDialogAction.INSTANCE);
    }

    @Override
    public Object invoke(Object o) {
        buildDialog((AlertBuilder) o);
        return Unit.INSTANCE;
    }
}
