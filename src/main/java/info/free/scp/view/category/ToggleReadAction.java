/*
 * Runs when the confirm dialog's positive button is pressed. It flips the has-read flag of the
 * pressed item's like record, saves it, and shows or hides the row's read label to match. The item
 * and its holder are reached through two owner links: first ConfirmDialogBuilder, then
 * ItemLongClickHandler.
 */
package info.free.scp.view.category;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import info.free.scp.R;
import info.free.scp.bean.ScpLikeModel;
import info.free.scp.db.AppInfoDatabase;
import info.free.scp.storage.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ToggleReadAction extends Lambda implements Function1 {
    final ConfirmDialogBuilder owner;

    ToggleReadAction(ConfirmDialogBuilder owner) {
        super(1);
        this.owner = owner;
    }

    public final void onConfirm(DialogInterface dialog) {
        Analytics.INSTANCE.onEvent(CategoryViewHolder.getContext(owner.owner.holder), "cancel_has_read", owner.owner.model.getLink());

        // When no like record exists for the link, a new one is built from the link and title, so
        // the toggle and save still happen on the first press.
        ScpLikeModel model = AppInfoDatabase.Companion.getInstance().getLikeDao().findByLink(owner.owner.model.getLink());
        if (model == null) {
            model = new ScpLikeModel(owner.owner.model.getLink(), owner.owner.model.getTitle(), false, false);
        }
        model.setHasRead(!model.getHasRead());

        AppInfoDatabase.Companion.getInstance().getLikeDao().save(model);

        ImageView imageView = owner.owner.holder.itemView.findViewById(R.id.iv_read_label);
        if (imageView != null) {
            // The label follows the saved value: VISIBLE when the record is now read, GONE
            // otherwise, so the row matches storage without a rebind.
            imageView.setVisibility(model.getHasRead() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public Object invoke(Object o) {
        onConfirm((DialogInterface) o);
        return Unit.INSTANCE;
    }
}
