/*
 * Shows two clan activity rows, nightfall and raid, inside one list item. The constructor binds
 * the item's layout, takes the root of each nested row and wraps it in its own
 * OathkeeperActivityViewHolder with a fixed title string. populate then reads each progression
 * from the clan info through the utility class and passes it to the matching row holder.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanOathkeeperActivitiesBinding;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetGroupV2ClanInfoAndInvestmentUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2ClanInfoAndInvestment;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgression;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

/**
 * The viewholder for the various oathkeeper activities.
 */
public class OathkeeperActivitiesViewHolder extends ItemViewHolder {

    View m_nightfallView;
    private OathkeeperActivityViewHolder m_nightfallViewHolder;
    View m_raidView;
    private OathkeeperActivityViewHolder m_raidViewHolder;

    public OathkeeperActivitiesViewHolder(View view) {
        super(view);

        // bind throws if either nested row is missing, so the view must be inflated from the
        // layout returned by getDefaultLayoutRes.
        ClanOathkeeperActivitiesBinding binding = ClanOathkeeperActivitiesBinding.bind(view);
        m_nightfallView = binding.OATHKEEPERACTIVITIESNightfall.getRoot();
        m_raidView = binding.OATHKEEPERACTIVITIESRaid.getRoot();

        // Titles are set once here; populate changes only the progress bars.
        m_nightfallViewHolder = new OathkeeperActivityViewHolder(m_nightfallView, R.string.CLAN_OATHKEEPER_title_nightfall);
        m_raidViewHolder = new OathkeeperActivityViewHolder(m_raidView, R.string.CLAN_OATHKEEPER_title_raid);
    }

    /**
     * A null progression from either lookup is accepted, because the row holder treats it as level
     * zero.
     */
    public void populate(BnetGroupV2ClanInfoAndInvestment clanInfoAndInvestment) {
        BnetDestinyProgression nightfallInvestment = BnetGroupV2ClanInfoAndInvestmentUtilities.getFitnessNightfall(clanInfoAndInvestment);
        this.m_nightfallViewHolder.populate(nightfallInvestment);

        BnetDestinyProgression raidInvestment = BnetGroupV2ClanInfoAndInvestmentUtilities.getFitnessRaid(clanInfoAndInvestment);
        this.m_raidViewHolder.populate(raidInvestment);

        // Trials progression is looked up but not displayed
        BnetGroupV2ClanInfoAndInvestmentUtilities.getFitnessTrials(clanInfoAndInvestment);
    }

    /**
     * ClanOathkeeperActivitiesListItem uses this as its layout id, which keeps the inflated layout
     * matched to the binding used in the constructor.
     */
    public static int getDefaultLayoutRes() {
        return R.layout.clan_oathkeeper_activities;
    }
}
