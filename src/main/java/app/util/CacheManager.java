package app.util;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

import core.AppContextProvider;

/**
 * Size and clearing of the app's cache directories (internal and external).
 */
public class CacheManager {
    /**
     * Taken once when the manager is created.
     */
    private final Context context = AppContextProvider.getContext();

    /**
     * The size in megabytes, e.g. "2.5 MB" or "0 MB".
     */
    public String getCacheSize() {
        long bytes = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // E.g. 2,621,440 bytes is shown as "2.5 MB".
        return new DecimalFormat("0.#").format(bytes / 1024f / 1024f) + " MB";
    }

    /**
     * Deletes the cached files; directories stay, so caches that own one keep working.
     */
    public void clearCache() {
        deleteFiles(context.getCacheDir());
        deleteFiles(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        File[] children = file == null ? null : file.listFiles();
        // listFiles is null for a missing path or a plain file, and getExternalCacheDir may be
        // null. Only a plain file adds its length.
        if (children == null)
            return file == null || file.isDirectory() ? 0 : file.length();
        long size = 0;
        for (File child : children)
            size += sizeOf(child);
        return size;
    }

    private static void deleteFiles(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null)
            return;
        for (File child : children) {
            // Recurses so nested files are deleted while each directory itself stays.
            if (child.isDirectory())
                deleteFiles(child);
            else
                child.delete();
        }
    }
}
