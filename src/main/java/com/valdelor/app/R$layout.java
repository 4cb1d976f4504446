/*
 * Holds int layout resource constants. Each binding class's inflate passes one of them, through
 * R.layout, to LayoutInflater and then binds the result. The bindings use common_adapter_fragment,
 * common_header_adapter_fragment, common_header_list_fragment,
 * common_header_list_single_column_fragment and common_contraint_header_dashboard_list_fragment.
 */
package com.valdelor.app;

public abstract class R$layout {

    public static final int auto_hide_progress_bar_loading_view = 2131492912;
    public static final int common_adapter_fragment = 2131493025;
    public static final int common_contraint_header_dashboard_list_fragment = 2131493029;
    public static final int common_header_adapter_fragment = 2131493032;
    public static final int common_header_list_fragment = 2131493034;
    public static final int common_header_list_single_column_fragment = 2131493035;
    public static final int common_header_tab_adapter_fragment = 2131493036;
    public static final int common_list_dialog_fragment = 2131493037;
    public static final int common_list_fragment = 2131493038;
    public static final int common_recyclerview_fragment = 2131493041;
    public static final int common_recyclerview_fragment_double = 2131493042;
    public static final int common_recyclerview_fragment_triple = 2131493044;
    public static final int content_loading_progress_bar = 2131493054;
    public static final int fragment_disabled = 2131493216;
}
