package info.free.scp.service;

import info.free.scp.bean.ApiBean;
import info.free.scp.bean.FeedModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.MediaType;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class ApiClient {
  public static final Companion Companion = new Companion(null);
  private static final ApiClient instance = new ApiClient();
  private final MediaType jsonMediaType;
  private final Retrofit apiRetrofit;
  private final Retrofit legacyRetrofit;
  private final ApiService configService;
  private final ApiService feedService;

  public ApiClient() {
    MediaType mediaType = MediaType.parse("application/json");
    if (mediaType == null) {
      throw new NullPointerException();
    }

    this.jsonMediaType = mediaType;
    Retrofit retrofit = (new Retrofit.Builder()).baseUrl("https://api.bmob.cn/").addCallAdapterFactory(RxJava2CallAdapterFactory.a()).addConverterFactory(b.h.a.a.a.a.c_2.a(this.jsonMediaType, kotlinx.serialization.c.b_2.f)).build();
    this.apiRetrofit = retrofit;
    retrofit = (new Retrofit.Builder()).baseUrl("http://203.0.113.10").addCallAdapterFactory(RxJava2CallAdapterFactory.a()).addConverterFactory(b.h.a.a.a.a.c_2.a(this.jsonMediaType, kotlinx.serialization.c.b_2.f)).build();
    this.legacyRetrofit = retrofit;
    this.configService = this.apiRetrofit.create(ApiService.class);
    this.feedService = this.legacyRetrofit.create(ApiService.class);
  }

  public static final ApiClient getInstance() {
    return instance;
  }

  public final void loadConfig(Function1<? super List<ApiBean.ConfigResponse>, Unit> handleConfig) {
    this.configService.fetchConfig().b(Schedulers.a()).a(AndroidSchedulers.mainThread()).a(new ConfigObserver(handleConfig));
  }

  // Defaults: type 0, pageIndex 1
  public static void loadFeedPage$default(ApiClient client, int type, int pageIndex, Function1 updateView, int mask, Object marker) {
    if ((mask & 1) != 0) {
      type = 0;
    }

    if ((mask & 2) != 0) {
      pageIndex = 1;
    }

    client.loadFeedPage(type, pageIndex, updateView);
  }

  public final void loadFeedPage(int type, int pageIndex, Function1<? super List<FeedModel>, Unit> updateView) {
    switch(type) {
      case 0:
        this.feedService.fetchCnFeeds(pageIndex).b(Schedulers.a()).a(AndroidSchedulers.mainThread()).a(new CnFeedObserver(updateView));
        break;
      case 1:
        this.feedService.fetchTranslatedFeeds(pageIndex).b(Schedulers.a()).a(AndroidSchedulers.mainThread()).a(new TranslatedFeedObserver(updateView));
    }

  }

  public static final class Companion {
    public final ApiClient getInstance() {
      return ApiClient.getInstance();
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
