/*
 * Adapter row for one clan platform entry, using the layout PlatformViewHolder reports as its
 * default and binding the stored platform data through that holder's populate.
 */
package com.valdelor.bungiemobile.experiences.group.home.listitems;

import android.view.View;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.group.PlatformViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupClanPlatform;

public class ClanPlatformItem extends AdapterChildItem<BnetGroupClanPlatform, PlatformViewHolder> {
    public ClanPlatformItem(BnetGroupClanPlatform data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        // Taking the layout id from the holder keeps the inflated layout paired with the view
        // holder that binds it.
        return PlatformViewHolder.getDefaultLayoutResId();
    }

    @Override
    public PlatformViewHolder createViewHolder(View view) {
        return new PlatformViewHolder(view);
    }

    @Override
    public void onBindView(PlatformViewHolder holder) {
        holder.populate(m_data);
    }
}
