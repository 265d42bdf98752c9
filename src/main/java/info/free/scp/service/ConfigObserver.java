/*
 * Hands the results list of each config response to the function given to ApiClient.checkUpdate;
 * failures are only logged by BaseObserver.
 */
package info.free.scp.service;

import info.free.scp.bean.ApiBean;

import kotlin.jvm.functions.Function1;

public final class ConfigObserver extends BaseObserver<ApiBean.ApiListResponse<ApiBean.ConfigResponse>> {
   final Function1 handler;

   @Override
   public void onNext(ApiBean.ApiListResponse<ApiBean.ConfigResponse> t) {
      this.handler.invoke(t.getResults());
   }

   ConfigObserver(Function1 handler) {
      this.handler = handler;
   }
}
