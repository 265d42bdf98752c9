/*
 * Provides one shared dialog click listener that does nothing, for buttons that need a listener
 * but no action.
 */
package info.free.scp.storage;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    NoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
