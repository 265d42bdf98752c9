/*
 * The Kotlin function that ApiClient calls with a fetched feed list; it stores the list in the
 * repository's LiveData, which FeedListObserver then passes on to the adapter.
 */
package info.free.scp.view.feed;

import info.free.scp.bean.FeedModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FeedListUpdater extends Lambda implements Function1 {
   final FeedRepository repository;

   @Override
   public Object invoke(Object list) {
      this.publishFeeds((List) list);
      return Unit.INSTANCE;
   }

   public final void publishFeeds(List<FeedModel> feeds) {
      // setValue must run on the main thread, which ApiClient ensures by observing on it.
      this.repository.getFeeds().setValue((ArrayList) feeds);
   }

   FeedListUpdater(FeedRepository repository) {
      super(1);
      this.repository = repository;
   }
}
