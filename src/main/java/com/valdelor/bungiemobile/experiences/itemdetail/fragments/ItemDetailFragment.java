/*
 * Shows the details of one Destiny inventory item, either as a dialog or as a normal fragment, by
 * running loaders whose results are turned into rows of a single-section list. newInstance packs
 * the item, character id and detail type into arguments, and the extra injector fills the
 * annotated fields from them. Items that need full details load the inventory first and then the
 * item details, chained through updateViews; other items run one item loader from onResume. The
 * menu equips, transfers or toggles the lock. When an action completes, the fragment refreshes the
 * menu and closes its dialog or activity. Equip, transfer and lock callbacks also notify the
 * attach listener.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.LoadingViewComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.equipment.misc.MaterialRequirement;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.InventoryItemIdentityViewHolder;
import com.valdelor.bungiemobile.experiences.gearviewer.fragments.GearViewFragment;
import com.valdelor.bungiemobile.experiences.gearviewer.components.GearViewComponent;
import com.valdelor.bungiemobile.experiences.gearviewer.components.GearViewItemComponent;
import com.valdelor.bungiemobile.experiences.itemdetail.ItemDetailType;
import com.valdelor.bungiemobile.experiences.itemdetail.data.DataObjective;
import com.valdelor.bungiemobile.experiences.itemdetail.listitems.InventoryItemCannotEquipListItem;
import com.valdelor.bungiemobile.experiences.itemdetail.listitems.InventoryItemDescriptionListItem;
import com.valdelor.bungiemobile.experiences.itemdetail.listitems.InventoryItemGearViewerListItem;
import com.valdelor.bungiemobile.experiences.itemdetail.listitems.InventoryItemMaterialRequirementHeaderListItem;
import com.valdelor.bungiemobile.experiences.itemdetail.listitems.InventoryItemMaterialRequirementListItem;
import com.valdelor.bungiemobile.experiences.itemdetail.listitems.InventoryItemObjectiveListItem;
import com.valdelor.bungiemobile.experiences.itemdetail.listitems.InventoryItemStatListItem;
import com.valdelor.bungiemobile.experiences.itemdetail.loaders.ItemDetailInventoryItemDetailLoader;
import com.valdelor.bungiemobile.experiences.itemdetail.loaders.ItemDetailInventoryItemLoader;
import com.valdelor.bungiemobile.experiences.itemdetail.loaders.ItemDetailInventoryLoader;
import com.valdelor.bungiemobile.experiences.itemdetail.loaders.ItemDetailLockUnlockLoader;
import com.valdelor.bungiemobile.experiences.itemdetail.model.InventoryItemStatsCompareEntry;
import com.valdelor.bungiemobile.experiences.itemdetail.talents.TalentsView;
import com.valdelor.bungiemobile.experiences.itemdetail.talents.TalentsViewListItem;
import com.valdelor.bungiemobile.experiences.itemdetail.talents.TalentsViewModel;
import com.valdelor.bungiemobile.experiences.itemdetail.talents.dialog.TalentInfoDialog;
import com.valdelor.bungiemobile.experiences.legend.ItemType;
import com.valdelor.bungiemobile.experiences.legend.dialogs.itemactions.ItemActionsDialogComponent;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyTalentNode;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.experiences.common.app.BnetDestinyInventoryItemUtilities;
import com.f2prateek.dart.InjectExtra;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment shows the details of an item. The details it shows can range depending on what kind of item it is.
 *
 * It can be a Dialog or a normal Fragment .. hence the ExtraInjector
 */

public class ItemDetailFragment
    extends ComponentFragment<ItemDetailFragmentModel>
    implements GearViewComponent.Listener, InventoryItemGearViewerListItem.GearInspectionListener, ItemActionsDialogComponent.Listener
{
    /**
     * Implemented by the root action handler that the hosting activity supplies for
     * NavigationItem.Legend. It is told about attach and detach, and about equip, lock-state and
     * transfer results.
     */
    public interface AttachListener {
        public void onItemDetailFragmentAttached();
        public void onItemDetailFragmentDetached();
        public void onItemDetailFragmentItemEquipped(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem inventoryItem);
        public void onItemDetailFragmentItemLockStateChanged(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem inventoryItem);
        public void onItemDetailFragmentItemTransferred();
    }
    /**
     * Stays null when the activity is not a RootActionProvider or supplies no handler. It is
     * cleared in onDetach, so callbacks arriving later skip it.
     */
    private AttachListener m_actionHandler;

    // These are for the loader
    private static final int LOADER_INDEX_ITEM = 0;
    /**
     * Inventory (1) and item details (2) run one after the other for items that need details. Item
     * (0) is the alternative single load. Lock state (3) runs only on demand from the menu.
     */
    private static final int LOADER_INDEX_INVENTORY = 1;
    private static final int LOADER_INDEX_ITEM_DETAILS = 2;
    private static final int LOADER_INDEX_CHANGE_LOCK_STATE = 3;
    // These are to pass to the frag for instantiation
    private static final String ARG_ITEM_DETAIL_TYPE = "ITEM_DETAIL_TYPE";
    private static final String ARG_INVENTORY_ITEM = "ARG_INVENTORY_ITEM";
    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";
    private static final String ARG_FAILURE_STRINGS = "FAILURE_STRINGS";
    /**
     * Fragment-manager tag for the talent info dialog, prefixed with this class's name.
     */
    private static final String TAG_TALENT_INFO_DIALOG = ItemDetailFragment.class.getName() + ".TAG_TALENT_INFO_DIALOG";

    /**
     * Passes null failure strings, so the optional field stays null and updateViews adds no extra
     * rows.
     */
    public static ItemDetailFragment newInstance(BnetDestinyInventoryItem inventoryItem, DestinyCharacterId destinyCharacterId)
    {
        return newInstance(inventoryItem, destinyCharacterId, null);
    }

    /**
     * Works out the detail type here, from the item and from whether the character belongs to the
     * signed-in player, so the fragment receives it as an argument. The item and detail type go in
     * as Serializable and the id as Parcelable, matching the casts in the extra injector.
     * failureStrings may be null.
     */
    public static ItemDetailFragment newInstance(BnetDestinyInventoryItem inventoryItem, DestinyCharacterId destinyCharacterId, ArrayList<String> failureStrings)
    {
        boolean isCurrentPlayer = BnetApp.loginSession().destinyComponent.isSignedInPlayer(destinyCharacterId);
        ItemDetailType itemDetailType = BnetDestinyInventoryItemUtilities.getItemDetailType(inventoryItem, isCurrentPlayer);

        Bundle args = new Bundle();
        args.putSerializable(ARG_INVENTORY_ITEM, inventoryItem);
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
        args.putSerializable(ARG_ITEM_DETAIL_TYPE, itemDetailType);
        args.putStringArrayList(ARG_FAILURE_STRINGS, failureStrings);

        ItemDetailFragment itemDetailsFragment = new ItemDetailFragment();
        itemDetailsFragment.setArguments(args);
        return itemDetailsFragment;
    }

    // Reads extras for the frag based on the methods above ..
    // Since we can run this frag as a Dialog and as a Fragment
    //  we just autoload the extras to the fields
    @InjectExtra(ARG_INVENTORY_ITEM)
    BnetDestinyInventoryItem m_inventoryItem;
    @InjectExtra(ARG_DESTINY_CHARACTER_ID)
    DestinyCharacterId m_destinyCharacterId;
    @InjectExtra(ARG_ITEM_DETAIL_TYPE)
    ItemDetailType m_itemDetailType;
    /**
     * The only optional extra. The other three are required, and the injector throws
     * IllegalStateException if one is missing.
     */
    @Nullable
    @InjectExtra(ARG_FAILURE_STRINGS)
    ArrayList<String> m_failureStrings;

    @BindView(R.id.fragment_itemDetails_contentView)
    View m_contentView;
    @BindView(R.id.fragment_itemDetails_recyclerView)
    RecyclerView m_listView;
    @BindView(R.id.fragment_itemDetails_loadingView)
    AutoHideProgressBarLoadingView m_loadingView;
    @BindView(R.id.fragment_itemDetails_3d_close_button)
    Button m_close3dButton;
    @BindView(R.id.fragment_itemDetails_3d_share_button)
    Button m_share3dButton;

    /**
     * Built in onCreate and attached to m_listView in onCreateView. updateViews clears and refills
     * it on every loader result.
     */
    private HeterogeneousAdapter m_adapter;
    /**
     * Index returned by addSection for the adapter's only section. Every row is added to it.
     */
    private int m_section;

    /**
     * Performs equip and transfer for m_destinyCharacterId and reports back through the
     * ItemActionsDialogComponent.Listener methods near the end of this class.
     */
    private ItemActionsDialogComponent m_itemActionsComponent;

    // private reusable header items
    private InventoryItemIdentityViewHolder m_itemIdentityViewHolder;

    // Equip, transfer, lock, unlock
    private MenuItem m_equipItem;
    /**
     * Each menu item stays null until onOptionsMenuCreated finds it, which is why
     * updateMenuOptions checks every one before use.
     */
    private MenuItem m_transfer;
    private MenuItem m_lockItem;
    private MenuItem m_unlockItem;

    // this is cached in onCreate so it's done only once
    private boolean m_isCurrentPlayer;

    /**
     * onViewCreated registers it against the loader ids this item actually uses, so m_loadingView
     * follows those loaders.
     */
    private LoadingViewComponent m_loadingViewComponent;
    /**
     * Non-null only when onCreate judged the item showable in 3D. Every gear-view action below
     * checks it before use.
     */
    private GearViewItemComponent m_gearViewItemComponent;

    @Override
    public void onAttach(Activity activity)
    {
        if (activity instanceof RootActionProvider)
        {
            // get the action handler if we have one
            RootActionProvider actionProvider = (RootActionProvider) activity;
            // The handler for the Legend navigation item is cast to AttachListener. It may be
            // null, which every later use allows for.
            m_actionHandler = (AttachListener) actionProvider.getRootActionHandler(NavigationItem.Legend);
        }
        super.onAttach(activity);

        if (m_actionHandler != null)
        {
            m_actionHandler.onItemDetailFragmentAttached();
        }
    }

    @Override
    public void onDetach()
    {
        if (m_actionHandler != null)
        {
            // The handler is notified before it is cleared, so it hears about the detach once.
            m_actionHandler.onItemDetailFragmentDetached();
            m_actionHandler = null;
        }
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Cached once, because the menu rules, the loaders, the gear viewer and the share button
        // all depend on it.
        m_isCurrentPlayer = BnetApp.loginSession().destinyComponent.isSignedInPlayer(m_destinyCharacterId);

        m_adapter = new HeterogeneousAdapter(getActivity(), R.dimen.default_padding, 1);
        // A single section headed by an EmptySectionHeaderItem. Its index is kept for every
        // addChild call.
        m_section = m_adapter.addSection(new EmptySectionHeaderItem());
        // Needed so that the equip, transfer and lock entries reach onOptionsMenuCreated and
        // onOptionsItemSelected.
        setHasOptionsMenu(true);

        m_loadingViewComponent = addComponent(new LoadingViewComponent<>());
        m_itemActionsComponent = addComponent(new ItemActionsDialogComponent<>(m_destinyCharacterId, this, this));

        // A null item hash, and further down a null bucket hash, falls back to 0 before the
        // world-database lookup.
        long itemHash = (m_inventoryItem.itemHash == null) ? 0 : m_inventoryItem.itemHash;
        BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
        BnetDestinyInventoryItemDefinition itemDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(itemHash);
        long bucketHash = (itemDefinition.bucketTypeHash == null) ? 0 : itemDefinition.bucketTypeHash;
        BnetDestinyInventoryBucketDefinition bucketDefinition = worldDatabase.getBnetDestinyInventoryBucketDefinition(bucketHash);

        // reasons why we'd show a 3d model
        boolean hasGeometry =
                (itemDefinition.hasGeometry != null && itemDefinition.hasGeometry) || ItemType.fromBucket(bucketDefinition) == ItemType.Shader;
        boolean isEmote = ItemType.fromBucket(bucketDefinition) == ItemType.Emote;

        // Only add the gear viewer for items that can be shown in 3d
        if (m_gearViewItemComponent == null && hasGeometry && isEmote == false && m_itemDetailType.shouldDisplay3d() && GearViewFragment.okToShow3d(getActivity())) {
            m_gearViewItemComponent = new GearViewItemComponent<>(m_destinyCharacterId, m_isCurrentPlayer, R.id.fragment_itemDetails_3d_container, R.id.fragment_itemDetails_loading_view, this, this, m_inventoryItem);
            addComponent(m_gearViewItemComponent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The base class inflates the layout. A null view leaves nothing to wire up.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if(view != null)
        {
            m_listView.setAdapter(m_adapter);

            // Built from the root view. updateViews fills it once the model resolves an item.
            m_itemIdentityViewHolder = new InventoryItemIdentityViewHolder(view);
            m_itemIdentityViewHolder.shouldSetBackground(true);

            // The menu may be created before or after the view. Both this call and
            // onOptionsMenuCreated apply the menu state, so either order ends up correct.
            updateMenuOptions();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The loading view follows whichever path this item takes: both chained loaders for
        // detailed items, or the single item loader for the rest.
        if (m_itemDetailType.shouldGetItemDetails(m_inventoryItem))
        {
            m_loadingViewComponent.registerLoadingView(LOADER_INDEX_INVENTORY, m_loadingView);
            m_loadingViewComponent.registerLoadingView(LOADER_INDEX_ITEM_DETAILS, m_loadingView);
        }
        else
        {
            m_loadingViewComponent.registerLoadingView(LOADER_INDEX_ITEM, m_loadingView);
        }

        // if we should get item details, start it up
        if (m_itemDetailType.shouldGetItemDetails(m_inventoryItem))
        {
            // Only the inventory load starts here. updateViews starts the item-details loader once
            // the inventory result arrives.
            startLoader(LOADER_INDEX_INVENTORY, false);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The single-item path starts on every resume, while the detailed path starts from
        // onViewCreated.
        if (!m_itemDetailType.shouldGetItemDetails(m_inventoryItem))
        {
            startLoader(LOADER_INDEX_ITEM, false);
        }
    }

    @Override
    protected int getLayoutResourceId()
    {
        return R.layout.fragment_itemdetails;
    }

    /**
     * Helper method to set the menu resources.
     *
     * @return IDs of the menu resources for the item actions.
     */
    @Override
    public int[] getMenuResources() {
        return new int[] { R.menu.fragment_item_details };
    }

    /**
     * Set up the menu after it's instantiated
     *
     * @param menu Menu that's being instantiated.
     */
    @Override
    protected void onOptionsMenuCreated(Menu menu) {
        // Grabs the four action entries, then applies the current visibility rules to them.
        super.onOptionsMenuCreated(menu);
        m_equipItem = menu.findItem(R.id.item_details_menu_equip_button);
        m_transfer = menu.findItem(R.id.item_details_menu_transfer);
        m_lockItem = menu.findItem(R.id.item_details_menu_lock);
        m_unlockItem = menu.findItem(R.id.item_details_menu_unlock);

        updateMenuOptions();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean menuItemUsed;

        switch (item.getItemId()) {
            case R.id.item_details_menu_equip_button:
                // The component reports the outcome through onItemActionDialogEquipSuccess, which
                // closes this screen.
                m_itemActionsComponent.equipItem(m_inventoryItem);
                menuItemUsed = true;
                break;
            case R.id.item_details_menu_transfer:
                m_itemActionsComponent.transferItem(m_inventoryItem);
                menuItemUsed = true;
                break;
            // Lock and unlock share one loader. getLocalLoader picks the direction from the item's
            // current state, not from which entry was tapped. The reload is forced.
            case R.id.item_details_menu_lock:
            case R.id.item_details_menu_unlock:
                startLoader(LOADER_INDEX_CHANGE_LOCK_STATE, true);
                menuItemUsed = true;
                break;
            default:
                menuItemUsed = super.onOptionsItemSelected(item);
                break;
        }

        return menuItemUsed;
    }

    /**
     * Helper to enable or disable menu options based on the inventory item.
     */
    private void updateMenuOptions() {
        // Every flag is recomputed from m_inventoryItem and m_isCurrentPlayer. Equip has separate
        // enabled and visible checks, so it can be shown but disabled.
        if (m_equipItem != null) {
            // Equip setup
            boolean canEquipItem = BnetDestinyInventoryItemUtilities.canEquipItem(m_inventoryItem, m_isCurrentPlayer);
            m_equipItem.setEnabled(canEquipItem);

            boolean canShowEquipItem =  BnetDestinyInventoryItemUtilities.canShowEquipItem(m_inventoryItem, m_isCurrentPlayer);
            m_equipItem.setVisible(canShowEquipItem);
        }

        if (m_lockItem != null) {
            boolean shouldShowLock = BnetDestinyInventoryItemUtilities.canLockItem(m_inventoryItem, m_isCurrentPlayer);
            m_lockItem.setVisible(shouldShowLock);
        }

        if (m_unlockItem != null) {
            boolean shouldShowUnlock = BnetDestinyInventoryItemUtilities.canUnlockItem(m_inventoryItem, m_isCurrentPlayer);
            m_unlockItem.setVisible(shouldShowUnlock);
        }

        if (m_transfer != null) {
            // Transfer setup
            boolean canShowTransfer = BnetDestinyInventoryItemUtilities.canTransferItem(m_inventoryItem, m_isCurrentPlayer);
            m_transfer.setVisible(canShowTransfer);
        }
    }

    @Override
    protected void updateViews(Context context, ItemDetailFragmentModel model, int loaderId)
    {
        // Called with the id of the loader that produced the model. The item rows below are
        // rebuilt from the whole model each time.
        super.updateViews(context, model, loaderId);

        // Second step of the detailed path: item details start only after the inventory result,
        // with a forced reload.
        if (loaderId == LOADER_INDEX_INVENTORY)
        {
            // inventory finished loading, start item details
            startLoader(LOADER_INDEX_ITEM_DETAILS, true);
        }

        // The lock-state result closes the screen instead of rebuilding the list. Destroying the
        // loader drops its retained result, so it is not delivered again.
        if (loaderId == LOADER_INDEX_CHANGE_LOCK_STATE)
        {
            // destroy the lock state loader
            destroyLoader(LOADER_INDEX_CHANGE_LOCK_STATE);

            // update the menu so we can get rid of the lock / unlock options
            updateMenuOptions();
            dismissDialogOrActivity();
        }
        else
        {
            if (loaderId == -1)
            {
                // not ready yet .. blank out the list
                m_contentView.setVisibility(View.GONE);
            }

            updateMenuOptions();
            // Rows are rebuilt from scratch in display order: the model's cannot-equip reasons,
            // the passed-in failure strings, the description, the gear-viewer row, the display
            // source, objectives and stats. Talents and material requirements follow.
            m_adapter.clearAllChildren();
            m_contentView.setVisibility(View.VISIBLE);

            InventoryItem resolvedInventoryItem = model.getResolvedInventoryItem();
            // Item-dependent rows and the identity header appear only once the model has resolved
            // an item. Talents and materials below are added either way.
            if (resolvedInventoryItem != null)
            {
                BnetDestinyInventoryItemDefinition itemDef = resolvedInventoryItem.m_definition;
                List<InventoryItemStatsCompareEntry> itemStats = model.getItemStats();

                // add "why you can't equip this" strings next ..
                List<String> failureStrings = model.getCannotEquipReasonTexts();
                for (String failureString : failureStrings)
                {
                    InventoryItemCannotEquipListItem canEquipListItem = new InventoryItemCannotEquipListItem(failureString);
                    m_adapter.addChild(m_section, canEquipListItem);
                }

                // Add any additional failure strings that might have been passed in
                if (m_failureStrings != null)
                {
                    for (String failureString : m_failureStrings)
                    {
                        InventoryItemCannotEquipListItem itemCannotEquipListItem = new InventoryItemCannotEquipListItem(failureString);
                        m_adapter.addChild(m_section, itemCannotEquipListItem);
                    }
                }

                // items description
                String desc = itemDef.itemDescription;
                if (desc != null)
                {
                    InventoryItemDescriptionListItem descItem = new InventoryItemDescriptionListItem(desc);
                    m_adapter.addChild(m_section, descItem);
                }

                // The row needs both the component and a definition whose hasGeometry is exactly
                // TRUE. For example, a shader with hasGeometry null gets a component in onCreate
                // but no row here.
                if (m_gearViewItemComponent != null && Boolean.TRUE.equals(resolvedInventoryItem.m_definition.hasGeometry)) {
                    InventoryItemGearViewerListItem gearViewerListItem = new InventoryItemGearViewerListItem(this);
                    m_adapter.addChild(m_section, gearViewerListItem);
                }

                // display source text of the item
                String displaySourceString = itemDef.displaySource;
                if (displaySourceString != null) {
                    m_adapter.addChild(m_section, new InventoryItemDescriptionListItem(displaySourceString));
                }

                // objectives
                for (DataObjective objective : model.getObjectives()) {
                    m_adapter.addChild(m_section, new InventoryItemObjectiveListItem(objective));
                }

                // stats
                for (InventoryItemStatsCompareEntry statsData : itemStats)
                {
                    m_adapter.addChild(m_section, new InventoryItemStatListItem(statsData));
                }

                // display the item identity at the top
                m_itemIdentityViewHolder.updateViews(resolvedInventoryItem, m_imageRequester, null);
                m_itemIdentityViewHolder.setVisibility(View.VISIBLE);
            }

            TalentsViewModel talentsViewModel = model.getTalentsViewModel();
            // Vendor items never show talents. Other items show them only when at least one node
            // is visible.
            if (talentsViewModel != null && m_itemDetailType != ItemDetailType.Vendor)
            {
                if (talentsViewModel.hasVisibleNode())
                {
                    TalentsViewListItem talentsListViewItem = new TalentsViewListItem(talentsViewModel, m_imageRequester, new TalentsViewListener());
                    m_adapter.addChild(m_section, talentsListViewItem);
                }
            }

            List<MaterialRequirement> materialRequirements = model.getMaterialRequirements();
            // One header goes in only when the list is non-empty, followed by one row per
            // requirement.
            if (materialRequirements.size() > 0) {
                InventoryItemMaterialRequirementHeaderListItem headerItem = new InventoryItemMaterialRequirementHeaderListItem();
                m_adapter.addChild(m_section, headerItem);
            }

            for (MaterialRequirement materialRequirement : materialRequirements) {
                InventoryItemMaterialRequirementListItem requirementListItem = new InventoryItemMaterialRequirementListItem(materialRequirement, m_imageRequester);
                m_adapter.addChild(m_section, requirementListItem);
            }
        }
    }

    @Override
    protected TorrinoLoader<ItemDetailFragmentModel> getLocalLoader(Context context, int loaderId, boolean forceReload)
    {
        // Maps a loader id to a new loader. An unknown id returns null. forceReload is passed only
        // to the inventory loader.
        TorrinoLoader loader = null;

        switch (loaderId)
        {
            case LOADER_INDEX_ITEM:
                loader = new ItemDetailInventoryItemLoader(context, m_inventoryItem);
                break;
            case LOADER_INDEX_INVENTORY:
                loader = new ItemDetailInventoryLoader(context, m_destinyCharacterId, forceReload);
                break;
            case LOADER_INDEX_ITEM_DETAILS:
                loader = ItemDetailInventoryItemDetailLoader.newInstance(context, m_destinyCharacterId, m_inventoryItem);
                break;
            case LOADER_INDEX_CHANGE_LOCK_STATE:
                // If the item can currently be locked the loader locks it, otherwise it unlocks
                // it, so either menu entry toggles the current state.
                boolean setToLocked = BnetDestinyInventoryItemUtilities.canLockItem(m_inventoryItem, m_isCurrentPlayer);
                loader = ItemDetailLockUnlockLoader.newInstance(context, m_destinyCharacterId, m_inventoryItem, setToLocked); // Lock if we should
                break;
            default:
                break;
        }

        return loader;
    }

    @Override
    public ItemDetailFragmentModel createModel() {
        // The model is keyed by character and detail type, and the loaders fill it.
        return new ItemDetailFragmentModel(m_destinyCharacterId, m_itemDetailType);
    }

    @Override
    public int getDialogTitle()
    {
        return R.string.item_details_default_title;
    }

    /**
     * Opens a TalentInfoDialog for the tapped talent node, identified by grid hash, node index and
     * step index.
     */
    private class TalentsViewListener implements TalentsView.Listener
    {
        /**
         * This is setup from the talents view list item
         * @param gridDef
         * @param treeNode
         */
        @Override
        public void handleTalentViewNodeSelected(BnetDestinyTalentGridDefinition gridDef, TalentsViewModel.TalentViewNodeModel treeNode)
        {
            // valid check
            if (gridDef == null || treeNode == null ||
                    treeNode.getTalentNodeStepDefinition() == null)
            {
                return;
            }

            Long gridHash = gridDef.gridHash;
            int nodeIndex = treeNode.getNodeIndex();
            int nodeStepIndex = treeNode.getNodeStepIndex();
            BnetDestinyTalentNode talentNode = treeNode.getTalentNode();

            TalentInfoDialog talentInfoDialog = TalentInfoDialog.newInstance(gridHash, nodeIndex, nodeStepIndex, talentNode);
            talentInfoDialog.setShowsDialog(true);
            talentInfoDialog.show(getFragmentManager(), TAG_TALENT_INFO_DIALOG);
        }
    }

    @OnClick(R.id.fragment_itemDetails_3d_close_button)
    public void onClose3dViewClick(View view) {
        if (m_gearViewItemComponent != null) {
            // Only asks the component to leave interactive mode. The buttons and list change in
            // onGearViewInteractiveStateChange.
            m_gearViewItemComponent.setRendererInteractive(false);
        }
    }

    @OnClick(R.id.fragment_itemDetails_3d_share_button)
    public void onShare3dButtonClick(View view) {

        Context context = getActivity();

        // Sharing is limited to the signed-in player's own character, matching when the share
        // button is shown.
        if (m_gearViewItemComponent != null && context != null  && m_isCurrentPlayer) {

            String itemName = null;

            // Try to use the item type name as a title
            ItemDetailFragmentModel itemDetailModel = getModel();
            InventoryItem resolvedInventoryItem = itemDetailModel.getResolvedInventoryItem();

            if (resolvedInventoryItem != null) {
                BnetDestinyInventoryItemDefinition itemDef = resolvedInventoryItem.m_definition;
                itemName = itemDef.itemTypeName;
            }

            // if we didn't find an item type name, use a default
            if (itemName == null) {
                itemName = context.getString(R.string.activity_gearviewer_share_defaultname);
            }

            m_gearViewItemComponent.share(itemName);
        }
    }

    private void dismissDialogOrActivity() {
        // Closes whichever container is showing the fragment. dismissAllowingStateLoss dismisses
        // even after the state has been saved, where a plain dismiss would throw.
        boolean isDialog = getShowsDialog();

        if (isDialog) {
            dismissAllowingStateLoss();
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onGearViewRequirementFailures(List<GearViewFragment.RequirementFailure> requirementFailures) {
        // Do nothing
    }

    @Override
    public void onGearViewInteractiveStateChange(boolean rendererIsInteractive) {
        // Interactive mode hides the list and shows the close button. The share button appears
        // only for the signed-in player's character.
        if (rendererIsInteractive == false) {
            m_close3dButton.setVisibility(View.GONE);
            m_contentView.setVisibility(View.VISIBLE);
            m_share3dButton.setVisibility(View.GONE);
        } else {
            m_close3dButton.setVisibility(View.VISIBLE);
            m_contentView.setVisibility(View.GONE);
            m_share3dButton.setVisibility(m_isCurrentPlayer ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onGearViewShareTaskBegin() {
        if (m_share3dButton != null) {
            m_share3dButton.setEnabled(false);
        }
    }

    @Override
    public void onGearViewShareTaskEnd(boolean taskViewCanAcceptInput) {
        if (m_share3dButton != null) {
            m_share3dButton.setEnabled(taskViewCanAcceptInput);
        }
    }

    @Override
    public boolean actionbarShouldOverlay() {
        return false;
    }

    @Override
    public void inspectGearItem() {
        if (m_gearViewItemComponent != null) {
            m_gearViewItemComponent.setRendererInteractive(true);
        }
    }

    /**
     * callback on ItemActionsDialogComponent.Listener
     * This fragment needs to make sure to refresh itself and dismiss itself if needed
     */
    @Override
    public void onItemActionsDialogTransferSuccess() {
        // Success and failure take the same path: refresh the menu, close the screen and notify
        // the handler.
        transferComplete();
    }

    /**
     * callback on ItemActionsDialogComponent.Listener
     * This fragment needs to make sure to refresh itself and dismiss itself if needed
     */
    @Override
    public void onItemActionsDialogTransferFailure() {
        transferComplete();
    }

    /**
     * Called when the transfer succeeded or failed
     * It refreshes the menu options and closes this dialog or activity
     */
    private void transferComplete()
    {
        // The menu is refreshed and the screen closed before the handler is told about the
        // transfer.
        updateMenuOptions();
        dismissDialogOrActivity();
        if (m_actionHandler != null) {
            m_actionHandler.onItemDetailFragmentItemTransferred();
        }
    }

    @Override
    public void onItemActionDialogRequestViewItem(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem inventoryItem) {
        // Do nothing
    }

    @Override
    public void onItemActionDialogEquipSuccess(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem inventoryItem) {
        // After a successful equip the menu is refreshed and the screen closed, then the handler
        // receives the character and item the component reported.
        updateMenuOptions();
        dismissDialogOrActivity();
        if (m_actionHandler != null) {
            m_actionHandler.onItemDetailFragmentItemEquipped(destinyCharacterId, inventoryItem);
        }
    }

    @Override
    public void onItemActionDialogItemChangedLockState(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem inventoryItem) {
        // Same order as equip, for a lock change made through the actions component. The
        // menu-driven lock loader in updateViews closes the screen without notifying the handler.
        updateMenuOptions();
        dismissDialogOrActivity();
        if (m_actionHandler != null) {
            m_actionHandler.onItemDetailFragmentItemLockStateChanged(destinyCharacterId, inventoryItem);
        }
    }
}
