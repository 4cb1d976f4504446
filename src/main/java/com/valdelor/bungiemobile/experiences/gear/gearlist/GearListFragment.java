/*
 * Shows one gear category page for either a single character or an account's vault, as a list of
 * adapter sections with one section per inventory bucket. onCreate picks the character or vault
 * mode from the type of the membership id and fills m_buckets. It then creates the sections,
 * either from bucket names saved in the model or from a background task that loads them, and
 * registers a loader. Each loader result passes through updateCharacter or updateProfileInventory
 * into updateInventory, which sorts the items and groups them and their counts by section in the
 * model. updateInventoryViews then rebuilds the adapter rows, headers, pull items and armor
 * bonuses from that model. m_buckets, m_bucketSections and armorBonusSection must be filled in
 * before items are placed, because placement looks up section indexes in them.
 */
package com.valdelor.bungiemobile.experiences.gear.gearlist;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.ListDBFragment;
import com.valdelor.bungiemobile.common.masterdetail.MasterComponent;
import com.valdelor.bungiemobile.common.viewmodels.InventoryItemViewModel;
import com.valdelor.bungiemobile.databinding.GearListFragmentBinding;
import com.valdelor.bungiemobile.experiences.advancedwriteactions.AwaAutoAuthComponent;
import com.valdelor.bungiemobile.experiences.gear.GearCategoriesFragment;
import com.valdelor.bungiemobile.experiences.gear.GearCategoryPage;
import com.valdelor.bungiemobile.experiences.gear.GearDisplayListener;
import com.valdelor.bungiemobile.experiences.gear.GearDisplayProvider;
import com.valdelor.bungiemobile.experiences.gear.GearPullDialogFragment;
import com.valdelor.bungiemobile.experiences.gear.actions.ItemActionsComponent;
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity;
import com.valdelor.bungiemobile.experiences.gear.gearlist.listitems.EquippedGearIconItem;
import com.valdelor.bungiemobile.experiences.gear.gearlist.listitems.GearIconItem;
import com.valdelor.bungiemobile.experiences.gear.gearlist.listitems.PullGearItem;
import com.valdelor.bungiemobile.experiences.gear.gearlist.listitems.PullGearWideItem;
import com.valdelor.bungiemobile.experiences.loadouts.LoadoutDetailListItem;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyInventoryItemUtilities;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyEquipableItemSetDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemSetPerkDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyClass;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem;
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem;
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.ImageTitleSubtitleViewModel;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.data.DefinitionCaches;
import com.valdelor.core.data.IRefreshable;
import com.valdelor.core.data.ZipData3;
import com.valdelor.core.data.ZipRefreshable;
import com.valdelor.core.data.ZipRefreshableWithObservable;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined;
import com.valdelor.core.data.defined.D2ItemDefinitionFlags;
import com.valdelor.core.data.defined.InventoryBucketType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;

/**
 * Receives item action callbacks, all of which are left empty here. Also receives display-mode and
 * sort changes pushed by a parent GearDisplayProvider.
 */
public class GearListFragment extends ListDBFragment<GearListFragmentModel> implements ItemActionsComponent.ItemActionListener, GearDisplayListener {
    /**
     * Chooses which bucket types createBuckets lists. For Weapons and Armor it also chooses which
     * preference key holds the saved scroll position.
     */
    GearCategoryPage m_gearPage;
    /**
     * If this is a DestinyCharacterId, the fragment runs in character mode. Any other membership
     * id means the account vault is shown.
     */
    DestinyMembershipId m_membershipId;

    // m_anyCharacterId is an optional parameter
    DestinyCharacterId m_anyCharacterId;

    /**
     * When true, items are drawn as wide LoadoutDetailListItem rows and pull items as
     * PullGearWideItem. Otherwise compact icons and PullGearItem are used.
     */
    boolean m_displayDetails;
    private GearDisplayProvider m_displayProvider;
    /**
     * A null value means sortItems only joins the character and profile inventories and does not
     * reorder them.
     */
    SortOption m_sortOption;

    public GearListFragment() {

    }

    /**
     * These fixed keys are shared by every instance. One weapons position and one armor position
     * are kept in the app's default shared preferences.
     */
    private static final String PREFERENCES_RECYCLER_VIEW_STATE_VAULT_WEAPONS = "recycler_view_state_vault_weapons";
    private static final String PREFERENCES_RECYCLER_VIEW_STATE_VAULT_ARMOR = "recycler_view_state_vault_armor";
    /**
     * The bundle keys must match the ones read by the extra injector. A null character id is
     * stored as is, and the injector then leaves m_anyCharacterId unset.
     */
    public static GearListFragment newInstance(GearCategoryPage gearPage, DestinyMembershipId membershipId, DestinyCharacterId anyCharacterId) {
        Bundle args = new Bundle();
        args.putSerializable("GEAR_PAGE", gearPage);
        args.putSerializable("ARG_MEMBERSHIP_ID", membershipId);

        // this can be null
        args.putSerializable("ARG_ANY_CHARACTER_ID", anyCharacterId);

        GearListFragment fragment = new GearListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected UiHeterogeneousAdapter createAdapter(Context context, Bundle savedInstanceState) {
        // A fresh adapter with default section spacing. Its sections are added later by
        // createBucketSections, not in initializeAdapter.
        return new UiHeterogeneousAdapter(context, R.dimen.default_section_spacing, 0);
    }

    @Override
    protected void initializeAdapter(UiHeterogeneousAdapter adapter, Context context) {
        // empty
    }

    /**
     * Registration with the parent is paired with removal in onDetach. This keeps the provider
     * from calling into a detached fragment. A parent that is not a provider leaves
     * m_displayProvider null, and then no display or sort updates arrive.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent instanceof GearDisplayProvider) {
            m_displayProvider = (GearDisplayProvider) parent;
            m_displayProvider.addGearDisplayListener(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (m_displayProvider != null) {
            m_displayProvider.removeGearDisplayListener(this);
            m_displayProvider = null;
        }
    }

    /**
     * The model's mode fields are set before the buckets are built, because createBuckets and the
     * section setup branch on model.isViewingVault().
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GearListFragmentModel model = getModel();
        model.m_anyCharacterId = m_anyCharacterId;

        // A character id is a special kind of membership id. Receiving one means this list shows
        // that character's items, and the vault account id stays null.
        if (m_membershipId instanceof DestinyCharacterId) {
            model.m_vaultAccountId = null;
            model.m_characterId = (DestinyCharacterId) m_membershipId;
            initializeBuckets(savedInstanceState);
            registerLoaderToScreen("character");
        } else {
            model.m_vaultAccountId = m_membershipId;
            model.m_characterId = null;

            // In vault mode, equipment left over in the model is cleared so that no equipped items
            // from an earlier character are shown.
            model.clearCharacterEquipment();
            initializeBuckets(savedInstanceState);
            registerLoaderToScreen("vault");
        }

        // Loaders are registered only when a context is available. Without a context, no data
        // arrives until registerLoaders is called again.
        Context context = getContext();
        if (context != null) {
            registerLoaders(context);
        }

        // The listeners for item clicks and for the pull dialog read m_itemActionsComponent, so it
        // has to exist before any row can be clicked.
        addComponent(m_itemActionsComponent = new ItemActionsComponent(this, this, "GearList"));
        addComponent(new MasterComponent(this));
        addComponent(new AwaAutoAuthComponent(this));
    }

    /**
     * Both branches call createBuckets first, because section creation walks m_buckets.
     */
    private void initializeBuckets(@Nullable  Bundle savedInstanceState) {
        // We need to grab the bucket names first, before creating the sections
        // If we have them in the model, then we can just use them immediately
        GearListFragmentModel model = getModel();
        // With saved state and cached names, the sections are built right away and in sync.
        // Otherwise they appear only after BucketSetupTask finishes.
        if (savedInstanceState != null && model.m_bucketNames.size() != 0) {
            createBuckets();
            createBucketSections(model.m_bucketNames);
        } else {
            // They're not in the model, so we need to get them
            createBuckets();
            setupBucketSections();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hides the parent's loadouts button when the user scrolls down away from the top, and
        // shows it again when a scroll up begins. For example, with dy values of -5 then 10 and
        // the first fully visible item at position 3, the button is hidden and m_atTop becomes
        // false. Another 10 then does nothing, and a following -4 shows the button.
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts at 0, so the first downward scroll always checks the top position.
            private int m_previousDy = 0;
            private boolean m_atTop = false;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    // We're scrolling down
                    if (m_previousDy < 1 || m_atTop) {
                        // We are at the top of the list, or we'd previously been scrolling up
                        boolean atTop = false;
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            int first = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                            // Only a LinearLayoutManager can report this position. With any other
                            // layout manager atTop stays false and the button is hidden.
                            atTop = (first == 0);
                        }
                        if (!atTop) {
                            // We're not at the top, so let's hide the button
                            GearCategoriesFragment fragment = getGearCategoriesFragment();
                            if (fragment != null) {
                                fragment.hideLoadoutsButton();
                            }
                        }
                        m_atTop = atTop;
                    }
                } else if (dy < 0) {
                    // We're scrolling up
                    if (m_previousDy > -1) {
                        // We'd previously been scrolling down
                        GearCategoriesFragment fragment = getGearCategoriesFragment();
                        if (fragment != null) {
                            fragment.showLoadoutButton();
                        }
                    }
                }
                // Saving every dy lets the next call tell whether the scroll direction has just
                // changed.
                m_previousDy = dy;
            }
        });
    }

    /**
     * Stores the last completely visible position for the Weapons and Armor pages in both modes.
     * updateInventoryViews restores it only in vault mode.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // save the scroll state to the shared preferences
        if (recyclerView == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // The layout manager is cast to LinearLayoutManager without a check. Any other layout
        // manager would throw a ClassCastException here.
        int scrollStateIndex = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();

        if (m_gearPage == GearCategoryPage.Weapons) {
            PreferenceManager.getDefaultSharedPreferences(getContext())
                    .edit().putInt(PREFERENCES_RECYCLER_VIEW_STATE_VAULT_WEAPONS, scrollStateIndex).apply();
        } else if (m_gearPage == GearCategoryPage.Armor) {
            PreferenceManager.getDefaultSharedPreferences(getContext())
                    .edit().putInt(PREFERENCES_RECYCLER_VIEW_STATE_VAULT_ARMOR, scrollStateIndex).apply();
        }
    }

    /**
     * Each resume asks the parent provider for a display update aimed at this listener, so the row
     * style can follow the parent's current setting.
     */
    @Override
    public void onResume() {
        super.onResume();

        // When we resume, request an update
        if (m_displayProvider != null) {
            m_displayProvider.requestGearDisplayUpdate(this);
        }
    }

    /**
     * The base class's recyclerView and progressView fields are set from the binding. Other
     * methods later read recyclerView from here.
     */
    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        GearListFragmentBinding binding = GearListFragmentBinding.inflate(inflater, container, false);
        recyclerView = binding.COMMONLISTFRAGMENTListView;
        progressView = binding.COMMONLISTFRAGMENTLoadingView;
        return binding.getRoot();
    }

    /**
     * Routes taps on item rows to the detail screen and long presses to the item options menu.
     */
    private class ItemClickListener implements AdapterChildItem.OnClickListener<BnetDestinyConsolidatedItemResponseDefined>, AdapterChildItem.OnLongClickListener<BnetDestinyConsolidatedItemResponseDefined>, UiAdapterChildItem.UiClickListener<BnetDestinyConsolidatedItemResponseDefined> {
        @Override
        public void onListViewItemClick(BnetDestinyConsolidatedItemResponseDefined data, View view) {
            onItemSelected(data);
        }

        @Override
        public boolean onListViewItemLongClick(BnetDestinyConsolidatedItemResponseDefined data, View view) {
            // In vault mode there is no viewing character, so null is passed along with the
            // optional m_anyCharacterId.
            DestinyCharacterId characterId = null;

            if (m_membershipId instanceof DestinyCharacterId) {
                characterId = (DestinyCharacterId) m_membershipId;
            }

            m_itemActionsComponent.onItemOptions(data, characterId, getModel().m_anyCharacterId, view);
            return true;
        }

        @Override
        public void onItemClick(BnetDestinyConsolidatedItemResponseDefined data, View view) {
            onItemSelected(data);
        }

        /**
         * Chooses which detail intent to build. Items that have an instance id are opened by that
         * id, and in vault mode the optional character id is also passed. Items without an
         * instance id are opened by item hash. If the id needed for the current mode is null,
         * intent stays null and nothing starts.
         */
        private void onItemSelected(BnetDestinyConsolidatedItemResponseDefined item) {
            Intent intent = null;

            Context context = getContext();
            if (context == null) {
                return;
            }

            GearListFragmentModel model = getModel();

            // This is a real item, so open the detail view (so long as we have an item instance ID)
            if (item.m_data.getProperties() != null && item.m_data.getProperties().getItemInstanceId() != null) {
                if (model.isViewingVault()) {
                    if (model.m_vaultAccountId != null)
                        intent = GearDetailActivity.getIntent(item.m_data.getProperties().getItemInstanceId(), model.m_vaultAccountId, model.m_anyCharacterId, context);
                } else {
                    if (model.m_characterId != null) {
                        intent = GearDetailActivity.getIntent(item.m_data.getProperties().getItemInstanceId(), model.m_characterId, context);
                    }
                }
            } else {
                if (model.isViewingVault()) {
                    if (model.m_vaultAccountId != null) {
                        intent = GearDetailActivity.getIntent(item.m_itemHash, model.m_vaultAccountId, context);
                    }
                } else {
                    if (model.m_characterId != null) {
                        intent = GearDetailActivity.getIntent(item.m_itemHash, model.m_characterId, context);
                    }
                }
            }

            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Rebuilds the model's grouped items and counts, but not the views. The steps run in order:
     * sort and join the inventories, clear the old groups, compute armor set perks, add equipment
     * with the equipped flag, add the rest of the inventory, then store the counts.
     */
    private void updateInventory(GearListFragmentModel model) {
        sortItems(m_sortOption);
        StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>> characterEquipment = model.getCharacterEquipment();
        getModel().clearChildren();

        Map<InventoryBucketType, Integer> bucketCounts = new HashMap<>();
        Map<InventoryBucketType, Integer> bucketMaxCounts = new HashMap<>();


        // Set perks are computed only for a character's Armor page after the bonus section exists,
        // that is, when armorBonusSection is 0 or more.
        if (characterEquipment.data != null && m_gearPage == GearCategoryPage.Armor && armorBonusSection >= 0 && !getModel().isViewingVault()) {
            BnetDatabaseWorld database = BnetApp.get(getContext()).assetManager().worldDatabase();
            Map<Long, String> perkNameMap = computeActivePerksAndSetNames(database, characterEquipment.data);
            getModel().activePerks = perkNameMap;
        }

        // Equipment is grouped only in character mode and is marked as equipped.
        if (characterEquipment.data != null  && !model.isViewingVault()) {
            addItemsToBuckets(characterEquipment.data, bucketCounts, bucketMaxCounts, true);
        }

        // Holds the sorted list that sortItems just built from the character and profile
        // inventories.
        List<BnetDestinyConsolidatedItemResponseDefined> characterInventory = model.m_inventorySorted;
        if (characterInventory != null) {
            addItemsToBuckets(characterInventory, bucketCounts, bucketMaxCounts, false);
        }

        getModel().setBucketCounts(bucketCounts);
        getModel().setBucketMaxCounts(bucketMaxCounts);
    }

    /**
     * Clears all adapter children and rebuilds them from model.itemsByBucket, which is keyed by
     * section index. Headers, pull items, the vault scroll position and armor bonuses are then
     * applied on top of the rebuilt rows.
     */
    private void updateInventoryViews(GearListFragmentModel model) {
        getM_adapter().clearAllChildren();
        ArrayList<Long> allItems = new ArrayList<>();
        Context context = getContext();
        ItemClickListener listener = new ItemClickListener();
        final HashMap<Long, Boolean> equippedItems = getModel().equippedItems;
        for (int section : model.itemsByBucket.keySet()) {
            ArrayList<BnetDestinyConsolidatedItemResponseDefined> items = model.itemsByBucket.get(section);
            if (items == null) {
                items = new ArrayList<>();
            }

            for (final BnetDestinyConsolidatedItemResponseDefined item : items) {
                // An item counts as equipped only when its hash maps to TRUE in equippedItems. A
                // missing hash or a false entry gives false.
                boolean isEquipped = (equippedItems.containsKey(item.m_itemHash)) && (equippedItems.get(item.m_itemHash) == Boolean.TRUE);
                // Detail rows need a context for the action check and are used only when
                // m_displayDetails is set. Otherwise the compact icon branch runs.
                if (m_displayDetails && context != null) {
                    final BnetDestinyConsolidatedItemResponseDefined fItem = item;
                    InventoryItemViewModel itemViewModel;
                    // Only items with at least one action get a callback that opens the options
                    // menu. Other items get a view model with a null callback.
                    if (BnetDestinyInventoryItemUtilities.hasAnyActions(item, context)) {
                        DestinyCharacterId characterViewingFrom = null;
                        if (m_membershipId instanceof DestinyCharacterId) {
                            characterViewingFrom = (DestinyCharacterId) m_membershipId;
                        }

                        // The lambda needs an effectively final copy of the character id. It is
                        // the viewing character in character mode and null in the vault.
                        final DestinyCharacterId characterViewingFromFinal = characterViewingFrom;
                        itemViewModel = new InventoryItemViewModel(item, (view) ->
                                m_itemActionsComponent.onItemOptions(fItem, characterViewingFromFinal, m_anyCharacterId, view));
                    } else {
                        itemViewModel = new InventoryItemViewModel(item, null);
                    }
                    LoadoutDetailListItem loadoutDetailListItem = new LoadoutDetailListItem(itemViewModel, allItems, getModel().loadoutConstantsDefinition);

                    // The row's data is cast back to the consolidated item so that the same
                    // ItemClickListener can handle clicks on wide rows and on icons.
                    loadoutDetailListItem.setOnClickListener((data, view) -> listener.onListViewItemClick((BnetDestinyConsolidatedItemResponseDefined) data.getData(), view));
                    loadoutDetailListItem.setOnLongClickListener((data, view) -> {
                        listener.onListViewItemLongClick((BnetDestinyConsolidatedItemResponseDefined) data.getData(), view);
                        return true;
                    });

                    getM_adapter().addChild(section, loadoutDetailListItem);
                } else {
                    AdapterChildItem uiItem;
                    // In compact mode the equipped flag chooses a separate icon type for equipped
                    // items.
                    if (isEquipped) {
                        uiItem = new EquippedGearIconItem(item);
                    } else {
                        uiItem = new GearIconItem(item);
                    }

                    uiItem.setOnClickListener(listener);
                    uiItem.setOnLongClickListener(listener);

                    getM_adapter().addChild(section, uiItem);
                }
            }
        }
        // Section headers and pull items are applied after every item row has been added to its
        // section.
        addBucketCounts(model.bucketCounts, model.bucketMaxCounts);
        addPullItems(model.bucketCounts);

        // Only the vault view restores the scroll position. A page with nothing saved yet scrolls
        // to position 0.
        if (model.isViewingVault() && recyclerView != null && context != null) {
            if (m_gearPage == GearCategoryPage.Weapons) {
                int scrollStateIndex = PreferenceManager.getDefaultSharedPreferences(context)
                        .getInt(PREFERENCES_RECYCLER_VIEW_STATE_VAULT_WEAPONS, 0);
                recyclerView.scrollToPosition(scrollStateIndex);
            } else if (m_gearPage == GearCategoryPage.Armor) {
                int scrollStateIndex = PreferenceManager.getDefaultSharedPreferences(context)
                        .getInt(PREFERENCES_RECYCLER_VIEW_STATE_VAULT_ARMOR, 0);
                recyclerView.scrollToPosition(scrollStateIndex);
            }
        }

        // The bonus section holds perk rows only when perks are active and a character is shown.
        // Otherwise its header becomes an EmptySectionHeaderItem.
        Map<Long, String> activePerks = getModel().activePerks;
        if (armorBonusSection >= 0) {
            if (activePerks != null && !activePerks.isEmpty() && !model.isViewingVault()) {
                addArmorSetBonusPerks(activePerks);
            } else {
                getM_adapter().swapSectionObject(armorBonusSection, new EmptySectionHeaderItem());
            }
        }
    }

    /**
     * Sets each bucket header's status text. A bucket with a positive maximum shows "count of max"
     * using the progress string, for example 7 and 10. A bucket with no maximum shows just the
     * count, and a bucket with no items shows 0. Buckets listed in noCountBuckets show empty text.
     */
    private void addBucketCounts(Map<InventoryBucketType, Integer> bucketCounts, Map<InventoryBucketType, Integer> bucketMaxCounts) {
        Set<InventoryBucketType> buckets = m_bucketSections.keySet();
        for (InventoryBucketType bucketType : buckets) {
            Integer section = m_bucketSections.get(bucketType);
            if (section != null) {
                if (!noCountBuckets.contains(bucketType)) {
                    Integer count = bucketCounts.get(bucketType);
                    if (count == null) {
                        count = 0;
                    }
                    Integer maxCount = bucketMaxCounts.get(bucketType);
                    Context context = getContext();
                    if (maxCount != null && maxCount > 0 && context != null) {
                        ((D2GearSectionHeaderItem) getM_adapter().getSectionObject(section)).updateStatusText(context.getString(R.string.TRIUMPHS_record_progress, count, maxCount));
                    } else {
                        ((D2GearSectionHeaderItem) getM_adapter().getSectionObject(section)).updateStatusText(count.toString());
                    }
                } else {
                    ((D2GearSectionHeaderItem) getM_adapter().getSectionObject(section)).updateStatusText("");
                }
            }
        }
    }

    /**
     * Starts a bucket type at 0 and then adds 1, so the first item in a bucket gives a count of 1.
     */
    private void incrementBucket(Map<InventoryBucketType, Integer> bucketCounts, InventoryBucketType inventoryBucketType) {
        if (!bucketCounts.containsKey(inventoryBucketType)) {
            bucketCounts.put(inventoryBucketType, 0);
        }
        bucketCounts.put(inventoryBucketType, bucketCounts.get(inventoryBucketType) + 1);
    }

    /**
     * Assigns each item to an adapter section in the model and counts it under its resolved bucket
     * type. Items with no bucket definition or hash are skipped. Items whose bucket has no section
     * are skipped as well.
     */
    private void addItemsToBuckets(List<BnetDestinyConsolidatedItemResponseDefined> items, Map<InventoryBucketType, Integer> bucketCounts, Map<InventoryBucketType, Integer> bucketMaxCounts, boolean isEquipped) {
        for (BnetDestinyConsolidatedItemResponseDefined item : items) {
            if (item == null || item.m_bucketDefinition == null || item.m_bucketDefinition.getHash() == null) {
                continue;
            }
            InventoryBucketType inventoryBucketType = InventoryBucketType.getInventoryBucketType(item.m_bucketDefinition.getHash());
            Integer section = m_bucketSections.get(inventoryBucketType);
            // section of the item's own bucket type when it sits in the vault's general bucket
            Integer vaultSection = null;
            // In the vault, only items in the General bucket are placed. Each one is moved to the
            // section of the bucket its own definition names. For example, a weapon whose
            // definition bucket is Weapon_Kinetic goes into and is counted under the
            // Weapon_Kinetic section. Items held in any other bucket get section null and are
            // dropped.
            if (getModel().isViewingVault()) {
                if (inventoryBucketType.equals(InventoryBucketType.General)) {
                    Long inventoryBucketHash = item.m_itemDefinition.getInventory().getBucketTypeHash();
                    inventoryBucketType = InventoryBucketType.getInventoryBucketType(inventoryBucketHash);
                    // A definition bucket that does not map to a known type falls back to General.
                    if (inventoryBucketType.equals(InventoryBucketType.Unknown)) {
                        inventoryBucketType = InventoryBucketType.General;
                    }
                    if (inventoryBucketType.equals(InventoryBucketType.General)) {
                        // General is only appended to m_buckets here. Its section is made the next
                        // time createBucketSections runs, so until then this lookup gives null.
                        if (!m_bucketSections.containsKey(inventoryBucketType)) {
                            m_buckets.add(InventoryBucketType.General);
                        }
                    }
                    vaultSection = m_bucketSections.get(inventoryBucketType);
                } else {
                    section = null;
                }

            } else if (!getModel().isViewingVault() && item.m_bucketDefinition.getItemCount() != null && item.m_bucketDefinition.getItemCount() > 0) {
                bucketMaxCounts.put(inventoryBucketType, item.m_bucketDefinition.getItemCount());
            }

            if (vaultSection != null) {
                section = vaultSection;
            }
            if (section == null) {
                continue;
            }

            getModel().addItemToBucket(section, item, isEquipped);
            incrementBucket(bucketCounts, inventoryBucketType);
        }
    }

    /**
     * Replaces the bonus header with a title and a progress text made from the number of active
     * perks and the constant 2. It then refills the section with one two-line row per perk.
     */
    private void addArmorSetBonusPerks(Map<Long, String> armorPerks) {
        getM_adapter().swapSectionObject(armorBonusSection, new D2GearSectionHeaderItem(getString(R.string.GEAR_armor_set_bonuses_label), getString(R.string.TRIUMPHS_record_progress, armorPerks.size(), 2)));

        BnetDatabaseWorld database = BnetApp.get(getContext()).assetManager().worldDatabase();
        getM_adapter().clearChildren(armorBonusSection);

        Set<Long> perks = armorPerks.keySet();
        for (Long perkHash : perks) {
            BnetDestinySandboxPerkDefinition perkDefinition = database.getDestinySandboxPerkDefinition(perkHash);
            // Perks with no display name are skipped. The icon uses the high-resolution image when
            // there is one and otherwise the normal icon.
            if (perkDefinition.getDisplayProperties() != null && !TextUtils.isEmpty(perkDefinition.getDisplayProperties().getName())) {
                String perkIcon = perkDefinition.getDisplayProperties().getHighResIcon();
                if (perkIcon == null ) {
                    perkIcon = perkDefinition.getDisplayProperties().getIcon();
                }
                String perkName = perkDefinition.getDisplayProperties().getName();
                // When a set name is mapped to the perk, it is added to the row title through the
                // bonus perk format string.
                if (armorPerks.get(perkHash) != null) {
                    perkName = getString(R.string.GEAR_armor_bonus_perk_format, perkName, armorPerks.get(perkHash));
                }
                String perkDescription = perkDefinition.getDisplayProperties().getDescription();

                ImageTitleSubtitleViewModel imageTitleSubtitleViewModel = new ImageTitleSubtitleViewModel(perkDefinition, perkName, perkDescription, perkIcon);
                UiTwoLineItem uiTwoLineItem = new UiTwoLineItem(imageTitleSubtitleViewModel);
                uiTwoLineItem.colSpanOverride = 1.0F;
                getM_adapter().addChild(armorBonusSection, uiTwoLineItem);
            }
        }
    }

    /**
     * Opens the pull dialog for a bucket only when the fragment is ready. setTargetFragment with
     * the transfer request code sends the dialog's result back to this fragment.
     */
    private class PullItemClickListener implements AdapterChildItem.OnClickListener<PullGearItem.Data> {
        @Override
        public void onListViewItemClick(PullGearItem.Data data, View view) {
            if (isReady()) {
                GearPullDialogFragment fragment = GearPullDialogFragment.newInstance(data.getCharacterId(), data.getBucketType(), data.getCharacterClassType(), m_itemActionsComponent);
                fragment.setTargetFragment(GearListFragment.this, ItemActionsComponent.getREQUEST_CODE_TRANSFER());
                fragment.show(getParentFragmentManager(), "gear_pull_dialog");
            }
        }
    }

    /**
     * Adds a pull item to each bucket section where the bucket can take more items. This runs only
     * in character mode. The bucket definition must have a capacity and a transfer destination,
     * and the character's class must be known. For example, a bucket with capacity 10 holding 9
     * items gets a pull item, and one holding 10 does not.
     */
    private void addPullItems(Map<InventoryBucketType, Integer> bucketCounts) {
        BnetDatabaseWorld database = BnetApp.get(getContext()).assetManager().worldDatabase();
        if (!(m_membershipId instanceof DestinyCharacterId)) {
            return;
        }
        DestinyCharacterId characterId = (DestinyCharacterId) m_membershipId;
        GearListFragmentModel model = getModel();
        PullItemClickListener listener = new PullItemClickListener();

        for (Map.Entry<InventoryBucketType, Integer> bucketSections : m_bucketSections.entrySet()) {
            InventoryBucketType bucketType = bucketSections.getKey();
            BnetDestinyInventoryBucketDefinition inventoryBucketDefinition = database.getDestinyInventoryBucketDefinition(bucketType.getBucketHash());
            int bucketCount = 0;
            if (bucketCounts.containsKey(bucketType) && bucketCounts.get(bucketType) != null) {
                bucketCount = bucketCounts.get(bucketType).intValue();
            }

            BnetDestinyCharacterComponentDefined characterComponentDefined = model.getCharacter().data;
            BnetDestinyClass characterClass = null;
            if (characterComponentDefined != null && characterComponentDefined.characterClass != null) {
                characterClass = characterComponentDefined.characterClass.getClassType();
            }

            if (inventoryBucketDefinition != null && inventoryBucketDefinition.getItemCount() != null
                    && Boolean.TRUE.equals(inventoryBucketDefinition.getHasTransferDestination()) && characterClass != null
                    && bucketCount < inventoryBucketDefinition.getItemCount()) {
                AdapterChildItem pullItem;
                if (m_displayDetails) {
                    pullItem = new PullGearWideItem(bucketType, characterId, characterClass);
                } else {
                    pullItem = new PullGearItem(bucketType, characterId, characterClass);
                }
                pullItem.setOnClickListener(listener);
                getM_adapter().addChild(bucketSections.getValue(), pullItem);
            }
        }
    }

    /**
     * Created in onCreate. Item rows, long presses and the pull dialog all use it to run item
     * actions.
     */
    private ItemActionsComponent m_itemActionsComponent;

    //region buckets
    private final List<InventoryBucketType> m_buckets = new ArrayList<>();
    /**
     * Maps each bucket type in m_buckets to the adapter section index that createBucketSections
     * assigned. addItemsToBuckets, addBucketCounts and addPullItems all look sections up here.
     */
    private final Map<InventoryBucketType, Integer> m_bucketSections = new HashMap<>();
    //endregion

    private final List<InventoryBucketType> noCountBuckets = new ArrayList<>(Arrays.asList(
            InventoryBucketType.Subclass,
            InventoryBucketType.SeasonArtifact,
            InventoryBucketType.ClanBanner,
            InventoryBucketType.EmoteWheel));

    /**
     * Loads bucket display names from the definition caches on a background thread, then builds
     * sections and refreshes the data on the main thread. A bucket whose definition has no name
     * gets no entry, so its header title is null.
     */
    private class BucketSetupTask extends AsyncTask<Void, Void, Map<InventoryBucketType, CharSequence>> {
        @Override
        protected Map<InventoryBucketType, CharSequence> doInBackground(Void... voids) {
            Map<InventoryBucketType, CharSequence> bucketNames = new HashMap<>();
            DefinitionCaches definitionCaches = BnetApp.get(getContext()).destinyDataManager().getDefinitionCaches();
            for (InventoryBucketType bucketType : m_buckets) {
                BnetDestinyInventoryBucketDefinition bucketDefinition = definitionCaches.getBucketDefinition(bucketType.getBucketHash());
                if (bucketDefinition.getDisplayProperties() != null && bucketDefinition.getDisplayProperties().getName() != null) {
                    bucketNames.put(bucketType, bucketDefinition.getDisplayProperties().getName());
                }
            }
            return bucketNames;
        }

        @Override
        protected void onPostExecute(Map<InventoryBucketType, CharSequence> bucketNames) {
            // Runs on the main thread. Sections are created before updateInventory, so items land
            // in sections that exist; the loaders' data may have come first (and found no
            // sections), so the views are updated too.
            GearListFragmentModel model = getModel();
            // Saving the names in the model lets a later onCreate with saved state build the
            // sections without running this task again.
            model.m_bucketNames.clear();
            model.m_bucketNames.putAll(bucketNames);
            createBucketSections(model.m_bucketNames);
            updateInventory(getModel());
            forceViewUpdates();
        }
    }
    /**
     * Rebuilds m_buckets for the current page and mode. The order of the adds sets the order of
     * the sections. Any page not listed leaves the list empty, so no bucket sections are created.
     */
    private void createBuckets() {
        m_buckets.clear();

        GearListFragmentModel model = getModel();
        switch(m_gearPage) {
            case Weapons:
                // The Subclass bucket is shown only for a character's Weapons page.
                if (!model.isViewingVault()) {
                    m_buckets.add(InventoryBucketType.Subclass);
                }
                m_buckets.add(InventoryBucketType.Weapon_Kinetic);
                m_buckets.add(InventoryBucketType.Weapon_Energy);
                m_buckets.add(InventoryBucketType.Weapon_Power);
                break;
            case Armor:
                m_buckets.add(InventoryBucketType.BodyPart_Helmet);
                m_buckets.add(InventoryBucketType.BodyPart_Gauntlets);
                m_buckets.add(InventoryBucketType.BodyPart_Chest_Armor);
                m_buckets.add(InventoryBucketType.BodyPart_Leg_Armor);
                m_buckets.add(InventoryBucketType.BodyPart_Class_Armor);
                break;
            case Equipment:
                if (model.isViewingVault()) {
                    m_buckets.add(InventoryBucketType.Ghost);
                    m_buckets.add(InventoryBucketType.Vehicles);
                    m_buckets.add(InventoryBucketType.Ships);
                    m_buckets.add(InventoryBucketType.Consumables);
                    m_buckets.add(InventoryBucketType.Modifiers);
                } else {
                    m_buckets.add(InventoryBucketType.Engrams);
                    m_buckets.add(InventoryBucketType.Accessories);
                    m_buckets.add(InventoryBucketType.Pursuits);
                    m_buckets.add(InventoryBucketType.Ghost);
                    m_buckets.add(InventoryBucketType.SeasonArtifact);
                    m_buckets.add(InventoryBucketType.Vehicles);
                    m_buckets.add(InventoryBucketType.Ships);
                    m_buckets.add(InventoryBucketType.Emblems);
                    m_buckets.add(InventoryBucketType.Finishers);
                    m_buckets.add(InventoryBucketType.EmoteWheel);
                }
                break;
            case Postmaster:
                m_buckets.add(InventoryBucketType.Messages);
                m_buckets.add(InventoryBucketType.LostItems);
                m_buckets.add(InventoryBucketType.SpecialOrders);
                break;
            case Inventory:
                m_buckets.add(InventoryBucketType.Consumables);
                m_buckets.add(InventoryBucketType.Modifiers);
                break;
            default:
        }
    }
    /**
     * -1 means there is no armor bonus section. createBucketSections sets it only on the Armor
     * page, and every check against it tests for 0 or more.
     */
    int armorBonusSection = -1;

    /**
     * The sections appear only when the task's onPostExecute runs, so loader results that arrive
     * earlier find no sections.
     */
    private void setupBucketSections() {
        new BucketSetupTask().execute();
    }

    /**
     * Clears the adapter and the section map, then adds one header section per entry in m_buckets,
     * in order, each with the empty-bucket text. On the Armor page the bonus section is appended
     * last with an empty header.
     */
    private void createBucketSections(Map<InventoryBucketType, CharSequence> bucketNames) {
        getM_adapter().clear();
        m_bucketSections.clear();
        armorBonusSection = -1;

        for (InventoryBucketType bucketType : m_buckets) {
            int sectionIndex = getM_adapter().addSection(new D2GearSectionHeaderItem(bucketNames.get(bucketType), null));
            getM_adapter().setSectionEmptyText(sectionIndex, R.string.GEAR_bucket_empty);
            m_bucketSections.put(bucketType, sectionIndex);
        }

        if (m_gearPage == GearCategoryPage.Armor) {
            armorBonusSection = getM_adapter().addSection(new EmptySectionHeaderItem());
        }
    }

    /**
     * Unregisters both keys first so that a later call replaces the earlier loader instead of
     * adding a second one.
     */
    @Override
    protected void registerLoaders(Context context) {
        unregister("character");
        unregister("vault");

        GearListFragmentModel model = getModel();

        // if we have a character id then just get normal inventory items
        DestinyCharacterId characterId = model.m_characterId;
        // In vault mode a non-null m_anyCharacterId still takes the character path. The vault
        // items then come from the profile inventory of that character's membership. The
        // vault-only loader below runs only when there is no character id at all.
        if (characterId == null) {
            characterId = model.m_anyCharacterId;
        }

        if (characterId != null) {
            Observable<StatefulData<BnetDestinyCharacterComponentDefined>> characterDataObservable = BnetApp.get(context).loginSession().getDestiny2Component().getCharacter(characterId, context);

            IRefreshable<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>> equipmentObservable = BnetApp.get(context).destinyDataManager().getCharacterEquipment(characterId, D2ItemDefinitionFlags.none(), context);
            IRefreshable<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>> inventoryObservable = BnetApp.get(context).destinyDataManager().getProfileInventory(new DestinyMembershipId(characterId), D2ItemDefinitionFlags.none(), context);
            // Character inventory is requested with the Objectives flag. Equipment and profile
            // inventory are requested with no flags.
            IRefreshable<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>> characterInventoryObservable = BnetApp.get(context).destinyDataManager().getCharacterInventory(characterId, EnumSet.of(D2ItemDefinitionFlags.Objectives), context);


            // The zipped order is character inventory, then profile inventory, then equipment.
            // GearListFragmentModel.Data receives the three lists in that order.
            ZipRefreshable<ZipData3<
                    StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>,
                    StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>,
                    StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>>> zipRefreshable =
                    ZipRefreshable.zip3(ZipData3::new, characterInventoryObservable, inventoryObservable, equipmentObservable);

            ZipRefreshableWithObservable<
                    ZipData3<
                            StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>,
                            StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>,
                            StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>>,
                    StatefulData<BnetDestinyCharacterComponentDefined>,
                    GearListFragmentModel.Data> sectionedZipData =
                    new ZipRefreshableWithObservable<>(zipRefreshable, characterDataObservable, this::combineData);

            // Unchanged emissions are filtered out by RxUtils.onChange. The data callback updates
            // the model, and the second callback rebuilds the views from it.
            registerRefreshable(
                    sectionedZipData,
                    o -> o.filter(RxUtils.onChange()),
                    data -> updateCharacter((GearListFragmentModel.Data) data),
                    model1 -> updateInventoryViews(model1),
                    "character");
        } else if (model.m_vaultAccountId != null) {
            // get vault items
            registerRefreshable(BnetApp.get(context).destinyDataManager().getProfileInventory(model.m_vaultAccountId, D2ItemDefinitionFlags.none(), context),
                    o -> o.filter(RxUtils.onChange()),
                    data -> updateProfileInventory((StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>) data),
                    model1 -> updateInventoryViews(model1),
                    "vault");
        }
    }

    /**
     * Combines the three zipped inventory lists and the character component into the model's Data
     * value.
     */
    private GearListFragmentModel.Data combineData(ZipData3<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>,
            StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>,
            StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>> zipData,
                                           StatefulData<BnetDestinyCharacterComponentDefined> characterData) {
        return new GearListFragmentModel.Data(zipData, characterData);
    }

    /**
     * The model takes in the new character data first, and then the groups and counts are
     * recomputed from it.
     */
    private void updateCharacter(GearListFragmentModel.Data data) {
        getModel().updateCharacter(data);
        updateInventory(getModel());
    }

    /**
     * Vault-only path: the profile inventory is stored in the model, and then the groups and
     * counts are recomputed.
     */
    private void updateProfileInventory(StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>> data) {
        getModel().updateProfileInventory(data);
        updateInventory(getModel());
    }

    @Override
    public GearListFragmentModel createModel() {
        return new GearListFragmentModel();
    }

    //region sorting
    private void sortItems(SortOption sortOption) {
        // Rebuilds m_inventorySorted as the character inventory followed by the profile inventory.
        // Collections.sort is stable, so items that compare as equal, and every item under NoSort,
        // keep this order.
        GearListFragmentModel model = getModel();
        model.m_inventorySorted.clear();
        if (model.getCharacterInventory().data != null) {
            model.m_inventorySorted.addAll(model.getCharacterInventory().data);
        }
        if (model.getProfileInventory().data != null) {
            model.m_inventorySorted.addAll(model.getProfileInventory().data);
        }
        if (sortOption == null) {
            return;
        }
        Collections.sort(model.m_inventorySorted, (o1, o2) -> {
            switch (sortOption) {
                case NoSort:
                    return 0;
                // Ascending by damage type value. An item without an instance or a damage type
                // counts as 0.
                case DamageType:
                    int damageValueLeft = 0;
                    int damageValueRight = 0;
                    if (o1.m_data.getInstance() != null && o1.m_data.getInstance().getDamageType() != null) {
                        damageValueLeft = o1.m_data.getInstance().getDamageType().getValue();
                    }
                    if (o2.m_data.getInstance() != null && o2.m_data.getInstance().getDamageType() != null) {
                        damageValueRight = o2.m_data.getInstance().getDamageType().getValue();
                    }
                    return Integer.compare(damageValueLeft, damageValueRight);
                // Ascending by item type name. When the type names match and both items have
                // names, the item names break the tie. A missing type name counts as an empty
                // string.
                case ItemType:
                    String gearNameLeft = o1.m_itemDefinition.getItemTypeDisplayName() != null ? o1.m_itemDefinition.getItemTypeDisplayName() : "";
                    String gearNameRight = o2.m_itemDefinition.getItemTypeDisplayName() != null ? o2.m_itemDefinition.getItemTypeDisplayName() : "";

                    int compare = gearNameLeft.compareTo(gearNameRight);
                    if (compare == 0
                            && o1.m_itemDefinition.getDisplayProperties() != null && o1.m_itemDefinition.getDisplayProperties().getName() != null
                            && o2.m_itemDefinition.getDisplayProperties() != null && o2.m_itemDefinition.getDisplayProperties().getName() != null) {
                        compare = o1.m_itemDefinition.getDisplayProperties().getName().compareTo(o2.m_itemDefinition.getDisplayProperties().getName());
                    }
                    return compare;
                // Ascending by item name. A missing name counts as an empty string and sorts
                // first.
                case Name:
                    String gearNameLeft2 = o1.m_itemDefinition.getDisplayProperties() != null
                            && o1.m_itemDefinition.getDisplayProperties().getName() != null ? o1.m_itemDefinition.getDisplayProperties().getName() : "";
                    String gearNameRight2 = o2.m_itemDefinition.getDisplayProperties() != null &&
                            o2.m_itemDefinition.getDisplayProperties().getName() != null ? o2.m_itemDefinition.getDisplayProperties().getName() : "";
                    return gearNameLeft2.compareTo(gearNameRight2);
                // A missing tier counts as 0, so such items sort after every item with a positive
                // tier.
                case Rarity:
                    int rarityValueLeft = 0;
                    int rarityValueRight = 0;
                    if (o1.m_itemDefinition.getInventory() != null && o1.m_itemDefinition.getInventory().getTierType() != null) {
                        rarityValueLeft = o1.m_itemDefinition.getInventory().getTierType().getValue();
                    }
                    if (o2.m_itemDefinition.getInventory() != null && o2.m_itemDefinition.getInventory().getTierType() != null) {
                        rarityValueRight = o2.m_itemDefinition.getInventory().getTierType().getValue();
                    }
                    // highest rarity first
                    return Integer.compare(rarityValueRight, rarityValueLeft);
                // A null primary stat counts as 0, so such items sort last.
                case Power:
                    int powerLeft = o1.m_primaryStatValue != null ? o1.m_primaryStatValue : 0;
                    int powerRight = o2.m_primaryStatValue != null ? o2.m_primaryStatValue : 0;
                    // highest power first
                    return Integer.compare(powerRight, powerLeft);
                // Reached only for a sort option that this switch does not handle.
                default:
                    throw new IllegalArgumentException("Invalid sort type: " + sortOption);
            }
        });
    }

    /**
     * Only the row style changes, so the model's groups are kept and just the views are rebuilt.
     */
    @Override
    public void onGearDisplayUpdate(boolean detailed) {
        m_displayDetails = detailed;
        forceViewUpdates();
    }

    /**
     * The sort order decides the order of items in the model's groups, so updateInventory has to
     * run again before the views are rebuilt.
     */
    @Override
    public void onGearSortUpdate(SortOption sortOption) {
        m_sortOption = sortOption;
        updateInventory(getModel());
        forceViewUpdates();
    }

    /**
     * Counts the items in the list for each non-zero item set hash. For each set, it then maps
     * every perk whose required count is met to the set's name. For example, 3 items from one set
     * whose perks need 2 and 4 enable only the first perk. If two sets share a perk hash, the name
     * from the set visited later is kept.
     */
    static public Map<Long, String> computeActivePerksAndSetNames(BnetDatabaseWorld database, List<BnetDestinyConsolidatedItemResponseDefined> data)
    {
        Map<Long, Integer> equippedSets = new HashMap<>();

        Map<Long, String> activePerks = new HashMap<>();

        for (BnetDestinyConsolidatedItemResponseDefined item : data) {
            if (item == null || item.m_itemDefinition == null) {
                continue;
            }

            if (item.m_itemDefinition.getEquippingBlock() != null) {
                Long itemSetHash = item.m_itemDefinition.getEquippingBlock().getEquipableItemSetHash();
                if (itemSetHash != null && itemSetHash != 0) {
                    if (!equippedSets.containsKey(itemSetHash)) {
                        equippedSets.put(itemSetHash, 0);
                    }
                    equippedSets.put(itemSetHash, equippedSets.get(itemSetHash) + 1);
                }
            }
        }

        Set<Long> itemSetHashes = equippedSets.keySet();
        for (Long itemSetHash : itemSetHashes) {
            Integer equippedCount = equippedSets.get(itemSetHash);
            BnetDestinyEquipableItemSetDefinition itemSetDefinition = database.getDestinyEquipableItemSetDefinition(itemSetHash);
            // A set whose definition has no perks adds nothing.
            if (equippedCount == null || itemSetDefinition.getSetPerks() == null || (itemSetDefinition.getSetPerks().size() <= 0)) {
                continue;
            }
            List<BnetDestinyItemSetPerkDefinition> itemSetPerks = itemSetDefinition.getSetPerks();
            for (BnetDestinyItemSetPerkDefinition itemSetPerk : itemSetPerks) {
                Long perkHash = itemSetPerk.getSandboxPerkHash();
                if (perkHash == null || itemSetPerk.getRequiredSetCount() == null) {
                    continue;
                }
                if (equippedCount >= itemSetPerk.getRequiredSetCount()) {
                    activePerks.put(perkHash, itemSetDefinition.getDisplayProperties().getName());
                }
            }
        }

        return activePerks;
    }

    /**
     * Uses the same counting as computeActivePerksAndSetNames but returns a list of perk hashes
     * with no names. Unlike that method it does not skip null items or items with a null
     * definition. A perk shared by two active sets appears twice.
     */
    static public List<Long> computeActiveArmorSetBonuses(BnetDatabaseWorld database, List<BnetDestinyConsolidatedItemResponseDefined> data)
    {
        Map<Long, Integer> equippedSets = new HashMap<>();
        List<Long> equippedPerks = new ArrayList<>();

        for (BnetDestinyConsolidatedItemResponseDefined item : data) {
            if (item.m_itemDefinition.getEquippingBlock() != null) {
                Long itemSetHash = item.m_itemDefinition.getEquippingBlock().getEquipableItemSetHash();
                if (itemSetHash != null && itemSetHash != 0) {
                    if (!equippedSets.containsKey(itemSetHash)) {
                        equippedSets.put(itemSetHash, 0);
                    }
                    equippedSets.put(itemSetHash, equippedSets.get(itemSetHash) + 1);
                }
            }
        }

        Set<Long> itemSetHashes = equippedSets.keySet();
        for (Long itemSetHash : itemSetHashes) {
            Integer equippedCount = equippedSets.get(itemSetHash);
            BnetDestinyEquipableItemSetDefinition itemSetDefinition = database.getDestinyEquipableItemSetDefinition(itemSetHash);
            if (equippedCount == null || itemSetDefinition.getSetPerks() == null || (itemSetDefinition.getSetPerks().size() <= 0)) {
                continue;
            }
            List<BnetDestinyItemSetPerkDefinition> itemSetPerks = itemSetDefinition.getSetPerks();
            for (BnetDestinyItemSetPerkDefinition itemSetPerk : itemSetPerks) {
                Long perkHash = itemSetPerk.getSandboxPerkHash();
                if (perkHash == null || itemSetPerk.getRequiredSetCount() == null) {
                    continue;
                }
                if (equippedCount >= itemSetPerk.getRequiredSetCount()) {
                    equippedPerks.add(perkHash);
                }
            }
        }

        return equippedPerks;
    }
    //endregion

    @Override
    public void onItemTransferred(BnetDestinyConsolidatedItemResponseDefined item, DestinyCharacterId to) {
        // empty
    }

    /**
     * The item action results above and below need no handling in this list.
     */
    @Override
    public void onItemEquipSuccess() {
        // empty
    }

    @Override
    public void onItemEquipFailure() {
        // empty
    }

    @Override
    public void onItemLockStateChanged() {
        // empty
    }

    /**
     * Returns the parent only when it is a GearCategoriesFragment, and null otherwise. The scroll
     * listener checks for null before toggling the loadouts button.
     */
    private GearCategoriesFragment getGearCategoriesFragment() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof GearCategoriesFragment) {
            return (GearCategoriesFragment) fragment;
        }
        return null;
    }

}
