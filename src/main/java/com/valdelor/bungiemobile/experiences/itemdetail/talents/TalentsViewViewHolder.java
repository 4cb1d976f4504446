/*
 * Wraps one talents row so a list can fill its TalentsView. The @InjectView field is bound by the
 * matching view injector, and populate hands the view its listener first, then the model and image
 * requester.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.talents;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class TalentsViewViewHolder extends ListViewItem.ViewHolder {
    @InjectView(R.id.INVENTORYITEM_talents_view) TalentsView m_talentsView;

    public TalentsViewViewHolder(View v) {
        super(v);
    }

    public void populate(TalentsViewModel model, ImageRequester imageRequester, TalentsView.Listener listener) {
        m_talentsView.setListener(listener);
        m_talentsView.populate(model, imageRequester);
    }

    /**
     * Passing false keeps the inflated row detached from container, which only supplies its layout
     * params.
     */
    public static View inflateDefaultLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.inventory_item_talents, container, false);
    }
}
