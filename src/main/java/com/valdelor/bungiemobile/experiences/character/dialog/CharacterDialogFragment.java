/*
 * Shows a character's nameplate and profile image in a dialog, plus buttons that open the legend,
 * stats and profile screens for that character. newInstance stores the character id and the
 * profile-button flag in the arguments Bundle, under the keys the extra injector reads back into
 * the package-private fields. onCreate adds a loading component, and onViewCreated attaches the
 * nameplate view to it and shows or hides the profile button. One automatic loader, at index 0,
 * builds a CharacterDialogFragmentAccountLoader for the character. updateViews applies that
 * loader's model to the image and the nameplate.
 */
package com.valdelor.bungiemobile.experiences.character.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.LoadingViewComponent;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.experiences.legend.LegendActivity;
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungiemobile.experiences.stats.StatsActivity;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;

public class CharacterDialogFragment extends
        ComponentFragment<CharacterDialogModel> {

    /**
     * getNumAutomaticLoaders returns 1, so this is the only index. The loading-view registration,
     * ackLoader and getLocalLoader all refer to it.
     */
    private static final int    LOADER_INDEX_ACCOUNT = 0;
    /**
     * These strings must equal the keys the extra injector reads; a mismatch makes injection throw
     * for a missing extra.
     */
    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";
    private static final String ARG_SHOW_PROFILE_BUTTON = "SHOW_PROFILE_BUTTON";
    /**
     *
     * @return A fragment for viewing a dialog that displays a character's data.
     */
    public static CharacterDialogFragment newInstance(DestinyCharacterId destinyCharacterId) {
        // Defaults to showing the profile button.
        return newInstance(destinyCharacterId, true);
    }

    /**
         *
         * @param destinyCharacterId The destiny ID of the character.
         * @param showProfileButton Whether or not to show the 'profile' button at the bottom of the dialog.
         * @return The fragment.
         */
    @SuppressWarnings("SameParameterValue")
    public static CharacterDialogFragment newInstance(DestinyCharacterId destinyCharacterId, boolean showProfileButton) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
        args.putBoolean(ARG_SHOW_PROFILE_BUTTON, showProfileButton);

        CharacterDialogFragment fragment = new CharacterDialogFragment();
        // The state is passed through arguments rather than constructor fields because Android
        // keeps a fragment's arguments Bundle when it recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    //
    // Member Variables
    //

    @BindView(R.id.fragment_character_dialog_nameplate_view)         CharacterNameplateView          m_nameplateView;
    @BindView(R.id.fragment_character_dialog_button_profile)         View                            m_buttonProfile;
    @BindView(R.id.fragment_character_dialog_profile_image_view)     LoaderImageView                 m_profileImageView;

    /**
     * Created in onCreate, which Android runs before onViewCreated, so the registration there
     * always finds it non-null.
     */
    private LoadingViewComponent<CharacterDialogModel>  m_loadingViewComponent;

    /**
     * Left package-private so the extra injector in this package can assign both fields.
     */
    DestinyCharacterId                  m_destinyCharacterId;
    boolean                             m_showProfileButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_loadingViewComponent = new LoadingViewComponent<>();
        this.addComponent(m_loadingViewComponent);
    }
    //
    // Lifecycle
    //

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Ties the nameplate view to loader index 0 in the loading component.
        m_loadingViewComponent.registerLoadingView(LOADER_INDEX_ACCOUNT, m_nameplateView);

        // GONE drops the button from the layout entirely, so hiding it leaves no empty space.
        m_buttonProfile.setVisibility(m_showProfileButton ? View.VISIBLE : View.GONE);
    }
    //
    // Data Loading
    //

    @Override
    public boolean shouldDisplayDialogToolbar() {
        return false;
    }

    @Override
    protected int getNumAutomaticLoaders() { return 1; }

    @Override
    protected void updateViews(Context context, CharacterDialogModel model, int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        // Ignores callbacks for any loader index other than the account loader.
        if(ackLoader(LOADER_INDEX_ACCOUNT, loaderIndex)) {
            // profileIconPath may be null, either when no image source was found or after a failed
            // load. It is passed to loadImage unchanged.
            m_profileImageView.loadImage(m_imageRequester, model.profileIconPath);

            final CharacterNameplateView.Model nameplateModel = model.nameplateModel;
            // nameplateModel is null when the account was null or the load failed; in that case
            // the nameplate keeps whatever it showed before.
            if(nameplateModel != null) { m_nameplateView.populate(nameplateModel, m_imageRequester); }

        }
    }

    @Override
    protected TorrinoLoader<CharacterDialogModel> getLocalLoader(Context context, int loaderIndex, boolean isRefresh) {
        // Any loaderIndex gets the account loader; only index 0 exists.
        return new CharacterDialogFragmentAccountLoader(
                context,
                m_destinyCharacterId,
                isRefresh
        );
    }

    @Override
    public CharacterDialogModel createModel() {
        return new CharacterDialogModel();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_character_dialog;
    }

    @OnClick(R.id.fragment_character_dialog_button_character)
    void onButtonCharacterClick() {
        // getActivity returns null once the fragment is detached, and a click at that point does
        // nothing.
        final Context context = getActivity();
        if (context != null) {
            LegendActivity.start(context, m_destinyCharacterId);
        }
    }

    @OnClick(R.id.fragment_character_dialog_button_stats)
    void onButtonStatsClick() {
        final Context context = getActivity();
        if (context != null) {
            StatsActivity.start(context, m_destinyCharacterId);
        }
    }

    @OnClick(R.id.fragment_character_dialog_button_profile)
    void onButtonProfileClick() {
        final Context context = getActivity();
        if (context != null) {
            // The profile screen takes a membership id, not a character id, so the character id is
            // converted first.
            ProfileActivity.start(context, m_destinyCharacterId.toCoreMembershipId());
        }
    }
}
