/*
 * Section header that keeps DefaultSectionHeaderItem's title and detail handling and changes only
 * the layout it inflates, using the inset variant.
 */
package com.valdelor.bungiemobile.experiences.common.listitems;

import android.content.Context;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;

public class InsetDefaultSectionHeaderItem extends DefaultSectionHeaderItem {
    public InsetDefaultSectionHeaderItem(String title, String detailText) { super(title, detailText); }
    /**
     * Resource-id form; the ids and context go unchanged to the parent constructor.
     */
    public InsetDefaultSectionHeaderItem(Context context, int titleResId, int detailResId) { super(context, titleResId, detailResId); }
    @Override public int getLayoutId() { return R.layout.item_inset_defaultsectionheader; }
}
