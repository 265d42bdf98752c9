/*
 * Declares the Retrofit endpoints: a config list and two paged feed lists, each returned as an
 * RxJava Observable of ApiListResponse.
 */
package info.free.scp.service;

import info.free.scp.bean.ApiBean;
import info.free.scp.bean.FeedModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface ApiService {

    @GET("1/classes/Config")
    @Headers({
            "Content-Type:application/json",
            "X-Bmob-Application-Id:YOUR_BMOB_APPLICATION_ID",
            "X-Bmob-REST-API-Key:YOUR_BMOB_REST_API_KEY"
    })
    Observable<ApiBean.ApiListResponse<ApiBean.ConfigResponse>> fetchConfig();

    /**
     * The leading slash makes Retrofit resolve these paths from the host root, not below any path
     * in the base URL.
     */
    @GET("/latest_translated/{pageIndex}")
    Observable<ApiBean.ApiListResponse<FeedModel>> fetchTranslatedFeeds(@Path("pageIndex") int pageIndex);

    @GET("/latest_cn/{pageIndex}")
    Observable<ApiBean.ApiListResponse<FeedModel>> fetchCnFeeds(@Path("pageIndex") int pageIndex);
}
