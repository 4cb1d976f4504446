/*
 * Shows one activity's details in a dialog fragment. A factory packs the activity's hash,
 * expiration, icon path, completion flag and index lists into arguments, and the extra injector
 * copies them back into fields. Those fields feed a single loader that rebuilds the activity data
 * and the time-left text into a model. updateViews then fills the bound views from that model.
 * onViewCreated ties the progress view to the same loader index, so the loading indicator follows
 * that loader.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsBaseActivity;
import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.rewardscontainer.AdvisorsArenaRewardsContainer;
import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsActivitySkullDetailsList;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.LoadingViewComponent;
import com.valdelor.bungiemobile.experiences.common.base.misc.ActionbarHandler;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.imageloader.displayers.BitmapDisplayer;
import com.valdelor.bungiemobile.imageloader.transformers.bitmap.BitmapTransform;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySkullDefinition;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class AdvisorsActivityInfoDialog extends ComponentFragment<AdvisorsActivityInfoDialogModel> {
    /**
     * The only automatic loader's index. updateViews ignores results tagged with any other index,
     * and the loading view is registered under it.
     */
    private static final int      LOADER_INDEX              = 0;

    /**
     * These keys must match the literal strings the extra injector reads, or the extras will not
     * be found.
     */
    private static final String   ARG_ACTIVITY_HASH         = "ARG_ACTIVITY_HASH";
    private static final String   ARG_EXPIRATION_DATE       = "ARG_EXPIRATION_DATE";
    private static final String   ARG_ICON_PATH             = "ARG_ICON_PATH";
    private static final String   ARG_IS_COMPLETE           = "ARG_IS_COMPLETE";
    private static final String   ARG_SKULL_INDEXES         = "ARG_SKULL_INDEXES";
    private static final String   ARG_REWARD_INDEXES        = "ARG_REWARD_INDEXES";

    // Filled from the arguments by the extra injector
    long m_activityHash;
    /**
     * Null when no expiration was supplied; the loader then produces no time-left text and the
     * time-left row is hidden.
     */
    DateTime m_expirationDate;
    String m_iconPath;
    boolean m_isComplete;
    /**
     * Both index lists stay null when the dialog comes from the four-argument factory, and the
     * loader receives those nulls.
     */
    ArrayList<Integer> m_skullIndexes;
    ArrayList<Integer> m_rewardIndexes;

    /**
     * Returns null when the definition has no hash, so callers must handle a missing dialog.
     * Optional values are only put into the bundle when present.
     */
    public static AdvisorsActivityInfoDialog newInstance(DataAdvisorsBaseActivity activity) {
        BnetDestinyActivityDefinition activityDefinition = activity.getActivityDefinition();
        // The hash is a boxed value, and unboxing null on the next assignment would throw, hence
        // this early return.
        if (activityDefinition.activityHash == null) {
            return null;
        }

        long activityHash = activityDefinition.activityHash;

        Bundle bundle = new Bundle();
        bundle.putLong(ARG_ACTIVITY_HASH, activityHash);

        DateTime expirationDate = activity.getExpirationDate();
        if (expirationDate != null) {
            bundle.putSerializable(ARG_EXPIRATION_DATE, expirationDate);
        }

        final String iconPath = activity.getIconPath();
        if (iconPath != null) {
            bundle.putString(ARG_ICON_PATH, iconPath);
        }

        bundle.putBoolean(ARG_IS_COMPLETE, activity.isComplete());

        final List<Integer> skullIndexes = activity.m_skullIndexes;
        if (skullIndexes != null) {
            // Copying into an ArrayList gives putSerializable a Serializable value and matches the
            // ArrayList cast the injector performs on read.
            bundle.putSerializable(ARG_SKULL_INDEXES, new ArrayList<>(skullIndexes));
        }

        final List<Integer> rewardIndexes = activity.m_activeRewardIndexes;
        if (rewardIndexes != null) {
            bundle.putSerializable(ARG_REWARD_INDEXES, new ArrayList<>(rewardIndexes));
        }

        AdvisorsActivityInfoDialog retVal = new AdvisorsActivityInfoDialog();
        retVal.setArguments(bundle);

        return retVal;
    }

    /**
     * Unlike the other factory, this one stores no skull or reward indexes.
     */
    public static AdvisorsActivityInfoDialog newInstance(long activityHash, DateTime expirationDate, String iconPath, boolean isComplete) {
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_ACTIVITY_HASH, activityHash);
        if (expirationDate != null) {
            bundle.putSerializable(ARG_EXPIRATION_DATE, expirationDate);
        }

        if (iconPath != null) {
            bundle.putString(ARG_ICON_PATH, iconPath);
        }

        bundle.putBoolean(ARG_IS_COMPLETE, isComplete);

        AdvisorsActivityInfoDialog retVal = new AdvisorsActivityInfoDialog();
        retVal.setArguments(bundle);

        return retVal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tablets keep the default dialog style; only phones get the custom style.
        if (!isTablet()) {
            // no title, no border on phones.
            setStyle(2, R.style.ADVISORS_activity_info_dialog);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering the loading view under LOADER_INDEX lets the component drive it from that
        // loader's state.
        LoadingViewComponent loadingViewComponent = addComponent(new LoadingViewComponent<>());
        loadingViewComponent.registerLoadingView(LOADER_INDEX, m_loadingView);
    }

    /**
     * Filled by the generated view binding and set back to null on unbind.
     */
    @BindView(R.id.activity_info_image_view)            LoaderImageView                m_imageView;
    @BindView(R.id.activity_info_image_icon_view)       LoaderImageView                m_iconImageView;
    @BindView(R.id.activity_info_title_text)            TextView                       m_titleTextView;
    @BindView(R.id.activity_info_subtitle_text)         TextView                       m_subtitleTextView;
    @BindView(R.id.activity_info_completed_text)        TextView                       m_completedTextView;
    @BindView(R.id.activity_info_loading_view)          AutoHideProgressBarLoadingView m_loadingView;
    @BindView(R.id.activity_info_description_text)      TextView                       m_descriptionTextView;
    @BindView(R.id.activity_info_time_left_layout)      View                           m_timeLeftView;
    @BindView(R.id.activity_info_time_left_text)        TextView                       m_timeLeftTextView;
    @BindView(R.id.activity_info_skull_list)            AdvisorsActivitySkullDetailsList m_skullDetailsList;
    @BindView(R.id.activity_info_rewards_title_text)    TextView                       m_rewardsTitleTextView;
    @BindView(R.id.activity_info_rewards_container)     AdvisorsArenaRewardsContainer  m_rewardsContainer;

    @Override
    protected int getLayoutResourceId() { return R.layout.advisors_activity_info_dialog; }

    @Override
    public int getDialogTitle() { return R.string.ADVISORS_activity_info_title; }

    @Override
    public boolean actionbarShouldOverlay() { return true; }

    @Override
    protected void updateViews(Context context, AdvisorsActivityInfoDialogModel model, int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        final DataAdvisorsBaseActivity data = model.activity;

        if (data == null) {
            return;
        }

        if (!ackLoader(LOADER_INDEX, loaderIndex)) {
            return;
        }

        final BnetDestinyActivityDefinition activityDefinition = data.getActivityDefinition();

        // Force transparent actionbar
        if (m_dialogToolbar != null) {
            // Only applied when a dialog toolbar exists.
            getDialogActionbarHandler().setColorMode(ActionbarHandler.ColorMode.Transparent);
        }

        m_titleTextView.setText(activityDefinition.activityName);
        m_imageView.loadImage(m_imageRequester, activityDefinition.pgcrImage);
        m_descriptionTextView.setText(activityDefinition.activityDescription);
        final BnetDestinyDestinationDefinition destinationDefinition = data.getDestinationDefinition();
        // The destination definition is dereferenced without a null check.
        m_subtitleTextView.setText(destinationDefinition.destinationName);

        // display "Completed" if the activity is complete
        if (m_isComplete) {
            m_subtitleTextView.setVisibility(View.GONE);
            m_completedTextView.setVisibility(View.VISIBLE);
        } else {
            m_subtitleTextView.setVisibility(View.VISIBLE);
            m_completedTextView.setVisibility(View.GONE);
        }

        // The icon path is read from the rebuilt data, not from the m_iconPath field.
        final String iconPath = data.getIconPath();
        m_iconImageView.loadImage(m_imageRequester, iconPath, new BitmapTransform(), new BitmapDisplayer(context));

        final String timeLeftText = model.timeLeftText;
        // The loader leaves this null when there is no expiration date, which hides the whole
        // time-left row.
        if (timeLeftText == null) {
            m_timeLeftView.setVisibility(View.GONE);
        } else {
            m_timeLeftView.setVisibility(View.VISIBLE);
            m_timeLeftTextView.setText(timeLeftText);
        }

        List<BnetDestinySkullDefinition> skullDefList = activityDefinition.skulls;
        List<Integer> skullIndexes = data.m_skullIndexes;
        // The skull list receives the definition's skulls together with the indexes carried by the
        // rebuilt activity.
        m_skullDetailsList.populate(skullDefList, skullIndexes, m_imageRequester);

        // Null and empty rewards are handled the same way, so the title and the container are
        // always shown or hidden together.
        if (    data.m_rewards == null
            ||  data.m_rewards.size() <= 0) {
            // Turn off the reward area
            m_rewardsTitleTextView.setVisibility(View.GONE);
            m_rewardsContainer.setVisibility(View.GONE);
        } else {
            m_rewardsTitleTextView.setVisibility(View.VISIBLE);
            m_rewardsContainer.setVisibility(View.VISIBLE);
            m_rewardsContainer.populate(data.m_rewards, m_imageRequester);
        }
    }

    @Override
    protected TorrinoLoader<AdvisorsActivityInfoDialogModel> getLocalLoader(Context context, int loaderIndex, boolean isRefreshing) {
        // The constructor takes the icon path before the expiration date, the reverse of the
        // argument order, so both must be kept aligned when editing.
        return new AdvisorsActivityInfoDialogLoader(context, m_activityHash, m_iconPath, m_expirationDate, m_isComplete, m_skullIndexes, m_rewardIndexes);
    }

    @Override
    protected int getNumAutomaticLoaders() { return 1; }

    @Override
    public AdvisorsActivityInfoDialogModel createModel() {
        // Starts empty; activity and timeLeftText stay null until the loader fills them.
        return new AdvisorsActivityInfoDialogModel();
    }
}
