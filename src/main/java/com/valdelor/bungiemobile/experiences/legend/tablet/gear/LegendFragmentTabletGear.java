/*
 * Shows one Destiny character's gear on a tablet: a character renderer, two switchable panels of
 * inventory buckets, and a drawer that opens a bucket's item list on the left or right side. Two
 * loaders, index 0 for summary and 1 for inventory, fill a shared model, and updateViews routes
 * each result to the views it feeds. Panel callbacks funnel into selectBucket, which swaps a
 * bucket fragment into a drawer under one tag that onRefresh later finds again. Renderer state
 * changes come back through GearViewComponent callbacks, which toggle the drawer, the renderer
 * buttons and the host's view paging through a handler held only between onAttach and onDetach.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet.gear;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.LoadingViewComponent;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.experiences.equipment.gearbucket.GearBucketFragment;
import com.valdelor.bungiemobile.experiences.gearviewer.fragments.GearViewFragment;
import com.valdelor.bungiemobile.experiences.gearviewer.components.GearViewComponent;
import com.valdelor.bungiemobile.experiences.legend.dialogs.StatInfoDialog;
import com.valdelor.bungiemobile.experiences.legend.misc.UiControlProvider;
import com.valdelor.bungiemobile.experiences.legend.root.LegendActionHandler;
import com.valdelor.bungiemobile.experiences.legend.tablet.gear.loaders.LegendFragmentTabletGearLoaderInventory;
import com.valdelor.bungiemobile.experiences.legend.tablet.gear.loaders.LegendFragmentTabletGearLoaderSummary;
import com.valdelor.bungiemobile.experiences.legend.tablet.gear.viewholder.LegendFragmentTabletGearModel;
import com.valdelor.bungiemobile.experiences.legend.tablet.gear.viewholder.LegendFragmentTabletGearPrimaryViewStubHolder;
import com.valdelor.bungiemobile.experiences.legend.tablet.gear.viewholder.LegendFragmentTabletGearSecondaryViewStubHolder;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyClass;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyStat;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyClassUtilities;
import com.valdelor.bungiemobile.experiences.common.app.InventoryBucketType;

import java.util.List;

/**
 * "Gear" tab of legend in tablet layout
 */
public class LegendFragmentTabletGear extends ComponentFragment<LegendFragmentTabletGearModel>
                                      implements  DrawerLayout.DrawerListener,
        GearViewComponent.Listener,
        LegendFragmentTabletGearPrimaryViewStubHolder.Listener, LegendFragmentTabletGearSecondaryViewStubHolder.Listener
{
    /**
     * These keys must stay identical to the literal keys the extra injector in this package reads,
     * since createBundle writes under them and the injector throws when either is absent.
     */
    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";
    private static final String ARG_IS_CURRENT_PLAYER = "IS_CURRENT_PLAYER";
    /**
     * Shared by selectBucket, which tags the drawer's bucket fragment with it, and onRefresh,
     * which looks that fragment up again; each new bucket replaces the previous one under the same
     * tag.
     */
    private static final String FRAGMENT_TAG_DETAILS = "FRAGMENT_TAG_DETAILS";

    /**
     * Loader slots: getNumAutomaticLoaders returns 2 to cover indices 0 and 1, getLocalLoader
     * builds a loader per index, and updateViews acknowledges each by index, so adding a loader
     * means changing all three.
     */
    private static final int LOADER_INDEX_SUMMARY = 0;
    private static final int LOADER_INDEX_INVENTORY = 1;

    /**
     * Left package-visible so the extra injector can assign it directly; onCreate and both loaders
     * read it, so it must be set before onCreate runs.
     */
    DestinyCharacterId m_destinyCharacterId;

    boolean m_isCurrentPlayer;

    @BindView(R.id.legend_fragment_tablet_gear_layout_detail_drawer) DrawerLayout           m_detailsDrawer;
    @BindView(R.id.legend_fragment_tablet_gear_view_group_left)      View                   m_detailsContainerLeft;
    @BindView(R.id.legend_fragment_tablet_gear_view_group_right)     View                   m_detailsContainerRight;
    @BindView(R.id.button_renderer_close) Button  m_rendererCloseButton;
    @BindView(R.id.button_renderer_share) Button  m_rendererShareButton;
    @BindView(R.id.image_character_silhouette) ImageView m_characterSilhouetteImageView;
    @BindView(R.id.image_render_error) ImageView m_renderErrorImageView;
    @BindView(R.id.text_name_plate) CharacterNameplateView m_nameplateView;
    @BindView(R.id.legend_fragment_tablet_gear_primary_view) View m_primaryView;
    @BindView(R.id.legend_fragment_tablet_gear_secondary_view) View m_secondaryView;
    @BindView(R.id.view_loading) AutoHideProgressBarLoadingView m_loadingView;

    private GearViewComponent<LegendFragmentTabletGearModel> m_gearViewComponent;
    private LoadingViewComponent<LegendFragmentTabletGearModel> m_loadingViewComponent;

    private LegendFragmentTabletGearPrimaryViewStubHolder m_primaryViewStubHolder;
    private LegendFragmentTabletGearSecondaryViewStubHolder m_secondaryViewStubHolder;

    /**
     * Puts both values under the keys the injector requires, so a fragment given these arguments
     * does not hit the injector's missing-extra exception.
     */
    public static Bundle createBundle(DestinyCharacterId destinyCharacterId, boolean isCurrentPlayer) {
        Bundle args = new Bundle();

        args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
        args.putBoolean(ARG_IS_CURRENT_PLAYER, isCurrentPlayer);

        return args;
    }

    public static LegendFragmentTabletGear newInstance(DestinyCharacterId destinyCharacterId, boolean isCurrentPlayer)
    {
        Bundle args = createBundle(destinyCharacterId, isCurrentPlayer);

        LegendFragmentTabletGear fragment = new LegendFragmentTabletGear();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getDialogTitle()
    {
        return R.string.TORRINO_INC;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Hold a reference to our UI control provider, if we have one.
        if (activity instanceof RootActionProvider) {
            final RootActionProvider provider = (RootActionProvider) activity;

            // The handler for the Legend navigation item is cast to LegendActionHandler, so a
            // handler of another type throws ClassCastException here; hosts that are not
            // RootActionProviders leave the field null and every view-paging update is skipped.
            m_uiControlProvider = (LegendActionHandler)provider.getRootActionHandler(NavigationItem.Legend);
        }
    }

    @Override
    public void onDetach()
    {
        // Callbacks arriving after detach, such as a drawer closing or a renderer state change,
        // then skip the view-paging calls behind their null checks.
        super.onDetach();

        // Clear our reference to the UI control provider.
        m_uiControlProvider = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The components are created here, before onCreateView, so the loading component exists
        // when a loading view is registered on it; the character id and current-player flag must
        // already be injected at this point.
        m_gearViewComponent = new GearViewComponent<>(m_destinyCharacterId, m_isCurrentPlayer, R.id.view_group_renderer, R.id.text_render_error, this, this);
        addComponent(m_gearViewComponent);

        m_loadingViewComponent = new LoadingViewComponent<>();
        addComponent(m_loadingViewComponent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Only the inventory loader (index 1) drives this loading view; the summary loader's
        // progress is not tied to it.
        m_loadingViewComponent.registerLoadingView(LOADER_INDEX_INVENTORY, m_loadingView);

        // Drawer open and close events reach onDrawerOpened and onDrawerClosed, which lock and
        // unlock the host's view paging.
        m_detailsDrawer.addDrawerListener(this);

        // view holders
        m_primaryViewStubHolder = new LegendFragmentTabletGearPrimaryViewStubHolder(m_primaryView, this);
        m_secondaryViewStubHolder = new LegendFragmentTabletGearSecondaryViewStubHolder(m_secondaryView, this);

        return view;
    }

    /**
     * Receives the index of the loader whose result arrived; ackLoader gates each block, so
     * inventory data fills only the primary panel's inventory, while summary data fills the
     * primary panel summary, the nameplate and the class silhouette.
     */
    @Override
    protected void updateViews(Context context, LegendFragmentTabletGearModel model, int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        // Populate content view.
        if (ackLoader(LOADER_INDEX_INVENTORY, loaderIndex)) {
            m_primaryViewStubHolder.populateInventory(model, m_imageRequester);
        }

        if (ackLoader(LOADER_INDEX_SUMMARY, loaderIndex)) {
            m_primaryViewStubHolder.populateSummary(model, m_imageRequester);

            CharacterNameplateView.Model cnm = model.nameplateModel;
            if (cnm != null) {
                m_nameplateView.populate(cnm, m_imageRequester);
            }

            BnetDestinyClass characterClass = model.getCharacterClass();
            int classResource = BnetDestinyClassUtilities.getClassSilhouetteDrawable(characterClass);

            m_characterSilhouetteImageView.setImageResource(classResource);
        }
    }

    /**
     * Returns a new summary or inventory loader for index 0 or 1, each scoped to the injected
     * character and passed the refresh flag; any other index yields null.
     */
    @Override
    protected TorrinoLoader<LegendFragmentTabletGearModel> getLocalLoader(Context context, int loaderIndex, boolean isRefreshing) {
        TorrinoServiceLoader<LegendFragmentTabletGearModel, ?> loader;

        switch (loaderIndex) {
            case LOADER_INDEX_SUMMARY:
                loader = new LegendFragmentTabletGearLoaderSummary(context, m_destinyCharacterId, isRefreshing);
                break;
            case LOADER_INDEX_INVENTORY:
                loader = new LegendFragmentTabletGearLoaderInventory(context, m_destinyCharacterId, isRefreshing);
                break;
            default:
                loader = null;
                break;
        }

        return loader;
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 2;
    }

    @Override
    public LegendFragmentTabletGearModel createModel() {
        return new LegendFragmentTabletGearModel();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.legend_fragment_tablet_gear;
    }

    /**
     * Opens a bucket's item list: the bucket type picks the container, for example Weapon_Heavy
     * goes left and any type not listed in isLeftDrawer goes right, then a GearBucketFragment for
     * that bucket replaces whatever sat under the details tag and the drawer opens on that side.
     */
    private void selectBucket(InventoryBucketType bucketType) {
        // select view group to place
        boolean isLeftDrawer = LegendFragmentTabletGearUtilities.isLeftDrawer(bucketType);
        View detailsView = isLeftDrawer? m_detailsContainerLeft : m_detailsContainerRight;

        // make sure we have the definition
        LegendFragmentTabletGearModel model = getModel();
        BnetDestinyInventoryBucketDefinition definition = model.getBucketDefinition(bucketType);
        // Nothing happens when the model lacks a definition for the bucket, the definition has no
        // hash, or the fragment is not ready; the hash check also guards the unboxing into long
        // below.
        if (definition != null && definition.bucketHash != null && isReady()) {
            long bucketHash = definition.bucketHash;

            GearBucketFragment bucketFragment = GearBucketFragment.newInstance(m_destinyCharacterId, bucketHash, definition.bucketName, m_isCurrentPlayer);

            FragmentManager fragmentManager = getChildFragmentManager();
            // commitAllowingStateLoss lets the replace proceed even after the host's state has
            // been saved, at the cost that this transaction may be lost if that state is restored.
            fragmentManager.beginTransaction()
                    .replace(detailsView.getId(), bucketFragment, FRAGMENT_TAG_DETAILS)
                    .commitAllowingStateLoss();

            m_detailsDrawer.openDrawer(detailsView);
        }
    }

    //
    // UI events and helpers.
    //
    @OnClick(R.id.view_group_renderer)
    void onRendererClick() {
        m_gearViewComponent.setRendererInteractive(true);
        // event subscription handled by component event - onGearViewInteractiveStateChange
    }

    @OnClick(R.id.button_renderer_close)
    void onRendererCloseButtonClick() {
        m_gearViewComponent.setRendererInteractive(false);
        // event subscription handled by component event - onGearViewInteractiveStateChange
    }

    @OnClick(R.id.button_renderer_share)
    void onRendererShareButtonClick() {
        LegendFragmentTabletGearModel model = getModel();
        String className = model.genderSpecificClassName;
        m_gearViewComponent.share(className);
        // event subscription handled by component event - onGearViewShareTaskBegin / onGearViewShareTaskEnd
    }

    @OnClick(R.id.button_character)
    void onCharacterButtonClick() {
        m_gearViewComponent.setRendererInteractive(true);
        // event subscription handled by component event - onGearViewInteractiveStateChange
    }

    @OnClick(R.id.image_render_error)
    public void onGearViewErrorClick(View view)
    {
        // The requirement-failures dialog is shown only once the fragment is ready, since it uses
        // the activity as its context.
        if (isReady()) {
            Context context = getActivity();
            LegendFragmentTabletGearUtilities.showGearViewFragmentRequirementFailuresDialog(context);
        }
    }

    //
    // LegendFragmentTabletGearPrimaryViewStubHolder.Listener
    //
    @Override
    public void onPrimaryViewStubBucketSelected(InventoryBucketType bucketType) {
        selectBucket(bucketType);
    }

    @Override
    public void onPrimaryViewStubRequestSecondary() {
        // Switching panels swaps visibility rather than removing views; INVISIBLE keeps each
        // panel's layout space, and the secondary panel is repopulated from the current model on
        // every switch because updateViews fills only the primary panel.
        m_primaryViewStubHolder.setVisibility(View.INVISIBLE);

        m_secondaryViewStubHolder.setVisibility(View.VISIBLE);

        LegendFragmentTabletGearModel model = getModel();
        m_secondaryViewStubHolder.populateInventory(model, m_imageRequester);
    }

    //
    // LegendFragmentTabletGearSecondaryViewStubHolder.Listener
    //
    @Override
    public void onSecondaryViewStubBucketSelected(InventoryBucketType bucketType) {
        selectBucket(bucketType);
    }

    @Override
    public void onSecondaryViewStubRequestPrimary() {
        m_primaryViewStubHolder.setVisibility(View.VISIBLE);

        m_secondaryViewStubHolder.setVisibility(View.INVISIBLE);
    }

    //
    // GearViewComponent.Listener
    //
    @Override
    public void onGearViewInteractiveStateChange(boolean interactive) {

        // drawers
        boolean drawerEnabled = !interactive;
        // Interactive mode and the drawers exclude each other: when the renderer becomes
        // interactive the drawer is disabled and faded to alpha 0 while the close and share
        // buttons are enabled and faded to 1, and leaving interactive mode reverses both.
        m_detailsDrawer.setEnabled(drawerEnabled);
        float drawerAlpha = interactive ? 0f : 1f;
        m_detailsDrawer.animate().alpha(drawerAlpha).start();

        m_rendererCloseButton.setEnabled(interactive);
        m_rendererShareButton.setEnabled(interactive);

        // renderer buttons
        float actionAlpha = interactive ? 1f : 0f;
        m_rendererShareButton.animate().alpha(actionAlpha).start();
        m_rendererCloseButton.animate().alpha(actionAlpha).start();

        // Update view paging and hide tabs when the renderer is interactive.
        if (m_uiControlProvider != null) {
            // Both view-paging arguments get the same value, turning paging off while interactive
            // and back on afterwards.
            boolean viewPagerEnabled = !interactive;

            m_uiControlProvider.setViewPagerEnabled(viewPagerEnabled, viewPagerEnabled);
        }
    }

    @Override
    public void onGearViewShareTaskBegin() {
        m_rendererShareButton.setEnabled(false);
    }

    @Override
    public void onGearViewShareTaskEnd(boolean rendererIsInteractive) {
        // Re-enabled only if the renderer is still interactive when the share ends; otherwise the
        // button stays disabled, matching its state outside interactive mode.
        m_rendererShareButton.setEnabled(rendererIsInteractive);
    }

    /**
     * Always reveals the silhouette; only the first listed failure, and only if it is an error,
     * reveals the error icon whose click opens the failure dialog.
     */
    @Override
    public void onGearViewRequirementFailures(List<GearViewFragment.RequirementFailure> requirementFailures) {
        // silhouette drawable
        m_characterSilhouetteImageView.setVisibility(View.VISIBLE);

        // render error UI
        GearViewFragment.RequirementFailure failure = requirementFailures.get(0);
        if (failure.isError()) {
            m_renderErrorImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEquipmentRatingsStatClicked(BnetDestinyStat stat, BnetDestinyStatDefinition statDef) {

        FragmentManager fm = getChildFragmentManager();
        // The stat dialog is attached to the child fragment manager and is shown only when the
        // fragment is ready.
        if (fm != null && isReady()) {
            StatInfoDialog.showDialog(stat, statDef, fm);
        }
    }

    //
    // DrawerLayout.DrawerListener
    //
    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View view) {
        // Update view paging when the drawer is opened.
        if (m_uiControlProvider != null) {
            // While a bucket drawer is open paging is turned off with the second argument true;
            // closing the drawer turns paging back on.
            m_uiControlProvider.setViewPagerEnabled(false, true);
        }
    }

    @Override
    public void onDrawerClosed(View view) {
        // Update view paging when the drawer is closed.
        if (m_uiControlProvider != null) {
            m_uiControlProvider.setViewPagerEnabled(true, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // make sure drawers are closed
        m_detailsDrawer.closeDrawer(m_detailsContainerLeft);
        m_detailsDrawer.closeDrawer(m_detailsContainerRight);
        m_detailsDrawer.closeDrawers();
    }

    /**
     * Called from outside when the host page changes; the null check covers calls made before the
     * view, and so the drawer, has been bound.
     */
    public void dispatchPageChanged() {
        // If we're ready and have a details drawer, make sure that it's closed.
        if (isReady() && m_detailsDrawer != null) {
            m_detailsDrawer.closeDrawer(m_detailsContainerLeft);
            m_detailsDrawer.closeDrawer(m_detailsContainerRight);
            m_detailsDrawer.closeDrawers();
        }
    }

    /**
     * This routes onRefresh calls to our sub-fragments.
     */
    @Override
    public void onRefresh()
    {
        // Besides this fragment's own refresh, the bucket fragment currently in a drawer, found by
        // the shared details tag, is refreshed too; a missing or differently typed fragment is
        // skipped.
        super.onRefresh();

        // if we have a showing drawer then refresh its contents
        FragmentManager fManager = getChildFragmentManager();
        Fragment fragment = fManager.findFragmentByTag(FRAGMENT_TAG_DETAILS);

        // GearBucketFragment?
        if (fragment instanceof GearBucketFragment) {
            GearBucketFragment gearBucketFragment = (GearBucketFragment) fragment;
            gearBucketFragment.onRefresh();
        }
    }

    /**
     * Forwards item-detail attach and dismiss notices from the host to the gear view component,
     * ignored until the fragment is ready.
     */
    public void dispatchItemDetailAttached() {
        // If we're ready, indicate that the detail view has been attached.
        if (isReady() && m_gearViewComponent != null) {
            m_gearViewComponent.onItemDetailAttached();
        }
    }

    public void dispatchItemDetailDismissed() {
        // If we're ready, indicate that the detail view has been detached.
        if (isReady() && m_gearViewComponent != null) {
            m_gearViewComponent.onItemDetailDetached();
        }
    }

    /**
     * Undoes one layer per back press: an open drawer on either side is closed first, otherwise an
     * interactive renderer is switched off; false means nothing was handled and the caller should
     * handle back itself.
     */
    public boolean onBackPressed() {
        boolean handled = false;

        if (m_detailsDrawer.isDrawerOpen(m_detailsContainerLeft) || m_detailsDrawer.isDrawerOpen(m_detailsContainerRight)) {
            m_detailsDrawer.closeDrawer(m_detailsContainerLeft);
            m_detailsDrawer.closeDrawer(m_detailsContainerRight);
            m_detailsDrawer.closeDrawers();

            handled = true;
        }
        else if (m_gearViewComponent.isCharacterInteractive()) {
            m_gearViewComponent.setRendererInteractive(false);

            handled = true;
        }

        return handled;
    }

    // UI control provider obtained from the root activity's legend action handler.
    private UiControlProvider m_uiControlProvider;
}
