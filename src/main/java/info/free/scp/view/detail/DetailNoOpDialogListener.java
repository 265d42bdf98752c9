/*
 * A shared dialog button listener that ignores the click, for buttons that need no action of their
 * own.
 */
package info.free.scp.view.detail;

import android.content.DialogInterface;

final class DetailNoOpDialogListener implements DialogInterface.OnClickListener {
    public static final DetailNoOpDialogListener INSTANCE = new DetailNoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
