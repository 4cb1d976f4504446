package com.valdelor.bungieui.listitems;

import com.valdelor.bungieui.R;

/**
 * The text row in a smaller type.
 */
public class CommonTextListItemSmall extends CommonTextListItem {

    public CommonTextListItemSmall(CharSequence text) {
        super(text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_text_listitem_small;
    }
}
