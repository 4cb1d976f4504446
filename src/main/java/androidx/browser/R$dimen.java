/*
 * Integer resource IDs for the browser-actions context menu width and padding dimensions.
 */
package androidx.browser;

public abstract class R$dimen {
    public static final int browser_actions_context_menu_max_width = 2131165284;
    public static final int browser_actions_context_menu_min_padding = 2131165285;
}
