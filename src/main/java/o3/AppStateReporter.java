package o3;

import android.app.Activity;

import api.ConfigApi;
import app.stock.util.ServiceLinks;
import app.util.LifecycleTransformer;
import b4.ApiCallback;
import b4.ApiResponse;
import cn.jalvorix.app.basekit.dto.ConfigDTO;
import l4.UserSession;
import manager.SettingMenuManager;

/**
 * Tells the server the app's state and takes its config back: when the app comes to the foreground
 * and once push has registered this device.
 */
public class AppStateReporter {

    public static void onAppForeground(Activity activity) {
        loadConfig();
    }

    public static void onPushRegistered() {
        loadConfig();
    }

    /**
     * The config is kept in the session; its menus and links are applied only once the user has
     * agreed (SplashActivity applies them on agreement).
     */
    private static void loadConfig() {
        // Both triggers send the same request, so the most recent response replaces the session
        // config.
        ConfigApi.getConfig()
                .compose(LifecycleTransformer.create())
                .subscribe(new ApiCallback<ConfigDTO>() {
                    @Override
                    public void onSuccess(ApiResponse<ConfigDTO> response) {
                        // Stored in the session first, so the config is available even before the
                        // user agrees.
                        UserSession.getInstance().setMenuConfig(response.getData());
                        // Nothing is persisted before agreement. SplashActivity applies the
                        // session copy later.
                        if (ServiceLinks.isAgreed())
                            SettingMenuManager.getInstance().applyMenuConfig(response.getData());
                    }
                });
    }
}
