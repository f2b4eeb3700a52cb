/*
 * Sets up the app process and keeps state shared across the app. onCreate stores the static
 * instance, installs EventBus indexes, initializes the common module, pre-initializes Umeng, and
 * runs initializeApp only when ServiceLinks.isAgreed() is true. A lifecycle callback keeps created
 * activities for getTopActivity and counts started ones, so each switch to the foreground reports
 * it and re-uploads entries waiting in StockResultCache and ReviewResultCache. getConfig returns a
 * ConfigVo snapshot of the session store that loadConfig rebuilds, including after push
 * registration succeeds.
 */
package cn.jalvorix.app.a;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jalvorix.app.a.data.StockDownDTO;
import cn.jalvorix.app.a.data.config.ConfigVo;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.AesUtils;
import app.util.LogUtils;
import app.util.LifecycleTransformer;

import l4.SessionStore;
import l4.UserSession;
import manager.SettingMenuManager;

import cache.ReviewResultCache;
import cache.StockResultCache;

import o3.AppStateReporter;
import api.ApiClient;

import b4.ApiResponse;
import b4.ApiCallback;

import core.AppContextProvider;

import v4.AppEventBusIndex;
import v4.BaseKitEventBusIndex;
import v4.CommonEventBusIndex;

import app.stock.util.ServiceLinks;
import event.MessageEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * 初始化管理主类
 */
public class StockApplication extends Application {

    /**
     * Assigned at the start of onCreate; getInstance returns null if called before then.
     */
    private static StockApplication instance;

    public static StockApplication getInstance() {
        return instance;
    }

    private final String tag = "StockApplication";
    
    /**
     * Built lazily by getConfig or replaced by each loadConfig call; only ever assigned a new
     * ConfigVo.
     */
    private ConfigVo config;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * 存放已启动的activity对象
     */
    private final List<Activity> activities = new ArrayList<>();

    /**
     * 获取加密后的USERID
     */
    private String loadEncryptedUserId() {
        // A null or empty user id yields null, so uploads then send null; otherwise the id goes
        // through AesUtils.encrypt.
        String userId = UserSession.getInstance().getUserId();
        return TextUtils.isEmpty(userId) ? null : AesUtils.encrypt(userId);
    }

    /**
     * 获取全局配置对象
     */
    public ConfigVo getConfig() {
        // The first call builds the config from the session store; later calls return that same
        // object until loadConfig swaps it.
        if (config == null) {
            loadConfig();
        }
        return config;
    }

    /**
     * 获取当前Activity
     */
    public Activity getTopActivity() {
        // The list is in creation order, so after creating A then B and destroying B, A is
        // returned; an empty list gives null.
        if (activities.isEmpty()) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    /**
     * 注册推送
     */
    public void registerPush() {
        // The channel is created before push init so that notifications on Android O and later
        // have a channel to post to.
        createNotificationChannel();
        PushServiceFactory.init(this);
        final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        // Registration finishes asynchronously; the device id is stored first so the loadConfig
        // right after puts it into the new ConfigVo.
        cloudPushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                String deviceId = cloudPushService.getDeviceId();
                LogUtils.log("--DeviceId->", deviceId);
                UserSession.getSessionStore().setDeviceId(deviceId);
                loadConfig();
                AppStateReporter.onPushRegistered();
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // A failure is only logged; nothing retries registration here.
                LogUtils.log(tag, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
        // Vendor channels are registered on every call, whether or not the cloud channel callback
        // has fired or succeeded.
        MiPushRegister.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY"); // 初始化小米辅助推送
        HuaWeiRegister.register(this);
        VivoRegister.register(this);
        OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
    }

    /**
     * 初始化推送，友盟
     */
    public void initializeApp() {
        // Umeng starts first, push registration is started next, then the session store is
        // initialized before loadConfig reads it; a later push success rebuilds the config again.
        initUmeng();
        registerPush();
        UserSession.getSessionStore().init();
        loadConfig();
    }

    /**
     * 初始化友盟
     */
    public void initUmeng() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "huawei", UMConfigure.DEVICE_TYPE_PHONE, " ");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // The OAID arrives through a callback and is kept in SettingMenuManager, not in the
        // config.
        UMConfigure.getOaid(this, new OnGetOaidListener() {

            @Override
            public void onGetOaid(String oaid) {
                SettingMenuManager.getInstance().setOaid(oaid);
            }
        });
    }

    /**
     * 全局对象刷新
     */
    public void loadConfig() {
        SessionStore session = UserSession.getSessionStore();
        // Each call makes a new ConfigVo, so holders of an older one keep old values; screen width
        // 1080 is passed as "1080".
        config = new ConfigVo(
                session.getPlatform(),
                session.getDeviceBrand(),
                session.getDeviceModel(),
                session.getOsVersion(),
                session.getAppVersion(),
                session.getChannel(),
                String.valueOf(session.getScreenWidth()),
                String.valueOf(session.getScreenHeight()),
                "",
                session.getDeviceId()
        );
    }

    /**
     * 基于EventBus 发送消息
     */
    public void postEvent(String event, String data) {
        // Wraps the event name and payload in a MessageEvent and posts it on the default bus whose
        // indexes were installed in onCreate.
        EventBus.getDefault().post(new MessageEvent(event, data));
    }

    /**
     * 上传缓存的决策结果数据(超短)
     */
    public void submitCachedResults() {
        // The map is raw; values go through String.valueOf, so a null value is uploaded as the
        // text "null".
        final Map pendingEntries = ReviewResultCache.getInstance().getAll();
        if (pendingEntries == null || pendingEntries.isEmpty()) {
            return;
        }


        // Each key starts its own upload request; requests are not chained, so one failure does
        // not stop the others.
        Observable.fromIterable(pendingEntries.keySet())
                .compose(LifecycleTransformer.create())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(final String key) {
                        ApiClient.getInstance().uploadReviewResult(
                                key,
                                String.valueOf(pendingEntries.get(key)),
                                loadEncryptedUserId()
                        ).compose(LifecycleTransformer.create())
                                .subscribe(new ApiCallback<StockDownDTO>() {
                                    @Override
                                    public void onFailure(String msg, String code, boolean dialog) {
                                        // Error code "1" removes the entry; any other failure
                                        // keeps it for the next foreground switch.
                                        if (TextUtils.equals(code, "1")) {
                                            ReviewResultCache.getInstance().remove(key);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(ApiResponse<StockDownDTO> body) {
                                        // A successful upload removes the entry, so it is not sent
                                        // again.
                                        ReviewResultCache.getInstance().remove(key);
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 上传缓存的决策结果数据(普通)
     */
    public void submitCachedStockResults() {
        // Same flow as submitCachedResults, but reads StockResultCache and sends through
        // uploadResult.
        final Map pendingEntries = StockResultCache.getInstance().getAll();
        if (pendingEntries == null || pendingEntries.isEmpty()) {
            return;
        }


        Observable.fromIterable(pendingEntries.keySet())
                .compose(LifecycleTransformer.create())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(final String key) {
                        ApiClient.getInstance().uploadResult(
                                key,
                                String.valueOf(pendingEntries.get(key)),
                                loadEncryptedUserId()
                        ).compose(LifecycleTransformer.create())
                                .subscribe(new ApiCallback<StockDownDTO>() {
                                    @Override
                                    public void onFailure(String msg, String code, boolean dialog) {
                                        // As above, code "1" removes the entry and other failures
                                        // leave it cached.
                                        if (TextUtils.equals(code, "1")) {
                                            StockResultCache.getInstance().remove(key);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(ApiResponse<StockDownDTO> body) {
                                        StockResultCache.getInstance().remove(key);
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so code run later in onCreate or in callbacks can reach
        // getInstance.
        instance = this;
        /*初始化EventBus的Index*/
        r6.EventBusInitializer.init(builder -> builder.addIndex(new AppEventBusIndex(), new BaseKitEventBusIndex(), new CommonEventBusIndex()));
        /*初始化【公共模块】*/
        AppContextProvider.init(this, false, "huawei");


        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "huawei");
        // Without agreement none of initializeApp's setup runs at launch; getConfig still builds a
        // config lazily on first use.
        if (ServiceLinks.isAgreed()) {
            initializeApp();
        }


        registerActivityLifecycleCallbacks(new a4.SimpleActivityLifecycleCallbacks() {
            // Number of activities started and not yet stopped; 0 means none is visible.
            private int startedCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
                // Added on create and removed on destroy, which keeps getTopActivity's list in
                // step with living activities.
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                super.onActivityStarted(activity);
                startedCount++;
                // Only the 0 to 1 step fires. Launch A: 0 to 1, uploads run. A opens B: B starts
                // (2) before A stops (1), nothing fires. Leave: 1 to 0. Return: fires again.
                if (startedCount == 1) {
                    // 应用切换至前台
                    AppStateReporter.onAppForeground(activity);
                    // StockResultCache is flushed before ReviewResultCache.
                    submitCachedStockResults();
                    submitCachedResults();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                super.onActivityStopped(activity);
                startedCount--;
            }
        });
    }

    /**
     * Channel id and name share the same string; notifications posted to this id use high
     * importance.
     */
    private void createNotificationChannel() {
        // 推送通道ID
        String channelId = "jalvorix0902";
        // 推送通道名称
        String name = "jalvorix0902";
        // 推送通道描述
        String description = "JalvoRixPushNotification";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Notification channels exist only on API 26 and later; on older versions the method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel notificationChannel = new NotificationChannel(channelId, name, importance);
            notificationChannel.setDescription(description);
            // 配置通知渠道的属性
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // Values are milliseconds alternating wait and vibrate, starting with a 100 ms wait
            // before the first 200 ms vibration.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // 设置通知出现时的震动（如果 android 设备支持的话）


            //最后在notificationManager中创建该通知渠道
            notificationManager.createNotificationChannel(notificationChannel);

        }
    }
}
