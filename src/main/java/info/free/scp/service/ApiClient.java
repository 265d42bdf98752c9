/*
 * Wraps two Retrofit clients built over one shared JSON setup: one reaches the config server and
 * the other the feed server, each through an ApiService. Callers reach the single instance through
 * Companion.getInstance(), then call checkUpdate or loadFeedPage with a Kotlin function. Each
 * request runs on the RxJava io scheduler and delivers on the Android main thread. There an
 * observer passes the response's results list to that function, while errors reach only the log
 * through BaseObserver.
 */
package info.free.scp.service;

import info.free.scp.bean.ApiBean;
import info.free.scp.bean.FeedModel;
import info.free.scp.storage.AppSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import okhttp3.MediaType;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

public final class ApiClient {
  public static final Companion Companion = new Companion(null);
  /**
   * Created when the class loads, so every caller shares the same two Retrofit clients.
   */
  private static final ApiClient instance = new ApiClient();
  private final MediaType jsonMediaType;
  private final Retrofit apiRetrofit;
  private final Retrofit legacyRetrofit;
  private final ApiService configService;
  private final ApiService feedService;

  public ApiClient() {
    MediaType mediaType = MediaType.parse("application/json");
    // parse returns null when the text is not a valid media type; the check fails at once instead
    // of handing null to the converters.
    if (mediaType == null) {
      throw new NullPointerException();
    }

    this.jsonMediaType = mediaType;
    // The servers send more keys than the beans read
    Json json = JsonKt.Json(Json.Default, builder -> {
      builder.setIgnoreUnknownKeys(true);
      return Unit.INSTANCE;
    });
    // The config base URL can be replaced through the scp.config.url system property; otherwise
    // the built-in default is used.
    this.apiRetrofit = (new Retrofit.Builder()).baseUrl(System.getProperty("scp.config.url", "https://api.bmob.cn/")).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(KotlinSerializationConverterFactory.create(json, this.jsonMediaType)).build();
    this.legacyRetrofit = (new Retrofit.Builder()).baseUrl(AppSettings.feedUrl()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(KotlinSerializationConverterFactory.create(json, this.jsonMediaType)).build();
    this.configService = this.apiRetrofit.create(ApiService.class);
    this.feedService = this.legacyRetrofit.create(ApiService.class);
  }

  public static final ApiClient getInstance() {
    return instance;
  }

  public final void checkUpdate(Function1<? super List<ApiBean.ConfigResponse>, Unit> handleConfig) {
    this.configService.fetchConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConfigObserver(handleConfig));
  }

  // Defaults: type 0, pageIndex 1
  public static void loadFeedPage$default(ApiClient client, int type, int pageIndex, Function1 updateView, int mask, Object marker) {
    // Bit 1 of mask resets type and bit 2 resets pageIndex; FeedRepository passes mask 2 with
    // pageIndex 0, so the request goes out for page 1 with its own type.
    if ((mask & 1) != 0) {
      type = 0;
    }

    if ((mask & 2) != 0) {
      pageIndex = 1;
    }

    client.loadFeedPage(type, pageIndex, updateView);
  }

  public final void loadFeedPage(int type, int pageIndex, Function1<? super List<FeedModel>, Unit> updateView) {
    // Type 0 asks for the cn feed and type 1 for the translated feed; any other value starts no
    // request, and the callback is never called.
    switch(type) {
      case 0:
        this.feedService.fetchCnFeeds(pageIndex).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CnFeedObserver(updateView));
        break;
      case 1:
        this.feedService.fetchTranslatedFeeds(pageIndex).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TranslatedFeedObserver(updateView));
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
