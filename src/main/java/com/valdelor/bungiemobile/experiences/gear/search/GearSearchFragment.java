/*
 * Lists items that match a typed search text, drawn from every character's equipment and inventory
 * and from the profile inventory. onCreate subscribes to the signed-in account's characters and
 * stores each changed character map in the shared model, then calls registerLoaders.
 * registerLoaders registers one inventory loader and one equipment loader per character, plus one
 * profile-inventory loader. Each loader writes into the model and then calls updateInventory,
 * which rebuilds the single results section from the model. SearchListener debounces typing into
 * the model's search text, and transfer, equip and lock actions call onRefresh.
 */
package com.valdelor.bungiemobile.experiences.gear.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdelor.app.rx.components.list.ListComponent;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.databinding.GearSearchFragmentBinding;
import com.valdelor.bungiemobile.experiences.gear.actions.ItemActionsComponent;
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyInventoryItemUtilities;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined;
import com.valdelor.core.data.defined.D2ItemDefinitionFlags;

import java.util.List;
import java.util.Map;

public class GearSearchFragment extends TorrinoMobileFragment<GearSearchFragmentModel> implements SwipeRefreshLayout.OnRefreshListener,
        ItemActionsComponent.ItemActionListener {

    public static GearSearchFragment newInstance() {
        return new GearSearchFragment();
    }

    /**
     * Set only in getViewFromBinding, so it can be used from onViewCreated onwards.
     */
    EditText m_searchView;
    protected UiHeterogeneousAdapter m_adapter;
    /**
     * Index returned by addSection; every result row, whether from a character or the vault, is
     * added to this one section.
     */
    private int m_resultSection;

    /**
     * Shows the per-item options menu; its outcomes come back through the ItemActionListener
     * methods at the end of the class.
     */
    private ItemActionsComponent m_itemActionsComponent;

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        final GearSearchFragmentBinding binding = GearSearchFragmentBinding.inflate(inflater, container, false);

        m_searchView = binding.GEARSEARCHSearch;

        return binding.getRoot();
    }

    @Override
    public GearSearchFragmentModel createModel() {
        return new GearSearchFragmentModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = getContext();

        m_adapter = new UiHeterogeneousAdapter(context);
        // The section is created here, before any loader is registered, so updateInventory always
        // has a section to clear and fill.
        m_resultSection = m_adapter.addSection(new DefaultSectionHeaderItem(context, R.string.GEAR_SEARCH_results));
        m_adapter.setSectionEmptyText(m_resultSection, R.string.GEAR_SEARCH_results_empty);

        addSubscription(BnetApp
                .get(context)
                .loginSession()
                .getDestiny2Component()
                .getCharacters(context)
                .compose(RxUtils.unwrapData())
                .filter(RxUtils.onChange())
                .map(accountComponent -> {
                    // The model is updated before subscribe calls registerLoaders, so the loaders
                    // are built from the current character map.
                    getModel().updateCharacters(accountComponent);
                    return accountComponent;
                })
                .subscribe(accountComponent -> {
                    registerLoaders(context);
                }, RxUtils.defaultErrorHandler(context, true))
        );
        // Ties the adapter to the list view and the pull-to-refresh layout, with this fragment as
        // the refresh listener.
        addComponent(new ListComponent(R.id.COMMON_LIST_FRAGMENT_list_view, m_adapter, R.id.ptr_layout, this));
        addComponent(m_itemActionsComponent = new ItemActionsComponent(this, this, "GearSearch"));
    }

    @Override
    public void onViewCreated(View baseView, Bundle savedInstanceState) {
        super.onViewCreated(baseView, savedInstanceState);

        // Attached here rather than in onCreate because m_searchView exists only once the view has
        // been inflated.
        m_searchView.addTextChangedListener(new SearchListener());
    }

    @Override
    protected void registerLoaders(Context context) {
        // Old registrations are removed first so a changed character set leaves no stale loaders.
        // Indices 0 to 2 are always unregistered, whatever the current count, because the tags
        // below are positional.
        for (int iSubclass = 0; iSubclass < 3; iSubclass++) {
            unregister("inventory_" + iSubclass);
            unregister("equipped_" + iSubclass);
        }
        unregister("profile_inventory");

        // The first character's id is used to load the shared profile inventory
        DestinyMembershipId usedMembershipId = null;

        // With an empty map nothing is registered, usedMembershipId stays null, and the profile
        // loader is skipped as well.
        int nCharacters = getModel().m_characters.size();

        if (nCharacters > 0) {
            int iCharacter = 0;
            for (BnetDestinyCharacterComponentDefined characterDefined : getModel().m_characters.values()) {
                // Only the first character visited sets the id, and the HashMap's iteration order
                // decides which character that is.
                usedMembershipId = (usedMembershipId == null) ? new DestinyMembershipId(characterDefined.m_characterId) : usedMembershipId;
                // Each loader stores its data under this character's id, then rebuilds the
                // results. Tags use the loop index, so with two characters the tags are
                // inventory_0 and inventory_1 and equipped_0 and equipped_1.
                registerRefreshable(
                        BnetApp.get(context).destinyDataManager().getCharacterInventory(characterDefined.m_characterId, D2ItemDefinitionFlags.none(), context),
                        rx -> rx.filter(RxUtils.onChange()),
                        statefulData -> getModel().updateInventory(characterDefined.m_characterId, (StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>) statefulData),
                        this::updateInventory,
                        "inventory_" + iCharacter
                );
                registerRefreshable(
                        BnetApp.get(context).destinyDataManager().getCharacterEquipment(characterDefined.m_characterId, D2ItemDefinitionFlags.none(), context),
                        rx -> rx.filter(RxUtils.onChange()),
                        statefulData -> getModel().updateEquipment(characterDefined.m_characterId, (StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>) statefulData),
                        this::updateInventory,
                        "equipped_" + iCharacter
                );
                ++iCharacter;
            }
        }
        // This loader unwraps its data to a plain list before updateProfileInventory, whereas the
        // character loaders pass the StatefulData wrapper on.
        if (usedMembershipId != null) {
            registerRefreshable(
                    BnetApp.get(context).destinyDataManager().getProfileInventory(usedMembershipId, context),
                    rx -> rx.filter(RxUtils.onChange())
                            .compose(RxUtils.unwrapData()),
                    getModel()::updateProfileInventory,
                    this::updateInventory,
                    "profile_inventory"
            );
        }
    }

    /**
     * Rebuilds the results from scratch on each loader update or search change, adding equipment
     * before inventories and profile items last. A map entry whose id is missing from m_characters
     * gets a null character, which addItems treats like a vault item.
     */
    public void updateInventory(GearSearchFragmentModel model) {
        m_adapter.clearChildren(m_resultSection);

        String searchText = model.m_searchText;

        if (!TextUtils.isEmpty(searchText)) {
            for (Map.Entry<DestinyCharacterId, List<BnetDestinyConsolidatedItemResponseDefined>> entry : model.m_equipments.entrySet()) {
                BnetDestinyCharacterComponentDefined character = getModel().m_characters.get(entry.getKey());

                addItems(character, entry.getValue(), searchText);
            }
            for (Map.Entry<DestinyCharacterId, List<BnetDestinyConsolidatedItemResponseDefined>> entry : model.m_inventories.entrySet()) {
                BnetDestinyCharacterComponentDefined character = getModel().m_characters.get(entry.getKey());

                addItems(character, entry.getValue(), searchText);
            }
            // A null character makes addItems show the vault label and open details by the
            // preferred account id.
            addItems(null, model.m_profileInventory, searchText);
        } else {
            // Without a search text the vault is left out
            for (Map.Entry<DestinyCharacterId, List<BnetDestinyConsolidatedItemResponseDefined>> entry : model.m_equipments.entrySet()) {
                BnetDestinyCharacterComponentDefined character = getModel().m_characters.get(entry.getKey());

                addItems(character, entry.getValue(), "");
            }
            for (Map.Entry<DestinyCharacterId, List<BnetDestinyConsolidatedItemResponseDefined>> entry : model.m_inventories.entrySet()) {
                BnetDestinyCharacterComponentDefined character = getModel().m_characters.get(entry.getKey());

                addItems(character, entry.getValue(), "");
            }
        }
    }

    /**
     * Adds one row for each item that passes D2GearSearch's filter. A single click listener is
     * shared by all rows from one call: it opens details by character id, or by the preferred
     * account id when character is null.
     */
    private void addItems(BnetDestinyCharacterComponentDefined character, List<BnetDestinyConsolidatedItemResponseDefined> items, String searchText) {
        final Context context = getContext();
        final ItemClickListener clickListener = character != null ? new ItemClickListener(character.m_characterId) : new ItemClickListener(BnetApp.get(context).loginSession().getDestiny2Component().getPreferredAccountId());

        for (final BnetDestinyConsolidatedItemResponseDefined itemResponse : items) {
            if (D2GearSearch.Companion.passesFilter(itemResponse.m_itemDefinition, searchText)) {
                SearchItemViewModel viewModel;

                // The equip and transfer checks only decide whether the row gets a menu listener;
                // rows without one still open details when clicked.
                boolean canEquip = BnetDestinyInventoryItemUtilities.canEquipItem(itemResponse, context);

                // The item menu is only offered when the item can be equipped or transferred
                if (canEquip || BnetDestinyInventoryItemUtilities.canTransferItem(itemResponse, context)) {
                    // For vault rows this is null and is passed as both character arguments of
                    // onItemOptions.
                    final DestinyCharacterId characterId = character != null ? character.m_characterId : null;
                    viewModel = new SearchItemViewModel(itemResponse, character, view ->
                            m_itemActionsComponent.onItemOptions(itemResponse, characterId, characterId, view), getContext());
                } else {
                    viewModel = new SearchItemViewModel(itemResponse, character, null, getContext());
                }

                UiDetailedItem item = new UiDetailedItem(viewModel);
                item.setItemClickListener(clickListener);
                m_adapter.addChild(m_resultSection, item);
            }
        }
    }

    /**
     * Only one id is set, because each constructor nulls the other. If the single id it was given
     * is null, onItemClick does nothing.
     */
    private class ItemClickListener implements UiAdapterChildItem.UiClickListener<SearchItemViewModel.Data> {
        final DestinyCharacterId m_characterId;
        final DestinyMembershipId m_membershipId;

        public ItemClickListener(DestinyCharacterId characterId) {
            m_characterId = characterId;
            m_membershipId = null;
        }

        public ItemClickListener(DestinyMembershipId membershipId) {
            m_characterId = null;
            m_membershipId = membershipId;
        }

        @Override
        public void onItemClick(SearchItemViewModel.Data viewModelData, View view) {
            if (m_characterId != null) {
                // Opens details for the item's instance id together with the character that holds
                // it.
                Intent intent = GearDetailActivity.getIntent(viewModelData.m_item.m_data.getProperties().getItemInstanceId(), m_characterId, getContext());
                startActivity(intent);
            } else if (m_membershipId != null) {
                // Vault items are opened with the account id instead of a character id.
                Intent intent = GearDetailActivity.getIntent(viewModelData.m_item.m_data.getProperties().getItemInstanceId(), m_membershipId, getContext());
                startActivity(intent);
            }
        }
    }

    // Applies the search text after a short pause in typing
    private class SearchListener implements TextWatcher {
        /**
         * A no-argument Handler binds to the creating thread's looper; that is the main thread
         * here, because the listener is built in onViewCreated.
         */
        private final Handler m_handler = new Handler();
        private Runnable m_filterTask;

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            // Each change cancels the pending task and schedules a new one, so only text left
            // unchanged for 500 ms is applied. Typing "a" then "b" within that time runs a single
            // search for "ab".
            if (m_filterTask != null) {
                m_handler.removeCallbacks(m_filterTask);
            }
            m_filterTask = () -> {
                // The text is trimmed and lowercased before it is stored, so "  Ace " becomes
                // "ace".
                getModel().m_searchText = s.toString().trim().toLowerCase();
                forceViewUpdates();
            };
            m_handler.postDelayed(m_filterTask, 500);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Transfers, successful equips and lock changes all call onRefresh, while an equip failure
     * leaves the list as it is.
     */
    @Override
    public void onItemTransferred(BnetDestinyConsolidatedItemResponseDefined item, DestinyCharacterId targetCharacterId) {
        onRefresh();
    }

    @Override
    public void onItemEquipSuccess() {
        onRefresh();
    }

    @Override
    public void onItemEquipFailure() {

    }

    @Override
    public void onItemLockStateChanged() {
        onRefresh();
    }
}
