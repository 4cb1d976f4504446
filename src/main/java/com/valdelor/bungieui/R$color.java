/*
 * Maps color resource names to int ids; the color values come from resolving an id through
 * Resources or ContextCompat at run time, so these ints are never drawn as colors themselves.
 */
package com.valdelor.bungieui;

public abstract class R$color {
    public static final int black = 2131099722;
    public static final int cardview_dark_background = 2131099750;
    /**
     * The four commendation ids run consecutively, 2131099759 to 2131099762, in step with the
     * alphabetical order of their names, as the ids throughout this class do.
     */
    public static final int commendation_ally = 2131099759;
    public static final int commendation_fun = 2131099760;
    public static final int commendation_leadership = 2131099761;
    public static final int commendation_mastery = 2131099762;
    public static final int gray = 2131099904;
    public static final int progress_bar_background = 2131100817;
    public static final int progress_bar_fill_green = 2131100820;
    public static final int progress_bar_fill_grey = 2131100821;
    public static final int secondary_text_dark = 2131100839;
    public static final int social_badge = 2131100854;
    public static final int tertiary_text_dark = 2131100866;
    public static final int transparent = 2131100875;
    public static final int white = 2131100879;
}
