/*
 * Adapts a BnetGroupV2 as one child item of a sectioned adapter. It takes its layout id from the
 * view holder, builds an OathkeeperActivitiesViewHolder for the inflated view, and on binding
 * hands the group's clan info to that holder.
 */
package com.valdelor.bungiemobile.experiences.clan.listitems;

import android.view.View;

import com.valdelor.bungiemobile.experiences.clan.view.OathkeeperActivitiesViewHolder;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;

public class ClanOathkeeperActivitiesListItem extends AdapterChildItem<BnetGroupV2, OathkeeperActivitiesViewHolder> {

    public ClanOathkeeperActivitiesListItem(BnetGroupV2 data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return OathkeeperActivitiesViewHolder.getDefaultLayoutRes();
    }

    @Override
    public OathkeeperActivitiesViewHolder createViewHolder(View v) {
        return new OathkeeperActivitiesViewHolder(v);
    }

    @Override
    public void onBindView(OathkeeperActivitiesViewHolder holder) {
        // Only the clan info and investment part of the group is passed on; the holder reads the
        // nightfall and raid progressions from it.
        holder.populate(this.getData().getClanInfo());
    }
}
