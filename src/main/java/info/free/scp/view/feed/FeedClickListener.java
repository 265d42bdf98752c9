/*
 * Opens the detail screen for a feed row's link when the row is tapped.
 */
package info.free.scp.view.feed;

import android.content.Intent;
import android.view.View;

import info.free.scp.bean.FeedModel;

/** A tap on a feed row opens the entry's detail page. */
final class FeedClickListener implements View.OnClickListener {
   final FeedModel feed;

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent();
      intent.putExtra("link", this.feed.getLink());
      // Only the link is passed, so DetailActivity reads scp_type as 0 and looks the entry up as a
      // non-collection item.
      intent.setClassName(view.getContext(), "info.free.scp.view.detail.DetailActivity");
      view.getContext().startActivity(intent);
   }

   FeedClickListener(FeedModel feed) {
      this.feed = feed;
   }
}
