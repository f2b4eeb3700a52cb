package l4;

import android.content.SharedPreferences;

import cn.jalvorix.app.basekit.dto.ConfigDTO;
import manager.UserManager;

/**
 * The login session: who is logged in, the last config the server sent, and this device.
 */
public class UserSession {

    private static final UserSession INSTANCE = new UserSession();
    private static final SessionStore STORE = new SessionStore();
    private static final DeviceInfo DEVICE_INFO = new DeviceInfo();

    /**
     * Held only in memory, so it is lost on restart. SettingMenuManager persists the parts that
     * have been applied.
     */
    private ConfigDTO menuConfig;

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public static SessionStore getSessionStore() {
        return STORE;
    }

    public static DeviceInfo getDeviceInfo() {
        return DEVICE_INFO;
    }

    static SharedPreferences prefs() {
        return SessionStore.prefs("session");
    }

    /**
     * The session token is the logged-in user's id; empty when nobody is logged in.
     */
    public String getToken() {
        // Same value as getUserId, so the token is never null.
        return getUserId();
    }

    public boolean isLoggedIn() {
        return !getUserId().isEmpty();
    }

    public String getUserId() {
        String userId = UserManager.getInstance().getUserId();
        return userId == null ? "" : userId;
    }

    public ConfigDTO getMenuConfig() {
        return menuConfig;
    }

    public void setMenuConfig(ConfigDTO menuConfig) {
        this.menuConfig = menuConfig;
    }

    /**
     * Logs out: forgets the user; the device values stay.
     */
    public void clear() {
        // Only the user file is cleared. menuConfig, the udid and the device id survive logout.
        UserManager.getInstance().clear();
    }
}
