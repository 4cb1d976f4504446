/*
 * Shows one Destiny character's summary: a nameplate, equipment ratings, and either a 3D gear
 * renderer child fragment or a class silhouette with an optional error icon. A single automatic
 * loader with id 0 fills a CharacterSummaryFragmentModel, and updateViews pushes that model into
 * the nameplate, the ratings holder and the silhouette. On every resume the renderer is attached
 * again under FRAGMENT_TAG_RENDERER. openFullscreen3d and closeFullscreen3d share
 * m_characterExpanded and switch together the camera action, renderer input, button visibility and
 * the host's view-pager paging. Sharing asks that same renderer for a screenshot and gets
 * completion back through onShareScreenshotComplete.
 */
package com.valdelor.bungiemobile.experiences.legend.summary;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.LoadingViewComponent;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.EquipmentRatingsViewHolder;
import com.valdelor.bungiemobile.experiences.gearviewer.fragments.GearViewFragment;
import com.valdelor.bungiemobile.experiences.gearviewer.fragments.GearViewFragment.RequirementFailure;
import com.valdelor.bungiemobile.experiences.legend.dialogs.StatInfoDialog;
import com.valdelor.bungiemobile.experiences.legend.misc.UiControlProvider;
import com.valdelor.bungiemobile.experiences.legend.root.LegendActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyClass;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyStat;
import com.valdelor.bungiemobile.utilities.ShareUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyClassUtilities;

import java.util.List;

import static com.valdelor.bungiemobile.experiences.gearviewer.fragments.GearViewFragment.getRequirementFailures;

/**
 * A fragment which shows the character gear fragment, the nameplate and equipment
 * ratings for the current character
 */
public class CharacterSummaryFragment extends ComponentFragment<CharacterSummaryFragmentModel> implements EquipmentRatingsViewHolder.StatClickListener, GearViewFragment.ShareScreenshotListener {
    /**
     * The value must equal the literal key the extra injector reads, or injection throws for a
     * missing extra.
     */
    private final static String ARG_CHARACTER_ID = "CHARACTER_ID";
    /**
     * Also read by literal in the extra injector, so the two strings must stay identical.
     */
    private static final String ARG_IS_CURRENT_PLAYER = "ARG_IS_CURRENT_PLAYER";

    /**
     * The only loader id this fragment handles. updateViews checks it, and onViewCreated uses it
     * to tie the loading component to the nameplate view.
     */
    private static final int LOADER_INDEX_SUMMARY = 0;

    @BindView(R.id.CSF_characterImageView) ImageView m_characterImageView;
    @BindView(R.id.CSF_renderFragment) FrameLayout m_renderContainer;
    @BindView(R.id.CSF_closeButton) Button m_closeButton;
    @BindView(R.id.CSF_shareButton) Button m_shareButton;
    @BindView(R.id.CSF_characterFileLoadingFrame) ViewGroup m_overlayFrame;
    @BindView(R.id.CSF_gearViewErrorImageView) ImageView m_gearViewErrorImageView;
    @BindView(R.id.CSF_nameplateView) CharacterNameplateView m_nameplateView;
    @BindView(R.id.CSF_showCharacterButton) View m_characterButton;
    @BindView(R.id.CSF_equipmentRatingsViewHolder) View m_equipmentRatingsView;

    /**
     * Set in onAttach only when the host activity is a RootActionProvider, and cleared in
     * onDetach. Every use is null-checked, so paging control is skipped without such a host.
     */
    private UiControlProvider m_uiControlProvider = null;

    /**
     * Created in onViewCreated around the bound ratings view, so it exists only while the view
     * does.
     */
    private EquipmentRatingsViewHolder m_equipmentRatingsViewHolder;
    /**
     * Created and registered as a component in onCreate, before any view exists. onViewCreated
     * later gives it the nameplate view for loader 0.
     */
    private LoadingViewComponent<CharacterSummaryFragmentModel> m_loadingViewComponent;

    // Empty constructor is required for Fragment manager to handle Fragment lifecycle appropriately
    @SuppressWarnings("unused")
    public CharacterSummaryFragment() {
    }

    /**
     * Stores the id as a Parcelable and the flag as a boolean in the argument bundle. The
     * constructor stays empty, so these arguments are the only way the two values reach the
     * fragment, copied into m_destinyCharacterId and m_isCurrentPlayer under the same keys.
     */
    public static CharacterSummaryFragment newInstance(@NonNull final DestinyCharacterId characterId, final boolean isCurrentPlayer) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_CHARACTER_ID, characterId);
        args.putBoolean(ARG_IS_CURRENT_PLAYER, isCurrentPlayer);
        final CharacterSummaryFragment fragment = new CharacterSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These fields are package-private so the extra injector in this package can assign them.
     * Nothing in this class writes them.
     */
    @NonNull DestinyCharacterId m_destinyCharacterId;
    boolean m_isCurrentPlayer;

    /**
     * Takes the Legend tab's action handler from the host and casts it to LegendActionHandler,
     * which is used here as the UiControlProvider.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        if (activity instanceof RootActionProvider) {
            final RootActionProvider actionProvider = (RootActionProvider) activity;
            m_uiControlProvider = (LegendActionHandler) actionProvider.getRootActionHandler(NavigationItem.Legend);
        }
    }

    /**
     * Dropping the reference keeps the fragment from calling into the old host's handler after
     * detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        m_uiControlProvider = null;
    }

    /**
     * Returns the string resource used as this fragment's dialog title.
     */
    @Override
    public int getDialogTitle() {
        return R.string.LEGEND_title;
    }

    /**
     * The component is added here, before onViewCreated registers the nameplate with it.
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_loadingViewComponent = new LoadingViewComponent<>();
        addComponent(m_loadingViewComponent);
    }

    /**
     * The ratings holder reports stat taps back to onEquipmentRatingsStatClicked. Registering
     * loader 0 with the nameplate hands that view to the loading component.
     */
    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        m_equipmentRatingsViewHolder = new EquipmentRatingsViewHolder(m_equipmentRatingsView);
        m_equipmentRatingsViewHolder.setStatClickListener(this);
        m_loadingViewComponent.registerLoadingView(LOADER_INDEX_SUMMARY, m_nameplateView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. replace() swaps out a renderer left from an earlier resume instead
        // of adding a second one under the same tag. The new renderer starts front-facing with
        // input off, so an expanded state is closed first to match it.
        if (m_characterExpanded) {
            closeFullscreen3d();
        }
        attachGearViewFragment();
    }

    /**
     * With no requirement failures, it shows the render container, hides the silhouette and
     * replaces any renderer with a new GearViewFragment for this character.
     * commitAllowingStateLoss lets the commit go through even if the state has already been saved.
     * If there are failures, only the first one is checked, and the error icon appears only when
     * it is an error, so a non-error failure leaves the views as they are.
     */
    private void attachGearViewFragment() {
        final Context context = getActivity();

        // Check the requirements for gear view and show the renderer or the error icon
        final List<RequirementFailure> requirementFailures = getRequirementFailures(context);
        // True only when the failure list is empty.
        if (!(requirementFailures.size() > 0)) {
            m_renderContainer.setVisibility(View.VISIBLE);
            m_characterImageView.setVisibility(View.GONE);
            final FragmentManager fm = getChildFragmentManager();

            final GearViewFragment gearViewFragment = GearViewFragment.newCharacterInstance(m_destinyCharacterId, m_isCurrentPlayer, false);
            fm.beginTransaction().replace(m_renderContainer.getId(), gearViewFragment, FRAGMENT_TAG_RENDERER).commitAllowingStateLoss();
        } else {
            final RequirementFailure primaryFailure = requirementFailures.get(0);
            if (primaryFailure.isError()) {
                m_gearViewErrorImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A tap on the overlay frame has the same effect as the show-character button.
     */
    @OnClick(R.id.CSF_characterFileLoadingFrame)
    public void onCharacterClicked(final View view) {
        openFullscreen3d();
    }

    @OnClick(R.id.CSF_closeButton)
    public void onCloseButtonClicked(final View view) {
        closeFullscreen3d();
    }

    public boolean isCharacterExpanded() {
        return m_characterExpanded;
    }
    /**
     * Starts false. Only openFullscreen3d sets it true, and only once the scene has loaded.
     * closeFullscreen3d sets it false whenever a renderer exists.
     */
    private boolean m_characterExpanded;

    /**
     * The outcome depends on the renderer's state. With no renderer, nothing happens. After a
     * failed download, only a retry runs and the view stays collapsed. With a loaded scene and
     * nothing expanded yet, it expands. A tap while the scene is still loading does nothing.
     */
    private void openFullscreen3d() {
        final Fragment rendererFragment = getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG_RENDERER);
        if (rendererFragment != null && rendererFragment instanceof GearViewFragment) {
            final GearViewFragment gearViewFragment = (GearViewFragment) rendererFragment;
            if (gearViewFragment.hasDownloadFailed()) {
                gearViewFragment.retry();
            } else if (gearViewFragment.isSceneLoaded() && !m_characterExpanded) {
                m_characterExpanded = true;
                gearViewFragment.performAction("player.center");
                gearViewFragment.setInputEnabled(true);
                m_closeButton.setVisibility(View.VISIBLE);
                m_shareButton.setVisibility(View.VISIBLE);
                m_overlayFrame.setVisibility(View.GONE);
                m_characterButton.setVisibility(View.GONE);
                if (m_uiControlProvider != null) {
                    // Paging stays off while the renderer takes input, and closeFullscreen3d turns
                    // it back on.
                    m_uiControlProvider.setViewPagerEnabled(false, false);
                }
            }
        }
    }

    /**
     * This is public and also called from onResume. Unlike the open path, it does not check
     * m_characterExpanded, so it applies the collapsed state whenever a renderer exists. Without a
     * renderer, the flag keeps its current value.
     */
    public void closeFullscreen3d() {
        final GearViewFragment gearViewFragment = (GearViewFragment) getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG_RENDERER);
        if (gearViewFragment != null) {
            m_characterExpanded = false;
            gearViewFragment.performAction("player.front");
            gearViewFragment.setInputEnabled(false);
            m_closeButton.setVisibility(View.GONE);
            m_shareButton.setVisibility(View.GONE);
            m_characterButton.setVisibility(View.VISIBLE);
            m_overlayFrame.setVisibility(View.VISIBLE);
            if (m_uiControlProvider != null) {
                m_uiControlProvider.setViewPagerEnabled(true, true);
            }
        }
    }

    /**
     * Uses the model's gender-specific class name as the screenshot description. When that name is
     * null or empty, it uses the "unknown" string instead, for example when the loader could not
     * resolve the class hash.
     */
    @OnClick(R.id.CSF_shareButton)
    public void onShareButtonClicked(final View view) {
        final Context context = getActivity();
        final GearViewFragment gearViewFragment = (GearViewFragment) getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG_RENDERER);
        // m_shareButton is null after the views are unbound, so this guard skips sharing once the
        // view is gone.
        if (gearViewFragment != null && context != null && m_shareButton != null) {
            final CharacterSummaryFragmentModel model = getModel();
            final String characterDescription;
            final String genderName = model.getGenderSpecificClassName();
            if (genderName == null || genderName.length() == 0) {
                characterDescription = context.getString(R.string.LEGEND_character_description_unknown);
            } else {
                characterDescription = genderName;
            }
            gearViewFragment.shareScreenshot(characterDescription, this);
        }
    }

    /**
     * Re-enables the share button whatever status is reported, as long as the view is still bound.
     */
    @Override
    public void onShareScreenshotComplete(final ShareUtilities.ShareImageStatus shareImageErrorCode) {
        if (m_shareButton != null) {
            m_shareButton.setEnabled(true);
        }
    }

    /**
     * The failures are worked out again at click time. If none remain, no dialog appears.
     */
    @OnClick(R.id.CSF_gearViewErrorImageView)
    public void onGearViewErrorClick(final View view) {
        if (isReady()) {
            final Context context = getActivity();
            final List<RequirementFailure> requirementFailures = getRequirementFailures(context);
            if (requirementFailures.size() > 0) {
                final AlertDialog.Builder alert = new AlertDialog.Builder(context);
                final StringBuilder failuresString = new StringBuilder();
                // The reason texts are joined with a blank line between them, so two failures A
                // and B give "A\n\nB" with no trailing separator.
                for (int i = 0; i < requirementFailures.size(); i++) {
                    final RequirementFailure requirementFailure = requirementFailures.get(i);
                    final int reasonTextResId = requirementFailure.getReasonTextResId();
                    final String reasonText = context.getString(reasonTextResId);
                    failuresString.append(reasonText);
                    if (i < requirementFailures.size() - 1) {
                        failuresString.append("\n\n");
                    }

                }

                alert.setMessage(failuresString.toString());
                alert.setCancelable(true);
                alert.setNeutralButton(R.string.OLDSHARED_okay, null);
                alert.setTitle(R.string.graphics_restriction);
                final AlertDialog dialog = alert.create();
                dialog.show();
            }
        }
    }

    @OnClick(R.id.CSF_showCharacterButton)
    void onCharacterButtonClick() {
        openFullscreen3d();
    }

    /**
     * Acts only on loader 0. A null submodel leaves the previous content of its view in place,
     * while the silhouette is always reset from the class, which is Unknown when no summary was
     * loaded.
     */
    @Override
    protected void updateViews(final Context context, final CharacterSummaryFragmentModel model, final int loaderId) {
        super.updateViews(context, model, loaderId);

        if (loaderId == LOADER_INDEX_SUMMARY) {
            if (model.nameplateModel != null) {
                m_nameplateView.populate(model.nameplateModel, m_imageRequester);
            }

            if (model.equipmentRatingsModel != null) {
                m_equipmentRatingsViewHolder.populate(model.equipmentRatingsModel, m_imageRequester);
            }

            final BnetDestinyClass characterClass = model.getCharacterClass();
            final int placeholderResId = BnetDestinyClassUtilities.getClassSilhouetteDrawable(characterClass);
            m_characterImageView.setImageResource(placeholderResId);
        }
    }

    /**
     * Ignores id, so every loader is a summary loader for this character. periodicRefresh is
     * passed through as refreshWithServiceCall.
     */
    @Override
    protected TorrinoLoader<CharacterSummaryFragmentModel> getLocalLoader(@NonNull final Context context, final int id, final boolean periodicRefresh) {
        return new CharacterSummaryLoaderSummary(context, m_destinyCharacterId, periodicRefresh);
    }

    @Override
    public CharacterSummaryFragmentModel createModel() {
        return new CharacterSummaryFragmentModel();
    }

    /**
     * A single automatic loader, matching LOADER_INDEX_SUMMARY.
     */
    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.character_summary_fragment;
    }

    /**
     * The same tag is used by attach, open, close and share to find the renderer, so a change here
     * must hold for all of them.
     */
    private static final String FRAGMENT_TAG_RENDERER = "CharacterRenderer";

    /**
     * The stat dialog opens only when the fragment is ready.
     */
    @Override
    public void onEquipmentRatingsStatClicked(@NonNull final BnetDestinyStat stat, @Nullable final BnetDestinyStatDefinition statDefinition) {
        final FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager != null && isReady()) {
            StatInfoDialog.showDialog(stat, statDefinition, fragmentManager);
        }
    }
}
