/*
 * A list row that inflates the vault quantity-selector layout and binds no data. It wraps a new
 * Object only to satisfy the data slot of AdapterChildItem.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.itemtransferpopup;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class VaultItem extends AdapterChildItem<Object, VaultItem.ViewHolder> {

    public VaultItem() {
        super(new Object());
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_item_quantity_selector_vault;
    }

    @Override
    public ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
    }

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
