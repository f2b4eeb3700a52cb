/*
 * Stores each pending result as a string in a SharedPreferences file named by the subclass, keyed
 * by inning id, so saving an id again replaces its value. Writes use apply(), which changes the
 * in-memory values at once and writes to disk in the background.
 */
package cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import core.AppContextProvider;

/**
 * Round results waiting for upload, kept across restarts: inning id to the encrypted result.
 */
public class ResultCache {

    private final String name;

    /**
     * Package-private, so only the singletons in this package choose file names.
     */
    ResultCache(String name) {
        this.name = name;
    }

    private SharedPreferences prefs() {
        return AppContextProvider.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void save(String inningId, String value) {
        prefs().edit().putString(inningId, value).apply();
    }

    public Map<String, ?> getAll() {
        return prefs().getAll();
    }

    public void remove(String inningId) {
        prefs().edit().remove(inningId).apply();
    }
}
