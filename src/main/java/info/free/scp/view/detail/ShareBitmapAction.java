/*
 * Background half of the screenshot flow, run through Anko's doAsync. It saves the captured bitmap
 * under a name derived from the current article's title. It then queues ImageSavedAction on the UI
 * thread through the async context.
 */
package info.free.scp.view.detail;

import android.graphics.Bitmap;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

import info.free.scp.storage.UpdateChecker;
import info.free.scp.bean.ScpModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShareBitmapAction extends Lambda implements Function1 {
    final ScreenshotLayoutListener owner;
    final Bitmap bitmap;

    ShareBitmapAction(ScreenshotLayoutListener owner, Bitmap bitmap) {
        super(1);
        this.owner = owner;
        this.bitmap = bitmap;
    }

    public final void saveBitmap(AnkoAsyncContext<ScreenshotLayoutListener> asyncContext) {
        // The image is named after the article title with spaces removed
        ScpModel model = DetailActivity.getModel(owner.host.activity);
        String title = model == null ? null : model.getTitle();
        // A missing model or title gives an empty name. For example, a title of "SCP 173" becomes
        // "SCP173", using a case-sensitive replace.
        UpdateChecker.INSTANCE.saveImage(bitmap, title == null ? "" : kotlin.text.StringsKt.replace(title, " ", "", false));
        AsyncKt.uiThread(asyncContext, new ImageSavedAction(this));
    }

    @Override
    public Object invoke(Object o) {
        saveBitmap((AnkoAsyncContext) o);
        return Unit.INSTANCE;
    }
}
