/*
 * Shows one inventory bucket of a Destiny character as a list with two sections, equipped and
 * unequipped, and lets the user act on its items. Loader 0 fetches the bucket's contents into a
 * GearBucketFragmentModel, and updateViews rebuilds both sections from that model. Loader 1 is
 * started only by a long press: the press stores an equip request, getLocalLoader takes it and
 * clears it, and loaderComplete reads the model's m_equipSuccess and then resets it. Taps, dialog
 * actions and the first loaded item are passed on to the host's AttachListener, which onAttach
 * takes from the activity and onDetach clears.
 */
package com.valdelor.bungiemobile.experiences.equipment.gearbucket;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.ConfigRecyclerView;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.equipment.gearbucket.loaders.GearBucketInventoryLoader;
import com.valdelor.bungiemobile.experiences.equipment.listitems.InventoryItemIdentityListItem;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.InventoryItemIdentityViewHolder;
import com.valdelor.bungiemobile.experiences.legend.dialogs.itemactions.ItemActionsDialogComponent;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.actions.BnetDestinyItemActionRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;
import com.valdelor.bungiemobile.utilities.ToastUtils;

import java.util.List;

public class GearBucketFragment extends ComponentFragment<GearBucketFragmentModel> implements ItemActionsDialogComponent.Listener {
    private static final String TAG = GearBucketFragment.class.getSimpleName();

    /**
     * These keys are also the extra names the injector reads into the fields below, so a key must
     * be changed in both places.
     */
    private static final String ARG_BUCKET_HASH = "BUCKET_HASH";
    private static final String ARG_BUCKET_NAME = "BUCKET_NAME";
    private static final String ARG_CHARACTER_ID = "CHARACTER_ID";
    private static final String ARG_IS_CURRENT_PLAYER = "_IS_CURRENT_PLAYER";

    /**
     * The inventory loader is index 0 and the equip loader is index 1; getNumAutomaticLoaders
     * returns 1, and the equip loader is started only from the long-click handler.
     */
    private static final int LOADER_INDEX = 0;
    private static final int LOADER_INDEX_INVENTORY = LOADER_INDEX;
    private static final int LOADER_INDEX_EQUIP = LOADER_INDEX + 1;

    /**
     * These four fields are package-visible so the extra injector can fill them from the
     * arguments; onCreate already passes m_destinyCharacterId to the dialog component, so it must
     * be set by then.
     */
    DestinyCharacterId m_destinyCharacterId;
    boolean m_isCurrentPlayer;
    long m_bucketHash;
    String m_bucketName;
    /**
     * Filled by the view binding and set back to null when the binding is released.
     */
    @BindView(R.id.FRAGMENT_CHARACTER_INFO_configListView) ConfigRecyclerView m_listView;

    private HeterogeneousAdapter m_adapter;
    /**
     * A single listener serves every row, because it gets the clicked item as a callback argument.
     */
    private ItemClickListener m_itemClickListener = new ItemClickListener();

    public interface AttachListener {
        void onFirstGearBucketItemReceived(DestinyCharacterId destinyCharacterId, @NonNull BnetDestinyInventoryItem gearBucketItem);
        void gearBucketItemSelected(DestinyCharacterId destinyCharacterId, @NonNull BnetDestinyInventoryItem selectedItem, @NonNull BnetDestinyInventoryItemDefinition itemDefinition);
        void onGearBucketItemTransferred();
        void onGearBucketItemEquipped();
        void onGearBucketItemLockStateChanged();
    }
    /**
     * Null when the activity is not a RootActionProvider or after detach; every dispatch below
     * checks for null first.
     */
    @Nullable private GearBucketFragment.AttachListener m_actionHandler;

    /**
     * These hold the section indices returned by addSection, and every later clear or add on the
     * adapter goes through them.
     */
    private int m_sectionIndexEquipped;
    private int m_sectionIndexUnequipped;

    /**
     * Holds an equip request between the long press that builds it and getLocalLoader, which uses
     * it once and then sets it to null.
     */
    private BnetDestinyItemActionRequest m_equipRequest;

    private ItemActionsDialogComponent<GearBucketFragmentModel> m_itemActionComponent;

    /**
     * The fields are not set here; the bundle keys are what later fills them.
     */
    public static GearBucketFragment newInstance(DestinyCharacterId characterId, long bucketHash, String bucketName, boolean isCurrentPlayer) {
        final Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_CHARACTER_ID, characterId);
        arguments.putLong(ARG_BUCKET_HASH, bucketHash);
        arguments.putString(ARG_BUCKET_NAME, bucketName);
        arguments.putBoolean(ARG_IS_CURRENT_PLAYER, isCurrentPlayer);

        final GearBucketFragment fragment = new GearBucketFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The Legend handler is cast to AttachListener, so this assumes the activity returns a
        // handler that implements that interface.
        if (activity instanceof RootActionProvider) {
            final RootActionProvider provider = (RootActionProvider)activity;
            m_actionHandler = (GearBucketFragment.AttachListener) provider.getRootActionHandler(NavigationItem.Legend);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, callbacks from pending loads or dialogs are no longer passed to the activity
        // that has gone away.
        m_actionHandler = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = getActivity();

        // The adapter is built once per fragment instance and attached to each new list view in
        // onViewCreated.
        m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);
        m_adapter.setEmptyItemLayoutId(R.layout.frag_gearbucket_empty_item_cell);

        final String sectionTitleEquipped = getString(R.string.FRAGMENT_GEARBUCKET_header_equipped);
        // The equipped section is added first and the unequipped section second.
        m_sectionIndexEquipped = m_adapter.addSection(new DefaultSectionHeaderItem(sectionTitleEquipped));

        final String sectionTitleUnequipped = getString(R.string.FRAGMENT_GEARBUCKET_header_unequipped);
        m_sectionIndexUnequipped = m_adapter.addSection(new DefaultSectionHeaderItem(sectionTitleUnequipped));

        m_adapter.setSectionEmptyText(m_sectionIndexEquipped, R.string.LOADING_noItems);
        m_adapter.setSectionEmptyText(m_sectionIndexUnequipped, R.string.LOADING_noItems);

        AdapterSectionLoadingComponent<GearBucketFragmentModel> loadingComponent = new AdapterSectionLoadingComponent<>(m_adapter);
        addComponent(loadingComponent);
        // Both sections are tied to the inventory loader only, not to the equip loader.
        loadingComponent.registerLoaderToSection(LOADER_INDEX_INVENTORY, m_sectionIndexEquipped);
        loadingComponent.registerLoaderToSection(LOADER_INDEX_INVENTORY, m_sectionIndexUnequipped);

        // The fragment is passed twice: once as the host and once as the Listener that gets the
        // dialog results.
        m_itemActionComponent = new ItemActionsDialogComponent<>(m_destinyCharacterId, this, this);
        addComponent(m_itemActionComponent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_listView.setAdapter(m_adapter);
        setPullToRefresh(view);

        // The bucket name becomes the action bar title only on phones.
        if (!isTablet())  {
            setActionBarTitle(m_bucketName);
        }
    }

    @Override
    protected void updateViews(Context context, @NonNull GearBucketFragmentModel model, int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        // Only inventory results rebuild the list; equip results are handled in loaderComplete.
        if (this.ackLoader(LOADER_INDEX_INVENTORY, loaderIndex)) {
            final GearBucketFragmentModel.Data data = model.m_data;

            // Both sections are cleared before rows are added, so a refresh does not add the same
            // rows again.
            m_adapter.clearChildren(this.m_sectionIndexEquipped);
            m_adapter.clearChildren(this.m_sectionIndexUnequipped);

            final BnetDestinyInventoryBucketDefinition bucketDefinition = model.getBucketDefinition();

            // If the bucket definition or its name is missing, both sections stay empty and
            // nothing is dispatched.
            if (bucketDefinition != null && bucketDefinition.bucketName != null) {

                InventoryItem equippedInventoryItem = model.getEquippedInventoryItem();
                if (equippedInventoryItem != null) {
                    this.addInventoryItem(equippedInventoryItem, m_sectionIndexEquipped);
                }

                for (InventoryItem unequippedInventoryItem : data.unequippedItems) {
                    this.addInventoryItem(unequippedInventoryItem, m_sectionIndexUnequipped);
                }

                // This runs after the rows exist, so the host is told about an item that is
                // already on screen.
                this.dispatchFirstInventoryItemReceived(model);
            }
        }
    }

    /* Overrides */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.frag_gearbucket;
    }

    /**
     * Chooses the equipped item, or else the first unequipped one. For example, with no equipped
     * item and unequipped [A, B], A is dispatched; with both empty, nothing is dispatched. The
     * item is also dropped when its definition has no bucketTypeHash.
     */
    private void dispatchFirstInventoryItemReceived(@NonNull GearBucketFragmentModel model) {
        if (m_actionHandler != null) {
            // first we check if there is an equippedInventoryItem in the list of items, if there isn't, then we look through the unequipped items
            // and show the first item in the unequipped list
            InventoryItem inventoryItem = model.getEquippedInventoryItem();
            List<InventoryItem> unequippedItems = model.m_data.unequippedItems;

            if (inventoryItem == null && unequippedItems.size() > 0) {
                inventoryItem = unequippedItems.get(0);
            }

            if (inventoryItem != null) {
                // only dispatch items whose definition has a bucketTypeHash
                if (inventoryItem.m_definition.bucketTypeHash != null) {
                    final BnetDestinyInventoryItem input = inventoryItem.m_item;
                    m_actionHandler.onFirstGearBucketItemReceived(m_destinyCharacterId, input);
                }
            }
        }
    }

    /**
     * Each row gets its own options listener bound to its item, so the options button knows which
     * item to open the dialog for.
     */
    private void addInventoryItem(InventoryItem inventoryItem, int section) {

        ItemOptionsClickListener itemOptionsClickListener = new ItemOptionsClickListener(inventoryItem);
        InventoryItemIdentityListItem inventoryItemListItem = new InventoryItemIdentityListItem(inventoryItem, itemOptionsClickListener, m_imageRequester);
        inventoryItemListItem.setOnClickListener(m_itemClickListener);
        m_adapter.addChild(section, inventoryItemListItem);

    }

    @Override
    protected TorrinoLoader<GearBucketFragmentModel> getLocalLoader(Context context, int loaderIndex, boolean forceLoad) {
        TorrinoLoader<GearBucketFragmentModel> ret = null;

        switch (loaderIndex) {
            case LOADER_INDEX_INVENTORY:
                ret = new GearBucketInventoryLoader(context, m_destinyCharacterId, m_bucketHash, forceLoad);
                break;
            case LOADER_INDEX_EQUIP:
                // The request is used only once, so restarting loader 1 without a new long press
                // returns a null loader and logs a warning.
                if (m_equipRequest != null) {
                    ret = new BnetServiceLoaderDestiny.EquipItem<>(context, m_equipRequest);
                    m_equipRequest = null;
                }
                else {
                    Log.w(TAG, "No Equip Request specified");
                }
                break;
            // Any index other than 0 or 1 is a programming error here.
            default:
                throw new IllegalArgumentException("Unknown loader index: " + loaderIndex);
        }

        return ret;
    }

    @Override
    protected void loaderComplete(Context context, GearBucketFragmentModel model, int loaderIndex) {
        super.loaderComplete(context, model, loaderIndex);
        switch (loaderIndex) {
            case LOADER_INDEX_EQUIP:
                // Only an explicit TRUE shows the toast and refreshes the list; null or false end
                // quietly.
                if (Boolean.TRUE.equals(model.m_equipSuccess)) {
                    ToastUtils.show(context, R.string.FRAGMENT_CHARACTER_INVENTORY_MOVE_TO_VAULT_SUCCESS, Toast.LENGTH_SHORT);
                    // Reloading the inventory moves the newly equipped item into the equipped
                    // section.
                    onRefresh();
                }
                // Reset to null so that a later completion does not show the same result again.
                model.m_equipSuccess = null;
                break;
        }
    }

    /* Private Classes */
    private class ItemOptionsClickListener implements InventoryItemIdentityViewHolder.OptionClickListener {
        final InventoryItem m_inventoryItem;

        public ItemOptionsClickListener(InventoryItem inventoryItem) {
            m_inventoryItem = inventoryItem;
        }

        @Override
        public void onClick(View v) {
            BnetDestinyInventoryItem item = m_inventoryItem.m_item;
            BnetDestinyInventoryItemDefinition definition = m_inventoryItem.m_definition;
            // The dialog reports its outcome through the Listener methods at the end of this
            // class.
            m_itemActionComponent.showDialog(item, definition);
        }
    }

    private class ItemClickListener implements AdapterChildItem.Listener<InventoryItem> {
        @Override
        public void onListViewItemClick(@NonNull InventoryItem data) {
            // A short tap is handled the same way as the dialog's view-item action.
            onItemActionDialogRequestViewItem(m_destinyCharacterId, data.m_item);
        }

        @Override
        public boolean onListViewItemLongClick(@NonNull InventoryItem data) {
            // isEquipped and canEquip are nullable. The equip request is sent only for exactly
            // FALSE and exactly TRUE. If isEquipped is true or null, the "already equipped" toast
            // is shown. If isEquipped is false but canEquip is false or null, the "cannot equip"
            // toast is shown.
            boolean notEquipped = Boolean.FALSE.equals(data.m_item.isEquipped);

            boolean canEquip = Boolean.TRUE.equals(data.m_item.canEquip);

            if (notEquipped && canEquip) {
                m_equipRequest = new BnetDestinyItemActionRequest();
                m_equipRequest.itemId = data.m_item.itemInstanceId;
                m_equipRequest.characterId = m_destinyCharacterId.m_characterId;
                m_equipRequest.membershipType = m_destinyCharacterId.m_membershipType;

                // The request is stored before the loader starts because getLocalLoader reads it
                // from the field.
                startLoader(LOADER_INDEX_EQUIP, true);
            }
            else {
                if (!notEquipped) {
                    ToastUtils.show(getContext(), R.string.FRAGMENT_CHARACTER_INVENTORY_CANNOT_EQUIP_EQUIPPED, Toast.LENGTH_SHORT);
                }
                else {
                    ToastUtils.show(getContext(), R.string.FRAGMENT_CHARACTER_INVENTORY_CANNOT_EQUIP, Toast.LENGTH_SHORT);
                }
            }

            // The long press is always reported as consumed, whether or not an equip was started.
            return true;
        }
    }

    @Override
    public GearBucketFragmentModel createModel() {
        // The model needs the bucket hash to select the right bucket when the inventory is loaded.
        return new GearBucketFragmentModel(m_bucketHash);
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    /* ItemActionsDialogComponent.Listener implementation */
    @Override
    public void onItemActionsDialogTransferSuccess() {
        // A failed transfer is handled exactly like a successful one: the list is refreshed and
        // the host is told a transfer happened.
        this.onRefresh();

        if (m_actionHandler != null) {
            m_actionHandler.onGearBucketItemTransferred();
        }
    }

    @Override
    public void onItemActionsDialogTransferFailure() {
        this.onRefresh();

        if (m_actionHandler != null) {
            m_actionHandler.onGearBucketItemTransferred();
        }
    }

    @Override
    public void onItemActionDialogRequestViewItem(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem selectedItem) {
        // The item's definition is looked up in the local world database by itemHash. It is
        // forwarded only when it has a bucketTypeHash, the same filter used for the first item.
        // The fragment's own character id is sent, not the parameter.
        if (m_actionHandler != null && selectedItem.itemHash != null) {
            final BnetDatabaseWorld db = BnetApp.assetManager().worldDatabase;
            BnetDestinyInventoryItemDefinition itemDefinition = db.getBnetDestinyInventoryItemDefinition(selectedItem.itemHash);

            if (itemDefinition.bucketTypeHash != null) {
                m_actionHandler.gearBucketItemSelected(m_destinyCharacterId, selectedItem, itemDefinition);
            }
        }
    }

    @Override
    public void onItemActionDialogEquipSuccess(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem selectedItem) {
        // The list is refreshed so it shows the new equipped item, and then the host is notified.
        this.onRefresh();

        if (m_actionHandler != null) {
            m_actionHandler.onGearBucketItemEquipped();
        }
    }

    @Override
    public void onItemActionDialogItemChangedLockState(DestinyCharacterId destinyCharacterId, BnetDestinyInventoryItem selectedItem) {
        // A lock change also reloads the list and then notifies the host.
        this.onRefresh();

        if (m_actionHandler != null) {
            m_actionHandler.onGearBucketItemLockStateChanged();
        }
    }
}
