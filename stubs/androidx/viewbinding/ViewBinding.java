// Replacement for the AndroidX ViewBinding interface (androidx.viewbinding:viewbinding), written
// for this project: the library is not served here.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A type that holds the views of one inflated layout.
 */
public interface ViewBinding {
    /**
     * Returns the outermost view of the layout.
     */
    @NonNull
    View getRoot();
}
