/*
 * Shows a list row made of one button whose text is the item's data. On each bind the text is set
 * and the button's click is pointed at the item itself, so a tap goes through AdapterChildItem's
 * click handling. The view holder keeps the button found through the view binding. The colored
 * subclass reuses this holder with a different layout.
 */
package com.valdelor.bungieui.listitems;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.databinding.CommonButtonListItemBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

/**
 * A row that is one button; tapping the button is a click on the row, which goes to the row's
 * click listener.
 */
public class CommonButtonListItem extends AdapterChildItem<CharSequence, ItemViewHolder> {

    /**
     * The string is read from resources once, when the item is made; an unknown id throws
     * Resources.NotFoundException.
     */
    public static CommonButtonListItem newInstance(Context context, int textResId) {
        return new CommonButtonListItem(context.getString(textResId));
    }

    public CommonButtonListItem(CharSequence text) {
        super(text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_button_list_item;
    }

    @Override
    public ItemViewHolder createViewHolder(View view) {
        // The binding is used only to find the button; the holder keeps the button and the root
        // view separately.
        return new ViewHolder(CommonButtonListItemBinding.bind(view).COMMONBUTTONLISTITEMButton, view);
    }

    @Override
    public void onBindView(ItemViewHolder holder) {
        // Casts to this class's ViewHolder, so any subclass's createViewHolder has to return this
        // same holder type.
        final Button button = ((ViewHolder) holder).m_button;
        button.setText(m_data);
        // Set on every bind, because a recycled button may last have been bound to another item.
        button.setOnClickListener(this);
    }

    public static class ViewHolder extends ItemViewHolder {
        public final Button m_button;

        public ViewHolder(Button button, View rootView) {
            super(rootView);
            m_button = button;
        }
    }
}
