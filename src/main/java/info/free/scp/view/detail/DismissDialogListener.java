/*
 * A single shared dialog button listener that dismisses its dialog, whichever button was pressed.
 */
package info.free.scp.view.detail;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
