/*
 * Passes the results list of each cn feed response to the function given to
 * ApiClient.loadFeedPage; errors fall through to BaseObserver's logging.
 */
package info.free.scp.service;

import info.free.scp.bean.ApiBean;
import info.free.scp.bean.FeedModel;

import kotlin.jvm.functions.Function1;

public final class CnFeedObserver extends BaseObserver<ApiBean.ApiListResponse<FeedModel>> {
   final Function1 callback;

   @Override
   public void onNext(ApiBean.ApiListResponse<FeedModel> t) {
      this.callback.invoke(t.getResults());
   }

   CnFeedObserver(Function1 callback) {
      this.callback = callback;
   }
}
