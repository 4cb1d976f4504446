/*
 * Maps dimension resource names to int ids; a size in pixels comes from resolving an id with
 * Resources.getDimension or getDimensionPixelSize, not from the int itself.
 */
package com.valdelor.bungieui;

public abstract class R$dimen {
    /**
     * Although named like the BadgedView badge_corner_radius attribute, this dimen id, 2131165280,
     * is a separate resource from that attribute's id, 2130968693.
     */
    public static final int badge_corner_radius = 2131165280;
    public static final int badge_margin = 2131165281;
    public static final int badge_padding = 2131165282;
    public static final int badge_text_size = 2131165283;
    public static final int default_margin = 2131165333;
    public static final int default_padding = 2131165347;
    public static final int default_section_spacing = 2131165355;
    public static final int icon_slot_medium = 2131165428;
    public static final int indent_width = 2131165435;
    public static final int sliding_tab_title_padding_vertical = 2131166336;
    public static final int tab_strip_padding_horizontal = 2131166346;
    public static final int tab_strip_padding_vertical = 2131166347;
    public static final int tab_title_padding_horizontal = 2131166348;
}
