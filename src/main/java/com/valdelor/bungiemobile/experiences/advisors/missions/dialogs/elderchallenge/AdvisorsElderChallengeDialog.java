/*
 * Shows an elder challenge's details in a dialog: the activity's name, image and description, a
 * destination subtitle or a completed label, rounds, activity and bonus skulls, and objectives.
 * newInstance packs the challenge, the completion flag and an optional icon path into the fragment
 * arguments, and these are read back into the injected fields. onViewCreated fills in what the
 * arguments already provide. A single loader, built from the challenge, produces the model that
 * updateViews uses to fill in the rest. The loading view is registered under the same loader index
 * that updateViews acknowledges.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.elderchallenge;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsElderChallenge;
import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.elderchallenge.views.AdvisorsElderChallengeObjectivesContainer;
import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.elderchallenge.views.AdvisorsElderChallengeRoundsContainer;
import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsActivitySkullDetailsList;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.LoadingViewComponent;
import com.valdelor.bungiemobile.experiences.common.base.misc.ActionbarHandler;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorElderChallenge;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.f2prateek.dart.InjectExtra;

/**
 * A Dialog which shows details on an Elder Challenge.
 */
@SuppressWarnings("GTInvalidXmlLayout")
public class AdvisorsElderChallengeDialog extends ComponentFragment<AdvisorsElderChallengeDialogModel> {
    /**
     * Index 0 is the only loader, since getNumAutomaticLoaders returns 1. The loading view
     * registration and the ackLoader check both use this index.
     */
    private static final int LOADER_INDEX = 0;

    /**
     * These keys must match the ones the extra injector reads. Otherwise the required extras are
     * reported as missing.
     */
    private static final String ARG_ELDER_CHALLENGE = "ARG_ELDER_CHALLENGE";
    private static final String ARG_ICON_PATH = "ARG_ICON_PATH";
    private static final String ARG_IS_COMPLETE = "ARG_IS_COMPLETE";

    /**
     * Returns null when the activity definition has no hash, so callers must check the result
     * before showing it. The icon path is stored only when present, so that extra is absent rather
     * than null.
     */
    public static AdvisorsElderChallengeDialog newInstance(final DataAdvisorsElderChallenge data) {
        // Only build the dialog when the activity is known
        final BnetDestinyActivityDefinition activityDefinition = data.getActivityDefinition();
        if (activityDefinition.activityHash != null) {
            final Bundle fragmentArguments = new Bundle();
            // Stored as a Serializable so the challenge object can travel inside the arguments
            // bundle.
            fragmentArguments.putSerializable(ARG_ELDER_CHALLENGE, data.m_elderChallenge);
            fragmentArguments.putBoolean(ARG_IS_COMPLETE, data.isComplete());

            final String iconPath = data.getIconPath();
            if (iconPath != null) {
                fragmentArguments.putString(ARG_ICON_PATH, iconPath);
            }

            final AdvisorsElderChallengeDialog dialog = new AdvisorsElderChallengeDialog();
            dialog.setArguments(fragmentArguments);

            return dialog;
        } else {
            return null;
        }
    }

    @Override
    public int getDialogTitle() {
        return R.string.ADVISORS_ELDER_CHALLENGE_dialog_title;
    }

    /**
     * Returns 1, which matches the single LOADER_INDEX of 0 used below.
     */
    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    /**
     * Required. It is injected from the arguments and handed to the loader in getLocalLoader.
     */
    @InjectExtra(ARG_ELDER_CHALLENGE)
    BnetDestinyAdvisorElderChallenge m_elderChallenge;

    /**
     * Stays null when newInstance had no icon path. In that case it is passed to loadImage
     * unchanged.
     */
    @Nullable
    @InjectExtra(ARG_ICON_PATH)
    String m_iconPath;

    /**
     * Required. It decides whether the subtitle or the completed label is visible.
     */
    @InjectExtra(ARG_IS_COMPLETE)
    boolean m_isComplete;

    @BindView(R.id.ADVISORS_ELDER_CHALLENGE_dialog_view_image_view) LoaderImageView m_imageView;
    @BindView(R.id.ADVISORS_ELDER_CHALLENGE_dialog_view_icon_view) LoaderImageView m_iconImageView;
    @BindView(R.id.ADVISORS_ELDER_CHALLENGE_dialog_view_title_textview) TextView m_titleTextView;
    @BindView(R.id.ADVISORS_ELDER_CHALLENGE_dialog_view_subtitle_textview) TextView m_subtitleTextView;
    @BindView(R.id.ADVISORS_ELDER_CHALLENGE_dialog_view_completed_textview) TextView m_completedTextView;
    @BindView(R.id.ADVISORS_ELDER_CHALLENGE_dialog_view_description_textview) TextView m_descriptionTextView;
    @BindView(R.id.ADVISORS_ELDER_CHALLENGE_dialog_loading_view) AutoHideProgressBarLoadingView m_loadingView;

    @BindView(R.id.ADVISORS_ELDER_CHALLENGE_dialog_view_rounds_container) AdvisorsElderChallengeRoundsContainer m_roundsContainer;
    @BindView(R.id.ADVISORS_ELDER_CHALLENGE_dialog_activity_skull_container) AdvisorsActivitySkullDetailsList m_activitySkullDetailsList;
    @BindView(R.id.ADVISORS_ELDER_CHALLENGE_dialog_bonus_skull_container) AdvisorsActivitySkullDetailsList m_bonusSkullDetailsList;
    @BindView(R.id.ADVISORS_ELDER_CHALLENGE_dialog_objectives_container) AdvisorsElderChallengeObjectivesContainer m_objectivesContainer;

    /**
     * Created in onCreate and used in onViewCreated, so onCreate must run first.
     */
    private LoadingViewComponent m_loadingViewComponent;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Added here so the component already exists when onViewCreated registers the loading
        // view.
        m_loadingViewComponent = this.addComponent(new LoadingViewComponent<>());

        // On phones the dialog uses a frameless white fullscreen style. On tablets the default
        // style is kept.
        if (!this.isTablet()) {
            final int theme = R.style.ThemeButterKnife_WhiteFullscreen;
            this.setStyle(DialogFragment.STYLE_NO_FRAME, theme);
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registers the progress view with the component under the same index the loader uses.
        m_loadingViewComponent.registerLoadingView(LOADER_INDEX, m_loadingView);

        // The icon path comes from the arguments, so the icon is drawn here without waiting for
        // the loader.
        m_iconImageView.loadImage(m_imageRequester, m_iconPath);

        // Show the subtitle until the challenge is completed, then the completed label instead
        final int subtitlevisibility = m_isComplete ? View.GONE : View.VISIBLE;
        final int completedVisibility = m_isComplete ? View.VISIBLE : View.GONE;
        m_subtitleTextView.setVisibility(subtitlevisibility);
        m_completedTextView.setVisibility(completedVisibility);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.advisors_elder_challenge_dialog_view;
    }

    @Override
    protected void updateViews(final Context context, final AdvisorsElderChallengeDialogModel data, final int loader) {
        // Does nothing beyond the base update unless the model holds challenge data and this call
        // is for loader 0. In any other case the views keep their previous content.
        super.updateViews(context, data, loader);

        final DataAdvisorsElderChallenge dataElderChallenge = data.dataElderChallenge;
        if (dataElderChallenge != null && ackLoader(LOADER_INDEX, loader)) {
            final BnetDestinyActivityDefinition activityDefinition = dataElderChallenge.getActivityDefinition();

            // Set up the action bar
            if (m_dialogToolbar != null) {
                // Runs only when a dialog toolbar exists. The transparent mode goes together with
                // actionbarShouldOverlay returning true.
                this.getDialogActionbarHandler().setColorMode(ActionbarHandler.ColorMode.Transparent);
            }

            // Set up the header
            m_titleTextView.setText(activityDefinition.activityName);
            m_imageView.loadImage(m_imageRequester, activityDefinition.pgcrImage);
            m_descriptionTextView.setText(activityDefinition.activityDescription);

            // Populate subtitle view
            final BnetDestinyDestinationDefinition destinationDefinition = dataElderChallenge.getDestinationDefinition();
            // The text is set even when onViewCreated has hidden this view for a completed
            // challenge.
            m_subtitleTextView.setText(destinationDefinition.destinationName);

            // Populate rounds view
            m_roundsContainer.populate(dataElderChallenge, m_imageRequester);

            // Populate skull view
            m_activitySkullDetailsList.populate(dataElderChallenge.m_activitySkulls, null, m_imageRequester);
            // The activity skulls and bonus skulls go into separate lists. Each call passes null
            // as the second argument.
            m_bonusSkullDetailsList.populate(dataElderChallenge.m_bonusSkulls, null, m_imageRequester);

            // Populate objectives view
            m_objectivesContainer.populate(dataElderChallenge);
        }
    }

    @Override
    public AdvisorsElderChallengeDialogModel createModel() {
        return new AdvisorsElderChallengeDialogModel();
    }

    @Override
    protected TorrinoLoader<AdvisorsElderChallengeDialogModel> getLocalLoader(Context context, int loaderIndex, boolean bFromNewIntent) {
        // Every call gets the injected challenge. The loader index and the new-intent flag are
        // ignored, since only one loader exists.
        return new AdvisorsElderChallengeDialogLoader(context, m_elderChallenge);
    }

    @Override
    public boolean actionbarShouldOverlay() {
        return true;
    }
}
