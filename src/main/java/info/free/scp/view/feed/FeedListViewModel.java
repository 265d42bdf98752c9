/*
 * Thin view model over FeedRepository: requestFeeds starts a fetch for a feed type, and getFeeds
 * starts one and returns the LiveData the result will be stored in.
 */
package info.free.scp.view.feed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import info.free.scp.bean.FeedModel;

import java.util.ArrayList;

public final class FeedListViewModel extends ViewModel {
   private final FeedRepository repository;

   public final MutableLiveData<ArrayList<FeedModel>> getFeeds(int type) {
      this.requestFeeds(type);
      return this.repository.getFeeds();
   }

   public final void requestFeeds(int type) {
      this.repository.fetchFeeds(type);
   }

   public FeedListViewModel(FeedRepository repository) {
      super();
      this.repository = repository;
   }
}
