/*
 * Builds a scrolling detail screen for a trending ritual entry by turning the entry's ritual data
 * into list rows under one section header. updateEntry clears the adapter and then calls the set*
 * helpers in a fixed order, each of which appends its own rows or appends nothing when its data is
 * missing. Together they produce, in order: a header, the dates, the status, challenges, about
 * text, tips, item categories and vendors. Definitions are looked up by hash in shared maps on
 * ExploreDetailModel.Definitions, and loadDefinitions adds the vendor and preview-item entries
 * that setVendors reads. The private click listeners attached to rows open the item screen for the
 * clicked item's hash.
 */
package com.valdelor.bungiemobile.experiences.explore.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.listitems.HeaderInfoBackgroundListItem;
import com.valdelor.bungiemobile.common.viewmodels.InventoryItemDefinitionViewModel;
import com.valdelor.bungiemobile.experiences.armory.ViewItemActivity;
import com.valdelor.bungiemobile.experiences.explore.detail.ui.BasicTextItem;
import com.valdelor.bungiemobile.experiences.explore.detail.ui.DestinyActivityTwoLineCardItemViewModel;
import com.valdelor.bungiemobile.experiences.explore.detail.ui.FactionRewardCardViewModel;
import com.valdelor.bungiemobile.experiences.explore.detail.ui.TextTagItem;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneContentItemCategory;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyPublicMilestoneQuest;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyPublicMilestoneVendor;
import com.valdelor.bungienet.platform.codegen.contracts.trending.BnetTrendingDetail;
import com.valdelor.bungienet.platform.codegen.contracts.trending.BnetTrendingEntryDestinyRitual;
import com.valdelor.bungienet.platform.codegen.contracts.trending.BnetTrendingEntryType;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem;
import com.valdelor.bungieui.listitems.headers.FakeDestinySectionHeaderItem;
import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.items.onelineitem.UiOneLineItem;
import com.valdelor.bungieui.listitems.items.onelineitem.defaultviewmodels.ImageTitleViewModel;
import com.valdelor.bungieui.listitems.items.twolinecarditem.UiTwoLineCardItem;
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem;
import com.valdelor.core.utilities.DateUtilities;

import org.apache.commons.lang3.StringUtils;

public class ExploreDestinyEventDetailFragment extends ExploreDetailFragment {

    /**
     * Packs the entry id and type into the fragment's arguments bundle; the type is stored as a
     * Serializable, so it comes back through getSerializable and needs a cast.
     */
    public static ExploreDestinyEventDetailFragment newInstance(String entryId, BnetTrendingEntryType type) {
        final Bundle bundle = new Bundle();

        bundle.putSerializable("ENTRY_TYPE", type);
        bundle.putString("ENTRY_ID", entryId);

        final ExploreDestinyEventDetailFragment instance = new ExploreDestinyEventDetailFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void initializeAdapter(final UiHeterogeneousAdapter adapter, final Context context) {
        super.initializeAdapter(adapter, context);
        // Parallax is switched on only after the base class has finished its own adapter setup.
        getM_adapter().setIsParallax(true);
    }

    @Override
    protected void updateEntry(final ExploreDetailModel exploreDetailModel) {
        super.updateEntry(exploreDetailModel);
        // Clearing first means a second update rebuilds the list instead of appending a duplicate
        // set of rows to the same section header.
        getM_adapter().clearAllChildren();

        final ExploreDetailModel.Data data = exploreDetailModel.getData();

        // With no ritual there is nothing to render, so the screen stays empty because the adapter
        // was already cleared above.
        if (data == null || data.m_entryDetail == null || data.m_entryDetail.getDestinyRitual() == null) {
            return;
        }

        final BnetTrendingEntryDestinyRitual ritual = data.m_entryDetail.getDestinyRitual();

        // The header row needs title, subtitle and image all present. Its icon comes from the
        // activity definition of the first available quest, and every missing link in that chain
        // falls back to an empty string rather than null.
        if (ritual.getTitle() != null && ritual.getSubtitle() != null && ritual.getImage() != null) {
            final String icon;

            if (ritual.getMilestoneDetails() != null && ritual.getMilestoneDetails().getAvailableQuests() != null && ritual.getMilestoneDetails().getAvailableQuests().size() > 0) {
                final BnetDestinyPublicMilestoneQuest milestoneQuestEntry = ritual.getMilestoneDetails().getAvailableQuests().get(0);
                if (milestoneQuestEntry.getActivity() != null && milestoneQuestEntry.getActivity().getActivityHash() != null) {
                    final BnetDestinyActivityDefinition questActivity = data.m_definitions.m_activityDefinitions.get(milestoneQuestEntry.getActivity().getActivityHash());
                    if (questActivity != null && questActivity.getDisplayProperties() != null) {
                        icon = questActivity.getDisplayProperties().getIcon();
                    } else {
                        icon = "";
                    }
                } else {
                    icon = "";
                }
            } else  {
                icon = "";
            }
            // For example, a ritual with one quest whose activity definition has an icon produces
            // a header with that icon; a ritual with no quests gets the same header with an empty
            // icon.
            final HeaderInfoBackgroundListItem headerInfoBackgroundListItem = new HeaderInfoBackgroundListItem(new HeaderInfoBackgroundListItem.Data(ritual.getTitle(), ritual.getSubtitle(), ritual.getImage(), icon));
            getM_adapter().addChild(m_sectionHeader, headerInfoBackgroundListItem);
        }
        // Every helper appends to the same m_sectionHeader, so this call order is the on-screen
        // order of the sections.
        setTimes(ritual);
        setStatus(ritual);
        setMilestones(ritual, data.m_definitions);
        setAbout(ritual);
        setTips(ritual);
        setDestinyItems(ritual, data.m_definitions);
        setVendors(ritual, data.m_definitions);
    }

    /**
     * Adds a date-range tag and a remaining-time line, and adds nothing unless the fragment is
     * attached and both dates exist.
     */
    private void setTimes(final BnetTrendingEntryDestinyRitual ritual) {
        final Context context = getContext();
        final org.joda.time.DateTime dateStart = ritual.getDateStart();
        final org.joda.time.DateTime dateEnd = ritual.getDateEnd();

        if (context == null || dateStart == null || dateEnd == null) {
            return;
        }

        // Both dates use the same short date format, joined as "start - end".
        final String formattedStartKey = DateUtilities.getShortDate(dateStart.toDate(), context);
        final String formattedEndKey = DateUtilities.getShortDate(dateEnd.toDate(), context);
        final TextTagItem dateRangeItem = new TextTagItem(formattedStartKey + " - " + formattedEndKey);
        getM_adapter().addChild(m_sectionHeader, dateRangeItem);

        // The current time is taken in UTC. Days.daysBetween counts only whole days, so the
        // remainder is dropped.
        final org.joda.time.DateTime now = new org.joda.time.DateTime(org.joda.time.DateTimeZone.UTC);
        final org.joda.time.Days daysDiff = org.joda.time.Days.daysBetween(now, dateEnd);
        final int timeRemainingMessageId;
        final int timeRemaining;
        // Suppose the end is 2.5 days away: daysBetween gives 2, so the days message shows 2. If
        // the end is 10 hours away, days is 0, so this branch shows 10 hours. An end already past
        // also lands here, with an hour count of zero or less.
        if (daysDiff.getDays() < 1) {
            final org.joda.time.Hours hoursDiff = org.joda.time.Hours.hoursBetween(now, dateEnd);
            timeRemainingMessageId = R.string.ACCT_eventtime_left_hours_k;
            timeRemaining = hoursDiff.getHours();
        } else {
            timeRemainingMessageId = R.string.ACCT_eventtime_left_days_k;
            timeRemaining = daysDiff.getDays();
        }
        // The chosen count fills the format argument of the chosen string resource.
        final BasicTextItem timeRemainingItem = new BasicTextItem(context.getString(timeRemainingMessageId, timeRemaining));
        getM_adapter().addChild(m_sectionHeader, timeRemainingItem);

    }

    /**
     * Adds an "about" heading and the about text, converted with Utilities.fromHtml. It is skipped
     * when the about text is null, but an empty string still produces both rows.
     */
    private void setAbout(final BnetTrendingEntryDestinyRitual ritual) {
        final Context context = getContext();
        if (context == null || ritual.getEventContent() == null || ritual.getEventContent().getAbout() == null) {
            return;
        }
        final FakeDestinySectionHeaderItem header = new FakeDestinySectionHeaderItem(context, R.string.ACCT_eventdetail_about_k);
        getM_adapter().addChild(m_sectionHeader, header);

        final BasicTextItem basicTextItem = new BasicTextItem(Utilities.fromHtml(ritual.getEventContent().getAbout()));
        getM_adapter().addChild(m_sectionHeader, basicTextItem);
    }

    private void setStatus(final BnetTrendingEntryDestinyRitual ritual) {
        final Context context = getContext();
        // TextUtils.isEmpty treats both null and "" as missing, so an empty status adds no
        // heading, unlike the null-only check in setAbout.
        if (context == null || ritual.getEventContent() == null || TextUtils.isEmpty(ritual.getEventContent().getStatus())) {
            return;
        }
        final FakeDestinySectionHeaderItem header = new FakeDestinySectionHeaderItem(context, R.string.ACCT_eventdetail_status_k);
        getM_adapter().addChild(m_sectionHeader, header);

        final BasicTextItem basicTextItem = new BasicTextItem(Utilities.fromHtml(ritual.getEventContent().getStatus()));
        getM_adapter().addChild(m_sectionHeader, basicTextItem);
    }

    private void setTips(final BnetTrendingEntryDestinyRitual ritual) {
        final Context context = getContext();
        // A null or empty tip list adds nothing, so a "tips" heading never appears without at
        // least one tip under it.
        if (context == null || ritual.getEventContent() == null || ritual.getEventContent().getTips() == null || ritual.getEventContent().getTips().size() <= 0) {
            return;
        }
        final FakeDestinySectionHeaderItem header = new FakeDestinySectionHeaderItem(context, R.string.ACCT_eventdetail_tips_k);
        getM_adapter().addChild(m_sectionHeader, header);

        for (final String tip : ritual.getEventContent().getTips()) {
            // Each tip becomes its own row with a bullet character put in front before the HTML
            // conversion.
            final BasicTextItem textItem = new BasicTextItem(Utilities.fromHtml("\u2022 " + tip));
            getM_adapter().addChild(m_sectionHeader, textItem);
        }
    }

    /**
     * Adds one section per item category that lists item hashes, and one two-line row per item
     * whose definition is found in m_itemDefinitions.
     */
    private void setDestinyItems(final BnetTrendingEntryDestinyRitual ritual, final ExploreDetailModel.Definitions definitions) {
        if (ritual.getEventContent() == null || ritual.getEventContent().getItemCategories() == null) {
            return;
        }
        // Add header.
        for (final BnetDestinyMilestoneContentItemCategory itemCategory : ritual.getEventContent().getItemCategories()) {
            // Categories with no hashes are skipped before their header is added. A category whose
            // hashes all miss in the map still gets a header with no rows under it.
            if (itemCategory.getItemHashes() == null || itemCategory.getItemHashes().size() <= 0) {
                continue;
            }
            // The header text is the category's own title string, not a string resource.
            final FakeDestinySectionHeaderItem header = new FakeDestinySectionHeaderItem(itemCategory.getTitle());
            getM_adapter().addChild(m_sectionHeader, header);

            // Add items
            for (final Long itemHash : itemCategory.getItemHashes()) {
                final BnetDestinyInventoryItemDefinition itemDefinition = definitions.m_itemDefinitions.get(itemHash);
                if (itemDefinition != null) {
                    final InventoryItemDefinitionViewModel itemDefinitionViewModel = new InventoryItemDefinitionViewModel(itemDefinition, imageRequester());
                    final UiTwoLineItem vendorItem = new UiTwoLineItem(itemDefinitionViewModel);
                    getM_adapter().addChild(m_sectionHeader, vendorItem);
                }
            }
        }
    }

    /**
     * Adds a "challenges" heading, then for each available quest an optional quest-item row
     * followed by an optional activity card. Quests contribute rows only when their hashes
     * resolve.
     */
    private void setMilestones(final BnetTrendingEntryDestinyRitual ritual, final ExploreDetailModel.Definitions definitions) {
        final Context context = getContext();

        if (context == null || ritual.getMilestoneDetails() == null || ritual.getMilestoneDetails().getAvailableQuests() == null ||
                ritual.getMilestoneDetails().getAvailableQuests().size() <= 0 || definitions == null) {
            return;
        }

        // Later rows for every quest go under this one heading. It is added once, and only after
        // the empty-list check above passes.
        final FakeDestinySectionHeaderItem header = new FakeDestinySectionHeaderItem(context, R.string.ACCT_eventdetail_challenges_k);
        getM_adapter().addChild(m_sectionHeader, header);

        // A single listener instance is shared by every activity card built in the loop.
        final ActivityItemClickListener activityItemClickListener  = new ActivityItemClickListener();
        for (final BnetDestinyPublicMilestoneQuest quest : ritual.getMilestoneDetails().getAvailableQuests()) {
            if (quest.getQuestItemHash() != null) {
                final BnetDestinyInventoryItemDefinition itemDefinition = definitions.m_itemDefinitions
                        .get(quest.getQuestItemHash());
                // The quest-item row needs both a name and an icon; a definition missing either is
                // silently skipped.
                if (itemDefinition != null && itemDefinition.getDisplayProperties() != null && itemDefinition.getDisplayProperties().getName() != null &&
                        itemDefinition.getDisplayProperties().getIcon() != null) {
                    final ImageTitleViewModel imageTitleViewModel =
                            new ImageTitleViewModel(itemDefinition, itemDefinition.getDisplayProperties().getName(), itemDefinition.getDisplayProperties().getIcon(),
                                    ItemSize.Small);
                    final UiOneLineItem oneLineItem = new UiOneLineItem(imageTitleViewModel);
                    getM_adapter().addChild(m_sectionHeader, oneLineItem);
                }
            }
            if (quest.getActivity() != null && quest.getActivity().getActivityHash() != null) {
                // The card takes the activity definition found by hash along with the quest's
                // activity data, and uses the fragment's image requester for loading images.
                final DestinyActivityTwoLineCardItemViewModel twoLineCardItemViewModel = DestinyActivityTwoLineCardItemViewModel.newInstance(definitions.m_activityDefinitions.get(quest.getActivity().getActivityHash()), quest.getActivity(), imageRequester());
                final UiTwoLineCardItem twoLineCardItem = new UiTwoLineCardItem(twoLineCardItemViewModel, imageRequester());
                twoLineCardItem.setItemClickListener(activityItemClickListener);
                getM_adapter().addChild(m_sectionHeader, twoLineCardItem);
            }
        }
    }

    /**
     * Adds a titled section per vendor whose preview item definition is found. Items without a
     * screenshot become a plain two-line row, and items with one become a reward card that also
     * carries the vendor definition.
     */
    private void setVendors(final BnetTrendingEntryDestinyRitual ritual, final ExploreDetailModel.Definitions definitions) {
        if (ritual.getMilestoneDetails() == null || ritual.getMilestoneDetails().getVendors() == null || ritual.getMilestoneDetails().getVendors().size() <= 0) {
            return;
        }

        // The title comes from the milestone definition. When it is empty and a context exists,
        // the generic vendors string replaces it; without a context the empty value is kept.
        String vendorDisplayTitle = definitions.m_milestoneDefinition.getVendorsDisplayTitle();
        final Context context = getContext();
        if (context != null && StringUtils.isEmpty(vendorDisplayTitle)) {
            vendorDisplayTitle = context.getString(R.string.ACCT_destiny_vendors_k);
        }
        for (final BnetDestinyPublicMilestoneVendor vendor : ritual.getMilestoneDetails().getVendors()) {
            // The same hash checks appear in loadDefinitions, so every vendor passing here had its
            // definitions looked up there.
            if (vendor != null && vendor.getVendorHash() != null && vendor.getPreviewItemHash() != null) {
                final BnetDestinyInventoryItemDefinition itemDefinition = definitions.m_itemDefinitions.get(vendor.getPreviewItemHash());
                final BnetDestinyVendorDefinition vendorDefinition = definitions.m_vendorDefinitions.get(vendor.getVendorHash());
                // A missing preview item skips the whole vendor, so no header is left without a
                // row under it.
                if (itemDefinition == null) {
                    continue;
                }
                // The header is added inside the loop, so two vendors give two headers with the
                // same title.
                final FakeDestinySectionHeaderItem header = new FakeDestinySectionHeaderItem(vendorDisplayTitle);
                getM_adapter().addChild(m_sectionHeader, header);


                // StringUtils.isEmpty treats a null or empty screenshot the same, and either one
                // picks the plain row over the card.
                if (StringUtils.isEmpty(itemDefinition.getScreenshot())) {
                    final InventoryItemDefinitionViewModel itemDefinitionViewModel = new InventoryItemDefinitionViewModel(itemDefinition, imageRequester());
                    final UiTwoLineItem uiTwoLineItem = new UiTwoLineItem(itemDefinitionViewModel);
                    uiTwoLineItem.setItemClickListener(new InventoryItemClickListener());
                    getM_adapter().addChild(m_sectionHeader, uiTwoLineItem);
                } else {
                    final FactionRewardCardViewModel factionRewardItemModel = new FactionRewardCardViewModel(new FactionRewardCardViewModel.Data(itemDefinition,
                            vendorDefinition, imageRequester()));

                    final UiTwoLineCardItem uiTwoLineCardItem = new UiTwoLineCardItem(factionRewardItemModel, imageRequester());
                    uiTwoLineCardItem.setItemClickListener(new FactionRewardCardClickListener());
                    getM_adapter().addChild(m_sectionHeader, uiTwoLineCardItem);

                }
            }
        }

    }

    @Override
    protected ExploreDetailModel.Data loadDefinitions(BnetTrendingDetail entry) {
        final ExploreDetailModel.Data data = super.loadDefinitions(entry);
        final BnetDatabaseWorld world = BnetApp.get(getContext()).assetManager().worldDatabase();
        if (data == null || data.m_entryDetail == null || data.m_entryDetail.getDestinyRitual() == null) {
            return data;
        }

        final BnetTrendingEntryDestinyRitual ritual = data.m_entryDetail.getDestinyRitual();
        if (ritual.getMilestoneDetails() == null || ritual.getMilestoneDetails().getVendors() == null) {
            return data;
        }

        // Null vendors and vendors missing either hash are skipped, and for the rest both maps get
        // an entry keyed by that vendor's hashes.
        for (final BnetDestinyPublicMilestoneVendor vendor : ritual.getMilestoneDetails().getVendors()) {
            if (vendor != null && vendor.getVendorHash() != null && vendor.getPreviewItemHash() != null) {
                if (vendor.getVendorHash() != null) {
                    data.m_definitions.m_vendorDefinitions.put(vendor.getVendorHash(),
                            world.getDestinyVendorDefinition(vendor.getVendorHash()));
                }
                if (vendor.getPreviewItemHash() != null) {
                    data.m_definitions.m_itemDefinitions.put(vendor.getPreviewItemHash(),
                            world.getDestinyInventoryItemDefinition(vendor.getPreviewItemHash()));
                }
            }

        }

        return data;
    }

    /**
     * Opens the item screen for the reward card's item, doing nothing when the fragment has no
     * context or the item has no hash.
     */
    private class FactionRewardCardClickListener implements UiAdapterChildItem.UiClickListener<FactionRewardCardViewModel.Data> {

        @Override
        public void onItemClick(final FactionRewardCardViewModel.Data item, final View _iv) {
            final Context context = getContext();
            if (context == null) {
                return;
            }
            if (item.m_itemDefinition.getHash() != null) {
                ViewItemActivity.startActivity(item.m_itemDefinition.getHash(), context);
            }
        }
    }

    /**
     * Opens the item screen for a plain vendor item row, with the same context and hash checks as
     * the reward card listener.
     */
    private class InventoryItemClickListener implements UiAdapterChildItem.UiClickListener<BnetDestinyInventoryItemDefinition> {

        @Override
        public void onItemClick(final BnetDestinyInventoryItemDefinition item, final View _iv) {
            final Context context = getContext();
            if (context == null) {
                return;
            }
            if (item.getHash() != null) {
                ViewItemActivity.startActivity(item.getHash(), context);
            }
        }
    }

    /**
     * Receives clicks from the activity cards built in setMilestones and returns early when the
     * fragment is not attached to a context.
     */
    private class ActivityItemClickListener implements UiAdapterChildItem.UiClickListener<DestinyActivityTwoLineCardItemViewModel.Data> {
        @Override
        public void onItemClick(final DestinyActivityTwoLineCardItemViewModel.Data item, final View _iv) {
            final Context context = getContext();
            if (context == null) {
                return;
            }
            item.m_activityDefinition.getHash();
        }
    }

}
