/*
 * Holds int view-id constants whose names match the ids the binding classes look up through R.id
 * with ViewBindings.findChildViewById. Each bind method checks several of these in a fixed order
 * and, when one is not found, reports it by its resource name.
 */
package com.valdelor.app;

public abstract class R$id {

    public static final int COMMON_ADAPTER_app_bar = 2131296658;
    public static final int COMMON_ADAPTER_header = 2131296659;
    public static final int COMMON_ADAPTER_loading = 2131296660;
    public static final int COMMON_ADAPTER_tabs = 2131296661;
    public static final int COMMON_HEADER_LIST_header = 2131296667;
    public static final int COMMON_LIST_FRAGMENT_list_view = 2131296668;
    public static final int COMMON_LIST_FRAGMENT_loading_view = 2131296669;
    public static final int COMMON_view_pager = 2131296675;
    public static final int CONTENT_LOADING_PROGRESS_BAR_progress_bar = 2131296680;
    public static final int DASHBOARD_loading_textview = 2131296775;
    public static final int DASHBOARD_loading_wrapper = 2131296776;
    public static final int action_bar = 2131297542;
    public static final int ptr_layout = 2131298282;
}
