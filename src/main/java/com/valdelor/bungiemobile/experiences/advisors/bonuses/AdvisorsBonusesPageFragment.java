/*
 * Shows a character's grimoire bonuses as one section of a sectioned list. onCreate adds the
 * section and records its index, and every later method reaches the section through that index, so
 * onCreate must run first. updateViews rebuilds the section's items from the model's advisor data.
 * onRefresh empties the section before the base reload. Clicking an item opens a dialog for that
 * bonus.
 */
package com.valdelor.bungiemobile.experiences.advisors.bonuses;

import android.content.Context;
import android.os.Bundle;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.advisors.base.AdvisorsBasePageFragment;
import com.valdelor.bungiemobile.experiences.advisors.base.AdvisorsBasePageModel;
import com.valdelor.bungiemobile.experiences.advisors.missions.listitems.LegendAdvisorsBonusListItem;
import com.valdelor.bungiemobile.experiences.advisors.missions.listitems.LegendAdvisorsHeaderListSectionItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.legend.dialogs.GrimoireBonusDialog;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyGrimoireBonusAdvisorData;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AdvisorsBonusesPageFragment extends AdvisorsBasePageFragment<AdvisorsBasePageModel> {

    /**
     * Built from the class's simple name so the dialog gets a tag of its own in the fragment
     * manager.
     */
    private final static String GRIMOIRE_BONUS_DIALOG_FRAGMENT_TAG = AdvisorsBonusesPageFragment.class.getSimpleName() + ".GRIMOIRE_BONUS_DIALOG_FRAGMENT_TAG";

    /**
     * Set only in onCreate from the value addSection returns; it holds its default of 0 until
     * then.
     */
    private int m_bonusesSectionIndex;
    /**
     * One listener instance is shared by every bonus item added in updateViews.
     */
    private GrimoireBonusListItemListener m_grimoireItemListener = new GrimoireBonusListItemListener();

    /**
     * The character id is stored in the arguments under a literal key, so anything reading it must
     * use the same spelling.
     */
    public static AdvisorsBonusesPageFragment newInstance(DestinyCharacterId destinyCharacterId) {
        final Bundle args = new Bundle();
        args.putParcelable("DESTINY_CHARACTER_ID", destinyCharacterId);

        final AdvisorsBonusesPageFragment f = new AdvisorsBonusesPageFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onRefresh() {
        // Only the bonuses section is emptied here, before control passes to the base refresh.
        m_adapter.clearChildren(m_bonusesSectionIndex);
        super.onRefresh();
    }

    @NotNull
    @Override
    protected AdvisorsBasePageModel createModel() {
        return new AdvisorsBasePageModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Grimoire bonuses section
        final LegendAdvisorsHeaderListSectionItem bonusesSection = new LegendAdvisorsHeaderListSectionItem(R.string.LEGEND_ADVISORS_header_title_nearest_bonuses);
        // The returned index is what the empty-text, loading and child calls below take to address
        // this section.
        final int bonusesSectionIndex = m_adapter.addSection(bonusesSection);
        // The layout and text set here are what the adapter uses when the section has no children.
        m_adapter.setEmptyItemLayoutId(R.layout.legend_empty_list_item);
        m_adapter.setSectionEmptyText(bonusesSectionIndex, R.string.LEGEND_ADVISORS_header_no_items);

        m_bonusesSectionIndex = bonusesSectionIndex;
    }

    @Override
    protected void updateViews(@NotNull Context context, @NotNull AdvisorsBasePageModel model, int loadedId) {
        super.updateViews(context, model, loadedId);

        // Stays null when the model has no advisor data, which skips the rebuild below.
        @Nullable List<BnetDestinyGrimoireBonusAdvisorData> bonuses = null;
        final @Nullable BnetDestinyAdvisorData advisorData = model.getAdvisorData();
        if (advisorData != null) {
            bonuses = advisorData.bonuses;
        }

        // Grimoire Bonuses
        if ((loadedId == -1 || loadedId == 1) && bonuses != null) {
            // The rebuild runs only when loadedId is -1 or 1 and bonuses is non-null.
            // clearAllChildren empties every section, not just this one, so three bonuses leave
            // exactly three items.
            m_adapter.clearAllChildren();

            for (final BnetDestinyGrimoireBonusAdvisorData bonus : bonuses) {
                final LegendAdvisorsBonusListItem item = new LegendAdvisorsBonusListItem(bonus, m_imageRequester);
                item.setOnClickListener(m_grimoireItemListener);
                m_adapter.addChild(m_bonusesSectionIndex, item);
            }
            // The loading state is cleared only after the items are in place, and the adapter is
            // told of the whole batch at once.
            onAdvisorDataLoading(false);
            m_adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onAdvisorDataLoading(boolean isLoading) {
        // The loading flag is set per section, so this only affects the bonuses section.
        m_adapter.setSectionLoading(m_bonusesSectionIndex, isLoading);
    }

    /**
     * On click, builds a dialog from the clicked bonus's data and shows it under the fixed tag.
     */
    private class GrimoireBonusListItemListener implements AdapterChildItem.Listener<BnetDestinyGrimoireBonusAdvisorData> {
        @Override
        public void onListViewItemClick(BnetDestinyGrimoireBonusAdvisorData data) {
            final GrimoireBonusDialog grimoireBonusDialog = GrimoireBonusDialog.newInstance(data);
            grimoireBonusDialog.show(getFragmentManager(), GRIMOIRE_BONUS_DIALOG_FRAGMENT_TAG);
        }
    }

}
