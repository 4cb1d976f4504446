/*
 * Maps view id names to int ids. A view is found by passing one of these to findViewById, which
 * searches only the tree it is called on and returns null when no view carries the id, so a layout
 * and the code reading it must use the same constant. Ids rise with the sort order of the names,
 * uppercase names first.
 */
package com.valdelor.bungieui;

public abstract class R$id {
    /**
     * The COMMON_, D2_, UI_ and similar prefixes are only part of each name; an id is not bound to
     * one layout, and the same id may be set on views in several layouts.
     */
    public static final int COMMON_BUTTON_LIST_ITEM_button = 2131296662;
    public static final int COMMON_COLORED_BUTTON_LIST_ITEM_button = 2131296666;
    public static final int COMMON_text_listitem_italic_view = 2131296672;
    public static final int COMMON_text_listitem_view = 2131296673;
    /**
     * The D2_GEAR_HEADER title id, 2131296753, is a different constant from
     * D2_HEADER_title_textview, 2131296755, so a lookup with one never finds a view tagged with
     * the other.
     */
    public static final int D2_GEAR_HEADER_status_textview = 2131296751;
    public static final int D2_GEAR_HEADER_subtitle_textview = 2131296752;
    public static final int D2_GEAR_HEADER_title_textview = 2131296753;
    public static final int D2_HEADER_button = 2131296754;
    public static final int D2_HEADER_title_textview = 2131296755;
    public static final int DEFAULTLIST_header_detail = 2131296777;
    public static final int DEFAULTLIST_header_title = 2131296778;
    public static final int DESTINY_HEADER_title = 2131296789;
    public static final int EXPANSION_banner = 2131296814;
    public static final int LISTITEM_empty = 2131297030;
    public static final int UI_CARD_card_footer_slot = 2131297407;
    public static final int UI_CARD_card_header_slot = 2131297408;
    public static final int UI_CARD_content = 2131297409;
    public static final int UI_CARD_image = 2131297410;
    public static final int UI_CARD_subtitle = 2131297411;
    public static final int UI_CARD_title = 2131297412;
    public static final int UI_DETAILED_subtitle = 2131297413;
    public static final int UI_DETAILED_title = 2131297414;
    public static final int UI_SINGLELINE_detail = 2131297416;
    public static final int UI_SINGLELINE_title = 2131297417;
    public static final int UI_SLOT_border = 2131297419;
    public static final int UI_SLOT_card_footer_progress_status = 2131297420;
    public static final int UI_SLOT_card_footer_progress_title = 2131297421;
    public static final int UI_SLOT_detail = 2131297423;
    public static final int UI_SLOT_detail_progress_bar_layout = 2131297426;
    public static final int UI_SLOT_detail_progress_status = 2131297427;
    public static final int UI_SLOT_detail_progress_title = 2131297428;
    public static final int UI_SLOT_detail_reward_icon_image_view = 2131297433;
    public static final int UI_SLOT_detail_reward_layout = 2131297434;
    public static final int UI_SLOT_detail_reward_name_text_view = 2131297435;
    public static final int UI_SLOT_flair = 2131297437;
    public static final int UI_SLOT_flair_line_one = 2131297438;
    public static final int UI_SLOT_flair_line_two = 2131297439;
    public static final int UI_SLOT_icon = 2131297440;
    public static final int UI_SLOT_progress = 2131297441;
    public static final int UI_TWOLINE_chevron_down = 2131297443;
    public static final int UI_TWOLINE_chevron_up = 2131297444;
    public static final int UI_TWOLINE_details_text = 2131297446;
    public static final int UI_TWOLINE_item = 2131297447;
    public static final int UI_TWOLINE_left_flair = 2131297448;
    /**
     * UI_TWOLINE_subtitle, subtitle1 and subtitle2 are three distinct ids, 2131297449 to
     * 2131297451, so asking for the wrong one returns a different view or null.
     */
    public static final int UI_TWOLINE_subtitle = 2131297449;
    public static final int UI_TWOLINE_subtitle1 = 2131297450;
    public static final int UI_TWOLINE_subtitle2 = 2131297451;
    public static final int UI_TWOLINE_title = 2131297453;
    public static final int accent_color_view = 2131297504;
    /**
     * Despite its name, bottom_padding, like top_padding, is a view id resolved with findViewById,
     * not a size.
     */
    public static final int bottom_padding = 2131297617;
    public static final int icon_view = 2131297954;
    public static final int icon_views = 2131297955;
    /**
     * indent_space shares a word with the indent_width dimen, but the two ints are unrelated:
     * 2131297972 here, 2131165435 in R$dimen.
     */
    public static final int indent_space = 2131297972;
    public static final int key_icon_view = 2131297988;
    public static final int secondary_button = 2131298379;
    public static final int secondary_button_layout = 2131298380;
    public static final int top_padding = 2131298524;
}
