package l4;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * This install's id and the session cookies that web pages get.
 */
public class DeviceInfo {

    private static final String KEY_UDID = "udid";

    /**
     * Made once and kept, so the server sees one id per install.
     */
    public String getUdid() {
        String udid = UserSession.prefs().getString(KEY_UDID, null);
        // Only the first call generates and writes an id. Later calls return the stored one.
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            UserSession.prefs().edit().putString(KEY_UDID, udid).apply();
        }
        return udid;
    }

    public List<String> getCookies() {
        // user_id is empty when nobody is logged in.
        return Arrays.asList("user_id=" + UserSession.getInstance().getUserId(), "udid=" + getUdid());
    }
}
