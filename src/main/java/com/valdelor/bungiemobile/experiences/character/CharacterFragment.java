/*
 * Shows one character's summary: a nameplate, historical stat views, a kill/death pie chart and a
 * gear renderer run by GearViewComponent. Two automatic loaders fill one shared
 * CharacterFragmentModel. updateViews reacts to whichever loader finished: index 0 fills the stats
 * and chart, and index 1 fills the nameplate. Clicks on the stats area, nameplate, gear button or
 * profile button start other activities. The renderer's interactive state decides which overlay
 * controls are visible and enabled, and whether the host's view pager can be used.
 */
package com.valdelor.bungiemobile.experiences.character;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.character.loaders.CharacterAllTimeStatsLoader;
import com.valdelor.bungiemobile.experiences.character.loaders.CharacterSummaryLoader;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.LoadingViewComponent;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.experiences.gearviewer.fragments.GearViewFragment;
import com.valdelor.bungiemobile.experiences.gearviewer.components.GearViewComponent;
import com.valdelor.bungiemobile.experiences.legend.LegendActivity;
import com.valdelor.bungiemobile.experiences.legend.misc.UiControlProvider;
import com.valdelor.bungiemobile.experiences.legend.root.LegendActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.experiences.stats.StatsActivity;
import com.valdelor.bungiemobile.experiences.stats.data.DataHistoricalStat;
import com.valdelor.bungiemobile.experiences.stats.views.StatsHistoricalStatView;
import com.valdelor.bungiemobile.experiences.stats.views.StatsTimePlayedPieChartView;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;

import java.util.ArrayList;
import java.util.List;

public class CharacterFragment extends ComponentFragment<CharacterFragmentModel> implements GearViewComponent.Listener {

    /**
     * The injector assigns these two fields, and onCreate needs them in place because it passes
     * them into the gear component.
     */
    DestinyCharacterId m_destinyCharacterId;
    boolean m_isCurrentPlayer;
    private LoadingViewComponent<CharacterFragmentModel> m_loadingViewComponent;
    private GearViewComponent<CharacterFragmentModel> m_gearViewComponent;
    @BindView(R.id.FragmentCharacter_nameplate) CharacterNameplateView m_nameplateView;
    @BindView(R.id.FragmentCharacter_stats) View m_statsViewContainer;
    @BindView(R.id.FragmentCharacter_statsView0) StatsHistoricalStatView m_statsView0;
    @BindView(R.id.FragmentCharacter_statsView1) StatsHistoricalStatView m_statsView1;
    @BindView(R.id.FragmentCharacter_statsViewPieChartStat) StatsHistoricalStatView m_pieChartStatsView;
    @BindView(R.id.FragmentCharacter_pieChart) StatsTimePlayedPieChartView m_pieChart;
    @BindView(R.id.FragmentCharacter_interactive) View m_interactiveView;
    @BindView(R.id.FragmentCharacter_buttonStats) View m_buttonStats;
    @BindView(R.id.FragmentCharacter_buttonGear) View m_buttonGear;
    @BindView(R.id.FragmentCharacter_characterFrame) View m_characterFrameView;
    @BindView(R.id.FragmentCharacter_close) Button m_rendererCloseButton;
    @BindView(R.id.FragmentCharacter_share) Button m_rendererShareButton;
    private UiControlProvider m_uiControlProvider;

    // region Fragment Lifecycle
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof RootActionProvider) {
            // Only hosts that are RootActionProviders supply a handler, and the cast requires the
            // Legend item's handler to be a LegendActionHandler. With any other host the field
            // stays null and pager toggling is skipped.
            m_uiControlProvider = (LegendActionHandler) ((RootActionProvider) activity).getRootActionHandler(NavigationItem.Legend);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that later renderer callbacks do not reach the handler of a host this
        // fragment has left.
        m_uiControlProvider = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_loadingViewComponent = new LoadingViewComponent<>();
        addComponent(m_loadingViewComponent);
        // Built in onCreate because it captures the character id and current-player flag when it
        // is constructed.
        m_gearViewComponent = new GearViewComponent<>(m_destinyCharacterId, m_isCurrentPlayer, R.id.FragmentCharacter_gearViewControl, R.id.FragmentCharacter_characterClassName, this, this);
        addComponent(m_gearViewComponent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Links the nameplate to the summary loader's loading state.
        m_loadingViewComponent.registerLoadingView(LOADER_INDEX_SUMMARY, m_nameplateView);

        // Set on click listeners
        m_statsViewContainer.setOnClickListener(m_gotoStatsListener);
        m_buttonStats.setOnClickListener(m_gotoStatsListener);

        if (m_characterFrameView != null) {
            m_characterFrameView.setOnClickListener(m_gotoLegendListener);
        }

        m_nameplateView.setOnClickListener(m_gotoLegendListener);
        m_buttonGear.setOnClickListener(m_gotoLegendListener);
    }
    // endregion

    public boolean revertRendererInteractive() {
        // Passes along the component's result for leaving interactive mode; CharacterActivity
        // treats true as "handled".
        return m_gearViewComponent.setRendererInteractive(false);
    }

    // region Private Members
    private final GoToStatsListener m_gotoStatsListener = new GoToStatsListener();
    private final GoToLegendListener m_gotoLegendListener = new GoToLegendListener();

    /**
     * This opens up the full stats activity
     */
    private class GoToStatsListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            final Context context = getActivity();
            // getActivity returns null once the fragment is detached, so a late click does
            // nothing.
            if (context != null) {
                StatsActivity.start(context, m_destinyCharacterId);
            }
        }
    }

    private class GoToLegendListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            final Context context = getActivity();
            if (context != null) {
                LegendActivity.start(context, m_destinyCharacterId);
            }
        }
    }
    // endregion

    // region Private Methods
    @Override
    protected void updateViews(Context context, CharacterFragmentModel model, int finishedLoaderIndex) {
        super.updateViews(context, model, finishedLoaderIndex);

        // Each block runs only when ackLoader accepts its loader index for this update.
        if (ackLoader(LOADER_INDEX_STATS, finishedLoaderIndex)) {

            // Populate stats
            m_statsView0.populate(model.pveStatKills);
            m_statsView1.populate(model.pveStatsAbilityKills);

            // Populate data for the first chart
            final DataHistoricalStat kdStat = model.pvpStatKd;
            m_pieChartStatsView.populate(kdStat);
            // If any link in the K/D chain is missing, the chart shows its empty state instead of
            // failing.
            if (kdStat == null || kdStat.getStatsBasicValue() == null || kdStat.getStatsBasicValue().value == null) {
                m_pieChart.setNoData();
            } else {
                // Populate data for the charts
                final float deaths = 1.0f;
                final float kd = kdStat.getStatsBasicValue().value.floatValue();
                final List<Float> pieValues = new ArrayList<>();
                pieValues.add(kd);
                pieValues.add(deaths);
                m_pieChart.populate(pieValues);
                // Highlights the K/D slice, which is the first value added.
                m_pieChart.selectIndex(0);
            }
        }
        if (ackLoader(LOADER_INDEX_SUMMARY, finishedLoaderIndex)) {

            // Populate nameplate
            if (model.nameplateModel != null) {
                m_nameplateView.populate(model.nameplateModel, m_imageRequester);
            }
        }
    }
    // endregion

    // region Static members
    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";
    private static final String ARG_IS_CURRENT_PLAYER = "IS_CURRENT_PLAYER";

    /**
     * The values go in an arguments Bundle so that Android can restore them when it recreates the
     * fragment.
     */
    public static CharacterFragment newInstance(DestinyCharacterId destinyCharacterId, boolean isCurrentPlayer) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
        args.putBoolean(ARG_IS_CURRENT_PLAYER, isCurrentPlayer);

        final CharacterFragment fragment = new CharacterFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private static final int LOADER_INDEX_STATS = 0;
    private static final int LOADER_INDEX_SUMMARY = 1;
    // endregion

    // region Overrides
    @Override
    protected TorrinoLoader<CharacterFragmentModel> getLocalLoader(Context context, int loaderIndex, boolean refresh) {
        TorrinoServiceLoader<CharacterFragmentModel, ?> loader;
        // Index 0 builds the stats loader. Any other index, which is 1 with two automatic loaders,
        // builds the summary loader, and only that loader gets the refresh flag.
        switch (loaderIndex) {
        case LOADER_INDEX_STATS:
            loader = new CharacterAllTimeStatsLoader(context, m_destinyCharacterId);
            break;

        default:
            loader = new CharacterSummaryLoader(context, m_destinyCharacterId, refresh);
            break;
        }

        return loader;
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // Matches the two LOADER_INDEX constants. A third loader would fall into the summary
        // default unless a new case is added.
        return 2;
    }

    @Override
    public CharacterFragmentModel createModel() {
        return new CharacterFragmentModel();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_character;
    }
    // endregion

    @OnClick(R.id.FragmentCharacter_characterProfileButton)
    void onProfileButtonClick() {
        final Context context = getActivity();
        // The profile screen takes the account membership id derived from the character id.
        ProfileActivity.start(context, m_destinyCharacterId.toCoreMembershipId());
    }

    @OnClick(R.id.FragmentCharacter_close)
    void onRendererCloseButtonClick() {
        m_gearViewComponent.setRendererInteractive(false);
    }

    @OnClick(R.id.FragmentCharacter_share)
    void onRendererShareButtonClick() {
        final CharacterFragmentModel model = getModel();
        // The model's gender-specific class name becomes the share title.
        final String sharingTitle = model.genderSpecificClassName;
        m_gearViewComponent.share(sharingTitle);
    }

    @OnClick(R.id.FragmentCharacter_inputAreaForRenderer)
    void onTouchToExpandViewClick() {
        // Tapping the renderer's input area enters interactive mode. The close button, back and
        // menu items leave it.
        m_gearViewComponent.setRendererInteractive(true);
    }

    // region Implements GearViewComponentListener
    @Override
    public void onGearViewInteractiveStateChange(boolean isInteractive) {
        // Entering interactive mode fades the overlay to 0 and disables it, while share and close
        // fade to 1 and become enabled. Leaving reverses this. For isInteractive true: interactive
        // = 0 and notInteractive = 1.
        final float interactive = isInteractive ? 0.0f : 1.0f;
        m_interactiveView.animate().alpha(interactive).start();
        m_interactiveView.setEnabled(!isInteractive);

        final float notInteractive = 1.0f - interactive;
        m_rendererShareButton.animate().alpha(notInteractive).start();
        m_rendererCloseButton.animate().alpha(notInteractive).start();
        m_rendererShareButton.setEnabled(isInteractive);
        m_rendererCloseButton.setEnabled(isInteractive);

        if(m_uiControlProvider!=null) {
            // Pager paging is turned off while the renderer is interactive and turned back on when
            // it leaves.
            m_uiControlProvider.setViewPagerEnabled(!isInteractive, !isInteractive);
        }
    }

    @Override
    public void onGearViewShareTaskBegin() {
        // Share stays disabled while a share task runs. At the end it is re-enabled only if the
        // renderer is still interactive.
        m_rendererShareButton.setEnabled(false);
    }

    @Override
    public void onGearViewShareTaskEnd(boolean isInteractive) {
        m_rendererShareButton.setEnabled(isInteractive);
    }

    @Override
    public void onGearViewRequirementFailures(List<GearViewFragment.RequirementFailure> failures) {
        //Do Nothing.
    }
    // endregion
}
