/*
 * Variant of DestinySectionHeaderItem that swaps in the not-inset header layout and turns a null
 * title into an empty string before passing it on.
 */
package com.valdelor.bungieui.listitems.headers;

import com.valdelor.bungieui.R;

/**
 * Section header using the not-inset section header layout
 */
public final class NotInsetDestinySectionHeaderItem extends DestinySectionHeaderItem {

    public NotInsetDestinySectionHeaderItem(String title) {
        super((title == null) ? "" : title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.not_inset_destiny_section_header_item;
    }
}
