/*
 * Removes itself on its first callback so the capture runs only once. It then sizes the bitmap
 * from the WebView's width and the container's height and passes it to ShareBitmapAction. That
 * action saves the bitmap off the UI thread and then runs ImageSavedAction back on the UI thread.
 */
package info.free.scp.view.detail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MenuItem;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.jetbrains.anko.AsyncKt;

import info.free.scp.R;

/**
 * Once laid out, draws the detail container into a bitmap and saves it in the background.
 */
public final class ScreenshotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DetailHost host;
    final MenuItem menuItem;

    ScreenshotLayoutListener(DetailHost host, MenuItem menuItem) {
        this.host = host;
        this.menuItem = menuItem;
    }

    @Override
    public void onGlobalLayout() {
        ConstraintLayout layout = (ConstraintLayout) host.activity.findCachedView(R.id.cl_detail_container);
        if (layout != null) {
            ViewTreeObserver observer = layout.getViewTreeObserver();
            if (observer != null) {
                // Without this removal, every later layout pass of the container would take and
                // save another screenshot.
                observer.removeOnGlobalLayoutListener(this);
            }
        }
        WebView webView = (WebView) host.activity.findCachedView(R.id.webView);
        // RGB_565 uses two bytes per pixel and has no alpha channel. For example, a 1080 by 5000
        // capture needs 1080 × 5000 × 2 = 10,800,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), ((ConstraintLayout) host.activity.findCachedView(R.id.cl_detail_container)).getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        ((ConstraintLayout)host.activity.findCachedView(R.id.cl_detail_container)).draw(canvas);
        AsyncKt.doAsync(this, null, new ShareBitmapAction(this, bitmap));
    }
}
