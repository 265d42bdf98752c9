/*
 * Holds one LiveData of feed lists and fills it from ApiClient; each fetch asks for page 1 of the
 * given type, and FeedListUpdater stores the result.
 */
package info.free.scp.view.feed;

import androidx.lifecycle.MutableLiveData;

import info.free.scp.bean.FeedModel;
import info.free.scp.service.ApiClient;

import java.util.ArrayList;

public final class FeedRepository {
   private MutableLiveData<ArrayList<FeedModel>> feeds = new MutableLiveData<>();

   public final MutableLiveData<ArrayList<FeedModel>> getFeeds() {
      return this.feeds;
   }

   public final void fetchFeeds(int feedType) {
      ApiClient.loadFeedPage$default(ApiClient.Companion.getInstance(), feedType, 0, new FeedListUpdater(this), 2, null);
   }
}
