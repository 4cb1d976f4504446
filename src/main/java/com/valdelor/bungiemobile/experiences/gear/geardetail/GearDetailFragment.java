/*
 * Builds a scrolling detail screen for one game item, shown either from a player's live inventory
 * or from definitions alone for a bare item hash. Static factories pack the options into an
 * argument bundle, and registerLoaders turns those options into at most one data source. Its
 * results are stored in the model and then drawn by updateItem. updateItem clears the shared
 * adapter and rebuilds every section in a fixed order through the add* helpers, each of which
 * appends its own sections or children. An action bar drives ItemActionsComponent, and its
 * transfer and equip callbacks re-register the loaders so the screen reloads with fresh data.
 */
package com.valdelor.bungiemobile.experiences.gear.geardetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.LongSparseArray;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valdelor.app.rx.StartRxLoader;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.ListDBFragment;
import com.valdelor.bungiemobile.common.listitems.ItalicTextListItem;
import com.valdelor.bungiemobile.common.listitems.gear.D2EnergyBarListItem;
import com.valdelor.bungiemobile.common.listitems.gear.GearHeaderListItem;
import com.valdelor.bungiemobile.common.listitems.gear.GearHighlightStatsListItem;
import com.valdelor.bungiemobile.common.listitems.gear.GearHighlightStatsModel;
import com.valdelor.bungiemobile.common.listitems.gear.StatListItem;
import com.valdelor.bungiemobile.common.listitems.gear.StatViewModel;
import com.valdelor.bungiemobile.common.viewmodels.ItemDetailItemViewModel;
import com.valdelor.bungiemobile.common.views.character.CharacterNameplateViewListItem;
import com.valdelor.bungiemobile.databinding.GearDetailFragmentBinding;
import com.valdelor.bungiemobile.experiences.armory.DestinyStatHeterogeneous;
import com.valdelor.bungiemobile.experiences.gear.actions.ItemActionsComponent;
import com.valdelor.bungiemobile.experiences.gear.geardetail.sockets.D2ItemSockets;
import com.valdelor.bungiemobile.experiences.gear.geardetail.sockets.ItemSocketActivity;
import com.valdelor.bungiemobile.experiences.gear.geardetail.sockets.SocketPerkDetailViewModel;
import com.valdelor.bungiemobile.experiences.gear.geardetail.sockets.SocketPlugDetailViewModel;
import com.valdelor.bungiemobile.experiences.gearviewer.GearViewerActivity;
import com.valdelor.bungiemobile.experiences.gearviewer.model.D2GearViewDefaults;
import com.valdelor.bungiemobile.experiences.imagefocus.ImageFocusActivity;
import com.valdelor.bungiemobile.experiences.metrics.models.D2Metric;
import com.valdelor.bungiemobile.experiences.progress.items.D2ObjectivePipsListItem;
import com.valdelor.bungiemobile.experiences.progress.items.ObjectiveProgressItem;
import com.valdelor.bungiemobile.experiences.progress.objectives.D2Objective;
import com.valdelor.bungiemobile.experiences.progress.objectives.D2Objectives;
import com.valdelor.bungiemobile.experiences.root.view.RootMenuBarView;
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyInventoryItemUtilities;
import com.valdelor.bungienet.platform.BnetDataUtilsKt;
import com.valdelor.bungienet.platform.DataState;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.artifacts.BnetDestinyArtifactCharacterScoped;
import com.valdelor.bungienet.platform.codegen.contracts.artifacts.BnetDestinyArtifactDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.artifacts.BnetDestinyArtifactTier;
import com.valdelor.bungienet.platform.codegen.contracts.artifacts.BnetDestinyArtifactTierDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.artifacts.BnetDestinyArtifactTierItem;
import com.valdelor.bungienet.platform.codegen.contracts.artifacts.BnetDestinyArtifactTierItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.collectibles.BnetDestinyCollectibleDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.consolidated.BnetDestinyConsolidatedItemResponse;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyGearAssetsDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemStatDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemObjectiveBlockDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemPerkEntryDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemSocketCategoryDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemSocketEntryDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemSocketEntryPlugItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemTranslationBlockDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyNodeStepDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDisplayDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyTalentNodeDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.energytypes.BnetDestinyEnergyTypeDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyDerivedItemCategoryDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyDerivedItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyEnergyCapacityEntry;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyEquipableItemSetDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemInstanceEnergy;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemObjectivesComponent;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemPerksComponent;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemSetPerkDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemSocketState;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemSocketsComponent;
import com.valdelor.bungienet.platform.codegen.contracts.perks.BnetDestinyPerkReference;
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress;
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinyPlugSetDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinySocketCategoryDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinySocketTypeDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemType;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgressionRewardItemSocketOverrideState;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinySocketCategoryStyle;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyStat;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyStatCategory;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyTalentNode;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyUnlockValueUIStyle;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetItemState;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetTierType;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.CommonColoredTextListItem;
import com.valdelor.bungieui.listitems.CommonTextListItemSmall;
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem;
import com.valdelor.bungieui.listitems.items.onelineitem.UiOneLineItem;
import com.valdelor.bungieui.listitems.items.onelineitem.defaultviewmodels.ImageTitleViewModel;
import com.valdelor.bungieui.listitems.items.onelineitem.defaultviewmodels.TitleViewModel;
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem;
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.ImageTitleSubtitleViewModel;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.assetmanager.AssetManager;
import com.valdelor.core.data.IRefreshable;
import com.valdelor.core.data.ZipRefreshable;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined;
import com.valdelor.core.data.defined.D2ItemDefinitionFlags;
import com.valdelor.core.data.defined.InventoryBucketType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

import rx.Observable;

/**
 * The list fragment keeps its state in a GearDetailFragmentModel, which holds the loaded item, the
 * character and the character progression that the section builders read. As an ItemActionListener
 * it receives the results of item actions. As a GearViewPerformer it provides view3D and
 * viewScreenshot, and this fragment is passed to GearHeaderListItem when the header row is built.
 */
public class GearDetailFragment extends ListDBFragment<GearDetailFragmentModel>
        implements ItemActionsComponent.ItemActionListener, GearViewPerformer {

    /**
     * Bundle keys under which the factory methods store their arguments. The live-item factories
     * use the instance id, character and membership keys, while every definitions-only factory
     * also stores true under LOAD_DEFINITIONS_ONLY.
     */
    private static String ITEM_INSTANCE_ID = "ITEM_INSTANCE_ID";
    private static String ITEM_HASH = "ITEM_HASH";
    private static String ITEM_OVERRIDE = "ITEM_OVERRIDE";
    private static String COLLECTIBLE = "COLLECTIBLE";
    private static String CHARACTER_ID = "CHARACTER_ID";
    private static String MEMBERSHIP_ID = "MEMBERSHIP_ID";
    private static String ANY_CHARACTER_ID = "ANY_CHARACTER_ID";
    private static String OVERRIDE_PLUGS = "OVERRIDE_PLUGS";
    private static String FAILURE_STRING = "FAILURE_STRING";
    private static String LOAD_DEFINITIONS_ONLY = "LOAD_DEFINITIONS_ONLY";
    private static String REWARD_ITEM_SOCKET_OVERRIDE_STATE = "REWARD_ITEM_SOCKET_OVERRIDE_STATE";
    private static String ARG_STRING_VARIABLES = "ARG_STRING_VARIABLES";

    /**
     * Fallback character for profile items viewed without a specific character. It is handed to
     * ItemActionsComponent.setItem and used by SocketItemListener when m_characterId is null.
     */
    DestinyCharacterId m_anyCharacterId;
    /**
     * When set, this selects the character-scoped loader that zips item and progression data, and
     * onCreate subscribes to that character's updates. onItemTransferred replaces it with the
     * destination character. A null value together with an instance id makes updateItem rebuild
     * the item from the profile.
     */
    DestinyCharacterId m_characterId;
    /**
     * When non-null, updateItem looks up this collectible's definition and shows its source string
     * in its own section near the bottom of the list.
     */
    Long m_collectibleHash;
    /**
     * Only read in definitions-only mode. When present, the item is built from the hash plus this
     * response and m_membershipId instead of from the hash and the cached definitions alone.
     */
    BnetDestinyConsolidatedItemResponse m_itemOverride;
    RootMenuBarView m_itemActionsBar;
    String m_itemInstanceId;
    Long m_itemHash;
    /**
     * Boxed flag; registerLoaders treats null the same as false, so only an explicit true switches
     * to definitions-only loading.
     */
    Boolean m_loadDefinitionsOnly;
    DestinyMembershipId m_membershipId;
    private ItemActionsComponent m_itemActionsComponent;
    /**
     * Plug hashes indexed by socket index. For socket i below the array length, the hash at
     * position i replaces the plug the socket would otherwise show in addSockets and
     * addEnergyMeterSocket. A non-empty array is also passed to updateOrnament on both the loaded
     * and the rebuilt item.
     */
    long[] m_overridePlugHashes;
    /**
     * Explicit text replacement values. When non-null they win over the character's and the
     * profile's variables in getStringVariables, and they are used for every title and description
     * replacement on the screen.
     */
    HashMap<Long, Integer> m_stringVariables;
    /**
     * Per-stat values from a progression reward; addStats writes them over whatever stat value the
     * item itself supplies, before the defense total is summed.
     */
    BnetDestinyProgressionRewardItemSocketOverrideState m_rewardItemSocketOverrideState;
    /**
     * Extra text shown in the subdued error color in its own section, after the flavor text and
     * before the collectible source.
     */
    String m_failureString;

    /**
     * Live instance for a known character. registerLoaders takes the character branch and loads
     * the inventory item zipped with that character's progression.
     */
    public static GearDetailFragment newInstance(String itemInstanceId, DestinyCharacterId characterId) {
        Bundle args = new Bundle();
        args.putString(ITEM_INSTANCE_ID, itemInstanceId);
        args.putSerializable(CHARACTER_ID, characterId);
        GearDetailFragment fragment = new GearDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the instance-and-character factory, plus plug hashes that replace the plugs shown
     * per socket. The long array is stored as a Serializable.
     */
    public static GearDetailFragment newInstance(String itemInstanceId, DestinyCharacterId characterId, long[] overridePlugHashes) {
        Bundle args = new Bundle();
        args.putString(ITEM_INSTANCE_ID, itemInstanceId);
        args.putSerializable(CHARACTER_ID, characterId);
        args.putSerializable(OVERRIDE_PLUGS, overridePlugHashes);
        GearDetailFragment fragment = new GearDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hash for a known character without the definitions-only flag, so registerLoaders still takes
     * the character branch and getInventoryItem receives a null instance id and this hash. putLong
     * unboxes itemHash, so a null hash throws here.
     */
    public static GearDetailFragment newInstance(Long itemHash, DestinyCharacterId characterId) {
        Bundle args = new Bundle();
        args.putLong(ITEM_HASH, itemHash);
        args.putSerializable(CHARACTER_ID, characterId);
        GearDetailFragment fragment = new GearDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Instance on a profile with no known character. registerLoaders takes the membership branch,
     * and because m_characterId stays null, updateItem also tries to rebuild the item from its
     * instance id on every redraw.
     */
    public static GearDetailFragment newInstance(String itemInstanceId, DestinyMembershipId membershipId, DestinyCharacterId anyCharacterId) {
        Bundle args = new Bundle();
        args.putString(ITEM_INSTANCE_ID, itemInstanceId);
        args.putSerializable(MEMBERSHIP_ID, membershipId);
        args.putSerializable(ANY_CHARACTER_ID, anyCharacterId);
        GearDetailFragment fragment = new GearDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Profile variant with plug overrides. The override hashes apply to both the loaded and the
     * rebuilt item in updateItem.
     */
    public static GearDetailFragment newInstance(String itemInstanceId, DestinyMembershipId membershipId, DestinyCharacterId anyCharacterId, long[] overridePlugHashes) {
        Bundle args = new Bundle();
        args.putString(ITEM_INSTANCE_ID, itemInstanceId);
        args.putSerializable(MEMBERSHIP_ID, membershipId);
        args.putSerializable(ANY_CHARACTER_ID, anyCharacterId);
        args.putSerializable(OVERRIDE_PLUGS, overridePlugHashes);
        GearDetailFragment fragment = new GearDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Definitions-only view reached from a collectible; returns the base Fragment type. Both
     * hashes go through putLong, which unboxes them, so neither may be null. The collectible hash
     * later drives addItemSource.
     */
    public static Fragment newInstance(Long itemHash, Long collectibleHash, DestinyCharacterId characterId) {
        Bundle bundle = new Bundle();
        bundle.putLong(ITEM_HASH, itemHash);
        bundle.putLong(COLLECTIBLE, collectibleHash);
        bundle.putSerializable(CHARACTER_ID, characterId);
        bundle.putBoolean(LOAD_DEFINITIONS_ONLY, true);
        Fragment fragment = new GearDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Like the collectible factory, but the item is built from the hash combined with the given
     * override response rather than from definitions alone.
     */
    public static Fragment newInstance(Long itemHash, BnetDestinyConsolidatedItemResponse itemOverride, Long collectibleHash, DestinyCharacterId characterId) {
        Bundle bundle = new Bundle();
        bundle.putLong(ITEM_HASH, itemHash);
        bundle.putSerializable(ITEM_OVERRIDE, itemOverride);
        bundle.putLong(COLLECTIBLE, collectibleHash);
        bundle.putSerializable(CHARACTER_ID, characterId);
        bundle.putBoolean(LOAD_DEFINITIONS_ONLY, true);
        Fragment fragment = new GearDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates a Gear Detail Fragment which will populate definition information for the item hash specified.
     *
     * @param itemHash                      Item hash to display
     * @param membershipId                  Optional; the membership id containing the given item hash.
     * @param anyCharacterId                Optional; used when there is no character id
     * @param stringVariables               Optional; string variables used in descriptions.
     * @param rewardItemSocketOverrideState Optional; stat values overriding the ones of the item definition.
     * @return the Gear Detail Fragment
     */
    public static GearDetailFragment newInstanceDefinitionsOnly(Long itemHash, DestinyMembershipId membershipId, DestinyCharacterId anyCharacterId, HashMap stringVariables,
                                                                BnetDestinyProgressionRewardItemSocketOverrideState rewardItemSocketOverrideState) {
        Bundle args = new Bundle();
        args.putLong(ITEM_HASH, itemHash);
        args.putSerializable(MEMBERSHIP_ID, membershipId);
        args.putSerializable(ANY_CHARACTER_ID, anyCharacterId);
        args.putBoolean(LOAD_DEFINITIONS_ONLY, true);
        args.putSerializable(ARG_STRING_VARIABLES, stringVariables);
        // The override state travels to addStats, where its reward stat values replace the item's
        // own values; when it is null, stats are shown unchanged. putLong above unboxes itemHash,
        // so a null hash throws before the fragment exists.
        args.putSerializable(REWARD_ITEM_SOCKET_OVERRIDE_STATE, rewardItemSocketOverrideState);

        GearDetailFragment fragment = new GearDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Definitions-only view without a stat override. With no override response stored,
     * registerLoaders builds the item from the hash and the cached definitions.
     */
    public static GearDetailFragment newInstanceDefinitionsOnly(Long itemHash, DestinyMembershipId membershipId, DestinyCharacterId anyCharacterId, HashMap stringVariables) {
        Bundle args = new Bundle();
        args.putLong(ITEM_HASH, itemHash);
        args.putSerializable(MEMBERSHIP_ID, membershipId);
        args.putSerializable(ANY_CHARACTER_ID, anyCharacterId);
        args.putBoolean(LOAD_DEFINITIONS_ONLY, true);
        args.putSerializable(ARG_STRING_VARIABLES, stringVariables);

        GearDetailFragment fragment = new GearDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Definitions-only view built from the hash merged with an override response, which
     * registerLoaders passes on together with the membership id.
     */
    public static GearDetailFragment newInstanceDefinitionsOnly(Long itemHash, DestinyMembershipId membershipId, DestinyCharacterId anyCharacterId, BnetDestinyConsolidatedItemResponse itemOverride, HashMap stringVariables) {
        Bundle args = new Bundle();
        args.putLong(ITEM_HASH, itemHash);
        args.putSerializable(MEMBERSHIP_ID, membershipId);
        args.putSerializable(ANY_CHARACTER_ID, anyCharacterId);
        args.putSerializable(ITEM_OVERRIDE, itemOverride);
        args.putBoolean(LOAD_DEFINITIONS_ONLY, true);
        args.putSerializable(ARG_STRING_VARIABLES, stringVariables);

        GearDetailFragment fragment = new GearDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds a failure string to the override variant. updateItem shows it after string-variable
     * replacement, in the subdued error color, in its own section.
     */
    public static GearDetailFragment newInstanceDefinitionsOnly(Long itemHash, DestinyMembershipId membershipId, DestinyCharacterId anyCharacterId, String failureString, BnetDestinyConsolidatedItemResponse itemOverride, HashMap stringVariables) {
        Bundle args = new Bundle();
        args.putLong(ITEM_HASH, itemHash);
        args.putSerializable(MEMBERSHIP_ID, membershipId);
        args.putSerializable(ANY_CHARACTER_ID, anyCharacterId);
        args.putSerializable(ITEM_OVERRIDE, itemOverride);
        args.putSerializable(FAILURE_STRING, failureString);
        args.putBoolean(LOAD_DEFINITIONS_ONLY, true);
        args.putSerializable(ARG_STRING_VARIABLES, stringVariables);

        GearDetailFragment fragment = new GearDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The action component is created and added before super.onCreate runs, so it already
        // belongs to the fragment when the base creation logic executes. It receives this fragment
        // twice as callback target.
        m_itemActionsComponent = new ItemActionsComponent(false, this, this, "GearDetail");
        addComponent(m_itemActionsComponent);
        super.onCreate(savedInstanceState);
        // Uses the same "ITEM_UPDATE" key under which registerLoaders registers the live loaders,
        // and which the transfer and equip callbacks unregister before reloading.
        registerLoaderToScreen("ITEM_UPDATE");
        final Context context = getContext();
        // Only for a known character, and only when a context exists. m_characterId is read after
        // super.onCreate. Each changed character emission, unwrapped from its stateful wrapper,
        // feeds the model and then a redraw. Errors go to the default handler with false as its
        // flag.
        if (m_characterId != null && context != null) {
            //Start listening to updates to character data.
            addSubscription(
                    BnetApp.get(context).loginSession().getDestiny2Component()
                            .getCharacter(m_characterId, context)
                            .filter(RxUtils.onChange())
                            .compose(RxUtils.unwrapData())
                            .subscribe(character -> {
                                        getModel().updateCharacter(character);
                                        // The model is updated even while detached, but the redraw
                                        // waits for isAdded because updateItem reads the context
                                        // and the adapter. The next redraw then picks up the
                                        // stored character for string variables and the emblem
                                        // nameplate.
                                        if (isAdded()) {
                                            updateItem(getModel());
                                        }
                                    },
                                    RxUtils.defaultErrorHandler(context, false)));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Menu selections on the bottom action bar go to onActionSelected. The bar itself was
        // captured in getViewFromBinding, which runs before this.
        m_itemActionsBar.JAVAsetOnMenuItemIdSelected(this::onActionSelected);
    }

    /**
     * Does nothing until item data has loaded. The action targets the character stored on the
     * loaded item, not m_characterId, so profile items viewed without a character still carry
     * their owner. Menu ids outside the six handled ones are ignored. Which entries the user can
     * reach is decided in updateItemActions.
     */
    private void onActionSelected(@IdRes int itemId) {
        final StatefulData<BnetDestinyConsolidatedItemResponseDefined> itemData = getModel().getItemData();
        if (itemData.data == null) {
            return;
        }

        BnetDestinyConsolidatedItemResponseDefined item = itemData.data;
        final DestinyCharacterId tempCharacterId = item.m_characterId;

        switch (itemId) {
            case R.id.ITEM_OPTIONS_equip:
                m_itemActionsComponent.performAction(ItemActionsComponent.Action.Equip, item, tempCharacterId);
                break;
            case R.id.ITEM_OPTIONS_transfer:
                m_itemActionsComponent.performAction(ItemActionsComponent.Action.Transfer, item, tempCharacterId);
                break;
            case R.id.ITEM_OPTIONS_retrieve:
                m_itemActionsComponent.performAction(ItemActionsComponent.Action.Retrieve, item, tempCharacterId);
                break;
            case R.id.ITEM_OPTIONS_dismantle:
                m_itemActionsComponent.performAction(ItemActionsComponent.Action.Dismantle, item, tempCharacterId);
                break;
            case R.id.ITEM_OPTIONS_lock:
                m_itemActionsComponent.performAction(ItemActionsComponent.Action.Lock, item, tempCharacterId);
                break;
            case R.id.ITEM_OPTIONS_unlock:
                m_itemActionsComponent.performAction(ItemActionsComponent.Action.Unlock, item, tempCharacterId);
                break;
        }
    }

    /**
     * The screenshot and 3D entries are consumed only while the fragment has an activity. When
     * detached, every selection, including those two, goes to the base implementation.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        FragmentActivity activity = getActivity();

        if (activity != null) {
            if (item.getItemId() == R.id.view_screenshot_item) {
                viewScreenshot();
                return true;
            }

            if (item.getItemId() == R.id.view_3d_item) {
                view3D();
                return true;
            }

            return super.onOptionsItemSelected(item);
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching, fills the base class's recyclerView and progressView fields,
        // and keeps the action bar so onViewCreated and updateItemActions can reach it.
        GearDetailFragmentBinding binding = GearDetailFragmentBinding.inflate(inflater, container, false);
        recyclerView = binding.COMMONLISTFRAGMENTListView;
        progressView = binding.COMMONLISTFRAGMENTLoadingView;
        m_itemActionsBar = binding.gearItemActionBar;
        return binding.getRoot();
    }

    @Override
    protected void initializeAdapter(UiHeterogeneousAdapter adapter, Context context) {
        // Enables parallax scrolling on the adapter and sets section spacing from the small
        // default margin dimension.
        adapter.setIsParallax(true);
        adapter.setSectionSpacing(1, R.dimen.default_margin_small, context);
    }

    /**
     * Picks at most one source, checked in this order: definitions-only mode (needs a hash), then
     * the character branch, then the membership branch. For example, an instance id with both a
     * character and a membership goes to the character branch. Definitions-only mode without a
     * hash, or no id, hash, character or membership, registers nothing and the list stays empty.
     * Each registration pairs a model setter with updateItem as the redraw.
     */
    @Override
    protected void registerLoaders(Context context) {
        if (m_loadDefinitionsOnly != null && m_loadDefinitionsOnly) {
            if (m_itemHash != null) {
                if (m_itemOverride != null) {
                    // fromCallable defers building the item until the loader subscribes, and wraps
                    // it as LoadSuccess so the model receives it like fetched data. The override
                    // response is combined with all definition flags, the cached definitions and
                    // the membership id; the third argument is null.
                    StartRxLoader<GearDetailFragmentModel, StatefulData<BnetDestinyConsolidatedItemResponseDefined>> rxLoader = (model, args) ->
                            Observable.fromCallable(() -> {
                                return new StatefulData<>(DataState.LoadSuccess, new BnetDestinyConsolidatedItemResponseDefined(m_itemHash,
                                        m_itemOverride,
                                        null,
                                        D2ItemDefinitionFlags.all(),
                                        BnetApp.get(context).destinyDataManager().getDefinitionCaches(),
                                        m_membershipId));
                            });
                    // Registered under "assign_item", not "ITEM_UPDATE". getModel()::updateItem
                    // stores the result before updateItem redraws.
                    register(rxLoader, null, getModel()::updateItem, GearDetailFragment.this::updateItem, "assign_item");
                } else {
                    // Without an override there is no instance response at all. The item comes
                    // only from the hash, all definition flags and the cached definitions, so
                    // every section is built from what the definitions carry.
                    StartRxLoader<GearDetailFragmentModel, StatefulData<BnetDestinyConsolidatedItemResponseDefined>> rxLoader = (model, args) ->
                            Observable.fromCallable(() -> new StatefulData<>(DataState.LoadSuccess, new BnetDestinyConsolidatedItemResponseDefined(m_itemHash,
                                    D2ItemDefinitionFlags.all(),
                                    BnetApp.get(context).destinyDataManager().getDefinitionCaches())));
                    register(rxLoader, null, getModel()::updateItem, GearDetailFragment.this::updateItem, "assign_item");
                }
            }
        } else if (m_itemInstanceId != null || m_itemHash != null) {
            // Character branch: item and progression are zipped into GearDetailZipData so one
            // emission carries both. The progression later supplies uninstanced perk visibility to
            // addPerks and the seasonal artifact state to addArtifactTiers.
            if (m_characterId != null) {
                IRefreshable<StatefulData<BnetDestinyConsolidatedItemResponseDefined>> itemRefreshable = BnetApp.get(context).destinyDataManager().getInventoryItem(m_characterId, m_itemInstanceId, m_itemHash, context);
                IRefreshable<StatefulData<BnetDestinyCharacterProgressionComponentDefined>> progressionRefreshable = BnetApp.get(context).destinyDataManager().getCharacterProgression(m_characterId, context);

                ZipRefreshable<GearDetailFragmentModel.GearDetailZipData>
                        zippable = ZipRefreshable.zip2(GearDetailFragmentModel.GearDetailZipData::new, itemRefreshable, progressionRefreshable);

                // The filter passes only changed emissions. getModel()::update receives the zipped
                // pair and stores it in the model before updateItem redraws.
                registerRefreshable(zippable, GearDetailFragment::onChangeFilterOne, getModel()::update, GearDetailFragment.this::updateItem, "ITEM_UPDATE");
            } else if (m_membershipId != null) {
                if (m_itemInstanceId != null) {
                    IRefreshable<StatefulData<BnetDestinyConsolidatedItemResponseDefined>> itemRefreshable = BnetApp.get(context).destinyDataManager().getProfileInventoryItem(m_membershipId, m_itemInstanceId, context);
                    registerRefreshable(itemRefreshable, GearDetailFragment::onChangeFilterTwo, getModel()::updateItem, GearDetailFragment.this::updateItem, "ITEM_UPDATE");
                } else {
                    IRefreshable<StatefulData<BnetDestinyConsolidatedItemResponseDefined>> itemRefreshable = BnetApp.get(context).destinyDataManager().getProfileInventoryItemUninstanced(m_membershipId, m_itemHash, context);
                    registerRefreshable(itemRefreshable, GearDetailFragment::onChangeFilter, getModel()::updateItem, GearDetailFragment.this::updateItem, "ITEM_UPDATE");
                }
            }
        }
    }

    /**
     * Each of the three filters passes on only the emissions that RxUtils.onChange accepts. They
     * are handed to registerRefreshable as its stream transform.
     */
    private static Observable onChangeFilterTwo(Observable obs) {
        return obs.filter(RxUtils.onChange());
    }
    private static Observable onChangeFilterOne(Observable obs) {
        return obs.filter(RxUtils.onChange());
    }
    private static Observable onChangeFilter(Observable obs) {
        return obs.filter(RxUtils.onChange());
    }

    /**
     * Runs on every redraw. Before the view exists the bar is null and nothing happens; without a
     * context or a loaded item the bar is hidden. Otherwise the bar is visible when the item
     * allows any action, and each entry is shown only when its own utility check passes. For
     * example, an item that can be locked but not transferred shows Lock and hides Transfer.
     */
    private void updateItemActions(GearDetailFragmentModel model) {
        if (m_itemActionsBar != null) {
            final Context context = getContext();
            final StatefulData<BnetDestinyConsolidatedItemResponseDefined> itemData = model.getItemData();
            if (context == null || itemData.data == null) {
                m_itemActionsBar.setVisibility(View.GONE);
                return;
            }

            final BnetDestinyConsolidatedItemResponseDefined item = itemData.data;

            final boolean hasActions = BnetDestinyInventoryItemUtilities.hasAnyActions(item, context);
            m_itemActionsBar.setVisibility(hasActions ? View.VISIBLE : View.GONE);

            final boolean canEquip = BnetDestinyInventoryItemUtilities.canEquipItem(item, context);
            final boolean canTransfer = BnetDestinyInventoryItemUtilities.canTransferItem(item, context);
            final boolean canRetrieve = BnetDestinyInventoryItemUtilities.canRetrieveItem(item, context);
            final boolean canDismantle = BnetDestinyInventoryItemUtilities.canDismantleItem(item, context);
            final boolean canLock = BnetDestinyInventoryItemUtilities.canLockItem(item, context);
            final boolean canUnlock = BnetDestinyInventoryItemUtilities.canUnlockItem(item, context);

            m_itemActionsBar.setMenuItemVisibility(R.id.ITEM_OPTIONS_equip, canEquip);
            m_itemActionsBar.setMenuItemVisibility(R.id.ITEM_OPTIONS_transfer, canTransfer);
            m_itemActionsBar.setMenuItemVisibility(R.id.ITEM_OPTIONS_retrieve, canRetrieve);
            m_itemActionsBar.setMenuItemVisibility(R.id.ITEM_OPTIONS_dismantle, canDismantle);
            m_itemActionsBar.setMenuItemVisibility(R.id.ITEM_OPTIONS_lock, canLock);
            m_itemActionsBar.setMenuItemVisibility(R.id.ITEM_OPTIONS_unlock, canUnlock);
        }
    }

    /**
     * Helper function to get any string replacement values
     *
     * @return string replacement values if specified, otherwise the values from the character (or)
     * the item's profile
     */
    private Map getStringVariables(GearDetailFragmentModel model) {
        // Precedence: explicit m_stringVariables, then the loaded character's variables, then the
        // item's profile variables. For example, with no explicit map and no character but a
        // loaded item, the profile map is returned. With no explicit map and neither character nor
        // item data, or with a null model, the result is null, and callers pass that null on to
        // the replacement utility.
        if (m_stringVariables == null && model != null) {
            BnetDestinyCharacterComponentDefined character = model.getCharacter();

            if (character != null) {
                return character.characterStringVariables;
            } else if (model.getItemData().data != null) {
                return model.getItemData().data.m_profileStringVariables;
            }

        }

        return m_stringVariables;
    }

    private void updateItem(final GearDetailFragmentModel model) {
        // Every redraw starts from an empty adapter, so sections are not duplicated when data
        // arrives again, and the call order below is the on-screen section order. Action bar
        // visibility is refreshed even when there is nothing to draw.
        getM_adapter().clear();

        updateItemActions(model);

        final Context context = getContext();
        final StatefulData<BnetDestinyConsolidatedItemResponseDefined> itemData = model.getItemData();

        // Without a context or a loaded item, the list stays empty after the clear above.
        if (context == null || itemData.data == null) {
            return;
        }

        final SocketItemListener socketItemListener = new SocketItemListener();

        BnetDestinyConsolidatedItemResponseDefined item = itemData.data;
        // Override plugs are applied to the loaded item before any section is built from it.
        if (m_overridePlugHashes != null && m_overridePlugHashes.length > 0) {
            item.updateOrnament(m_overridePlugHashes);
        }
        Map stringVariables = getStringVariables(model);

        // Profile items shown without a character are rebuilt from their instance id, and the
        // override plug hashes are applied to the rebuilt item too. When the rebuild returns null,
        // the loaded item is kept. Definitions-only screens have no instance id and skip this step.
        if (m_characterId == null && m_itemInstanceId != null) {
            BnetDestinyConsolidatedItemResponseDefined rebuild = BnetApp.get(context).destinyDataManager().rebuildProfileInventoryItemFromInstanceId(m_itemInstanceId, m_membershipId);
            if (rebuild != null) {
                if (m_overridePlugHashes != null && m_overridePlugHashes.length > 0) {
                    rebuild.updateOrnament(m_overridePlugHashes);
                }
                item = rebuild;
            }
        }

        //Sets up all relevant components reliant on the gear detail data.
        m_itemActionsComponent.setItem(item, m_characterId, m_anyCharacterId);
        // First section, with an empty header. It is shared by the header row, the description or
        // flavor text, crafted objectives, the emblem nameplate, the primary stat and the
        // masterwork progress.
        int sectionIndex = getM_adapter().addSection(new EmptySectionHeaderItem());

        // A null title skips the whole header block, including the description and flavor text.
        // Because a non-null title means the display properties exist, the description lookup
        // below can read them directly.
        final String title = item.m_itemDefinition.getDisplayProperties() != null ? item.m_itemDefinition.getDisplayProperties().getName() : null;
        if (title != null) {
            final String formattedTitle = D2StringVariablesUtilities.Companion.getStringWithReplacedValues(title, stringVariables);
            final ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setTitle(formattedTitle);
            }

            // The header row gets the 3D button only when shouldShow3dButton finds renderable
            // assets for the item's render definition.
            boolean shouldShowViewButton = shouldShow3dButton(item.getRenderItemDefinition(), context);

            GearHeaderListItem gearHeaderListItem = new GearHeaderListItem(new GearHeaderListItem.GearData(item, stringVariables, shouldShowViewButton), this);
            getM_adapter().addChild(sectionIndex, gearHeaderListItem);

            final String description = item.m_itemDefinition.getDisplayProperties().getDescription();
            // The description takes precedence here. Flavor text appears in this section only when
            // the description is empty, and then without string replacement. addItemFlavorText
            // covers the other case, so with a title present the flavor text is shown at most
            // once, either here or in its own later section.
            if (description != null && !TextUtils.isEmpty(description)) {
                String formattedString = D2StringVariablesUtilities.Companion.getStringWithReplacedValues(description, stringVariables);

                CommonTextListItemSmall smallItem = new CommonTextListItemSmall(formattedString);
                getM_adapter().addChild(sectionIndex, smallItem);
            } else {
                final String flavorText = item.m_itemDefinition.getFlavorText();
                if (flavorText != null && !TextUtils.isEmpty(flavorText)) {
                    ItalicTextListItem italicTextListItem = new ItalicTextListItem(flavorText);
                    getM_adapter().addChild(sectionIndex, italicTextListItem);
                }
            }
        }

        addCraftedObjectives(sectionIndex, item);
        addNameplate(model, item, sectionIndex);

        // Subclass items skip the primary stat, stats, energy meter and armor archetype. An item
        // without an inventory block or bucket hash counts as non-subclass. The Long bucket hash
        // is unboxed for the comparison with the long subclass hash.
        final long subclassBucketHash = InventoryBucketType.Subclass.getBucketHash();
        if (item.m_itemDefinition.getInventory() == null || item.m_itemDefinition.getInventory().getBucketTypeHash() == null || item.m_itemDefinition.getInventory().getBucketTypeHash() != subclassBucketHash) {
            addPrimaryStat(item, sectionIndex);
            addStats(item, m_rewardItemSocketOverrideState);
            addEnergyMeterSocket(context, item);

            if (item.m_itemDefinition.getItemType() == BnetDestinyItemType.Armor) {
                addArmorArchetype(item);
            }
        }

        // From here on, objectives, quest step summary, flavor text, failure text, collectible
        // source and bounty expiry each get their own sections in this order. Masterwork progress
        // goes back into the first section.
        addObjectives(item, stringVariables);
        addMasterwork(item, sectionIndex);

        addItemQuestStepSummary(item, stringVariables);
        addItemFlavorText(item, stringVariables);

        if (m_failureString != null) {
            addItemFailureText(m_failureString, stringVariables, context);
        }

        // addItemSource accepts a null definition and then adds nothing.
        if (m_collectibleHash != null) {
            final BnetDestinyCollectibleDefinition collectibleDefinition = BnetApp.get(context).destinyDataManager().getDefinitionCaches().getDestinyCollectibleDefinition(m_collectibleHash);
            addItemSource(collectibleDefinition);
        }

        addBountyExpirationDescription(item);

        // addSockets returns true as soon as the definition has socket entries and categories,
        // even if no plug ends up visible. So the definition's perks are listed only for items
        // without that socket data. Uninstanced perk visibility is passed when the character
        // progression provides it.
        final boolean addedSockets = addSockets(context, item, socketItemListener);

        if (!addedSockets) {
            if (model.getCharacterProgression().data != null
                    && model.getCharacterProgression().data.m_data != null
                    && model.getCharacterProgression().data.m_data.getUninstancedItemPerks() != null) {
                addPerks(item, model.getCharacterProgression().data.m_data.getUninstancedItemPerks(), stringVariables);
            } else {
                addPerks(item, null, stringVariables);
            }
        }

        // Armor set bonuses come from the equipable item set in the world database; the section is
        // added only when the set defines at least one perk.
        if (item.m_itemDefinition.getEquippingBlock() != null && item.m_itemDefinition.getEquippingBlock().getEquipableItemSetHash() != null) {
            BnetDestinyEquipableItemSetDefinition equipableItemSetDefinition = BnetApp.get(context).getAssetManager().worldDatabase().getDestinyEquipableItemSetDefinition(item.m_itemDefinition.getEquippingBlock().getEquipableItemSetHash());
            if (equipableItemSetDefinition.getSetPerks() != null && equipableItemSetDefinition.getSetPerks().size() > 0) {
                addArmorSetPerks(item, equipableItemSetDefinition.getSetPerks(), stringVariables);
            }
        }

        addTalents(item);

        // addArtifactTiers returns true only when it added at least one tier section. Derived item
        // categories are shown only otherwise, so an artifact's own tiers take the place of its
        // preview categories.
        if (!addArtifactTiers(model, item)) {
            addDerivedItemCategories(context, item);
        }

        // Rewards and lore close the list, in that order.
        addRewards(context, item, stringVariables);
        addLore(context, item);
    }

    /**
     * Only emblems get a nameplate, and only when the model holds a character. The character's
     * plate is drawn with the emblem's secondary icon and a metric derived from the item through
     * the definition caches.
     */
    private void addNameplate(final GearDetailFragmentModel model, BnetDestinyConsolidatedItemResponseDefined item, int sectionIndex) {
        if (item.m_itemDefinition.getItemType() == BnetDestinyItemType.Emblem) {
            BnetDestinyCharacterComponentDefined character = model.getCharacter();
            if (character != null) {
                D2Metric metric = D2Metric.fromItemDefined(item, BnetApp.get(getContext()).destinyDataManager().getDefinitionCaches());
                CharacterNameplateViewListItem nameplateItem = new CharacterNameplateViewListItem(character, metric, item.m_itemDefinition.getSecondaryIcon());
                getM_adapter().addChild(sectionIndex, nameplateItem);
            }
        }
    }

    /**
     * Runs only when the item has a non-empty description, which is the complement of the header's
     * flavor fallback. Pursuits with no flavor text use the display source instead. The chosen
     * text gets string replacement and its own section.
     */
    private void addItemFlavorText(BnetDestinyConsolidatedItemResponseDefined item, Map stringVariables) {
        final String itemDescription = item.m_itemDefinition.getDisplayProperties() != null ? item.m_itemDefinition.getDisplayProperties().getDescription() : null;
        if (!TextUtils.isEmpty(itemDescription)) {
            String flavorText = item.m_itemDefinition.getFlavorText();
            if (TextUtils.isEmpty(flavorText) && item.isPursuit()) {
                flavorText = item.m_itemDefinition.getDisplaySource();
            }

            if (!TextUtils.isEmpty(flavorText)) {
                int sectionIndex = getM_adapter().addSection(new EmptySectionHeaderItem());
                flavorText = D2StringVariablesUtilities.Companion.getStringWithReplacedValues(flavorText, stringVariables);
                ItalicTextListItem italicTextListItem = new ItalicTextListItem(flavorText);
                getM_adapter().addChild(sectionIndex, italicTextListItem);
            }
        }
    }

    /**
     * An empty or null failure string adds nothing. Otherwise the replaced text is colored with
     * the subdued error color resource.
     */
    private void addItemFailureText(String failureText, Map stringVariables, Context context) {
        if (!TextUtils.isEmpty(failureText)) {
            int sectionIndex = getM_adapter().addSection(new EmptySectionHeaderItem());
            String formattedString = D2StringVariablesUtilities.Companion.getStringWithReplacedValues(failureText, stringVariables);

            CommonColoredTextListItem textItem = new CommonColoredTextListItem(formattedString, ContextCompat.getColor(context, R.color.subdued_error_color));
            getM_adapter().addChild(sectionIndex, textItem);
        }
    }

    /**
     * Only pursuits are considered. The quest step summary comes from the item's set data and is
     * shown in italics after string replacement; an empty summary adds no section.
     */
    private void addItemQuestStepSummary(BnetDestinyConsolidatedItemResponseDefined item, Map stringVariables) {
        if (item.isPursuit()) {
            String questStepSummary = null;
            if (item.m_itemDefinition.getSetData() != null) {
                questStepSummary = item.m_itemDefinition.getSetData().getQuestStepSummary();
            }

            if (!TextUtils.isEmpty(questStepSummary)) {
                int sectionIndex = getM_adapter().addSection(new EmptySectionHeaderItem());
                questStepSummary = D2StringVariablesUtilities.Companion.getStringWithReplacedValues(questStepSummary, stringVariables);
                ItalicTextListItem italicTextListItem = new ItalicTextListItem(questStepSummary);
                getM_adapter().addChild(sectionIndex, italicTextListItem);
            }
        }
    }

    /**
     * Shows the collectible's source string, unreplaced, in a small text row. A null definition or
     * an empty source adds no section.
     */
    private void addItemSource(BnetDestinyCollectibleDefinition collectibleDefinition) {
        String sourceString = null;
        if (collectibleDefinition != null) {
            sourceString = collectibleDefinition.getSourceString();
        }

        if (!TextUtils.isEmpty(sourceString)) {
            int sectionIndex = getM_adapter().addSection(new EmptySectionHeaderItem());
            CommonTextListItemSmall smallItem = new CommonTextListItemSmall(sourceString);
            getM_adapter().addChild(sectionIndex, smallItem);
        }
    }

    /**
     * Each guard returns early. The expiration line is added only for a bounty whose
     * objectivesCompleted is false and whose instance properties carry an expiration date. The
     * text comes from D2GearStrings, and an empty result adds nothing; otherwise it is shown in
     * red in its own section.
     */
    private void addBountyExpirationDescription(BnetDestinyConsolidatedItemResponseDefined item) {
        Context context = getContext();
        if (context == null)
            return;

        if (!item.isBounty())
            return;

        if (item.objectivesCompleted())
            return;

        if (item.m_data.getProperties() == null)
            return;

        DateTime expirationDate = item.m_data.getProperties().getExpirationDate();
        if (expirationDate == null)
            return;

        String bountyExpirationDescription = D2GearStrings.Companion.bountyExpirationDescription(context, expirationDate);

        if (bountyExpirationDescription == null || TextUtils.isEmpty(bountyExpirationDescription))
            return;

        int sectionIndex = getM_adapter().addSection(new EmptySectionHeaderItem());
        final ItalicTextListItem italicTextListItem = new ItalicTextListItem(bountyExpirationDescription);
        italicTextListItem.setTextColorRes(R.color.red);
        getM_adapter().addChild(sectionIndex, italicTextListItem);
    }

    /**
     * Needs an instance primary stat with a non-null, non-zero stat hash. The shown value comes
     * from item.m_primaryStatValue, while the stat hash selects the definition used for the label.
     * Damage, energy, breaker and power cap definitions complete the model, whose shouldDisplay
     * decides whether a row appears. Taps on a stat or on a state definition open the
     * display-properties dialog.
     */
    private void addPrimaryStat(BnetDestinyConsolidatedItemResponseDefined item, int sectionIndex) {

        if (item.m_data.getInstance() == null ||
                item.m_data.getInstance().getPrimaryStat() == null ||
                item.m_data.getInstance().getPrimaryStat().getStatHash() == null ||
                item.m_data.getInstance().getPrimaryStat().getStatHash() == 0)
            return;

        Integer value = item.m_primaryStatValue;
        BnetDestinyStatDefinition primaryStatDef = item.m_statsDefinitions.get(item.m_data.getInstance().getPrimaryStat().getStatHash());

        GearHighlightStatsModel highlightStatsModel = new GearHighlightStatsModel(
                item.m_itemDefinition,
                item.m_data.getProperties(),
                value,
                primaryStatDef,
                item.m_damageTypeDefinition,
                item.m_energyCapacityTypeDefinition,
                item.m_breakerTypeDefinition,
                item.m_powerCapDefinition,
                null,
                null
        );
        if (highlightStatsModel.shouldDisplay()) {
            final GearHighlightStatsListItem listItem = new GearHighlightStatsListItem(highlightStatsModel,
                    (view, statDefinition) -> showDisplayPropertiesDialog(statDefinition.getDisplayProperties()),
                    (view, statModel) -> {},
                    (view, stateDefinition) -> showDisplayPropertiesDialog(stateDefinition.getDisplayProperties())
            );
            getM_adapter().addChild(sectionIndex, listItem);
        }
    }

    /**
     * Ignores taps while detached, before the base reports ready, without a context, or without
     * display properties. Both name and description must be present, so a definition with a name
     * but no description opens nothing.
     */
    private void showDisplayPropertiesDialog(BnetDestinyDisplayPropertiesDefinition displayProperties) {
        final Context context = getContext();
        if (!isAdded() || !isReady() || context == null || displayProperties == null)
            return;

        String title = displayProperties.getName();
        String subtitle = displayProperties.getDescription();
        if (title == null || subtitle == null)
            return;

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(subtitle);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    /**
     * Uses the stat group's scaled stats as the list of stats to show. An item without a stat
     * group, or with none listed, gets no stats section.
     */
    private void addStats(BnetDestinyConsolidatedItemResponseDefined item, BnetDestinyProgressionRewardItemSocketOverrideState overrideState) {
        if (item.m_statGroupDefinition != null
                && item.m_statGroupDefinition.getScaledStats() != null
                && item.m_statGroupDefinition.getScaledStats().size() > 0) {

            final List<BnetDestinyStatDisplayDefinition> visibleStats = item.m_statGroupDefinition.getScaledStats();
            final List<BnetDestinyStatDisplayDefinition> defs = new ArrayList<>(visibleStats);

            //non-numeric stats are displayed first, followed by numeric stats, each in their original order
            Collections.sort(defs, (o1, o2) -> {
                // Example: scaled stats A (numeric), B (bar), C (numeric), D (bar) sort to B, D,
                // A, C. When the numeric flags match, the comparison falls back to each stat's
                // index in the original list, so the original order is kept within each group.
                int ordinal1 = visibleStats.indexOf(o1);
                int ordinal2 = visibleStats.indexOf(o2);
                boolean o1IsNumerical = Boolean.TRUE.equals(o1.getDisplayAsNumeric());
                boolean o2IsNumerical = Boolean.TRUE.equals(o2.getDisplayAsNumeric());
                int result = ordinal1 - ordinal2;

                if (o1IsNumerical != o2IsNumerical) {
                    result = o1IsNumerical ? 1 : -1;
                }

                return result;
            });

            Map<Long, BnetDestinyInventoryItemStatDefinition> sparseStats = null;
            if (item.m_itemDefinition.getStats() != null) {
                sparseStats = item.m_itemDefinition.getStats().getStats();
            }

            final int sectionIndex = getM_adapter().addSection(new EmptySectionHeaderItem());
            boolean hasTotal = false;
            int total = 0;
            for (final BnetDestinyStatDisplayDefinition statDisplay : defs) {

                final Long statHash = statDisplay.getStatHash();
                // Stats with a null or invalid hash, or without a definition in
                // m_statsDefinitions, are skipped entirely.
                if (statHash != null && BnetDataUtilsKt.isValidBnetDataHash(statHash)) {

                    final BnetDestinyStatDefinition statDef = item.m_statsDefinitions.get(statHash);
                    if (statDef != null) {
                        BnetDestinyStat instancedStat = null;
                        if (item.m_data.getStats() != null && item.m_data.getStats().getStats() != null) {
                            instancedStat = item.m_data.getStats().getStats().get(statHash);
                        }

                        DestinyStatHeterogeneous heterStats = null;
                        // Value source in priority order: the instance's stat, then the
                        // definition's stat entry, then the display definition itself. So every
                        // listed stat that has a definition gets a row even without instance data.
                        if (instancedStat != null) {
                            heterStats = new DestinyStatHeterogeneous(instancedStat);
                        } else if (sparseStats != null) {
                            final BnetDestinyInventoryItemStatDefinition sparseStatDef = sparseStats.get(statHash);
                            if (sparseStatDef != null) {
                                heterStats = new DestinyStatHeterogeneous(sparseStatDef);
                            }
                        }

                        if (heterStats == null) {
                            heterStats = new DestinyStatHeterogeneous(statDisplay);
                        }

                        // Overwrite the stat value with the one from the progression reward
                        // socket override state, if there is one.
                        if (overrideState != null && overrideState.getRewardItemStats() != null && overrideState.getRewardItemStats().containsKey(statHash)) {
                            BnetDestinyStat stat = overrideState.getRewardItemStats().get(statHash);
                            if (stat != null && stat.getValue() != null) {
                                heterStats.setValue(stat.getValue());
                            }
                        }

                        // Only Defense-category stats with a value are summed. Example: defense
                        // values 10, 12 and 8 give a total of 30. A defense stat with a null value
                        // is left out, and if no defense stat has a value, no total row is added.
                        // Override values are already applied at this point, so the total includes
                        // them.
                        if (statDef.getStatCategory() != null && statDef.getStatCategory() == BnetDestinyStatCategory.Defense) {
                            if (heterStats.getValue() != null) {
                                hasTotal = true;
                                total += heterStats.getValue();
                            }
                        }

                        final AdapterChildItem statItem = new StatListItem(statDef, statDisplay, heterStats);
                        statItem.setOnClickListener((model, view) -> showDisplayPropertiesDialog(statDef.getDisplayProperties()));
                        getM_adapter().addChild(sectionIndex, statItem);
                    }
                }
            }

            //Adds the total at the end
            Context context = getContext();
            if (hasTotal && context != null) {
                final String totalString = context.getString(R.string.GEAR_DETAILS_stats_total);
                // The total row reuses StatListItem with a view model carrying the localized
                // label, the numeric total and its string form.
                final String totalStr = "" + total;
                final StatViewModel vm = new StatViewModel(totalString, null, total, totalStr);
                final StatListItem statUiItem = new StatListItem(vm);
                getM_adapter().addChild(sectionIndex, statUiItem);
            }
        }
    }

    /**
     * The archetype plug set hash comes from the core settings when they provide one, otherwise
     * from a built-in constant. Its reusable plug hashes are collected. Each instance socket whose
     * current plug is one of them adds a row with the high-resolution icon and no category style,
     * so createSocketPlugItem renders it as a generic plug.
     */
    private void addArmorArchetype(BnetDestinyConsolidatedItemResponseDefined item) {
        long archTypePlugSetHash = 1315181101;
        if (CoreSettings.getDestinyCoreSettings() != null
         && CoreSettings.getDestinyCoreSettings().getArmorArchetypePlugSetHash() != null) {
            archTypePlugSetHash = CoreSettings.getDestinyCoreSettings().getArmorArchetypePlugSetHash();
        }
        BnetDatabaseWorld worldDatabase = BnetApp.get(null).assetManager().worldDatabase();
        BnetDestinyPlugSetDefinition plugSetDefinition = worldDatabase.getDestinyPlugSetDefinition(archTypePlugSetHash);
        if (plugSetDefinition.getReusablePlugItems() != null) {
            ArrayList<Long> archTypes = new ArrayList<>();
            for (BnetDestinyItemSocketEntryPlugItemDefinition plug : plugSetDefinition.getReusablePlugItems()) {
                if (plug.getPlugItemHash() != null) {
                    archTypes.add(plug.getPlugItemHash());
                }
            }

            // -1 means no header yet. The section is created on the first match, so items without
            // an archetype plug get no empty header.
            int sectionIndex = -1;

            BnetDestinyItemSocketsComponent socketsComponent = item.m_data.getSockets();
            if (socketsComponent != null && socketsComponent.getSockets() != null) {
                List<BnetDestinyItemSocketState> sockets = socketsComponent.getSockets();

                // walk through each socket and check if the currently selected plug
                // is in the list of possible archtypes.
                for (int socketIndex = 0; socketIndex < sockets.size(); socketIndex++) {
                    @Nullable BnetDestinyInventoryItemDefinition plugItemDefinition = null;
                    Long plugHash = sockets.get(socketIndex).getPlugHash();

                    // Sockets whose plug is not an archetype, or whose plug has no definition, are
                    // skipped. contains compares Long values with equals.
                    if (plugHash != null && archTypes.contains(plugHash)) {
                        plugItemDefinition = item.m_plugItemDefinitions.get(plugHash);
                    } else {
                        continue;
                    }

                    if (plugItemDefinition == null) {
                        continue;
                    }

                    if (sectionIndex < 0) {
                        sectionIndex = getM_adapter().addSection(new DefaultSectionHeaderItem(getContext().getString(R.string.GEAR_armor_archetype)));
                    }

                    UiDetailedItem detailedItem = createSocketPlugItem(socketIndex, item, plugItemDefinition, null, true);
                    getM_adapter().addChild(sectionIndex, detailedItem);
                }
            }
        }
    }

    /**
     * Instance objectives take priority. Each needs a hash, a visible flag that is null or true,
     * and a definition. It is skipped when its value style for the current state is Hidden.
     * Objectives whose definition calls for pips use the pips row, all others a progress row.
     * Without instance objectives, the definition's objective list is shown instead.
     */
    private void addObjectives(BnetDestinyConsolidatedItemResponseDefined item, Map stringVariables) {
        BnetDestinyItemObjectivesComponent objectivesComponent = item.getObjectivesComponent();
        if (objectivesComponent != null && objectivesComponent.getObjectives() != null && objectivesComponent.getObjectives().size() > 0) {
            final int sectionIndex = getM_adapter().addSection(new EmptySectionHeaderItem());
            for (final BnetDestinyObjectiveProgress progress : objectivesComponent.getObjectives()) {
                final Long objectiveHash = progress.getObjectiveHash();
                final Boolean visible = progress.getVisible();
                if (objectiveHash != null && (visible == null || visible)) {

                    final BnetDestinyObjectiveDefinition objectiveDefinition = item.m_objectiveDefinitions.get(objectiveHash);
                    if (objectiveDefinition != null) {
                        final D2Objective d2Objective = new D2Objective(progress, objectiveDefinition, stringVariables, getContext());
                        // Example: a complete objective is hidden only when completedValueStyle is
                        // Hidden, an unfinished one only when inProgressValueStyle is Hidden; the
                        // other style is ignored.
                        if (d2Objective.isComplete() ? objectiveDefinition.getCompletedValueStyle() == BnetDestinyUnlockValueUIStyle.Hidden : objectiveDefinition.getInProgressValueStyle() == BnetDestinyUnlockValueUIStyle.Hidden) {
                            continue;
                        }
                        AdapterChildItem progItem;
                        if (D2Objectives.shouldShowPips(objectiveDefinition)) {
                            final D2ObjectivePipsListItem.D2ObjectivePipsViewModel viewModel = D2ObjectivePipsListItem.viewModel(d2Objective);
                            progItem = new D2ObjectivePipsListItem(viewModel);
                        } else {
                            final ObjectiveProgressItem.ObjectiveProgressViewModel viewModel = new ObjectiveProgressItem.ObjectiveProgressViewModel(d2Objective);
                            progItem = new ObjectiveProgressItem(viewModel);
                        }

                        getM_adapter().addChild(sectionIndex, progItem);
                    }
                }
            }
        } else {
            // Definition fallback: D2Objective receives null progress, and this path applies no
            // visibility or Hidden-style filtering.
            final BnetDestinyItemObjectiveBlockDefinition objectiveBlock = item.m_itemDefinition.getObjectives();
            if (objectiveBlock != null && objectiveBlock.getObjectiveHashes() != null && objectiveBlock.getObjectiveHashes().size() > 0) {
                final int sectionIndex = getM_adapter().addSection(new EmptySectionHeaderItem());
                for (final Number objectiveHash : objectiveBlock.getObjectiveHashes()) {
                    final BnetDestinyObjectiveDefinition objectiveDefinition = item.m_objectiveDefinitions.get(objectiveHash.longValue());
                    if (objectiveDefinition != null) {
                        AdapterChildItem progItem;
                        final D2Objective d2Objective = new D2Objective(null, objectiveDefinition, stringVariables, getContext());
                        if (D2Objectives.shouldShowPips(objectiveDefinition)) {
                            final D2ObjectivePipsListItem.D2ObjectivePipsViewModel viewModel = D2ObjectivePipsListItem.viewModel(d2Objective);
                            progItem = new D2ObjectivePipsListItem(viewModel);
                        } else {
                            final ObjectiveProgressItem.ObjectiveProgressViewModel viewModel = new ObjectiveProgressItem.ObjectiveProgressViewModel(d2Objective);
                            progItem = new ObjectiveProgressItem(viewModel);
                        }
                        getM_adapter().addChild(sectionIndex, progItem);
                    }
                }
            }
        }
    }

    /**
     * Appends to the first section rather than a new one. Needs at least one instance socket. The
     * masterwork objective progress comes from the utility, and a row is shown only when its
     * definition is found.
     */
    private void addMasterwork(final BnetDestinyConsolidatedItemResponseDefined item, final int sectionIndex) {
        if ((item.m_data.getSockets() == null) || (item.m_data.getSockets().getSockets() == null) || item.m_data.getSockets().getSockets().size() <= 0) {
            return;
        }

        BnetDestinyObjectiveProgress masterworkProgress = BnetDestinyInventoryItemUtilities.getMasterworkObjectiveProgress(item);
        if ((masterworkProgress != null) && (masterworkProgress.getObjectiveHash() != null)) {
            BnetDestinyObjectiveDefinition masterworkObjective = item.m_objectiveDefinitions.get(masterworkProgress.getObjectiveHash());
            if (masterworkObjective != null) {
                MasterWorksListItem masterworkItem = new MasterWorksListItem(masterworkProgress, masterworkObjective);
                getM_adapter().addChild(sectionIndex, masterworkItem);
            }
        }
    }

    /**
     * Only for items whose state includes Crafted and that have socket entries, instance sockets
     * and plug objectives. Objectives attached to each socket's current plug are sorted by UI
     * style. Timestamp objectives add a row at once, while the weapon level and level progress are
     * collected and combined into one row at the end of the first section.
     */
    private void addCraftedObjectives(final int section, BnetDestinyConsolidatedItemResponseDefined item) {
        D2Objective weaponLevelProgObjective = null;

        Integer weaponCraftingLevel = null;
        if ((item.m_data.getSockets() == null) ||
                (item.m_data.getSockets().getSockets() == null) ||
                item.m_data.getProperties() == null ||
                item.m_data.getProperties().getState() == null ||
                item.m_itemDefinition.getSockets() == null ||
                item.m_itemDefinition.getSockets().getSocketEntries() == null ||
                item.m_data.getPlugObjectives() == null ||
                item.m_data.getPlugObjectives().getObjectivesPerPlug() == null) {
            return;
        }

        // Should only be used for crafted items
        boolean isCrafted = item.m_data.getProperties().getState().contains(BnetItemState.Crafted) ? true : false;
        int numberOfSocketEntries = item.m_itemDefinition.getSockets().getSocketEntries().size();
        int numberOfPlugObjectives = item.m_data.getPlugObjectives().getObjectivesPerPlug().size();
        int numberOfSockets = item.m_data.getSockets().getSockets().size();

        if (!isCrafted || numberOfSocketEntries <= 0 || numberOfPlugObjectives <= 0 || numberOfSockets <= 0) {
            return;
        }

        for (int itemIndex = 0; itemIndex < numberOfSockets; ++itemIndex) {
            BnetDestinyItemSocketState socketState = item.m_data.getSockets().getSockets().get(itemIndex);
            // Sockets whose plug has no objective list are skipped. Below, sockets beyond the
            // definition's entry count or with an invalid plug hash are skipped as well.
            if (item.m_data.getPlugObjectives().getObjectivesPerPlug().get(socketState.getPlugHash()) == null) {
                continue;
            }

            if (item.m_data.getPlugObjectives().getObjectivesPerPlug().get(socketState.getPlugHash()) != null && (itemIndex < numberOfSocketEntries) && BnetDataUtilsKt.isValidBnetDataHash(socketState.getPlugHash())) {
                //Objectives attached to this plug
                List<BnetDestinyObjectiveProgress> objProgress = item.m_data.getPlugObjectives().getObjectivesPerPlug().get(socketState.getPlugHash());
                for (BnetDestinyObjectiveProgress objectiveProgress : objProgress) {
                    if (objectiveProgress.getObjectiveHash() == null || !BnetDataUtilsKt.isValidBnetDataHash(objectiveProgress.getObjectiveHash())) {
                        continue;
                    }

                    BnetDestinyObjectiveDefinition objectiveDefinition = item.m_objectiveDefinitions.get(objectiveProgress.getObjectiveHash());
                    if (objectiveDefinition == null || objectiveDefinition.getUiStyle() == null) {
                        continue;
                    }

                    // A later matching objective overwrites the collected level value or
                    // level-progress objective, so the last match in socket order is the one
                    // shown.
                    switch (objectiveDefinition.getUiStyle()) {
                        case CraftingWeaponLevel:
                            if (objectiveProgress.getProgress() != null) {
                                weaponCraftingLevel = objectiveProgress.getProgress();
                            }
                            break;
                        case CraftingWeaponTimestamp:
                        {
                            Context context = getContext();
                            D2Objective objective = new D2Objective(objectiveProgress, objectiveDefinition, null, context);
                            // No string variables are passed, so the objective text is used
                            // without replacement.
                            ObjectiveProgressItem.ObjectiveProgressViewModel vm = new ObjectiveProgressItem.ObjectiveProgressViewModel(objective.getProgressDescription(),
                                                                                                                                        objective.getProgressStatus(),
                                                                                                                                        objective.getProgressPercent(),
                                                                                                                                        objective.isComplete(),
                                                                                                                                        objective.getShowProgressBar(),
                                                                                                                                        false
                            );
                            ObjectiveProgressItem objectiveItem = new ObjectiveProgressItem(vm);
                            getM_adapter().addChild(section, objectiveItem);

                            break;
                        }
                        case CraftingWeaponLevelProgress:
                            Context context = getContext();
                            weaponLevelProgObjective = new D2Objective(objectiveProgress, objectiveDefinition, null, context);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // add weapon progress objective and weapon level at the end
        if (weaponCraftingLevel != null && weaponLevelProgObjective != null) {
            // Both parts are required. Example: a level progress of 12 produces the formatted
            // title with "12", while the bar, status and percent come from the level-progress
            // objective.
            String weaponLevelTitle = getString(R.string.GEAR_crafted_weaponlevel_format, weaponCraftingLevel.toString());
            ObjectiveProgressItem.ObjectiveProgressViewModel vm = new ObjectiveProgressItem.ObjectiveProgressViewModel(weaponLevelTitle,
                                                                                                                        weaponLevelProgObjective.getProgressStatus(),
                                                                                                                        weaponLevelProgObjective.getProgressPercent(),
                                                                                                                        weaponLevelProgObjective.isComplete(),
                                                                                                                        weaponLevelProgObjective.getShowProgressBar(),
                                                                                                                        false
            );
            ObjectiveProgressItem weaponLevelItem = new ObjectiveProgressItem(vm);
            getM_adapter().addChild(section, weaponLevelItem);
        }
    }

    /**
     * Adds one titled section for the set. Each perk needs a sandbox perk hash, a definition that
     * is not explicitly marked non-displayable, and a non-empty name. The name and any description
     * get string replacement, and the high-resolution icon is preferred over the normal one.
     */
    private void addArmorSetPerks(BnetDestinyConsolidatedItemResponseDefined item, List<BnetDestinyItemSetPerkDefinition> perks, Map stringVariables) {
        int sectionIndex = -1;
        int count = perks.size();
        if (count > 0) {
            sectionIndex = getM_adapter().addSection(new DefaultSectionHeaderItem(getContext().getString(R.string.GEAR_armor_set_bonuses)));
            BnetDatabaseWorld worldDatabase = BnetApp.get(null).assetManager().worldDatabase();
            for (BnetDestinyItemSetPerkDefinition perk : perks) {
                if (perk.getSandboxPerkHash() == null) {
                    continue;
                }

                BnetDestinySandboxPerkDefinition perkDefinition = worldDatabase.getDestinySandboxPerkDefinition(perk.getSandboxPerkHash());

                if (perkDefinition == null || Boolean.FALSE.equals(perkDefinition.isDisplayable())) {
                    continue;
                }

                if (perkDefinition.getDisplayProperties() != null
                        && perkDefinition.getDisplayProperties().getName() != null
                        && !TextUtils.isEmpty(perkDefinition.getDisplayProperties().getName())) {
                    String title = D2StringVariablesUtilities.Companion.getStringWithReplacedValues(perkDefinition.getDisplayProperties().getName(), stringVariables);
                    String desc = perkDefinition.getDisplayProperties().getDescription();
                    if (desc != null) {
                        desc = D2StringVariablesUtilities.Companion.getStringWithReplacedValues(desc, stringVariables);
                    }
                    String iconPath = perkDefinition.getDisplayProperties().getHighResIcon() != null
                            ? perkDefinition.getDisplayProperties().getHighResIcon()
                            : perkDefinition.getDisplayProperties().getIcon();

                    ImageTitleSubtitleViewModel vm = new ImageTitleSubtitleViewModel(perkDefinition, title, desc, iconPath);
                    getM_adapter().addChild(sectionIndex, new UiTwoLineItem(vm));
                }
            }
        }
    }

    /**
     * Lists the definition's perks when it has any. A perk is shown only when both the uninstanced
     * and the instanced visibility checks pass and its sandbox definition is displayable (null
     * counts as displayable) with a non-empty name. Name and description get string replacement.
     */
    private void addPerks(BnetDestinyConsolidatedItemResponseDefined item, Map uninstancedPerks, Map stringVariables) {
        if (item.m_itemDefinition.getPerks() != null && item.m_itemDefinition.getPerks().size() > 0) {
            final int sectionIndex = getM_adapter().addSection(new EmptySectionHeaderItem());
            for (final BnetDestinyItemPerkEntryDefinition perk : item.m_itemDefinition.getPerks()) {
                boolean isVisible;

                //Checks and make sure we have the perk defined.
                if (perk != null && perk.getPerkHash() != null) {
                    final BnetDestinySandboxPerkDefinition perkDefinition = item.m_perksDefinitions.get(perk.getPerkHash());

                    //check the Uninstanced Perk Data to see if we have that information gathered already.
                    isVisible = isPerkVisibleUninstanced(uninstancedPerks, item, perk.getPerkHash()) && isPerkVisibleInstanced(item, perk.getPerkHash());

                    //if you have it set to invisible or haven't defined it yet don't display it yet.
                    if (perkDefinition != null &&
                            !Boolean.FALSE.equals(perkDefinition.isDisplayable()) &&
                            perkDefinition.getDisplayProperties() != null &&
                            perkDefinition.getDisplayProperties().getName() != null &&
                            !TextUtils.isEmpty(perkDefinition.getDisplayProperties().getName()) &&
                            isVisible) {
                        String title = D2StringVariablesUtilities.Companion.getStringWithReplacedValues(perkDefinition.getDisplayProperties().getName(), stringVariables);
                        String subtitle = perkDefinition.getDisplayProperties().getDescription();
                        if (subtitle != null) {
                            subtitle = D2StringVariablesUtilities.Companion.getStringWithReplacedValues(subtitle, stringVariables);
                        }
                        ImageTitleSubtitleViewModel vm = new ImageTitleSubtitleViewModel(perkDefinition, title, subtitle, perkDefinition.getDisplayProperties().getIcon());
                        getM_adapter().addChild(sectionIndex, new UiTwoLineItem(vm));
                    }
                }
            }
        }
    }

    /**
     * Defaults to visible. Any matching reference in the instance perks with visible explicitly
     * false hides the perk, while a null visible flag leaves it visible. The boxed hash is unboxed
     * for the comparison with the primitive argument.
     */
    private boolean isPerkVisibleInstanced(BnetDestinyConsolidatedItemResponseDefined item, long perkHash) {
        boolean isVisible = true;

        BnetDestinyItemPerksComponent perksComponent = item.m_data.getPerks();
        if (perksComponent != null && item.m_data.getPerks().getPerks() != null) {
            final List<BnetDestinyPerkReference> perks = item.m_data.getPerks().getPerks();

            for (BnetDestinyPerkReference perkReference : perks) {
                if (perkReference != null && perkReference.getPerkHash() != null && perkReference.getPerkHash() == perkHash) {
                    if (perkReference.getVisible() != null && perkReference.getVisible() == false) {
                        isVisible = false;
                    }
                }
            }
        }

        return isVisible;
    }

    /**
     * The progression map is keyed by item hash. When it is null or has no entry for this item,
     * the perk counts as visible. Otherwise the same rule as the instanced check applies: only an
     * explicit false hides it.
     */
    private boolean isPerkVisibleUninstanced(Map uninstancedPerks, BnetDestinyConsolidatedItemResponseDefined item, long perkHash) {
        boolean isVisible = true;
        //Checks and makes sure we have the perk data in this list.
        if (uninstancedPerks != null && uninstancedPerks.containsKey(item.m_itemHash)) {
            BnetDestinyItemPerksComponent perksComponent = (BnetDestinyItemPerksComponent) uninstancedPerks.get(item.m_itemHash);

            if (perksComponent != null && perksComponent.getPerks() != null) {
                final List<BnetDestinyPerkReference> perks = perksComponent.getPerks();

                for (BnetDestinyPerkReference perkReference : perks) {
                    if (perkReference != null && perkReference.getPerkHash() != null && perkReference.getPerkHash() == perkHash) {
                        if (perkReference.getVisible() != null && perkReference.getVisible() == false) {
                            isVisible = false;
                        }
                    }
                }
            }
        }

        return isVisible;
    }

    /**
     * Definition tiers and runtime tiers are paired by index, and so are the items within a tier.
     * Without runtime data every item counts as active and visible. Items without a plug
     * definition, or marked invisible, are dropped. Each tier with at least one remaining item
     * gets its own section. Returns whether any section was added.
     */
    private boolean addArtifactTiers(GearDetailFragmentModel model, BnetDestinyConsolidatedItemResponseDefined item) {
        BnetDestinyArtifactDefinition artifactDefinition = item.m_artifactDefinition;
        if (artifactDefinition == null || artifactDefinition.getTiers() == null) {
            return false;
        }

        BnetDestinyArtifactCharacterScoped artifactCharacterData = null;
        if (model.getCharacterProgression().data != null && model.getCharacterProgression().data.m_data != null && model.getCharacterProgression().data.m_data.getSeasonalArtifact() != null) {
            artifactCharacterData = model.getCharacterProgression().data.m_data.getSeasonalArtifact();
        }

        final List<BnetDestinyArtifactTierDefinition> definitionTiers = artifactDefinition.getTiers();
        final List<BnetDestinyArtifactTier> runtimeTiers = artifactCharacterData != null ? artifactCharacterData.getTiers() : null;

        final int tierCount = artifactDefinition.getTiers().size();

        boolean hasAddedSection = false;
        // gridIndex runs across all tiers. Example: if the first tier has three visible items,
        // they get 0, 1 and 2, and the second tier starts at 3. Dropped items consume no index.
        int gridIndex = 0;
        for (int tierIndex = 0; tierIndex < tierCount; tierIndex++) {
            final BnetDestinyArtifactTierDefinition tier = definitionTiers.get(tierIndex);
            final List<BnetDestinyArtifactTierItem> artifactTierItems = runtimeTiers != null && tierIndex < runtimeTiers.size() ? runtimeTiers.get(tierIndex).getItems() : null;
            List<BnetDestinyArtifactTierItemDefinition> tierItemDefs = tier.getItems();

            if (tierItemDefs == null) {
                continue;
            }

            final List<UiDetailedItem> tierUiItems = new ArrayList<>();
            for (int tierItemIndex = 0, count = tierItemDefs.size(); tierItemIndex < count; tierItemIndex++) {
                final BnetDestinyArtifactTierItemDefinition tierItemDef = tierItemDefs.get(tierItemIndex);
                final BnetDestinyArtifactTierItem tierItem = (artifactTierItems != null && tierItemIndex < artifactTierItems.size()) ? artifactTierItems.get(tierItemIndex) : null;

                final Long itemHash = tierItemDef.getItemHash();
                if (itemHash == null) {
                    continue;
                }

                final BnetDestinyInventoryItemDefinition plugItemDef = item.m_plugItemDefinitions.get(itemHash);
                if (plugItemDef != null) {
                    boolean isActive;
                    boolean isVisible;
                    if (tierItem != null) {
                        // A null flag counts as true. Only an explicit false makes an item
                        // inactive, which createArtifactTierItem shows as locked, or invisible,
                        // which skips it.
                        isActive = tierItem.isActive() != null ? Boolean.TRUE.equals(tierItem.isActive()) : true;
                        isVisible = tierItem.isVisible() != null ? Boolean.TRUE.equals(tierItem.isVisible()) : true;
                    } else {
                        isActive = true;
                        isVisible = true; // default visible to true
                    }

                    if (isVisible) {
                        final UiDetailedItem uiItem = createArtifactTierItem(item, plugItemDef, isActive, gridIndex);
                        gridIndex++;
                        tierUiItems.add(uiItem);
                    }
                }
            }

            final int tierItemCount = tierUiItems.size();
            if (tierItemCount > 0) {
                hasAddedSection = true;
                final String sectionTitle = tier.getDisplayTitle();
                int sectionIndex;
                // A blank tier title gives an empty header instead of a titled one.
                if (sectionTitle != null && sectionTitle.trim().length() > 0) {
                    sectionIndex = getM_adapter().addSection(new DefaultSectionHeaderItem(sectionTitle));
                } else {
                    sectionIndex = getM_adapter().addSection(new EmptySectionHeaderItem());
                }

                for (final UiDetailedItem uiItem : tierUiItems) {
                    getM_adapter().addChild(sectionIndex, uiItem);
                }
            }
        }

        return hasAddedSection;
    }

    /**
     * Walks socket entries in definition order and resolves each socket's plug the way addSockets
     * does. A plug that is enabled, visible and named, in a socket whose category style is
     * EnergyMeter or Consumable, and for which an energy type and an energy capacity are found,
     * becomes an energy bar in its own section. Returns whether any bar was added.
     */
    private boolean addEnergyMeterSocket(final Context context, final BnetDestinyConsolidatedItemResponseDefined item) {
        if (item.m_itemDefinition.getSockets() == null ||
                item.m_itemDefinition.getSockets().getSocketEntries() == null ||
                item.m_itemDefinition.getSockets().getSocketCategories() == null) {
            return false;
        }

        boolean hasItems = false;
        final List<BnetDestinyItemSocketEntryDefinition> socketEntries = item.m_itemDefinition.getSockets().getSocketEntries();
        final int socketCount = socketEntries.size();

        final LongSparseArray<BnetDestinySocketCategoryDefinition> socketCategoryDefinitions = item.m_socketCategoryDefinitions;

        for (int socketIndex = 0; socketIndex < socketCount; socketIndex++) {
            if (socketIndex >= 0 && socketIndex < socketCount) {
                final BnetDestinyItemSocketEntryDefinition socketEntry = socketEntries.get(socketIndex);
                if (socketEntry.getSocketTypeHash() == null) {
                    continue;
                }

                final BnetDestinySocketTypeDefinition socketTypeDef = item.m_socketTypeDefinitions.get(socketEntry.getSocketTypeHash());
                if (socketTypeDef != null) {
                    // The style stays Unknown when the socket type has no category hash or the
                    // category lacks a style, so such sockets do not become energy bars here.
                    BnetDestinySocketCategoryStyle style = BnetDestinySocketCategoryStyle.Unknown;
                    if (socketTypeDef.getSocketCategoryHash() != null) {
                        final BnetDestinySocketCategoryDefinition socketCategory = socketCategoryDefinitions.get(socketTypeDef.getSocketCategoryHash());
                        if (socketCategory != null && socketCategory.getCategoryStyle() != null) {
                            style = socketCategory.getCategoryStyle();
                        }
                    }

                    // Without instance data, the socket is enabled and visible unless the entry's
                    // default visibility is explicitly false. With an instance socket state at
                    // this index, enabled must be explicitly true and visible must not be
                    // explicitly false. For example, a null enabled flag treats the socket as
                    // disabled.
                    boolean isEnabled = true;
                    boolean isVisible = !Boolean.FALSE.equals(socketEntry.getDefaultVisible());
                    BnetDestinyInventoryItemDefinition plugItemDef = null;

                    final BnetDestinyItemSocketsComponent socketComponent = item.m_data.getSockets();
                    if (socketComponent != null && socketComponent.getSockets() != null) {
                        final List<BnetDestinyItemSocketState> instancedSockets = socketComponent.getSockets();
                        if (socketIndex < instancedSockets.size()) {
                            final BnetDestinyItemSocketState socketState = instancedSockets.get(socketIndex);
                            isEnabled = Boolean.TRUE.equals(socketState.isEnabled());
                            isVisible = !Boolean.FALSE.equals(socketState.isVisible());
                            Long plugHash = socketState.getPlugHash();

                            if (plugHash != null) {
                                plugItemDef = item.m_plugItemDefinitions.get(plugHash);
                            }
                        }
                    }

                    // Plug resolution: the instance plug first, then the single initial item. An
                    // override entry for this index wins over both, and if the override hash has
                    // no definition, the socket ends up with no plug and is skipped.
                    final Long initialItemHash = socketEntry.getSingleInitialItemHash();
                    if (plugItemDef == null && initialItemHash != null) {
                        plugItemDef = item.m_plugItemDefinitions.get(initialItemHash);
                    }

                    if (m_overridePlugHashes != null && socketIndex < m_overridePlugHashes.length) {
                        plugItemDef = item.m_plugItemDefinitions.get(m_overridePlugHashes[socketIndex]);
                    }

                    if (plugItemDef != null && isEnabled && isVisible) {
                        String name = plugItemDef.getDisplayProperties().getName();
                        String desc = plugItemDef.getDisplayProperties().getDescription();

                        if (name == null || name.isBlank()) {
                            continue;
                        }

                        // The item's own energy capacity type is used first. Otherwise the type
                        // comes from the plug's capacity entry.
                        BnetDestinyEnergyTypeDefinition energyTypeDef = item.m_energyCapacityTypeDefinition;
                        BnetDestinyEnergyCapacityEntry energyCapacity = null;

                        if (plugItemDef.getPlug() != null) {
                            energyCapacity = plugItemDef.getPlug().getEnergyCapacity();
                            if (energyCapacity != null && energyTypeDef == null) {
                                Long energyTypeHash = energyCapacity.getEnergyTypeHash();
                                if (energyTypeHash != null) {
                                    energyTypeDef = item.m_energyTypeDefinitions.get(energyTypeHash);
                                }
                            }
                        }

                        boolean isEnergyBar = style == BnetDestinySocketCategoryStyle.EnergyMeter ||
                                style == BnetDestinySocketCategoryStyle.Consumable;

                        // Very specific scenario to populate the energy bar widget. Otherwise
                        // the energy item is added as any other plug on the item.
                        if (isEnergyBar && plugItemDef.getHash() != null && energyTypeDef != null && energyCapacity != null) {
                            BnetDestinyItemInstanceEnergy energyData = null;
                            if (item.m_data.getInstance() != null && item.m_data.getInstance().getEnergy() != null) {
                                energyData = item.m_data.getInstance().getEnergy();
                            }

                            // The bar receives the plug hash, the energy type, the capacity, the
                            // instance energy if there is one, and imageRequester().
                            D2EnergyBarListItem energyBarItem = new D2EnergyBarListItem(plugItemDef.getHash(), energyTypeDef, energyCapacity, energyData, imageRequester());
                            int sectionIndex = getM_adapter().addSection(new EmptySectionHeaderItem());
                            getM_adapter().addChild(sectionIndex, energyBarItem);
                            hasItems = true;
                        }
                    }
                }
            }
        }

        return hasItems;
    }

    /**
     * Adds socket information into the UI
     *
     * @param item Item Definition and Instance data that are merged into the data needed.
     * @return returns if the item has socket data.
     */
    private boolean addSockets(final Context context, final BnetDestinyConsolidatedItemResponseDefined item, final SocketItemListener socketItemListener) {
        // Sockets are walked per category rather than per entry, so a socket listed under two
        // categories appears in both. Energy-bar plugs are left to addEnergyMeterSocket. Every
        // other enabled, visible, named plug becomes a row that opens the socket screen when
        // tapped.
        if (item.m_itemDefinition.getSockets() == null ||
                item.m_itemDefinition.getSockets().getSocketEntries() == null ||
                item.m_itemDefinition.getSockets().getSocketCategories() == null) {
            return false;
        }

        // Categories whose display name equals this placeholder get no section, so their plugs are
        // not shown.
        final String defaultCategoryName = AssetManager.getNullString(context);

        // Some memoization so we don't make duplicate section headers per category
        final LongSparseArray<Integer> categoryAdapterSectionIndices = new LongSparseArray<>();

        List<BnetDestinyItemSocketEntryDefinition> socketEntries = item.m_itemDefinition.getSockets().getSocketEntries();

        int socketCount = socketEntries.size();

        List<BnetDestinyItemSocketCategoryDefinition> socketCategories = item.m_itemDefinition.getSockets().getSocketCategories();
        LongSparseArray<BnetDestinySocketCategoryDefinition> categoryDefs = item.m_socketCategoryDefinitions;
        // Categories are visited in the order D2ItemSockets decides, not in the definition's
        // order, and that order becomes the section order on screen.
        List<BnetDestinyItemSocketCategoryDefinition> displayOrderSocketCategories = D2ItemSockets.Companion.categoryDisplayOrder(socketCategories, categoryDefs);
        for (final BnetDestinyItemSocketCategoryDefinition socketCategory : displayOrderSocketCategories) {


            final Long categoryHash = socketCategory.getSocketCategoryHash();
            // Categories without a hash or a socket index list are skipped. Indexes outside the
            // entry list are skipped below.
            if (categoryHash == null || socketCategory.getSocketIndexes() == null) {
                continue;
            }

            final BnetDestinySocketCategoryDefinition categoryDef = item.m_socketCategoryDefinitions.get(categoryHash);

            for (final Number socketIndexNumber : socketCategory.getSocketIndexes()) {
                final int socketIndex = socketIndexNumber.intValue();
                if (socketIndex < 0 || socketIndex >= socketCount) {
                    continue;
                }

                final BnetDestinyItemSocketEntryDefinition socketEntry = socketEntries.get(socketIndex);
                if (socketEntry.getSocketTypeHash() == null) {
                    continue;
                }

                // A missing category definition or style falls back to Unknown, which
                // createSocketPlugItem renders with the generic plug view model.
                BnetDestinySocketCategoryStyle categoryStyle = BnetDestinySocketCategoryStyle.Unknown;
                if (categoryDef != null && categoryDef.getCategoryStyle() != null) {
                    categoryStyle = categoryDef.getCategoryStyle();
                }

                // Holds at most one row: the resolved plug of this socket.
                final List<UiAdapterChildItem> socketUiItems = new ArrayList<>();
                final BnetDestinySocketTypeDefinition socketTypeDef = item.m_socketTypeDefinitions.get(socketEntry.getSocketTypeHash());
                if (socketTypeDef != null) {
                    boolean isEnabled = true;
                    // Same enabled, visible and plug resolution rules as addEnergyMeterSocket,
                    // including the override array winning over instance and initial plugs.
                    boolean isVisible = !Boolean.FALSE.equals(socketEntry.getDefaultVisible());
                    BnetDestinyInventoryItemDefinition plugItemDef = null;

                    final BnetDestinyItemSocketsComponent socketComponent = item.m_data.getSockets();
                    if (socketComponent != null && socketComponent.getSockets() != null) {
                        final List<BnetDestinyItemSocketState> instancedSockets = socketComponent.getSockets();
                        if (socketIndex < instancedSockets.size()) {
                            final BnetDestinyItemSocketState socketState = instancedSockets.get(socketIndex);
                            isEnabled = Boolean.TRUE.equals(socketState.isEnabled());
                            isVisible = !Boolean.FALSE.equals(socketState.isVisible());
                            Long plugHash = socketState.getPlugHash();

                            if (plugHash != null) {
                                plugItemDef = item.m_plugItemDefinitions.get(plugHash);
                            }
                        }
                    }

                    final Long initialItemHash = socketEntry.getSingleInitialItemHash();
                    if (plugItemDef == null && initialItemHash != null) {
                        plugItemDef = item.m_plugItemDefinitions.get(initialItemHash);
                    }

                    if (m_overridePlugHashes != null && socketIndex < m_overridePlugHashes.length) {
                        plugItemDef = item.m_plugItemDefinitions.get(m_overridePlugHashes[socketIndex]);
                    }

                    if (plugItemDef != null && isEnabled && isVisible) {
                        String name = plugItemDef.getDisplayProperties().getName();
                        String desc = plugItemDef.getDisplayProperties().getDescription();

                        if (name == null || name.isBlank()) {
                            continue;
                        }

                        BnetDestinyEnergyTypeDefinition energyTypeDef = item.m_energyCapacityTypeDefinition;
                        BnetDestinyEnergyCapacityEntry energyCapacity = null;

                        if (plugItemDef.getPlug() != null) {
                            energyCapacity = plugItemDef.getPlug().getEnergyCapacity();
                            if (energyCapacity != null && energyTypeDef == null) {
                                Long energyTypeHash = energyCapacity.getEnergyTypeHash();
                                if (energyTypeHash != null) {
                                    energyTypeDef = item.m_energyTypeDefinitions.get(energyTypeHash);
                                }
                            }
                        }

                        boolean isEnergyBar = categoryStyle == BnetDestinySocketCategoryStyle.EnergyMeter ||
                                categoryStyle == BnetDestinySocketCategoryStyle.Consumable;

                        // Energy bars are displayed by addEnergyMeterSocket. Otherwise
                        // we want to add the energy item as any other plug on the item.
                        if (isEnergyBar && plugItemDef.getHash() != null && energyTypeDef != null && energyCapacity != null) {
                            // Shown as an energy bar instead.
                        } else {
                            // The socket index is the row's payload, so SocketItemListener knows
                            // which socket was tapped.
                            final UiAdapterChildItem socketUiItem = createSocketPlugItem(Integer.valueOf(socketIndex), item, plugItemDef, categoryStyle, false);
                            socketUiItem.setItemClickListener(socketItemListener);
                            socketUiItems.add(socketUiItem);
                        }
                    }
                }

                final int socketUiItemsCount = socketUiItems.size();
                if (socketUiItemsCount > 0) {
                    int sectionIndex = -1;
                    // Example: a category listing sockets 2 and 3 creates its section for socket 2
                    // and stores the index, and socket 3 reuses it. A null category definition,
                    // missing display properties or the placeholder name leave the index at -1,
                    // and the row is dropped.
                    if (categoryDef != null && categoryDef.getDisplayProperties() != null && !defaultCategoryName.equals(categoryDef.getDisplayProperties().getName())) {
                        if (categoryAdapterSectionIndices.indexOfKey(categoryHash) > -1) {
                            sectionIndex = categoryAdapterSectionIndices.get(categoryHash, Integer.valueOf(-1));
                        } else {
                            final String categoryName = categoryDef.getDisplayProperties().getName();
                            if (categoryName != null && categoryName.trim().length() > 0) {
                                sectionIndex = getM_adapter().addSection(new DefaultSectionHeaderItem(categoryName));
                            } else {
                                sectionIndex = getM_adapter().addSection(new EmptySectionHeaderItem());
                            }
                            categoryAdapterSectionIndices.put(categoryHash, Integer.valueOf(sectionIndex));
                        }
                    }

                    if (sectionIndex >= 0) {
                        for (final UiAdapterChildItem socketUiItem : socketUiItems) {
                            getM_adapter().addChild(sectionIndex, socketUiItem);
                        }
                    }
                }
            }
        }

        // Returns true whenever the definition has socket entries and categories, whether or not
        // any row was added.
        return true;
    }

    /**
     * Needs a talent grid definition and instance grid nodes. Definition nodes are grouped by
     * their layout identifier without its last character; for example, "a1" and "a2" both go to
     * group "a". Each group gets an empty-header section in the map's iteration order, which
     * HashMap does not define.
     */
    private void addTalents(BnetDestinyConsolidatedItemResponseDefined item) {
        if (item.m_talentGridDefinition == null
                || item.m_data.getTalentGrids() == null
                || item.m_data.getTalentGrids().getNodes() == null) {
            return;
        }

        // build list of grid nodes
        final List<BnetDestinyTalentNodeDefinition> definitionNodes = item.m_talentGridDefinition.getNodes();
        if (definitionNodes != null && item.m_data.getTalentGrids().getNodes().size() > 0) {

            final Map<String, List<BnetDestinyTalentNodeDefinition>> nodeGroups = new HashMap<>();
            for (final BnetDestinyTalentNodeDefinition nodeDef : definitionNodes) {
                // Identifiers that are empty or a single character are skipped, since dropping the
                // last character would leave an empty group key.
                if (TextUtils.isEmpty(nodeDef.getLayoutIdentifier()) || nodeDef.getLayoutIdentifier() == null || nodeDef.getLayoutIdentifier().length() <= 1) {
                    continue;
                }

                final List<BnetDestinyTalentNodeDefinition> nodeGroup = getTalentNodeGroup(nodeDef.getLayoutIdentifier().substring(0, nodeDef.getLayoutIdentifier().length() - 1), nodeGroups);
                nodeGroup.add(nodeDef);
            }

            for (final List<BnetDestinyTalentNodeDefinition> talentNodeGroup : nodeGroups.values()) {
                final int sectionIndex = getM_adapter().addSection(new EmptySectionHeaderItem());
                for (final BnetDestinyTalentNodeDefinition nodeDef : talentNodeGroup) {
                    // A node is shown only when its index points into the instance node list, the
                    // instance node is not hidden and has a step index, and that step's display
                    // properties carry both a name and a description. The row uses the step's
                    // name, description and icon.
                    if (nodeDef.getNodeIndex() != null
                        && item.m_data.getTalentGrids().getNodes() != null
                        && nodeDef.getNodeIndex() >= 0
                        && nodeDef.getNodeIndex() < item.m_data.getTalentGrids().getNodes().size()) {

                            final BnetDestinyTalentNode instancedNode = item.m_data.getTalentGrids().getNodes().get(nodeDef.getNodeIndex());
                            final List<BnetDestinyNodeStepDefinition> steps = nodeDef.getSteps();

                            if (steps != null && instancedNode != null && instancedNode.getStepIndex() != null && !Boolean.TRUE.equals(instancedNode.getHidden())) {
                                final BnetDestinyNodeStepDefinition stepDef = steps.get(instancedNode.getStepIndex());
                                final BnetDestinyDisplayPropertiesDefinition display = stepDef.getDisplayProperties();
                                if (display != null && !TextUtils.isEmpty(display.getName())
                                        && !TextUtils.isEmpty(display.getDescription())) {
                                    final ImageTitleSubtitleViewModel vm = new ImageTitleSubtitleViewModel(
                                            nodeDef,
                                            display.getName(),
                                            display.getDescription(),
                                            display.getIcon());

                                    UiTwoLineItem twoLineItem = new UiTwoLineItem(vm);
                                    getM_adapter().addChild(sectionIndex, twoLineItem);
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * Only items with a preview block. Each derived category gets its own section listing the
     * derived items present in m_derivedItemsDefined; hashes without a resolved entry are skipped,
     * and a category whose items all fail to resolve adds no section. Tapping a row opens that
     * item's detail screen.
     */
    private void addDerivedItemCategories(final Context context, final BnetDestinyConsolidatedItemResponseDefined item) {
        if (null != item.m_itemDefinition.getPreview()) {
            final ItemDefinedClickListener onDefinedClicked = new ItemDefinedClickListener(context, m_membershipId, m_characterId);
            final List<BnetDestinyDerivedItemCategoryDefinition> derivedCategories = item.m_itemDefinition.getPreview().getDerivedItemCategories();
            if (null != derivedCategories && derivedCategories.size() > 0) {
                for (BnetDestinyDerivedItemCategoryDefinition category : derivedCategories) {
                    List<BnetDestinyDerivedItemDefinition> derivedItems = category.getItems();
                    if (null != derivedItems && derivedItems.size() > 0) {
                        List<BnetDestinyConsolidatedItemResponseDefined> derivedDefined = new ArrayList<>();
                        for (final BnetDestinyDerivedItemDefinition derivedItem : derivedItems) {
                            if (derivedItem.getItemHash() != null) {
                                BnetDestinyConsolidatedItemResponseDefined derived = item.m_derivedItemsDefined.get(derivedItem.getItemHash());
                                if (null != derived) {
                                    derivedDefined.add(derived);
                                }
                            }
                        }

                        if (derivedDefined.size() > 0) {
                            EmptySectionHeaderItem header = new EmptySectionHeaderItem();
                            int sectionIndex = getM_adapter().addSection(header);
                            for (BnetDestinyConsolidatedItemResponseDefined derived : derivedDefined) {
                                ItemDetailItemViewModel vm = new ItemDetailItemViewModel(derived, context, imageRequester());
                                UiAdapterChildItem derivedItem = new UiDetailedItem(vm);
                                derivedItem.setItemClickListener(onDefinedClicked);
                                getM_adapter().addChild(sectionIndex, derivedItem);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Lists reward items from the definition's value block. The instance's item value visibility
     * list runs parallel to the value list, and positions past its end are shown. Each shown
     * reward needs a valid hash and a reward definition with both a name and an icon.
     */
    private void addRewards(Context context, BnetDestinyConsolidatedItemResponseDefined item, Map stringVariables) {
        if (item.m_itemDefinition.getValue() == null) {
            return;
        }

        List<BnetDestinyItemQuantity> itemUIValues = item.m_itemDefinition.getValue().getItemValue();
        if (itemUIValues == null) {
            return;
        }

        List<ImageTitleViewModel> itemValuesVM = new ArrayList<>();
        List<Boolean> visibility = null;
        if (item.m_data.getProperties() != null && item.m_data.getProperties().getItemValueVisibility() != null) {
            visibility = item.m_data.getProperties().getItemValueVisibility();
        }

        // The index advances for every entry, including skipped ones, so it stays aligned with the
        // visibility list.
        int index = 0;
        for (BnetDestinyItemQuantity valueItem : itemUIValues) {
            boolean shouldShow = true;
            if (visibility != null && index < visibility.size()) {
                shouldShow = visibility.get(index);
            }

            Long itemHash = valueItem.getItemHash();

            if (shouldShow
                    && itemHash != null
                    && BnetDataUtilsKt.isValidBnetDataHash(itemHash)) {
                BnetDestinyInventoryItemDefinition itemDefinition = item.m_rewardItemDefinitions.get(itemHash);
                if (itemDefinition != null && itemDefinition.getDisplayProperties() != null) {
                    String title = itemDefinition.getDisplayProperties().getName();
                    String iconPath = itemDefinition.getDisplayProperties().getIcon();
                    if (title != null && iconPath != null) {
                        String replacedTitle = D2StringVariablesUtilities.Companion.getStringWithReplacedValues(title, stringVariables);
                        // A null quantity counts as 1. Example: a quantity of 3 replaces the title
                        // with the quantity format string filled with the reward name and "3",
                        // while a quantity of 1 keeps the replaced name alone.
                        Integer quantity = valueItem.getQuantity() != null ? valueItem.getQuantity() : 1;
                        if (quantity > 1) {
                            replacedTitle = context.getString(R.string.GEAR_reward_quantity_format, title, quantity.toString());
                        }

                        ImageTitleViewModel vm = new ImageTitleViewModel(itemDefinition, replacedTitle, iconPath, ItemSize.Small);
                        itemValuesVM.add(vm);
                    }
                }
            }

            index += 1;
        }

        if (itemValuesVM.size() > 0) {
            int sectionIndex = getM_adapter().addSection(new DefaultSectionHeaderItem(context, R.string.GEAR_DETAIL_rewards_section_title));
            for (ImageTitleViewModel vm : itemValuesVM) {
                UiOneLineItem oneLineItem = new UiOneLineItem(vm);
                getM_adapter().addChild(sectionIndex, oneLineItem);
            }
        }
    }

    /**
     * A non-empty lore description becomes a single row under the lore header, with the same text
     * passed as both arguments of the title view model.
     */
    private void addLore(Context context, BnetDestinyConsolidatedItemResponseDefined item) {
        if (item.m_loreDefinition == null || item.m_loreDefinition.getDisplayProperties() == null) {
            return;
        }

        String desc = item.m_loreDefinition.getDisplayProperties().getDescription();
        if (desc != null && desc.length() > 0) {
            int sectionIndex = getM_adapter().addSection(new DefaultSectionHeaderItem(context, R.string.GEAR_DETAIL_lore_section_title));
            TitleViewModel titleViewModel = new TitleViewModel(desc, desc);
            UiOneLineItem oneLineItem = new UiOneLineItem(titleViewModel);
            getM_adapter().addChild(sectionIndex, oneLineItem);
        }
    }

    /**
     * Repeats the 3D check on the loaded item before launching the viewer, since this is also
     * reached from the options menu. Nothing happens without data or an activity.
     */
    @Override
    public void view3D() {
        FragmentActivity activity = getActivity();

        GearDetailFragmentModel model = getModel();
        StatefulData<BnetDestinyConsolidatedItemResponseDefined> itemData = model.getItemData();

        if (itemData.data != null && shouldShow3dButton(itemData.data.getRenderItemDefinition(), getContext()) && activity != null) {
            GearViewerActivity.start(activity, m_characterId, itemData.data);
        }
    }

    /**
     * Opens the screenshot viewer only when the item has a screenshot path and an activity exists.
     * The item name, or null, is passed as the title.
     */
    @Override
    public void viewScreenshot() {
        FragmentActivity activity = getActivity();

        GearDetailFragmentModel model = getModel();
        StatefulData<BnetDestinyConsolidatedItemResponseDefined> itemData = model.getItemData();

        if (itemData.data != null && itemData.data.getScreenshotImagePath() != null && activity != null) {
            String name = null;
            if (itemData.data.m_itemDefinition.getDisplayProperties() != null) {
                name = itemData.data.m_itemDefinition.getDisplayProperties().getName();
            }

            ImageFocusActivity.startActivity(itemData.data.getScreenshotImagePath(), name, activity);
        }
    }

    /**
     * Get-or-create lookup: the first node of a group creates its empty list, and later nodes of
     * that group append to it.
     */
    private List<BnetDestinyTalentNodeDefinition> getTalentNodeGroup(String nodeHash, Map<String, List<BnetDestinyTalentNodeDefinition>> nodeGroups) {
        if (!nodeGroups.containsKey(nodeHash)) {
            nodeGroups.put(nodeHash, new ArrayList<>());
        }

        return nodeGroups.get(nodeHash);
    }

    /**
     * Creates a new model for use with this fragment.
     */
    @Override
    public GearDetailFragmentModel createModel() {
        return new GearDetailFragmentModel();
    }

    /**
     * Called after an item is transferred to a new character.
     *
     * @param item The newly transferred item.
     */
    @Override
    public void onItemTransferred(BnetDestinyConsolidatedItemResponseDefined item, @Nullable DestinyCharacterId secondaryCharacterId) {
        // A transfer to another character replaces m_characterId, so the reloaded data comes from
        // the destination character. With a null secondary id, the current character is kept.
        if (secondaryCharacterId != null) {
            m_characterId = secondaryCharacterId;
        }
        // The old registration is removed first. Then registerLoaders adds a fresh one for the
        // current fields, and persistent loaders are started with true. Nothing is re-registered
        // when there is no context.
        unregister("ITEM_UPDATE");
        final Context context = getContext();
        if (context != null) {
            registerLoaders(context);
            startPersistentLoaders(true);
        }
    }

    /**
     * Called after an item is equipped successfully.
     */
    @Override
    public void onItemEquipSuccess() {
        // Same reload as after a transfer, but the character stays unchanged.
        unregister("ITEM_UPDATE");
        final Context context = getContext();
        if (context != null) {
            registerLoaders(context);
            startPersistentLoaders(true);
        }
    }

    /**
     * Called after an item failed to equip.
     */
    @Override
    public void onItemEquipFailure() {
    }

    /**
     * Called after an item's lock state has been changed.
     */
    @Override
    public void onItemLockStateChanged() {
    }

    /**
     * Opens the socket screen for the tapped socket index, using m_characterId or, failing that,
     * m_anyCharacterId. It reads the instance id, item hash and bucket hash from the loaded item's
     * properties. If any of these is missing, the tap does nothing, so items without an instance
     * id cannot open it.
     */
    private class SocketItemListener implements UiAdapterChildItem.UiClickListener<Integer> {

        @Override
        public void onItemClick(Integer socketIndex, View view) {
            final Context context = getContext();
            DestinyCharacterId characterId = m_characterId != null ? m_characterId : m_anyCharacterId;
            final StatefulData<BnetDestinyConsolidatedItemResponseDefined> itemData = getModel().getItemData();
            if (context == null || characterId == null || itemData.data == null || itemData.data.m_data.getProperties() == null) {
                return;
            }
            String itemInstanceId = itemData.data.m_data.getProperties().getItemInstanceId();
            Long itemHash = itemData.data.m_data.getProperties().getItemHash();
            Long bucketHash = itemData.data.m_data.getProperties().getBucketHash();

            if (itemInstanceId == null || itemHash == null || bucketHash == null) {
                return;
            }

            Intent intent = ItemSocketActivity.newActivityIntent(characterId,
                    itemInstanceId,
                    socketIndex.intValue(),
                    itemHash,
                    bucketHash,
                    context);
            startActivity(intent);
        }
    }

    /**
     * Holds the context, membership and character passed in when the derived item section is
     * built. With a character, the tapped derived item opens a definitions-only detail screen for
     * that character; otherwise the screen is opened by hash and membership.
     */
    private static class ItemDefinedClickListener implements UiAdapterChildItem.UiClickListener<BnetDestinyConsolidatedItemResponseDefined> {
        private Context m_context;
        private DestinyMembershipId m_destinyMembershipId;
        private DestinyCharacterId m_destinyCharacterId;

        ItemDefinedClickListener(Context context, DestinyMembershipId membershipId, DestinyCharacterId characterId) {
            m_context = context;
            m_destinyMembershipId = membershipId;
            m_destinyCharacterId = characterId;
        }

        @Override
        public void onItemClick(BnetDestinyConsolidatedItemResponseDefined itemDefined, View v) {
            if (this.m_context == null)
                return;
            final Intent startIntent = this.m_destinyCharacterId != null
                    ? GearDetailActivity.getIntentDefinitionOnly(itemDefined.m_itemHash, this.m_destinyCharacterId, m_context, null)
                    : GearDetailActivity.getIntent(itemDefined.m_itemHash, this.m_destinyMembershipId, m_context);
            this.m_context.startActivity(startIntent);
        }
    }

    /**
     * True only when the definition has a translation block with arrangements, a hash that is not
     * in the blocked set, a context, and a gear asset definition with non-empty gear and content
     * lists.
     */
    private static boolean shouldShow3dButton(final BnetDestinyInventoryItemDefinition item, Context context) {
        if (item == null) {
            return false;
        }

        final BnetDestinyItemTranslationBlockDefinition manifest = item.getTranslationBlock();
        if (manifest == null || manifest.getArrangements() == null || manifest.getArrangements().size() <= 0) {
            return false;
        }

        final Long hash = item.getHash();
        final Set<Long> blockedSet = D2GearViewDefaults.blocked3dItemHashSet();
        if (context == null || hash == null || blockedSet.contains(hash)) {
            return false;
        }

        final BnetDestinyGearAssetsDefinition gearAssetsDef = BnetApp.get(context).assetManager().assetDatabase().getDestinyGearAssetsDefinition(hash);
        final boolean hasGear = gearAssetsDef.getGear() != null && gearAssetsDef.getGear().size() > 0;
        final boolean hasContent = gearAssetsDef.getContent() != null && gearAssetsDef.getContent().size() > 0;
        return hasGear && hasContent;
    }

    /**
     * Builds one socket or archetype row. The description starts as the plug's type name, and an
     * energy cost adds the cost stat's icon as the secondary icon. largeIcon swaps in the
     * high-resolution icon. The plug's own description, or else the first non-blank perk
     * description, is appended to the type name on a new line.
     */
    private UiDetailedItem createSocketPlugItem(Integer socketIndex, BnetDestinyConsolidatedItemResponseDefined item, BnetDestinyInventoryItemDefinition plugItemDef, BnetDestinySocketCategoryStyle categoryStyle, boolean largeIcon) {
        String description = plugItemDef.getItemTypeDisplayName();
        String secondaryIcon = null;
        if (plugItemDef.getPlug() != null && plugItemDef.getPlug().getEnergyCost() != null && plugItemDef.getPlug().getEnergyCost().getEnergyTypeHash() != null) {
            Long energyTypeHash = plugItemDef.getPlug().getEnergyCost().getEnergyTypeHash();
            BnetDestinyEnergyTypeDefinition energyCurrency = item.m_energyTypeDefinitions.get(energyTypeHash);
            if (energyCurrency != null && energyCurrency.getCostStatHash() != null) {
                //Gets the cost currency type icon, which is stored in the cost stat's definition.
                BnetDestinyStatDefinition statDef = item.m_statsDefinitions.get(energyCurrency.getCostStatHash());
                if (statDef != null && statDef.getDisplayProperties() != null) {
                    secondaryIcon = statDef.getDisplayProperties().getIcon();
                }
            }
        }

        String title = "";
        String icon = "";
        String subtitle = null;

        if (plugItemDef.getDisplayProperties() != null) {
            if (plugItemDef.getDisplayProperties().getIcon() != null) {
                icon = plugItemDef.getDisplayProperties().getIcon();
            }
            if (largeIcon && plugItemDef.getDisplayProperties().getHighResIcon() != null) {
                icon = plugItemDef.getDisplayProperties().getHighResIcon();
            }

            if (plugItemDef.getDisplayProperties().getName() != null) {
                title = plugItemDef.getDisplayProperties().getName();
            }

            subtitle = plugItemDef.getDisplayProperties().getDescription();
        }

        // In this fallback, perk hashes that are null or not positive, and perks with no
        // description, are skipped. The loop stops at the first usable description.
        if (subtitle == null || subtitle.isEmpty()) {
            //Fall back to the description of the first perk that has one
            List<BnetDestinyItemPerkEntryDefinition> perkItems = plugItemDef.getPerks();

            Context context = getContext();
            if (perkItems != null && perkItems.size() > 0 && context != null) {
                for (final BnetDestinyItemPerkEntryDefinition itemClass : perkItems) {
                    Long perkHash = itemClass.getPerkHash();
                    if (perkHash != null && perkHash > 0) {
                        BnetDestinySandboxPerkDefinition sandboxPerkDefinition = BnetApp.get(context).assetManager().worldDatabase().getDestinySandboxPerkDefinition(perkHash);
                        if (sandboxPerkDefinition.getDisplayProperties() == null ||
                                sandboxPerkDefinition.getDisplayProperties().getDescription() == null ||
                                sandboxPerkDefinition.getDisplayProperties().getDescription().isBlank()) {
                            continue;
                        }
                        subtitle = sandboxPerkDefinition.getDisplayProperties().getDescription();
                        break;
                    }
                }
            }
        }

        boolean haveSubtitle = subtitle != null && !subtitle.isEmpty();
        boolean haveDescription = description != null && !description.isEmpty();
        if (haveSubtitle) {
            if (haveDescription) {
                // Example: the type name "Barrel" and the subtitle "Improves range" give "Barrel"
                // and "Improves range" on two lines. With no type name, the subtitle alone is
                // used.
                description += "\n" + subtitle;
            } else {
                description = subtitle;
            }
        }

        // No category style so just add a generic item.
        if (categoryStyle == null) {
            SocketPlugDetailViewModel vm = new SocketPlugDetailViewModel(
                    socketIndex,
                    plugItemDef,
                    null,
                    title,
                    description,
                    secondaryIcon,
                    null,
                    ItemSize.Medium,
                    false,
                    true,
                    true
            );
            return new UiDetailedItem(vm);
        }
        // If the socket style is a perk style then add the perk view model.
        else if (categoryStyle == BnetDestinySocketCategoryStyle.Intrinsic
                || categoryStyle == BnetDestinySocketCategoryStyle.LargePerk
                || categoryStyle == BnetDestinySocketCategoryStyle.Reusable
                || categoryStyle == BnetDestinySocketCategoryStyle.Unlockable) {
            // LargePerk rows always count as intrinsic. Other perk styles are intrinsic when the
            // plug's UI display style equals the intrinsic plug style string, ignoring case.
            boolean isIntrinsic = categoryStyle == BnetDestinySocketCategoryStyle.LargePerk ?
                    true : plugItemDef.getUiItemDisplayStyle() != null ? plugItemDef.getUiItemDisplayStyle().equalsIgnoreCase("ui_display_style_intrinsic_plug") : false;
            // Plugs of the Common tier are flagged for the perk view model.
            boolean isCommon = plugItemDef.getInventory() != null && plugItemDef.getInventory().getTierType() != null && plugItemDef.getInventory().getTierType() == BnetTierType.Common;
            SocketPerkDetailViewModel vm = new SocketPerkDetailViewModel(
                    socketIndex,
                    icon,
                    isIntrinsic,
                    true,
                    isCommon,
                    title,
                    description,
                    null,
                    ItemSize.Medium
            );

            return new UiDetailedItem(vm);
        }
        // Otherwise (i.e. normal socket categories) add the generic plug item for further use
        else {
            SocketPlugDetailViewModel vm = new SocketPlugDetailViewModel(
                    socketIndex,
                    plugItemDef,
                    null,
                    title,
                    description,
                    secondaryIcon,
                    null,
                    ItemSize.Medium
            );

            return new UiDetailedItem(vm);
        }
    }

    /**
     * Artifact rows are passed a null icon. The subtitle is the plug description plus the first
     * perk's description, which is appended only when it differs ignoring case. The result is then
     * appended to the type name. Inactive items are passed as locked, and gridIndex serves as the
     * row's index.
     */
    private UiDetailedItem createArtifactTierItem(BnetDestinyConsolidatedItemResponseDefined item, BnetDestinyInventoryItemDefinition plugItemDef, boolean isActive, int gridIndex) {
        String description = plugItemDef.getItemTypeDisplayName();
        String title = "";
        String icon = null;
        String subtitle = null;

        if (plugItemDef.getDisplayProperties() != null) {
            if (plugItemDef.getDisplayProperties().getName() != null) {
                title = plugItemDef.getDisplayProperties().getName();
            }

            subtitle = plugItemDef.getDisplayProperties().getDescription();
        }

        //For Artifacts, we want to display the perk defined in the item's perk block on the subtitle for that item.
        List<BnetDestinyItemPerkEntryDefinition> perkItems = plugItemDef.getPerks();
        String perkTitle = null;

        if (perkItems != null && perkItems.size() > 0) {
            //Only the first perk is used
            Long perkHash = perkItems.get(0).getPerkHash();
            // Only the first perk is read and looked up in the world database. A non-positive hash
            // or a missing context leaves perkTitle null.
            Context context = getContext();
            if (perkHash != null && perkHash > 0 && context != null) {
                BnetDestinySandboxPerkDefinition sandboxPerkDefinition = BnetApp.get(context).assetManager().worldDatabase().getDestinySandboxPerkDefinition(perkHash);
                if (sandboxPerkDefinition.getDisplayProperties() != null) {
                    String perkDescription = sandboxPerkDefinition.getDisplayProperties().getDescription();
                    if (perkDescription != null && !perkDescription.isEmpty()) {
                        perkTitle = perkDescription;
                    }
                }
            }
        }

        boolean haveSubtitle = subtitle != null && !subtitle.isEmpty();
        boolean haveDescription = description != null && !description.isEmpty();

        // add the perk into our subtitle if there is one (so it shows up in the tooltip)
        if (perkTitle != null) {
            if (haveSubtitle) {
                // Example: the subtitle "Grants shields" and the perk text "grants shields" leave
                // the subtitle unchanged, while a different perk text is added on a new line.
                if (!subtitle.equalsIgnoreCase(perkTitle)) {
                    subtitle += "\n" + perkTitle;
                }
            } else {
                subtitle = perkTitle;
            }
        }

        // now add the subtitle into the description
        haveSubtitle = subtitle != null && !subtitle.isEmpty();

        if (haveSubtitle) {
            if (haveDescription) {
                description += "\n" + subtitle;
            } else {
                description = subtitle;
            }
        }

        //Item is greyed out if its inactive.
        boolean isLocked = !isActive;
        SocketPlugDetailViewModel vm = new SocketPlugDetailViewModel(
                gridIndex,
                plugItemDef,
                null,
                title,
                description,
                icon,
                null,
                ItemSize.Medium,
                isLocked,
                true,
                true
        );

        return new UiDetailedItem(vm);
    }
}
