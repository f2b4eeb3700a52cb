package titlebar;

/**
 * The icon shown at the start of the title bar.
 */
public enum TitleBarIcon {
    /**
     * The only icon: PageHelper shows it as the up arrow and goes back on a click.
     */
    BACK
}
