/*
 * Opens a confirmation dialog titled with the entry's name when a row is long-pressed;
 * ConfirmDialogBuilder, given this handler, fills in the dialog before it is shown.
 */
package info.free.scp.view.category;

import android.content.DialogInterface;
import android.view.View;

import org.jetbrains.anko.AlertBuilder;

import info.free.scp.bean.ScpModel;

/**
 * Long press on a row: asks whether to flip the entry's read mark.
 */
final class ItemLongClickHandler implements View.OnLongClickListener {
    final CategoryViewHolder holder;
    final ScpModel model;

    ItemLongClickHandler(CategoryViewHolder holder, ScpModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final boolean onLongClick(View view) {
        AlertBuilder<DialogInterface> dialogBuilder = new AlertBuilder<>(CategoryViewHolder.getContext(holder));
        dialogBuilder.setTitle("标记已读/未读：" + model.getTitle());
        new ConfirmDialogBuilder(this).invoke(dialogBuilder);
        dialogBuilder.show();
        // Returning true consumes the long press, so no ordinary click follows.
        return true;
    }
}
