/*
 * ViewMoreSectionHeader that inflates the inset layout while keeping the same holder and title
 * binding.
 */
package com.valdelor.bungiemobile.experiences.common.listitems;

import com.valdelor.bungiemobile.R;

public class InsetViewMoreSectionHeader extends ViewMoreSectionHeader {
    public InsetViewMoreSectionHeader(String title) { super(title); }
    @Override public int getLayoutId() { return R.layout.item_inset_viewmoresectionheader; }
}
