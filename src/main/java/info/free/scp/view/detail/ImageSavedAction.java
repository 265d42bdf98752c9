/*
 * Final step of saving a detail screenshot. It runs on the UI thread after ShareBitmapAction has
 * written the image, shows a short saved toast and hides the share content group. The activity is
 * reached through the owner chain ShareBitmapAction, ScreenshotLayoutListener, DetailHost.
 */
package info.free.scp.view.detail;

import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;

import info.free.scp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ImageSavedAction extends Lambda implements Function1 {
    final ShareBitmapAction owner;

    ImageSavedAction(ShareBitmapAction owner) {
        super(1);
        this.owner = owner;
    }

    public final void onSaved(ScreenshotLayoutListener listener) {
        Toast.makeText(owner.owner.host.activity, "图片已保存", Toast.LENGTH_SHORT).show();

        Group group = (Group) owner.owner.host.activity.findCachedView(R.id.gp_share_content);
        if (group != null) {
            group.setVisibility(View.GONE);
        }
    }

    @Override
    public Object invoke(Object o) {
        onSaved((ScreenshotLayoutListener) o);
        return Unit.INSTANCE;
    }
}
