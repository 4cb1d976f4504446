/*
 * Shows the details of one Destiny advisor activity as a sectioned list. newInstance packs the
 * activity, the character id and the advisor data into the argument Bundle, and those values are
 * copied back into the package-private fields. The single loader is built from the activity and
 * advisor data and yields an AdvisorActivityModel. updateViews then clears one long-lived
 * HeterogeneousAdapter and rebuilds every section in a fixed order. Tapping a vendor card uses the
 * stored character id and the vendor's hash to open the vendor details screen.
 */
package com.valdelor.bungiemobile.experiences.activities.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.activities.detail.items.AdvisorActivityActionItem;
import com.valdelor.bungiemobile.experiences.activities.detail.items.AdvisorActivityBountyItem;
import com.valdelor.bungiemobile.experiences.activities.detail.items.AdvisorActivityCompletionItem;
import com.valdelor.bungiemobile.experiences.activities.detail.items.AdvisorActivityDescriptionItem;
import com.valdelor.bungiemobile.experiences.activities.detail.items.AdvisorActivityFactionItem;
import com.valdelor.bungiemobile.experiences.activities.detail.items.AdvisorActivityIdentityItem;
import com.valdelor.bungiemobile.experiences.activities.detail.items.AdvisorActivityModifierItem;
import com.valdelor.bungiemobile.experiences.activities.detail.items.AdvisorActivityObjectiveItem;
import com.valdelor.bungiemobile.experiences.activities.detail.items.AdvisorActivityQuestItem;
import com.valdelor.bungiemobile.experiences.activities.detail.items.AdvisorActivityRaidProgressItem;
import com.valdelor.bungiemobile.experiences.activities.detail.items.AdvisorActivityRewardsItem;
import com.valdelor.bungiemobile.experiences.activities.detail.items.AdvisorActivityRoundsItem;
import com.valdelor.bungiemobile.experiences.activities.detail.items.AdvisorActivityTrialsTicketItem;
import com.valdelor.bungiemobile.experiences.activities.detail.items.AdvisorActivityVendorItem;
import com.valdelor.bungiemobile.experiences.activities.detail.items.AdvisorActivityVendorSaleItem;
import com.valdelor.bungiemobile.experiences.activities.detail.loaders.AdvisorActivityLoader;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityActionData;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityBountyData;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityFactionData;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityModel;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityObjectiveData;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityQuestData;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityRewardData;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityRoundData;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityTierData;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityVendorData;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityVendorSaleCategoryData;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityVendorSaleItemData;
import com.valdelor.bungiemobile.experiences.activities.home.model.AdvisorActivityData;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.misc.ActionbarHandler;
import com.valdelor.bungiemobile.experiences.common.listitems.DefaultMinorSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungiemobile.experiences.forums.index.ForumIndexActivity;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.VendorDetailsActivity;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyAdvisorActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyAdvisorActivityExtendedContent;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyAdvisorActivityTier;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyAdvisorActivityTierStep;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyAdvisorDisplayData;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinySkullCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorRaidTier;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorRaidTierStep;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorTrialTicket;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisorsv2.BnetDestinyAdvisorDataV2;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySkullDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class AdvisorActivityDetailFragment extends ComponentFragment<AdvisorActivityModel>
{
    /**
     * These keys must match the literal strings the extra injector reads; if one changes alone,
     * its field is never filled and stays null.
     */
    private final static String ARG_ADVISOR_ACTIVITY = "ARG_ADVISOR_ACTIVITY";
    private final static String ARG_DESTINY_CHARACTER_ID = "ARG_DESTINY_CHARACTER_ID";
    private final static String ARG_ADVISOR_DATA = "ARG_ADVISOR_DATA";

    /**
     * putSerializable and putParcelable accept only Serializable and Parcelable values, so the two
     * contract types and DestinyCharacterId must implement them. The values are read from the
     * arguments, not passed directly into the instance.
     */
    public static AdvisorActivityDetailFragment newInstance(BnetDestinyAdvisorActivity advisorActivity, DestinyCharacterId destinyCharacterId, BnetDestinyAdvisorDataV2 advisorData)
    {
        Bundle args = new Bundle();
        args.putSerializable(ARG_ADVISOR_ACTIVITY, advisorActivity);
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
        args.putSerializable(ARG_ADVISOR_DATA, advisorData);

        AdvisorActivityDetailFragment fragment = new AdvisorActivityDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Filled in from the arguments by AdvisorActivityDetailFragment$$ExtraInjector
    BnetDestinyAdvisorActivity m_advisorActivity;

    /**
     * Used only when a vendor card is tapped; if it is null, the tap does nothing.
     */
    DestinyCharacterId m_destinyCharacterId;

    /**
     * Passed, together with m_advisorActivity, to the loader in getLocalLoader.
     */
    BnetDestinyAdvisorDataV2 m_advisorData;

    @BindView(R.id.recyclerView)
    RecyclerView m_recyclerView;

    /**
     * Created once in onCreate and reused across every updateViews call, which clears it before
     * rebuilding.
     */
    private HeterogeneousAdapter m_adapter;

    /**
     * One listener instance serves every vendor item and reads m_destinyCharacterId when the tap
     * happens, not when the item is built.
     */
    private final VendorListener m_vendorListener = new VendorListener();

    private static final String TAG = AdvisorActivityDetailFragment.class.getSimpleName();

    @Override
    public int getDialogTitle() {
        return R.string.advisor_activity_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate, which runs before onCreateView, so the adapter exists when the
        // RecyclerView is bound to it and survives a recreated view.
        m_adapter = new HeterogeneousAdapter(getActivity(), R.dimen.default_padding_small, 3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // Guards against the binding leaving m_recyclerView unset; in that case the list is simply
        // not attached.
        if (m_recyclerView != null) {
            m_recyclerView.setAdapter(m_adapter);
        }

        setPullToRefresh(root);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Done in onResume so the title and opaque action bar are applied again each time the
        // fragment returns to the foreground; the handler may be null and is then skipped.
        setActionBarTitle();

        ActionbarHandler actionbarHandler = this.getActionbarHandler();
        if (actionbarHandler != null) {
            actionbarHandler.setColorMode(ActionbarHandler.ColorMode.Opaque);
        }
    }

    /**
     * Rebuilds the list only when the model holds activity data; otherwise the adapter keeps
     * whatever it showed before. Every addSection returns the index that the following addChild
     * calls use, so sections appear in exactly the order they are added here. The model's lists
     * (objectives, tiers, rounds, rewards, quests, bounties, sale categories and sale items) are
     * sized without null checks and must be non-null.
     */
    @Override
    protected void updateViews(Context context, AdvisorActivityModel data, int flags) {
        super.updateViews(context, data, flags);

        AdvisorActivityData activityData;
        if ((activityData = data.m_activityData) != null) {
            m_adapter.clear();

            // m_activity must be non-null, since its extended content is read directly; the
            // extended content itself may be null, which leaves both skull categories and the
            // score card null.
            BnetDestinyAdvisorActivityExtendedContent extendedContent = activityData.m_activity.extended;
            List<BnetDestinySkullCategory> skullCategories = null;
            BnetDestinyAdvisorTrialTicket scoreCard = null;

            if (extendedContent != null) {
                skullCategories = extendedContent.skullCategories;
                scoreCard = extendedContent.scoreCard;
            }

            int section;
            AdapterSectionItem card;
            DefaultMinorSectionHeaderItem cardMinor;

            ///// Activity Identity /////
            section = m_adapter.addSection(new EmptySectionHeaderItem());
            AdvisorActivityIdentityItem identity = new AdvisorActivityIdentityItem(activityData, m_imageRequester);
            m_adapter.addChild(section, identity);

            ///// Info buttons /////
            section = m_adapter.addSection(new EmptySectionHeaderItem());
            boolean isActive = activityData.m_active;
            DateTime start = activityData.m_startDate;
            BnetDestinyAdvisorActivity act = activityData.m_activity;
            BnetDestinyAdvisorDisplayData advs = act.display;
            // The reminder button appears only for an inactive activity with a known start date.
            if (isActive == false && start != null) {
                AdvisorActivityActionData reminderData = new AdvisorActivityActionData("Remind Me");
                AdvisorActivityActionItem item = new AdvisorActivityActionItem(reminderData);
                m_adapter.addChild(section, item);
            }

            if (advs != null) {
                // Do we have recruitment data?
                final List<String> rstArray = advs.recruitmentIds;
                // The fireteam button needs both an active activity and at least one recruitment
                // id. This section is added even when neither button is, so it can stay without
                // children.
                if (rstArray != null && rstArray.size() > 0) {
                    if (isActive) {
                        // Find a fireteam button
                        AdvisorActivityActionData actionData = new AdvisorActivityActionData("Find Fireteam");
                        AdvisorActivityActionItem findFireteam = new AdvisorActivityActionItem(actionData);
                        findFireteam.setOnClickListener(new AdapterChildItem.Listener<AdvisorActivityActionData>() {
                            @Override
                            public void onListViewItemClick(AdvisorActivityActionData values) {
                                // Only the first recruitment id is used; for an id "42" the forum
                                // category is named "Recruitment 42". An empty id string opens
                                // nothing, and the size is checked again at click time.
                                int rstCount = rstArray.size();
                                if (rstCount > 0) {
                                    final String rstId = rstArray.get(0);
                                    if (rstId.length() > 0) {
                                        ForumCategory forum = new ForumCategory("Recruitment " + rstId, CoreSettings.settings());
                                        ForumIndexActivity.startActivity(forum, getContext());
                                    }
                                }
                            }

                            @Override
                            public boolean onListViewItemLongClick(AdvisorActivityActionData values) {
                                // Long clicks are not handled, so false is returned.
                                return false;
                            }
                        });
                        m_adapter.addChild(section, findFireteam);
                    }
                }
            }

            ///// Activity Status /////
            AdapterSectionItem actions = new EmptySectionHeaderItem();
            // The completion card is added for every activity, unlike the optional cards around
            // it.
            section = m_adapter.addSection(actions);
            AdvisorActivityCompletionItem completion = new AdvisorActivityCompletionItem(activityData, m_imageRequester, context);
            m_adapter.addChild(section, completion);

            if (scoreCard != null) {
                section = m_adapter.addSection(new EmptySectionHeaderItem());
                AdvisorActivityTrialsTicketItem ticketItem = new AdvisorActivityTrialsTicketItem(scoreCard);
                m_adapter.addChild(section, ticketItem);
            }

            ///// Skull categories /////
            if (skullCategories != null && skullCategories.size() > 0) {
                for (BnetDestinySkullCategory skullCategory : skullCategories) {
                    List<BnetDestinySkullDefinition> skulls = skullCategory.skulls;
                    if (skulls != null && skulls.size() > 0) {
                        AdapterSectionItem skullsSection;
                        if (skullCategory.title != null) {
                            skullsSection = new DefaultMinorSectionHeaderItem(skullCategory.title);
                        }
                        else {
                            skullsSection = new EmptySectionHeaderItem();
                        }
                        section = m_adapter.addSection(skullsSection);
                        for (BnetDestinySkullDefinition skullDef : skulls) {
                            AdvisorActivityModifierItem modifierItem = new AdvisorActivityModifierItem(skullDef, m_imageRequester);
                            m_adapter.addChild(section, modifierItem);
                        }
                    }
                }
            }

            ///// Objectives /////
            List<AdvisorActivityObjectiveData> objectiveData = activityData.m_objectives;
            // Each objective becomes its own child under a single objectives header.
            if (objectiveData.size() > 0) {
                cardMinor = new DefaultMinorSectionHeaderItem(context, R.string.objectives_caps);
                section = m_adapter.addSection(cardMinor);
                for (AdvisorActivityObjectiveData objective : objectiveData) {
                    AdvisorActivityObjectiveItem objectiveItem = new AdvisorActivityObjectiveItem(objective);
                    m_adapter.addChild(section, objectiveItem);
                }
            }

            ///// Progress Cards /////
            List<AdvisorActivityTierData> tierData = activityData.m_tiers;
            // Each tier opens a section, titled only when its title is non-empty. Raid progress,
            // rounds and the tier's modifiers are children of that section; rewards get a separate
            // minor section right after it.
            if (tierData.size() > 0) {
                for (AdvisorActivityTierData tier : tierData) {
                    if (tier.m_title != null && tier.m_title.length() > 0) {
                        card = new DefaultSectionHeaderItem(tier.m_title);
                        section = m_adapter.addSection(card);
                    }
                    else {
                        card = new EmptySectionHeaderItem();
                        section = m_adapter.addSection(card);
                    }

                    // activityTier must be non-null, because its steps and skull categories are
                    // read without a check.
                    BnetDestinyAdvisorActivityTier activityTier = tier.m_activityTier;


                    ///// Raid Progress /////
                    List<BnetDestinyAdvisorActivityTierStep> rss = activityTier.steps;
                    // Converts the tier's steps into a raid tier object for the raid progress
                    // item, copying only each step's completion. Boolean.TRUE.equals counts a null
                    // completion as incomplete, so steps of true, null, false, true give
                    // stepsTotal 4 and stepsComplete 2.
                    if (rss != null && rss.size() > 0) {
                        BnetDestinyAdvisorRaidTier aTier = new BnetDestinyAdvisorRaidTier();
                        aTier.difficultyIdentifier = activityTier.tierDisplayName;
                        aTier.activityHash = activityTier.activityHash;
                        aTier.steps = new ArrayList<>();

                        int stepsComplete = 0;
                        for (BnetDestinyAdvisorActivityTierStep step : rss) {
                            BnetDestinyAdvisorRaidTierStep dest = new BnetDestinyAdvisorRaidTierStep();
                            dest.isComplete = Boolean.TRUE.equals(step.complete);
                            aTier.steps.add(dest);

                            if (dest.isComplete) {
                                stepsComplete++;
                            }
                        }

                        aTier.stepsTotal = rss.size();
                        aTier.stepsComplete = stepsComplete;

                        AdvisorActivityRaidProgressItem raidProgress = new AdvisorActivityRaidProgressItem(aTier);
                        m_adapter.addChild(section, raidProgress);
                    }

                    ///// Trials Rounds /////
                    List<AdvisorActivityRoundData> navData = tier.m_rounds;
                    // The whole rounds list goes into one item rather than one child per round.
                    if (navData.size() > 0) {
                        AdvisorActivityRoundsItem roundsItem = new AdvisorActivityRoundsItem(navData, m_imageRequester);
                        m_adapter.addChild(section, roundsItem);
                    }

                    ///// Progress modifiers /////
                    List<BnetDestinySkullCategory> skullCategoryList = tier.m_activityTier.skullCategories;
                    if (skullCategoryList != null && skullCategoryList.size() > 0) {
                        for (BnetDestinySkullCategory skullCategory : skullCategoryList) {
                            List<BnetDestinySkullDefinition> skulls = skullCategory.skulls;
                            if (skulls != null && skulls.size() > 0) {
                                for (BnetDestinySkullDefinition skullDef : skulls) {
                                    AdvisorActivityModifierItem modifierItem = new AdvisorActivityModifierItem(skullDef, m_imageRequester);
                                    m_adapter.addChild(section, modifierItem);
                                }
                            }
                        }
                    }

                    ///// Rewards /////
                    List<AdvisorActivityRewardData> rewardList = tier.m_rewards;
                    // All rewards of a tier share one item. The section variable now points to the
                    // rewards section, but the next tier opens a fresh section before adding
                    // anything.
                    if (rewardList.size() > 0) {
                        cardMinor = new DefaultMinorSectionHeaderItem(context, R.string.rewards_caps);
                        section = m_adapter.addSection(cardMinor);
                        AdvisorActivityRewardsItem rewardsItem = new AdvisorActivityRewardsItem(rewardList, m_imageRequester);
                        m_adapter.addChild(section, rewardsItem);
                    }
                }
            }

            ///// Faction Progress Card /////
            AdvisorActivityFactionData factionData = activityData.m_factionData;
            // Shown only when the model has faction data.
            if (factionData != null) {
                card = new DefaultSectionHeaderItem(context, R.string.faction_progress);
                section = m_adapter.addSection(card);
                AdvisorActivityFactionItem factionProgressItem = new AdvisorActivityFactionItem(factionData, m_imageRequester);
                m_adapter.addChild(section, factionProgressItem);
            }

            ///// Vendor /////
            AdvisorActivityVendorData vendorData = activityData.m_vendorData;
            // The vendor card is clickable, and each sale category with at least one sale follows
            // it as its own section. m_category must be non-null for any category that has sales,
            // since its title is read directly.
            if (vendorData != null) {
                card = new DefaultSectionHeaderItem(context, R.string.vendor);
                section = m_adapter.addSection(card);
                AdvisorActivityVendorItem vendorItem = new AdvisorActivityVendorItem(vendorData, m_imageRequester);
                vendorItem.setOnClickListener(m_vendorListener);
                m_adapter.addChild(section, vendorItem);

                List<AdvisorActivityVendorSaleCategoryData> saleCategories = vendorData.m_saleCategories;
                for (AdvisorActivityVendorSaleCategoryData saleCategory : saleCategories) {
                    List<AdvisorActivityVendorSaleItemData> sales = saleCategory.m_saleItems;
                    if (sales.size() > 0) {
                        String categoryTitle = saleCategory.m_category.categoryTitle;
                        AdapterSectionItem cardSale;
                        if (categoryTitle != null) {
                            cardSale = new DefaultMinorSectionHeaderItem(categoryTitle);
                        }
                        else {
                            cardSale = new EmptySectionHeaderItem();
                        }
                        section = m_adapter.addSection(cardSale);
                        for (AdvisorActivityVendorSaleItemData sale : sales) {
                            AdvisorActivityVendorSaleItem saleItem = new AdvisorActivityVendorSaleItem(sale, m_imageRequester);
                            m_adapter.addChild(section, saleItem);
                        }
                    }
                }
            }

            ///// About the Activity /////
            String description = activityData.m_description;
            if (description != null && description.length() > 0) {
                card = new DefaultSectionHeaderItem(context, R.string.about_the_activity_caps);
                section = m_adapter.addSection(card);
                AdvisorActivityDescriptionItem descriptionItem = new AdvisorActivityDescriptionItem(description);
                m_adapter.addChild(section, descriptionItem);
            }

            ///// Quest Cards /////
            List<AdvisorActivityQuestData> quests = activityData.m_quests;
            // Every quest becomes its own child under one quests header.
            if (quests.size() > 0) {
                card = new DefaultSectionHeaderItem(context, R.string.quests_caps);
                section = m_adapter.addSection(card);
                for (final AdvisorActivityQuestData quest : quests) {
                    AdvisorActivityQuestItem questItem = new AdvisorActivityQuestItem(quest, m_imageRequester);
                    m_adapter.addChild(section, questItem);
                }
            }

            ///// Bounty Cards /////
            List<AdvisorActivityBountyData> bounties = activityData.m_bounties;
            // Every bounty becomes its own child under one bounties header.
            if (bounties.size() > 0) {
                card = new DefaultSectionHeaderItem(context, R.string.bounties_caps);
                section = m_adapter.addSection(card);
                for (final AdvisorActivityBountyData bounty : bounties) {
                    AdvisorActivityBountyItem bountyItem = new AdvisorActivityBountyItem(bounty, m_imageRequester);
                    m_adapter.addChild(section, bountyItem);
                }
            }
        }
    }

    // LOADERS
    @Override
    protected int getNumAutomaticLoaders() {
        // One loader is declared; getLocalLoader ignores index and isRefresh and builds the same
        // kind of loader for every call.
        return 1;
    }

    @Override
    protected TorrinoLoader<AdvisorActivityModel> getLocalLoader(Context context, int index, boolean isRefresh) {
        // Reads the fields filled from the arguments, so they must be set before loading starts;
        // any that had no value are passed on as null.
        return new AdvisorActivityLoader(context, m_advisorActivity, m_advisorData);
    }

    @Override
    public AdvisorActivityModel createModel() {
        // Returns a fresh, empty model on each call.
        return new AdvisorActivityModel();
    }

    @Override
    protected int getLayoutResourceId() {
        // This layout has to contain R.id.recyclerView for the bound RecyclerView field to be set.
        return R.layout.fragment_advisor_activity_detail;
    }

    /**
     * The do/while(false) is a block that each break leaves early, skipping navigation. Navigation
     * needs a ready fragment, a non-null character id and a vendor hash that is neither null nor
     * zero. The vendor definition must be non-null, since its hash is read directly.
     */
    private class VendorListener implements AdapterChildItem.Listener<AdvisorActivityVendorData> {
        @Override
        public void onListViewItemClick(AdvisorActivityVendorData vendor) {
            if (isReady()) {
                do {
                    final DestinyCharacterId destinyCharacterId = m_destinyCharacterId;
                    if (destinyCharacterId == null) {
                        break;
                    }

                    BnetDestinyVendorDefinition vendorDef = vendor.m_vendorDefinition;
                    Long vendorHash = vendorDef.hash;
                    // The null test runs first, and || short-circuits, so the unboxing in the zero
                    // comparison never meets a null.
                    if (vendorHash == null || vendorHash == 0) {
                        break;
                    }

                    final Context context = getContext();
                    VendorDetailsActivity.start(context, m_destinyCharacterId, vendorHash);

                } while (false);
            }
        }

        @Override
        public boolean onListViewItemLongClick(AdvisorActivityVendorData values) {
            // Long clicks are ignored, and false is returned.
            return false;
        }
    }
}
