/*
 * Is the button row with a different layout. It inherits the text and click binding and swaps only
 * the layout and the binding class used to find the button. It still returns the parent's
 * ViewHolder type, so the inherited onBindView's cast holds.
 */
package com.valdelor.bungieui.listitems;

import android.content.Context;
import android.view.View;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.databinding.CommonColoredButtonListItemBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

/**
 * The button row with the colored (primary action) button.
 */
public class CommonColoredButtonListItem extends CommonButtonListItem {

    /**
     * Hides the parent's static factory, so the colored row is built from a string resource in the
     * same way.
     */
    public static CommonColoredButtonListItem newInstance(Context context, int textResId) {
        return new CommonColoredButtonListItem(context.getString(textResId));
    }

    public CommonColoredButtonListItem(CharSequence text) {
        super(text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_colored_button_list_item;
    }

    @Override
    public ItemViewHolder createViewHolder(View view) {
        // Returns CommonButtonListItem.ViewHolder, the type the inherited onBindView casts to.
        return new ViewHolder(CommonColoredButtonListItemBinding.bind(view).COMMONCOLOREDBUTTONLISTITEMButton, view);
    }
}
