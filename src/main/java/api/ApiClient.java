/*
 * Declares the server's endpoints as a Retrofit interface whose methods return RxJava Observables
 * of the reply envelope; POST endpoints send form fields and GET endpoints send query parameters.
 * Every call goes through the shared Retrofit kept by Client, which is built on first use and
 * rebuilt only when the base-URL system property no longer matches the address it was built with.
 * An OkHttp interceptor computes the identity headers for each request from UserSession, so a
 * login or logout changes them without rebuilding the client.
 */
package api;

import com.google.gson.Gson;

import java.util.Map;

import app.util.AesUtils;
import b4.ApiResponse;
import cn.jalvorix.app.a.data.BuyNoteDTO;
import cn.jalvorix.app.a.data.CustomStartDTO;
import cn.jalvorix.app.a.data.EmptyDTO;
import cn.jalvorix.app.a.data.FansDTO;
import cn.jalvorix.app.a.data.InningHistoryDTO;
import cn.jalvorix.app.a.data.InningLineDTO;
import cn.jalvorix.app.a.data.InningListDTO;
import cn.jalvorix.app.a.data.SMSDTO;
import cn.jalvorix.app.a.data.StockDownDTO;
import cn.jalvorix.app.a.data.UserProfileDTO;
import cn.jalvorix.app.a.data.login.LoginDTO;
import cn.jalvorix.app.a.data.pay.RechargeDTO;
import cn.jalvorix.app.a.data.token.TokenDTO;
import cn.jalvorix.app.basekit.dto.RequestHeaderDTO;
import interceptor.ResponseInterceptor;
import io.reactivex.Observable;
import l4.UserSession;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's server calls. Every call carries the caller's identity (headers user_id and app-token)
 * and answers in the {@link ApiResponse} envelope.
 */
public interface ApiClient {
    /** The one setting for the server's address (ends with '/'); read when the client is built. */
    String BASE_URL_PROPERTY = "api.base.url";
    /**
     * Used when the property is unset; Retrofit rejects a base URL whose path does not end in '/',
     * hence the trailing slash.
     */
    String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    /**
     * Asks Client for the current Retrofit on every call, so a changed address is picked up; a
     * proxy kept by a caller stays bound to the address it was made with.
     */
    static ApiClient getInstance() {
        return Client.get().create(ApiClient.class);
    }

    @FormUrlEncoded
    @POST("sms/send")
    Observable<ApiResponse<SMSDTO>> sendSmsCode(@Field("country") String country, @Field("mobile") String mobile, @Field("type") String type);

    @FormUrlEncoded
    @POST("user/login")
    Observable<ApiResponse<LoginDTO>> login(@Field("mobile") String mobile, @Field("code") String code);

    /** Changes the fields given: nick, avatar (an uploaded file's key), or mobile with country and its SMS code. */
    @FormUrlEncoded
    @POST("user/update")
    Observable<ApiResponse<UserProfileDTO>> updateUserInfo(@FieldMap Map<String, String> fields);

    @GET("user/profile")
    Observable<ApiResponse<UserProfileDTO>> getUserProfile();

    @POST("user/close")
    Observable<ApiResponse<EmptyDTO>> closeAccount();

    /** op is "add" or "del". */
    @FormUrlEncoded
    @POST("user/follow")
    Observable<ApiResponse<FansDTO>> updateFollow(@Field("user_id") String userId, @Field("op") String op);

    @GET("upload/token")
    Observable<ApiResponse<TokenDTO>> getToken();

    @FormUrlEncoded
    @POST("pay/recharge")
    Observable<ApiResponse<RechargeDTO>> recharge(@Field("pay_type") String payType, @Field("plan_id") String planId);

    @GET("inning/deal")
    Observable<ApiResponse<InningLineDTO>> getInning();

    @GET("inning/deal")
    Observable<ApiResponse<InningLineDTO>> getInningByType(@Query("type") String type);

    /**
     * Any of these arguments left null is dropped from the query string rather than sent empty.
     */
    @GET("inning/deal")
    Observable<ApiResponse<InningLineDTO>> getStockInning(@Query("type") String type, @Query("stock_id") String stockId,
            @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("random") String random);

    @GET("inning/scope")
    Observable<ApiResponse<CustomStartDTO>> getCustomStart(@Query("type") String type, @Query("code") String code);

    /** result: the encrypted trades (Gson of a KLineOptionVo list) or the encrypted negated trade count of a stopped round. */
    @FormUrlEncoded
    @POST("inning/result")
    Observable<ApiResponse<StockDownDTO>> uploadResult(@Field("inning_id") String inningId, @Field("result") String result, @Field("extra") String extra);

    @FormUrlEncoded
    @POST("inning/review_result")
    Observable<ApiResponse<StockDownDTO>> uploadReviewResult(@Field("inning_id") String inningId, @Field("result") String result, @Field("extra") String extra);

    /** time: the encrypted closing time in seconds. */
    @FormUrlEncoded
    @POST("inning/end")
    Observable<ApiResponse<InningHistoryDTO>> endInning(@Field("inning_id") String inningId, @Field("time") String time);

    @GET("inning/history")
    Observable<ApiResponse<InningHistoryDTO>> getInningHistory(@Query("id") String id);

    /** type "norm" or "custom"; page from 1. */
    @GET("inning/list")
    Observable<ApiResponse<InningListDTO>> getInningList(@Query("user_id") String userId, @Query("type") String type, @Query("page") String page);

    @GET("inning/line")
    Observable<ApiResponse<InningLineDTO>> getInningLine(@Query("id") String id);

    @FormUrlEncoded
    @POST("inning/note")
    Observable<ApiResponse<EmptyDTO>> addNote(@Field("id") String id, @Field("date") String date, @Field("note") String note);

    /** data: the encrypted Gson of a BuyNoteRequest. */
    @FormUrlEncoded
    @POST("inning/buy_note")
    Observable<ApiResponse<BuyNoteDTO>> getBuyNote(@Field("data") String data);

    /** Builds the Retrofit client, again whenever the address setting has changed. */
    final class Client {
        /**
         * Both fields are touched only inside the synchronized get, and retrofit is only valid for
         * the address held in baseUrl.
         */
        private static String baseUrl;
        private static Retrofit retrofit;

        /**
         * Synchronized so two threads cannot both see a stale baseUrl and build two clients; when
         * nothing changed the cost is one property read.
         */
        public static synchronized Retrofit get() {
            String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
            // baseUrl is null before the first build, so the first call always builds.
            if (!url.equals(baseUrl)) {
                // Application interceptors run in the order they are added, so ResponseInterceptor
                // receives the request already carrying the identity headers.
                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(chain -> {
                            // Read inside the interceptor, so each request carries the session's
                            // user at the moment it is sent, not the user at build time.
                            String userId = UserSession.getInstance().getUserId();
                            RequestHeaderDTO header = new RequestHeaderDTO();
                            header.setUser_id(userId);
                            header.setDevice_udid(UserSession.getDeviceInfo().getUdid());
                            // OkHttp refuses a null header value, so a logged-out user sends an
                            // empty user_id; app-token is the AES-encrypted Gson of the user id
                            // and the device udid.
                            return chain.proceed(chain.request().newBuilder()
                                    .header("user_id", userId == null ? "" : userId)
                                    .header("app-token", AesUtils.encrypt(new Gson().toJson(header)))
                                    .build());
                        })
                        .addInterceptor(new ResponseInterceptor())
                        .build();
                // The plain RxJava2 adapter runs each call on the thread that subscribes, so
                // callers pick threads with subscribeOn.
                retrofit = new Retrofit.Builder()
                        .baseUrl(url)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
                // Set only after both builds succeed, so if Retrofit rejects the URL, the next
                // call tries again.
                baseUrl = url;
            }
            return retrofit;
        }
    }
}
