/*
 * Stores server config and local settings as strings in the "settings" shared preferences behind
 * one singleton. applyMenuConfig writes the menus as JSON plus the links and focus tips in one
 * edit, and the getters read them back, giving an empty string for any key not written. The menu
 * list is rebuilt from JSON with Gson on every read. Each call opens the file through
 * AppContextProvider's context, so its init must have run first.
 */
package manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import cn.jalvorix.app.basekit.dto.ConfigDTO;
import cn.jalvorix.app.basekit.dto.SettingMenuDTO;
import core.AppContextProvider;

/**
 * Values kept across restarts: the server's config (menus, links, focus tips), the local indicator
 * settings, the OAID and one-time hints.
 */
public class SettingMenuManager {

    private static final String KEY_MENUS = "setting_menus";
    private static final String KEY_PRIVACY_URL = "privacy_url";
    private static final String KEY_AGREEMENT_URL = "agreement_url";
    private static final String KEY_FOCUS_TIPS = "focus_tips";
    private static final String KEY_FOCUS_TIPS_URL = "focus_tips_url";
    private static final String KEY_FOCUS_TARGET = "focus_target";
    private static final String KEY_INDICATOR = "indicator_config";
    private static final String KEY_OAID = "oaid";
    private static final String KEY_SAVED_INNING = "saved_inning";
    private static final String KEY_NOTE_POPUP_SHOWN = "note_popup_shown";

    private static final SettingMenuManager INSTANCE = new SettingMenuManager();

    public static SettingMenuManager getInstance() {
        return INSTANCE;
    }

    /**
     * Fetched on each call rather than cached; Android hands back the same instance for a given
     * name within a process.
     */
    private SharedPreferences prefs() {
        return AppContextProvider.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    private String get(String key) {
        // A key never written, or written with null, reads as an empty string.
        return prefs().getString(key, "");
    }

    private void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Keeps the config's menus, links and focus tips; a null config changes nothing.
     */
    public void applyMenuConfig(ConfigDTO config) {
        if (config == null)
            return;
        // One editor stores all six values together; apply writes to disk in the background, and a
        // null field removes its key.
        prefs().edit()
                .putString(KEY_MENUS, new Gson().toJson(config.getSetting_menus()))
                .putString(KEY_PRIVACY_URL, config.getPrivacy_url())
                .putString(KEY_AGREEMENT_URL, config.getAgreement_url())
                .putString(KEY_FOCUS_TIPS, config.getFocus_tips())
                .putString(KEY_FOCUS_TIPS_URL, config.getFocus_tips_url())
                .putString(KEY_FOCUS_TARGET, config.getFocus_target())
                .apply();
    }

    public List<SettingMenuDTO> getSettingMenus() {
        List<SettingMenuDTO> menus = new Gson().fromJson(get(KEY_MENUS), new TypeToken<List<SettingMenuDTO>>() {
        }.getType());
        // Gson returns null for empty input, as before the first config arrives, so an empty list
        // is returned instead.
        return menus == null ? new ArrayList<>() : menus;
    }

    public String getPrivacyUrl() {
        return get(KEY_PRIVACY_URL);
    }

    public String getAgreementUrl() {
        return get(KEY_AGREEMENT_URL);
    }

    public String getFocusTipsText() {
        return get(KEY_FOCUS_TIPS);
    }

    public String getFocusTipsLink() {
        return get(KEY_FOCUS_TIPS_URL);
    }

    /**
     * How the focus tips link opens: "os" in the browser, "app" in the in-app page.
     */
    public String getFocusTipsExtra() {
        return get(KEY_FOCUS_TARGET);
    }

    /**
     * The local indicator settings as JSON; empty means the defaults.
     */
    public String getIndicatorConfig() {
        return get(KEY_INDICATOR);
    }

    public void setIndicatorConfig(String json) {
        // The caller serialises the config; the string is stored as given.
        put(KEY_INDICATOR, json);
    }

    public void setOaid(String oaid) {
        put(KEY_OAID, oaid);
    }

    public String getSavedInning() {
        return get(KEY_SAVED_INNING);
    }

    public boolean needShowNotePopup() {
        // The flag defaults to false, so this is true on a fresh install until setNotePopupShown
        // runs.
        return !prefs().getBoolean(KEY_NOTE_POPUP_SHOWN, false);
    }

    public void setNotePopupShown() {
        prefs().edit().putBoolean(KEY_NOTE_POPUP_SHOWN, true).apply();
    }
}
