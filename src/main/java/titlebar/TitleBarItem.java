package titlebar;

import android.view.MenuItem;

/**
 * A title bar entry: its title and icon, and the listener that gets a click as a MenuItem with
 * this id.
 */
public class TitleBarItem {
    public final String title;
    public final TitleBarIcon icon;
    public final int id;
    /**
     * Returning true handles the click; false lets a back icon go back.
     */
    public final MenuItem.OnMenuItemClickListener listener;

    public TitleBarItem(String title, TitleBarIcon icon, int id, MenuItem.OnMenuItemClickListener listener) {
        this.title = title;
        this.icon = icon;
        this.id = id;
        this.listener = listener;
    }
}
