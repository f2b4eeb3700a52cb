package manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import cn.jalvorix.app.basekit.dto.user.UserDTO;
import core.AppContextProvider;

/**
 * The logged-in user, saved at login and kept across restarts; every screen reads it from here.
 */
public class UserManager {

    private static final String KEY_USER = "user";
    private static final UserManager INSTANCE = new UserManager();

    private final Gson gson = new Gson();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextProvider.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /**
     * The saved user, or null when nobody is logged in.
     */
    public UserDTO getUser() {
        // The user is parsed from JSON on every call. Gson returns null when the key is missing.
        return gson.fromJson(prefs().getString(KEY_USER, null), UserDTO.class);
    }

    public void saveUser(UserDTO user) {
        prefs().edit().putString(KEY_USER, gson.toJson(user)).apply();
    }

    public void clear() {
        // Clears the whole user file, not only the user key.
        prefs().edit().clear().apply();
    }

    public String getUserId() {
        UserDTO user = getUser();
        return user == null ? null : user.getId();
    }

    public String getNickName() {
        UserDTO user = getUser();
        return user == null ? null : user.getNick();
    }

    public void setNickName(String nickName) {
        UserDTO user = getUser();
        // Needs a logged-in user, because getUser returns null otherwise and this line would
        // throw. The same applies to the other setters.
        user.setNick(nickName);
        saveUser(user);
    }

    public String getAvatarUrl() {
        UserDTO user = getUser();
        return user == null ? null : user.getAvatar_url();
    }

    public void setAvatarUrl(String avatarUrl) {
        UserDTO user = getUser();
        user.setAvatar_url(avatarUrl);
        saveUser(user);
    }

    public String getMobile() {
        UserDTO user = getUser();
        return user == null ? null : user.getMobile();
    }

    public void setMobile(String mobile) {
        UserDTO user = getUser();
        user.setMobile(mobile);
        saveUser(user);
    }

    /**
     * Days of membership left; negative when the user is not a member.
     */
    public int getVipDays() {
        UserDTO user = getUser();
        // Returns -1 when logged out, so a logged-out user reads as a non-member.
        return user == null ? -1 : user.getMember_days();
    }

    /**
     * "0" while the profile still lacks a nick or an avatar.
     */
    public String getStatus() {
        UserDTO user = getUser();
        // Returns "0" when logged out, the same value as an incomplete profile.
        return user == null ? "0" : user.getNick_valid();
    }
}
