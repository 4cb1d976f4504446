/*
 * Shows the details of one arena activity as a dialog. newInstance packs the arena, its completion
 * flag and an optional icon path into the fragment arguments, and the extra injector copies them
 * into m_arena, m_iconPath and m_isComplete. onViewCreated uses those fields to show the icon and
 * choose between the subtitle and the completed label. A single automatic loader then builds the
 * arena data in the background from m_arena. updateViews fills the title, header image,
 * description, destination, rounds and rewards once that data arrives.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsArena;
import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.rewardscontainer.AdvisorsArenaRewardsContainer;
import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.roundscontainer.AdvisorsArenaRoundsContainer;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.LoadingViewComponent;
import com.valdelor.bungiemobile.experiences.common.base.misc.ActionbarHandler;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.Currency;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorArena;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;

import java.util.List;

public class AdvisorsArenaDialog extends ComponentFragment<AdvisorsArenaDialogModel> {
    /**
     * The same index is used to register the loading view and to acknowledge the loader, which
     * ties the progress view to the one automatic loader declared by getNumAutomaticLoaders.
     */
    private static final int LOADER_INDEX = 0;

    /**
     * These key strings must match the literal keys read by the extra injector, or the required
     * extras throw on injection.
     */
    private static final String ARG_ARENA = "ARG_ARENA";
    private static final String ARG_ICON_PATH = "ARG_ICON_PATH";
    private static final String ARG_IS_COMPLETE = "ARG_IS_COMPLETE";

    @BindView(R.id.fragment_control_image_view) LoaderImageView m_imageView;
    @BindView(R.id.advisor_game_rounds_icon) LoaderImageView m_iconImageView;
    @BindView(R.id.advisor_game_rounds_title) TextView m_titleTextView;
    @BindView(R.id.advisor_game_rounds_subtitle) TextView m_subtitleTextView;
    @BindView(R.id.advisor_game_rounds_completed) TextView m_completedTextView;
    @BindView(R.id.advisor_game_rounds_description) TextView m_descriptionTextView;
    @BindView(R.id.advisor_game_rounds_loading) AutoHideProgressBarLoadingView m_loadingView;
    @BindView(R.id.advisor_game_rounds_container) AdvisorsArenaRoundsContainer m_roundsContainer;
    @BindView(R.id.advisor_game_rewards_level) TextView m_rewardsLevelTextView;
    @BindView(R.id.advisor_game_rewards_container) AdvisorsArenaRewardsContainer m_rewardsContainer;

    private LoadingViewComponent m_loadingViewComponent;

    /**
     * These fields are package-private so the injector in this package can assign them directly.
     */
    BnetDestinyAdvisorArena m_arena;
    String m_iconPath;
    boolean m_isComplete;

    /**
     * Returns null when the activity definition has no hash, so callers must check the result
     * before showing it.
     */
    public static AdvisorsArenaDialog newInstance(DataAdvisorsArena arena) {
        BnetDestinyActivityDefinition activityDefinition = arena.getActivityDefinition();

        if (activityDefinition.activityHash == null) {
            return null;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_ARENA, arena.getArena());
        bundle.putBoolean(ARG_IS_COMPLETE, arena.isComplete());

        String iconPath = arena.getIconPath();
        // The icon path is only stored when non-null, which matches the injector treating it as
        // optional.
        if (iconPath != null) {
            bundle.putString(ARG_ICON_PATH, iconPath);
        }

        AdvisorsArenaDialog disclaimerDialog = new AdvisorsArenaDialog();
        disclaimerDialog.setArguments(bundle);

        return disclaimerDialog;
    }

    @Override
    public int getDialogTitle() {
        return R.string.Advisor_Arena_Title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The component is added in onCreate so it already exists when onViewCreated registers the
        // loading view with it.
        m_loadingViewComponent = addComponent(new LoadingViewComponent<AdvisorsArenaDialogModel>());

        // Phones get a frameless fullscreen style, while tablets keep the default dialog style.
        if (!isTablet()) {
            setStyle(STYLE_NO_FRAME, R.style.dialog_fullscreen);
        }
    }

    @Override
    public boolean actionbarShouldOverlay() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_loadingViewComponent.registerLoadingView(LOADER_INDEX, m_loadingView);

        m_iconImageView.loadImage(m_imageRequester, m_iconPath);

        // With m_isComplete true the subtitle is GONE and the completed label VISIBLE, and with
        // false it is the reverse. updateViews later sets the subtitle text but never its
        // visibility.
        int completeVisibility = (m_isComplete) ? View.GONE : View.VISIBLE;
        int completedVisibility = (m_isComplete) ? View.VISIBLE : View.GONE;

        m_subtitleTextView.setVisibility(completeVisibility);
        m_completedTextView.setVisibility(completedVisibility);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_advisor_game_rounds;
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    protected void updateViews(Context context, AdvisorsArenaDialogModel model, int numberOfLoadersPending) {
        super.updateViews(context, model, numberOfLoadersPending);

        final DataAdvisorsArena dataArena = model.dataArena;
        // Views are filled only when the loader has produced data and ackLoader accepts
        // LOADER_INDEX for the current pending count.
        if (dataArena != null && ackLoader(LOADER_INDEX, numberOfLoadersPending)) {

            BnetDestinyActivityDefinition activityDefinition = dataArena.getActivityDefinition();

            if (m_dialogToolbar != null) {
                // keep the toolbar transparent over the header image
                getDialogActionbarHandler().setColorMode(ActionbarHandler.ColorMode.Transparent);
            }

            m_titleTextView.setText(activityDefinition.activityName);
            m_imageView.loadImage(m_imageRequester, activityDefinition.pgcrImage);
            m_descriptionTextView.setText(activityDefinition.activityDescription);

            BnetDestinyDestinationDefinition destinationDefinition = dataArena.getDestinationDefinition();
            m_subtitleTextView.setText(destinationDefinition.destinationName);

            m_roundsContainer.populate(dataArena, m_imageRequester);

            // Final Rewards
            List<Currency> rewards = dataArena.getRewards();
            // A null or empty reward list gives hasRewards false. For example, zero rewards hides
            // both the level label and the container.
            boolean hasRewards = rewards != null && rewards.size() > 0;

            int rewardsVisibility = (hasRewards) ? View.VISIBLE : View.GONE;

            m_rewardsLevelTextView.setVisibility(rewardsVisibility);
            m_rewardsContainer.setVisibility(rewardsVisibility);

            m_rewardsContainer.populate(rewards, m_imageRequester);
        }
    }

    @Override
    protected TorrinoLoader<AdvisorsArenaDialogModel> getLocalLoader(Context context, int numberOfLoadersPending, boolean isRefreshing) {
        // The loader is built from m_arena, so the arguments must already be injected when loading
        // starts.
        return new AdvisorsArenaDialogLoader(context, m_arena);
    }

    @Override
    public AdvisorsArenaDialogModel createModel() {
        return new AdvisorsArenaDialogModel();
    }
}
