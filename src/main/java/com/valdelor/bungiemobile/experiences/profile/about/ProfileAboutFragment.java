/*
 * Builds a profile's About list from four loader tags and redraws each section from the shared
 * ProfileAboutFragmentModel. Each loader stores its response through a model method such as
 * onClanUpdate, then calls an onUpdate method that clears its section and re-adds children, so a
 * redraw replaces rows rather than appending them. The parent ProfileFragment's selected account
 * drives m_destinyMembershipId: a change re-registers and starts the Destiny loaders and redraws
 * basic info. A finished character load picks the last listed character, then registers and starts
 * the progression loader for it. Clicks on clan and character rows open ClanActivity and
 * GearVisitorActivity.
 */
package com.valdelor.bungiemobile.experiences.profile.about;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valdelor.app.rx.StartRxLoader;
import com.valdelor.app.rx.components.sectionloading.SectionLoadingComponent;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.ListDBFragment;
import com.valdelor.bungiemobile.common.views.character.CharacterNameplateViewListItem;
import com.valdelor.bungiemobile.experiences.clan.ClanActivity;
import com.valdelor.bungiemobile.experiences.clans.viewmodel.ClanViewModel;
import com.valdelor.bungiemobile.experiences.gear.visitor.GearVisitorActivity;
import com.valdelor.bungiemobile.experiences.metrics.models.D2Metric;
import com.valdelor.bungiemobile.experiences.profile.ProfileFragment;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities;
import com.valdelor.bungienet.platform.BnetDataUtilsKt;
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembershipBase;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupsForMemberFilter;
import com.valdelor.bungienet.platform.codegen.contracts.inventory.BnetDestinyInventoryComponent;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent;
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultGroupMembership;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembership;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgression;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceUser;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.bungieui.listitems.headers.FakeDefaultSectionHeaderItem;
import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.items.onelineitem.UiOneLineItem;
import com.valdelor.bungieui.listitems.items.onelineitem.defaultviewmodels.ImageTitleViewModel;
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.data.DefinitionCaches;
import com.valdelor.core.data.IRefreshable;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined;
import com.valdelor.core.data.defined.InventoryBucketType;

import java.util.List;

/**
 * About tab of a profile, in five sections that loaders fill by tag. The Torrino.net loader always
 * runs. The Destiny loaders ("destiny_characters", "clan" and "destiny_progressions") exist only
 * while m_destinyMembershipId is non-null.
 */
public class ProfileAboutFragment extends ListDBFragment<ProfileAboutFragmentModel> {
    /**
     * Set by the extra injector from the required MEMBERSHIP_ID extra, so it is non-null once
     * injection has run; the bnet_profile request reads its id and type.
     */
    DestinyMembershipId              m_torrinoNetMembershipId;
    /**
     * May be null. It is replaced by updateDestinyMembership on each passed-through account change
     * and by onRefresh, and it keys the profile, clan and identity-row lookups.
     */
    DestinyMembershipId              m_destinyMembershipId;
    /**
     * Section handles returned by addSection in initializeAdapter; they are only meaningful after
     * that method has run, and every onUpdate method uses them to clear and refill its rows.
     */
    private int                      m_basicInfoSection;
    private int                      m_clanSection;
    private int                      m_destinyCharactersSection;
    private int                      m_destinyCrucibleRanksSection;
    private int                      m_identitySection;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException if the parent is some other fragment type; a null
        // parent or context skips the subscription entirely, so account changes are then never
        // observed.
        final ProfileFragment parentFragment = (ProfileFragment) this.getParentFragment();
        final Context context = getContext();
        if (parentFragment != null && context != null) {
            // Each passed-through selection calls updateDestinyMembership; the subscription is
            // handed to addSubscription, and errors go to the default handler with context.
            addSubscription(parentFragment.getSelectedAccountObservable()
                .filter(RxUtils.onChange())
                .subscribe(destinyMembershipId -> ProfileAboutFragment.this
                    .updateDestinyMembership(destinyMembershipId), RxUtils.defaultErrorHandler(context, false)));
        }

    }

    /**
     * Order matters: the field is set first because registerDestinyLoaders and the clan request
     * read it. Re-registering unregisters the old characters and clan loaders before creating new
     * ones for the new id. With a null id, both are unregistered and nothing is started.
     */
    private void updateDestinyMembership(DestinyMembershipId membershipId) {
        m_destinyMembershipId = membershipId;
        final Context context = this.getContext();
        if (context != null) {
            registerDestinyLoaders(context);
        }
        if (m_destinyMembershipId != null) {
            startLoaderByTag("destiny_characters");
            startLoaderByTag("clan");
            // The identity row picks the user card whose type matches the Destiny membership type,
            // so a new selection changes it without refetching the Torrino.net user data.
            this.onUpdateBasicInfo(this.getModel());
        }
    }

    @Override
    protected void initializeAdapter(final UiHeterogeneousAdapter uiHeterogeneousAdapter, final Context context) {
        // The calls run in the order identity, clan, crucible ranks, characters, basic info. The
        // identity section has an empty header and no loader of its own; onUpdateBasicInfo fills
        // it.
        m_identitySection = this.getM_adapter().addSection(new EmptySectionHeaderItem());
        m_clanSection = this.getM_adapter()
            .addSection(new DefaultSectionHeaderItem(context
                .getString(R.string.PROFILE_ABOUT_clan_header)));
        m_destinyCrucibleRanksSection = this.getM_adapter()
            .addSection(new DefaultSectionHeaderItem(context
                .getString(R.string.PROFILE_ABOUT_crucible_ranks_header)));
        m_destinyCharactersSection = this.getM_adapter()
            .addSection(new DefaultSectionHeaderItem(context
                .getString(R.string.PROFILE_ABOUT_characters_header)));
        m_basicInfoSection = this.getM_adapter()
                .addSection(new DefaultSectionHeaderItem(context
                    .getString(R.string.PROFILE_ABOUT_basic_info_header)));

        final UiHeterogeneousAdapter adapter = this.getM_adapter();
        // The identity section gets no empty text, so it simply shows nothing when no console
        // identity applies.
        adapter.setSectionEmptyText(m_clanSection, R.string.PROFILE_ABOUT_clan_empty);
        adapter.setSectionEmptyText(m_destinyCrucibleRanksSection, R.string.PROFILE_ABOUT_crucible_ranks_empty);
        adapter.setSectionEmptyText(m_destinyCharactersSection, R.string.PROFILE_ABOUT_characters_empty);
        adapter.setSectionEmptyText(m_basicInfoSection, R.string.PROFILE_ABOUT_basic_info_empty);

        // Maps each loader tag to the section it fills, so that section can show loading state;
        // the identity section is not mapped.
        final SectionLoadingComponent component = new SectionLoadingComponent(this.getM_adapter());
        component.registerLoaderToSection("clan", m_clanSection);
        component.registerLoaderToSection("destiny_characters", m_destinyCharactersSection);
        component.registerLoaderToSection("destiny_progressions", m_destinyCrucibleRanksSection);
        component.registerLoaderToSection("bnet_profile", m_basicInfoSection);
        this.addComponent(component);
    }

    /**
     * The Torrino.net profile is keyed by m_torrinoNetMembershipId, not the Destiny id, so it does
     * not change with the account selection.
     */
    @Override
    protected void registerLoaders(final Context context) {
        // Load user information
        register(
                (StartRxLoader<ProfileAboutFragmentModel, BnetUserMembershipData>) (state, forceReload) -> RxBnetServiceUser.GetMembershipDataById(context,
                        ProfileAboutFragment.this.m_torrinoNetMembershipId.m_membershipId,
                        ProfileAboutFragment.this.m_torrinoNetMembershipId.m_membershipType),
                source -> source.filter(RxUtils.onChange()),
                getModel()::onProfileUpdate,
                (model) -> onUpdateBasicInfo(model),
                "bnet_profile");

        // Runs after the bnet_profile registration so that a Destiny id already present at startup
        // gets its characters and clan loaders on the first registration pass.
        registerDestinyLoaders(context);
    }

    private void registerDestinyLoaders(Context context) {
        // Unregistering first lets a later call replace the loaders bound to an old id; the
        // progression loader is handled separately in registerProgressionLoader.
        unregister("destiny_characters");
        unregister("clan");

        // The profile refreshable and the clan request are both created here. The clan lambda
        // reads m_destinyMembershipId when it runs, passing type before id, which is the reverse
        // of the user request's order. It asks for all clan-type groups of the member.
        if (m_destinyMembershipId != null) {
            // The profile data comes from the app-wide Destiny data manager keyed by the
            // membership id; the model receives it through onProfileDataUpdate.
            final IRefreshable profileRefreshable = BnetApp.get(context).destinyDataManager().getProfile(m_destinyMembershipId, context);

            this.registerRefreshable(
                    profileRefreshable,
                    source -> source.filter(RxUtils.onChange()),
                    getModel()::onProfileDataUpdate,
                    (model) -> onUpdateDestinyCharacters(model),
                    "destiny_characters");

            // Load clan information
            register(
                    (state, forceReload) -> RxBnetServiceGroupv2.GetGroupsForMember(context,
                            ProfileAboutFragment.this.m_destinyMembershipId.m_membershipType,
                            ProfileAboutFragment.this.m_destinyMembershipId.m_membershipId,
                            BnetGroupsForMemberFilter.All,
                            BnetGroupType.Clan),
                    source -> source.filter(RxUtils.onChange()),
                    getModel()::onClanUpdate,
                    (model) -> onUpdateClans(model),
                    "clan");
        }
    }

    /**
     * Called from onUpdateDestinyCharacters, so each characters redraw swaps in a loader for the
     * character passed here. Unregistering first keeps only one progression loader under the tag
     * at a time.
     */
    private void registerProgressionLoader(DestinyCharacterId characterId, Context context) {
        unregister("destiny_progressions");

        // Load progressions
        final IRefreshable progressionRefreshable = BnetApp.get(context)
                .destinyDataManager()
                .getCharacterProgression(characterId, context);
        // Results go to onCharacterProgressionDataUpdate and then to onUpdateDestinyProgressions,
        // which rebuilds the crucible ranks section.
        this.registerRefreshable(
                progressionRefreshable,
                source -> source.filter(RxUtils.onChange()),
                getModel()::onCharacterProgressionDataUpdate,
                (model) -> onUpdateDestinyProgressions(model),
                "destiny_progressions");
    }

    @Override
    public void onRefresh() {
        final ProfileFragment parentFragment = (ProfileFragment) this.getParentFragment();
        if (parentFragment != null) {
            // Re-reads the parent's current selection before the base refresh runs the loaders, so
            // the clan request, which reads this field when it starts, uses that selection. No
            // loaders are re-registered here.
            m_destinyMembershipId = parentFragment.getSelectedDestinyMembershipId();
        }
        super.onRefresh();
    }

    // Model creation
    // ----------------------------------------------------------------------------------------------------------------

    @Override
    public ProfileAboutFragmentModel createModel() {
        return new ProfileAboutFragmentModel();
    }

    // Handle updates
    // ----------------------------------------------------------------------------------------------------------------

    private void onUpdateClans(final ProfileAboutFragmentModel model) {
        // Rebuilt from scratch on every update; if there are no results, nothing is added and the
        // section shows its clan empty text.
        this.getM_adapter().clearChildren(m_clanSection);

        final BnetSearchResultGroupMembership groupData = model.getGroupData();
        // One listener instance is shared by every clan row, since it reads the group id from the
        // clicked row's data.
        final GroupClickListener listener = new GroupClickListener();
        if (groupData != null && groupData.getResults() != null && groupData.getResults().size() > 0) {
            for (BnetGroupMembershipBase membership : groupData.getResults()) {
                // Memberships without a group are skipped, so the row count can be lower than the
                // result count.
                if (membership.getGroup() != null) {
                    final ClanViewModel viewModel = ClanViewModel.newInstance(membership.getGroup(), this.imageRequester());
                    UiAdapterChildItem listItem = new UiTwoLineItem(viewModel);
                    listItem.setItemClickListener(listener);
                    this.getM_adapter().addChild(m_clanSection, listItem);
                }
            }
        }
    }

    /**
     * Both the identity and basic info sections are cleared up front, so a missing context or
     * missing user data leaves them empty rather than stale.
     */
    private void onUpdateBasicInfo(final ProfileAboutFragmentModel model) {
        this.getM_adapter().clearChildren(m_identitySection);
        this.getM_adapter().clearChildren(m_basicInfoSection);
        final Context context = this.getContext();
        final BnetUserMembershipData userData = model.getProfileData();
        if (context != null && userData != null) {
            final DestinyMembershipId destinyId = m_destinyMembershipId;
            // These are the Destiny membership cards attached to the Torrino.net user; the
            // identity row is chosen from them.
            final List<BnetGroupUserInfoCard> torrinoCards = userData.getDestinyMemberships();

            if (destinyId != null && torrinoCards != null) {
                final BnetTorrinoMembershipType membershipType = destinyId.m_membershipType;
                final String header = context.getString(BnetTorrinoMembershipTypeUtilities.getPlatformUserNameHeaderResId(membershipType));
                final int iconResId = BnetTorrinoMembershipTypeUtilities.getIconResId(membershipType);
                // A membership type whose icon resource id is 0 counts as non-console; for
                // example, a type with no icon produces no identity rows even when a matching card
                // exists.
                final boolean isConsole = iconResId != 0;

                if (!TextUtils.isEmpty(header) && isConsole) {
                    BnetUserMembership consoleMembership = null;
                    // The first card whose type equals the selected type wins; later cards of the
                    // same type are ignored. A card with a null type never matches.
                    for (BnetGroupUserInfoCard membership : torrinoCards) {
                        final BnetTorrinoMembershipType type = membership.getMembershipType();
                        if (type != null && type.equals(membershipType)) {
                            consoleMembership = membership;
                            break;
                        }
                    }

                    // An identity row is shown only when the matching card exists and has a
                    // non-empty display name; otherwise the identity section stays empty.
                    if (consoleMembership != null) {
                        final String displayName = consoleMembership.getDisplayName();
                        if (!TextUtils.isEmpty(displayName)) {
                            // Because this section's own header is empty, a header-styled child
                            // item supplies the platform user-name header above the name row.
                            this.getM_adapter().addChild(m_identitySection, new FakeDefaultSectionHeaderItem(header));
                            this.getM_adapter().addChild(m_identitySection,
                                    new UiOneLineItem(new ImageTitleViewModel(consoleMembership, displayName, iconResId, ItemSize.Small)));
                        }
                    }
                }
            }

            // Without a Torrino.net user, this section falls back to its empty text.
            if (userData.getTorrinoNetUser() != null) {
                // Adds two rows: the basic info item and a join-date row built from the same user
                // data.
                this.getM_adapter().addChild(m_basicInfoSection, new ProfileAboutBasicInfoItem(userData));
                this.getM_adapter().addChild(m_basicInfoSection, new UiTwoLineItem((JoinDateTwoLineItemViewModel.newInstance(userData, getContext()))));
            }
        }
    }

    private void onUpdateDestinyCharacters(final ProfileAboutFragmentModel model) {
        // Rows are rebuilt on every profile update, and one click listener is shared by every
        // character row.
        this.getM_adapter().clearChildren(m_destinyCharactersSection);

        CharacterClickListener listener = new CharacterClickListener();

        final BnetDestinyProfileComponentDefined profileResponse = model.getProfileResponse();
        BnetDestinyCharacterComponentDefined lastCharacter = null;
        // Requires m_characters to be non-null whenever the profile response is non-null. An empty
        // list adds no rows and starts no progression load.
        if (profileResponse != null && profileResponse.m_characters.size() > 0) {
            for (BnetDestinyCharacterComponentDefined character : profileResponse.m_characters) {

                // Get the character's emblem metric
                D2Metric emblemMetric = null;
                // Emblem metric lookup: the character's equipped items come from a map keyed by
                // the raw character id. The scan keeps the first item in the emblem bucket whose
                // metric hash is non-null and valid.
                if (profileResponse.m_characterEquipment != null && profileResponse.m_characterEquipment.getData() != null) {
                    BnetDestinyInventoryComponent equipment =
                            profileResponse.m_characterEquipment.getData().get(character.m_characterId.m_characterId);
                    if (equipment != null && equipment.getItems() != null) {
                        for (BnetDestinyItemComponent item : equipment.getItems()) {
                            // Items with a null bucket hash or another bucket are skipped, and so
                            // are emblems without a valid metric hash; the search then continues
                            // to later items.
                            if (item.getBucketHash() != null &&
                                    item.getBucketHash() == InventoryBucketType.Emblems.getBucketHash()) {
                                Long metricHash = item.getMetricHash();
                                if (null != metricHash && BnetDataUtilsKt.isValidBnetDataHash(metricHash)) {
                                    DefinitionCaches definitionCachces = BnetApp.get(getContext())
                                            .destinyDataManager()
                                            .getDefinitionCaches();
                                    // Builds the metric from the hash, the item's metric objective
                                    // and the definition caches. The break then ends the item
                                    // scan, so one emblem metric is kept per character.
                                    emblemMetric = new D2Metric(metricHash, item.getMetricObjective(), definitionCachces);
                                    break;
                                }
                            }
                        }
                    }
                }

                // The metric stays null when no emblem qualifies; the nameplate is built either
                // way.
                final AdapterChildItem childItem =
                        new CharacterNameplateViewListItem(character, emblemMetric, null);
                childItem.setOnClickListener(listener);

                this.getM_adapter().addChild(m_destinyCharactersSection, childItem);
                // Holds the most recent character, so after the loop it is the last one in list
                // order.
                lastCharacter = character;
            }

            // Trigger progression load for the last listed character
            final Context context = this.getContext();
            // Only the last listed character's progressions are loaded. For example, with three
            // characters, the third one's crucible ranks are shown. Each characters redraw
            // re-registers and restarts this load.
            if (context != null && null != lastCharacter) {
                this.registerProgressionLoader(lastCharacter.m_characterId, context);
                this.startLoaderByTag("destiny_progressions");
            }
        }
    }

    private void onUpdateDestinyProgressions(final ProfileAboutFragmentModel model) {
        // Cleared first; unless both the Valor and Glory models are built below, no item is added
        // and the section shows its crucible ranks empty text.
        this.getM_adapter().clearChildren(m_destinyCrucibleRanksSection);

        final BnetDestinyCharacterProgressionComponentDefined progressionData = model.getCharacterProgressionResponse();
        if (progressionData != null && progressionData.m_data != null && progressionData.m_data.getProgressions() != null) {
            // Get the Valor and Glory rank data from the progressions
            final long valorProgressionId = CrucibleRanksItem.CRUCIBLE_VALOR_PROGRESSION_HASH;
            // Both the progression and its definition are looked up by the same hash, in the
            // character's progression map and in m_progressionDefinitions.
            final BnetDestinyProgression valorProgression = progressionData.m_data.getProgressions().get(valorProgressionId);
            final BnetDestinyProgressionDefinition valorDefinition = progressionData.m_progressionDefinitions.get(valorProgressionId);
            CrucibleRanksItem.CrucibleRankViewModel valorModel = null;
            // A rank model is built only when the progression, its definition and the definition's
            // display properties are all present.
            if (valorProgression != null && valorDefinition != null && valorDefinition.getDisplayProperties() != null) {
                valorModel = new CrucibleRanksItem.CrucibleRankViewModel(valorProgressionId, valorProgression, valorDefinition);
            }

            final long gloryProgressionId = CrucibleRanksItem.CRUCIBLE_GLORY_PROGRESSION_HASH;
            final BnetDestinyProgression gloryProgression = progressionData.m_data.getProgressions().get(gloryProgressionId);
            final BnetDestinyProgressionDefinition gloryDefinition = progressionData.m_progressionDefinitions.get(gloryProgressionId);
            CrucibleRanksItem.CrucibleRankViewModel gloryModel = null;
            if (gloryProgression != null && gloryDefinition != null && gloryDefinition.getDisplayProperties() != null) {
                gloryModel = new CrucibleRanksItem.CrucibleRankViewModel(gloryProgressionId, gloryProgression, gloryDefinition);
            }

            // Add the Valor and Glory rank items to the list
            if (valorModel != null && gloryModel != null) {
                // Both ranks are required; if only one is available, nothing is shown rather than
                // a partial item.
                final CrucibleRanksItem.CrucibleRanksViewModel crucibleRanksViewModel = new CrucibleRanksItem.CrucibleRanksViewModel(valorModel, gloryModel);
                // Tapping a rank shows a dialog with the rank definition's name and description.
                // It does so only while the fragment is ready, the view has a context, and the
                // display properties, name and description are all non-null.
                CrucibleRanksItem crucibleRanksItem = new CrucibleRanksItem(crucibleRanksViewModel, this.imageRequester(), (v, rankDefinition) -> {
                    final Context ctx = v.getContext();
                    final BnetDestinyDisplayPropertiesDefinition displayProperties = rankDefinition.getDisplayProperties();
                    if (isReady() && ctx != null && displayProperties != null) {
                        final String name = displayProperties.getName();
                        final String description = displayProperties.getDescription();

                        if (name != null && description != null) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                            builder.setTitle(name);
                            builder.setMessage(description);
                            // Passing a null listener for the OK button leaves only the dialog's
                            // default dismissal on tap.
                            builder.setPositiveButton(R.string.ok, null);
                            builder.show();
                        }
                    }
                });
                this.getM_adapter().addChild(m_destinyCrucibleRanksSection, crucibleRanksItem);
            }
        }
    }

    // Listener(s)
    // ----------------------------------------------------------------------------------------------------------------

    private class GroupClickListener implements UiAdapterChildItem.UiClickListener<ClanViewModel.Data> {
        @Override
        public void onItemClick(final ClanViewModel.Data modelData, final View view) {
            final Context context = ProfileAboutFragment.this.getContext();

            // Navigation needs a context, row data with a non-null group id, and a ready fragment;
            // otherwise the tap does nothing.
            if (context != null && modelData != null && modelData.groupId != null && ProfileAboutFragment.this.isReady()) {
                ProfileAboutFragment.this.startActivity(ClanActivity.getStartIntent(modelData.groupId, context));
            }
        }
    }

    private class CharacterClickListener implements AdapterChildItem.OnClickListener<CharacterNameplateViewListItem.Data> {
        @Override
        public void onListViewItemClick(final CharacterNameplateViewListItem.Data modelData, final View view) {
            final Context context = ProfileAboutFragment.this.getContext();

            // The tapped row's character id selects the character whose gear GearVisitorActivity
            // shows; without a context or a ready fragment the tap is ignored.
            if (context != null && ProfileAboutFragment.this.isReady()) {
                ProfileAboutFragment.this.startActivity(GearVisitorActivity.getIntent(modelData.m_character.m_characterId, context));
            }
        }
    }
}
