/*
 * Pushes each new feed list from the LiveData into the adapter; a null or empty list is skipped,
 * so the rows already shown stay.
 */
package info.free.scp.view.feed;

import androidx.lifecycle.Observer;

import info.free.scp.bean.FeedModel;

import java.util.ArrayList;

final class FeedListObserver implements Observer<ArrayList<FeedModel>> {
   final FeedAdapter adapter;

   @Override
   public final void onChanged(ArrayList<FeedModel> feeds) {
      if (feeds != null && !feeds.isEmpty()) {
         this.adapter.submitList(feeds);
      }

   }

   FeedListObserver(FeedAdapter adapter) {
      this.adapter = adapter;
   }
}
