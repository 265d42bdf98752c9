package info.free.scp.view.feed;

import androidx.lifecycle.Observer;

import info.free.scp.bean.FeedModel;

import java.util.ArrayList;

final class FeedListObserver<T> implements Observer<ArrayList<FeedModel>> {
   final FeedAdapter adapter;

   @Override
   public final void onChanged(ArrayList<FeedModel> it) {
      if (it != null && !it.isEmpty()) {
         this.adapter.submitList(it);
      }

   }

   FeedListObserver(FeedAdapter adapter) {
      this.adapter = adapter;
   }
}
