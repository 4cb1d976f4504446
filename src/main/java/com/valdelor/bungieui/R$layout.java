/*
 * Maps layout resource names to int ids passed to LayoutInflater.inflate or setContentView. Most
 * ui_ item layouts come in small, medium and large variants named by suffix, each its own resource
 * with its own id, so choosing a size means choosing the constant.
 */
package com.valdelor.bungieui;

public abstract class R$layout {
    public static final int card_footer_progress_coin = 2131492933;
    public static final int common_button_list_item = 2131493026;
    public static final int common_colored_button_list_item = 2131493028;
    /**
     * common_empty_list_item and common_empty_section_item are separate resources, 2131493030 and
     * 2131493031, so swapping one for the other inflates a different view tree.
     */
    public static final int common_empty_list_item = 2131493030;
    public static final int common_empty_section_item = 2131493031;
    public static final int common_loading_list_item = 2131493040;
    public static final int common_text_listitem = 2131493050;
    public static final int common_text_listitem_small = 2131493052;
    /**
     * The three d2_collapsible header layouts share only a name prefix; each id inflates its own
     * file.
     */
    public static final int d2_collapsible_child_header_item = 2131493069;
    public static final int d2_collapsible_section_header_item = 2131493070;
    public static final int d2_collapsible_section_twoline_header_item = 2131493071;
    public static final int d2_gear_section_header_item = 2131493079;
    public static final int d2_section_header_with_button_item = 2131493092;
    public static final int default_list_view_header = 2131493101;
    public static final int default_list_view_minor_header = 2131493102;
    /**
     * The detail_slot_ and icon_slot_ layouts carry no size suffix, unlike the ui_ items, so each
     * exists in a single version here.
     */
    public static final int detail_slot_progress_text = 2131493125;
    public static final int detail_slot_reward_progress = 2131493126;
    public static final int detail_slot_text = 2131493127;
    public static final int flair_slot_text = 2131493178;
    /**
     * flair_slot_text_large is a separate layout from flair_slot_text; its _large suffix has no
     * small or medium partner, unlike the ui_ family.
     */
    public static final int flair_slot_text_large = 2131493179;
    public static final int flair_slot_two_line = 2131493180;
    public static final int icon_slot_image = 2131493267;
    public static final int icon_slot_text = 2131493269;
    public static final int not_inset_destiny_section_header_item = 2131493383;
    public static final int ui_detailed_item_large = 2131493521;
    public static final int ui_detailed_item_medium = 2131493522;
    public static final int ui_detailed_item_small = 2131493524;
    public static final int ui_icon_item_large = 2131493525;
    public static final int ui_icon_item_medium = 2131493526;
    public static final int ui_icon_item_small = 2131493527;
    public static final int ui_one_line_item_large = 2131493531;
    public static final int ui_one_line_item_medium = 2131493532;
    public static final int ui_one_line_item_small = 2131493533;
    public static final int ui_two_line_card_item_large = 2131493536;
    public static final int ui_two_line_card_item_medium = 2131493537;
    public static final int ui_two_line_card_item_small = 2131493538;
    /**
     * The commendation layouts and ui_two_line_item_with_chevron_medium exist only in medium, so
     * there is no small or large constant to switch to for them.
     */
    public static final int ui_two_line_commendation_item_medium = 2131493539;
    public static final int ui_two_line_commendation_node_item_medium = 2131493540;
    public static final int ui_two_line_item_large = 2131493541;
    public static final int ui_two_line_item_medium = 2131493542;
    public static final int ui_two_line_item_small = 2131493543;
    public static final int ui_two_line_item_with_chevron_medium = 2131493544;
}
