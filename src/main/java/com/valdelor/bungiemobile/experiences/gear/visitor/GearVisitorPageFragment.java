/*
 * Lists one character's equipped items for one gear tab, with a section per inventory bucket, and
 * on the Armor tab an extra section for active armor set bonuses. initializeAdapter builds the
 * bucket list and its sections from m_page. registerLoaders feeds character equipment into the
 * model, and updateInventory rebuilds the section children on each change. m_bucketSections maps
 * each bucket to its adapter section index; both the loading toggle and item placement use it, so
 * items reach only buckets already in the map. Tapping an item that has an instance id opens its
 * detail screen.
 */
package com.valdelor.bungiemobile.experiences.gear.visitor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.ListDBFragment;
import com.valdelor.bungiemobile.common.viewmodels.InventoryItemViewModel;
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity;
import com.valdelor.bungiemobile.experiences.gear.gearlist.GearListFragment;
import com.valdelor.bungiemobile.experiences.loadouts.LoadoutDetailListItem;
import com.valdelor.bungienet.platform.DataState;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutConstantsDefinition;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem;
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.ImageTitleSubtitleViewModel;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.data.IRefreshable;
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined;
import com.valdelor.core.data.defined.D2ItemDefinitionFlags;
import com.valdelor.core.data.defined.InventoryBucketType;
import com.f2prateek.dart.InjectExtra;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GearVisitorPageFragment extends ListDBFragment<GearVisitorPageFragmentModel> {
    /**
     * Both extras are required, and the injector throws if either is missing.
     */
    @InjectExtra GearVisitorPage m_page;
    @InjectExtra DestinyCharacterId m_characterId;

    /**
     * Buckets shown on this tab, in section order.
     */
    private final List<InventoryBucketType> m_buckets = new ArrayList<>();
    /**
     * Maps a bucket type to its adapter section index; filled by setupBucketSections.
     */
    private final Map<InventoryBucketType, Integer> m_bucketSections = new HashMap<>();
    /**
     * Adapter section holding armor set bonuses, or -1 when the tab is not Armor.
     */
    int armorBonusSection = -1;

    /**
     * Stores both values as serializable arguments under the keys the injector requires.
     */
    public static GearVisitorPageFragment newInstance(@NonNull final DestinyCharacterId characterId, @NonNull GearVisitorPage page) {
        final GearVisitorPageFragment fragment = new GearVisitorPageFragment();

        Bundle args = new Bundle();
        args.putSerializable("CHARACTER_ID", characterId);
        args.putSerializable("PAGE", page);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initializeAdapter(
            @NonNull UiHeterogeneousAdapter uiHeterogeneousAdapter,
            @NonNull Context context) {

        // Rebuilds the bucket list and sections each time the adapter is initialized.
        recreateBuckets();
    }

    @Override
    protected void registerLoaders(final Context context) {
        // Requests equipment with perk and socket definitions; changed emissions are stored by the
        // model, then the list is rebuilt by updateInventory.
        IRefreshable characterEquipment = BnetApp.get(context).destinyDataManager().getCharacterEquipment(m_characterId, EnumSet.of(D2ItemDefinitionFlags.Perks, D2ItemDefinitionFlags.Sockets), context);
        GearVisitorPageFragmentModel model = getModel();
        registerRefreshable(
                characterEquipment,
                obs -> obs.filter(RxUtils.onChange()),
                model::updateInventory,
                this::updateInventory,
                "inventory"
        );
    }

    @Override
    public GearVisitorPageFragmentModel createModel() {
        return new GearVisitorPageFragmentModel();
    }

    public void updateInventory(final GearVisitorPageFragmentModel model) {
        // Sections show loading only when the state is Loading and the list is present but empty;
        // for example, Loading with 3 cached items shows those items without loading indicators.
        if (model.getInventory().state == DataState.Loading && model.getInventory().data != null && model.getInventory().data.size() == 0) {
            updateAllSections(true);
        } else {
            updateAllSections(false);
        }

        // Every update starts from empty sections, so repeated updates don't duplicate rows.
        getM_adapter().clearAllChildren();

        if (model.getInventory().data != null) {
            addItemsToBuckets(model.getInventory().data);
            // Set bonuses are computed only on the Armor tab, from the same item list; with none
            // active, the bonus section stays empty and shows its none text.
            if (m_page == GearVisitorPage.Armor) {
                final List<Long> activeArmorSetPerks = GearListFragment.computeActiveArmorSetBonuses(
                        BnetApp.get(getContext()).assetManager().worldDatabase(),
                        model.getInventory().data
                );

                if (activeArmorSetPerks.size() > 0) {
                    addArmorSetBonusPerks(activeArmorSetPerks);
                }
            }
        }
    }

    private void updateAllSections(final boolean shouldShowLoading) {
        // Only bucket sections are toggled; the armor bonus section is not in this map and never
        // shows loading.
        for (Integer section : m_bucketSections.values()) {
            getM_adapter().setSectionLoading(section, shouldShowLoading);
        }
    }

    private void recreateBuckets() {
        //These are the primary buckets we care about in each tab
        m_buckets.clear();

        // The order of the adds below sets the order of sections in the list.
        switch (m_page) {
            case Weapons: {
                m_buckets.add(InventoryBucketType.Subclass);
                m_buckets.add(InventoryBucketType.Weapon_Kinetic);
                m_buckets.add(InventoryBucketType.Weapon_Energy);
                m_buckets.add(InventoryBucketType.Weapon_Power);
                m_buckets.add(InventoryBucketType.Ghost);
                break;
            }
            case Armor: {
                m_buckets.add(InventoryBucketType.BodyPart_Helmet);
                m_buckets.add(InventoryBucketType.BodyPart_Gauntlets);
                m_buckets.add(InventoryBucketType.BodyPart_Chest_Armor);
                m_buckets.add(InventoryBucketType.BodyPart_Leg_Armor);
                m_buckets.add(InventoryBucketType.BodyPart_Class_Armor);
                break;
            }
            case Equipment: {
                m_buckets.add(InventoryBucketType.Vehicles);
                m_buckets.add(InventoryBucketType.Ships);
                break;
            }
            default: {
            }
        }

        setupBucketSections();
    }

    private void setupBucketSections() {
        // Clearing the adapter drops every section, so indices restart, and armorBonusSection is
        // reset to match.
        getM_adapter().clear();
        armorBonusSection = -1;

        BnetDatabaseWorld database = BnetApp.get(getContext()).assetManager().worldDatabase();

        for (InventoryBucketType type : m_buckets) {
            // Each section title is the name from the world database's bucket definition for that
            // bucket hash.
            final BnetDestinyInventoryBucketDefinition bucketDef = database.getDestinyInventoryBucketDefinition(type.getBucketHash());
            int section = getM_adapter().addSection(new DefaultSectionHeaderItem(bucketDef.getDisplayProperties().getName()));
            // Empty buckets show the bucket-empty text instead of nothing.
            getM_adapter().setSectionEmptyText(section, R.string.GEAR_bucket_empty);
            m_bucketSections.put(type, section);
        }

        if (m_page == GearVisitorPage.Armor) {
            // Added after all bucket sections, so the bonus section is always last.
            armorBonusSection = getM_adapter().addSection(
                    new DefaultSectionHeaderItem(
                            getString(R.string.GEAR_armor_set_bonuses)
                    )
            );
            getM_adapter().setSectionEmptyText(armorBonusSection, R.string.none);
        }
    }

    private void addItemsToBuckets(List<BnetDestinyConsolidatedItemResponseDefined> items) {
        // One listener serves every row and opens the detail screen only when the item's
        // properties carry an instance id; other rows ignore taps.
        AdapterChildItem.OnClickListener itemClickListener = new AdapterChildItem.OnClickListener() {
            @Override
            public void onListViewItemClick(Object data, View view) {
                InventoryItemViewModel itemViewModel = (InventoryItemViewModel) data;
                if (((BnetDestinyConsolidatedItemResponseDefined) itemViewModel.getData()).m_data.getProperties() != null && ((BnetDestinyConsolidatedItemResponseDefined) itemViewModel.getData()).m_data.getProperties().getItemInstanceId() != null) {
                    Intent intent = GearDetailActivity.getIntent(
                            ((BnetDestinyConsolidatedItemResponseDefined) itemViewModel.getData()).m_data.getProperties().getItemInstanceId(),
                            m_characterId,
                            view.getContext()
                    );
                    startActivity(intent);
                }
            }
        };

        // Looked up once before the loop and shared by every row.
        BnetDestinyLoadoutConstantsDefinition constants = BnetApp.get(getContext()).assetManager().worldDatabase().getDestinyLoadoutConstantsDefinition(1L);

        for (BnetDestinyConsolidatedItemResponseDefined item : items) {
            // Items are placed by the bucket type of their bucket definition hash; an item whose
            // bucket has no section on this tab is skipped, such as a ship on the Weapons tab.
            final InventoryBucketType itemBucketType = InventoryBucketType.getInventoryBucketType(item.m_bucketDefinition.getHash());
            final Integer section = m_bucketSections.get(itemBucketType);

            if (section != null) {
                // Rows use the loadout detail item, with a new empty list as the second argument.
                LoadoutDetailListItem loadoutItem = new LoadoutDetailListItem(new InventoryItemViewModel(item), new ArrayList<>(), constants);
                loadoutItem.setOnClickListener(itemClickListener);
                getM_adapter().addChild((int) section, loadoutItem);
            }
        }
    }

    private void addArmorSetBonusPerks(final List<Long> activeArmorSetPerks) {
        final BnetDatabaseWorld worldDatabase = BnetApp.get(getContext()).assetManager().worldDatabase();
        // Clears only the bonus section, so a repeated call replaces the perks instead of
        // appending.
        getM_adapter().clearChildren(armorBonusSection);

        for (Long activePerk : activeArmorSetPerks) {
            BnetDestinySandboxPerkDefinition perk = worldDatabase.getDestinySandboxPerkDefinition(activePerk);

            // Perks without display properties or with an empty name are skipped, so the section
            // can stay empty even when perks are active.
            if (perk.getDisplayProperties() == null) continue;

            if (TextUtils.isEmpty(perk.getDisplayProperties().getName())) continue;

            // Prefers the high-resolution icon and falls back to the regular icon only when it is
            // null; an empty path is kept as it is.
            String iconPath = perk.getDisplayProperties().getHighResIcon();

            if (iconPath == null) {
                iconPath = perk.getDisplayProperties().getIcon();
            }

            final ImageTitleSubtitleViewModel vm = new ImageTitleSubtitleViewModel(
                    perk,
                    perk.getDisplayProperties().getName(),
                    perk.getDisplayProperties().getDescription(),
                    iconPath
            );

            UiTwoLineItem item = new UiTwoLineItem(vm);
            item.colSpanOverride = 1.0f;
            getM_adapter().addChild(armorBonusSection, item);
        }
    }
}
