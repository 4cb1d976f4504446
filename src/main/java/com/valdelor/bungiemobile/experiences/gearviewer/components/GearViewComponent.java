/*
 * Hosts the gear viewer fragment inside a host TorrinoFragment and passes refresh, interactivity
 * changes and screenshot sharing on to it. The viewer is added when the host resumes or an item
 * detail view goes away, and it is removed while an item detail is attached. Every operation first
 * looks the viewer up through getGearViewFragment, which returns null until the host reports
 * isReady, so calls made earlier do nothing. m_shouldShowGearView decides whether onResume adds
 * the viewer again. m_characterIsInteractive holds the input state that setRendererInteractive and
 * the share callback keep in step with the listener.
 */
package com.valdelor.bungiemobile.experiences.gearviewer.components;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.BaseFragmentComponent;
import com.valdelor.bungiemobile.experiences.gearviewer.fragments.GearViewFragment;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.utilities.ShareUtilities;

import java.util.List;

/**
 * Hosts a GearViewFragment inside the given TorrinoFragment. It is looked up by
 * FRAGMENT_TAG_RENDERER each time instead of being kept in a field, so a renderer that the child
 * fragment manager restores is still found.
 */
public class GearViewComponent<M extends TorrinoLoaderModel> extends BaseFragmentComponent<M> implements GearViewFragment.ShareScreenshotListener {
    private static final String FRAGMENT_TAG_RENDERER = "FRAGMENT_TAG_RENDERER";

    final private DestinyCharacterId m_destinyCharacterId;
    final private boolean m_isCurrentPlayer;
    final protected int m_progressViewId;
    final private int m_containerId;
    final private String m_defaultFileName;
    private final TorrinoFragment m_fragment;
    /**
     * Starts true so the first onResume shows the viewer. It is cleared while an item detail view
     * is attached so that resuming does not add the viewer back underneath it.
     */
    private boolean m_shouldShowGearView = true;
    private final Listener m_listener;
    /**
     * Mirrors the input state last pushed to the viewer. It starts false, so the first
     * setRendererInteractive(true) counts as a change.
     */
    private boolean m_characterIsInteractive = false;

    public interface Listener {
        void onGearViewInteractiveStateChange(boolean isInteractive);
        void onGearViewShareTaskBegin();
        void onGearViewShareTaskEnd(boolean success);
        void onGearViewRequirementFailures(List<GearViewFragment.RequirementFailure> failures);
    }


    public GearViewComponent(DestinyCharacterId destinyCharacterId, boolean isCurrentPlayer, int containerId, int progressViewId, TorrinoFragment fragment, Listener listener) {
        m_destinyCharacterId = destinyCharacterId;
        m_isCurrentPlayer = isCurrentPlayer;
        m_containerId = containerId;
        m_fragment = fragment;
        m_listener = listener;
        // Read once at construction, so the host fragment must already be attached to supply
        // string resources. share uses it when no filename is given.
        m_defaultFileName = m_fragment.getString(R.string.character_gear_renderer_share_default_filename);
        m_progressViewId = progressViewId;
    }

    protected GearViewFragment createGearViewFragment(DestinyCharacterId destinyCharacterId, boolean isCurrentPlayer) {
        // Subclasses override this. A null return makes showGearViewFragment add nothing.
        return GearViewFragment.newCharacterInstance(m_destinyCharacterId, m_isCurrentPlayer, false);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);

        if (m_shouldShowGearView) {
            showGearViewFragment();
        }
    }

    @Override
    public void onRefresh(Context context, M model) {
        super.onRefresh(context, model);

        // Refresh is passed on only if a viewer currently exists; otherwise the call does nothing.
        final GearViewFragment fragment = getGearViewFragment();

        if (fragment != null) {
            fragment.onRefresh();
        }
    }

    /**
     * <p>
     * Display the {@link GearViewFragment} within the container with id
     * <code>m_containerId</code>.
     * </p>
     */
    public void showGearViewFragment() {

        final FragmentManager fm = m_fragment.getChildFragmentManager();
        // get fragment
        if (m_fragment.isReady() && fm != null) {
            // An existing viewer is kept as it is, including one restored by the child fragment
            // manager, so repeated calls add at most one.
            GearViewFragment gearViewFragment = getGearViewFragment();

            if (gearViewFragment == null) {
                // Requirements are checked before creating the viewer. If any fail, the list goes
                // to the listener and no fragment is added.
                final List<GearViewFragment.RequirementFailure> requirementFailures = GearViewFragment.getRequirementFailures(m_fragment.getActivity());

                if (requirementFailures.size() == 0) {
                    gearViewFragment = createGearViewFragment(m_destinyCharacterId, m_isCurrentPlayer);

                    if (gearViewFragment != null) {
                        // replace clears anything else in the container. commitAllowingStateLoss
                        // lets this run after the host's state has been saved, but the change may
                        // then be lost on restore.
                        fm.beginTransaction()
                            .replace(m_containerId, gearViewFragment, FRAGMENT_TAG_RENDERER)
                            .commitAllowingStateLoss();
                    }
                } else {
                    if (m_listener != null) {
                        m_listener.onGearViewRequirementFailures(requirementFailures);
                    }
                }
            }
        }
    }

    public void onItemDetailAttached() {
        // The flag is cleared before removal, so a later onResume keeps the viewer hidden until
        // onItemDetailDetached runs.
        m_shouldShowGearView = false;
        removeGearViewFragment();
    }

    public void onItemDetailDetached() {
        m_shouldShowGearView = true;
        showGearViewFragment();
    }

    /**
     * <p>
     * Removes the {@link GearViewFragment} with the container with id
     * <code>m_containerId</code> if present.
     * </p>
     */
    public void removeGearViewFragment() {
        final FragmentManager fm = m_fragment.getChildFragmentManager();
        if (m_fragment.isReady() && fm != null) {
            final GearViewFragment gearViewFragment = getGearViewFragment();
            if (gearViewFragment != null) {
                fm.beginTransaction()
                    .remove(gearViewFragment)
                    .commitAllowingStateLoss();
            }
        }
    }

    public boolean setRendererInteractive(boolean interactive) {
        boolean changedState = false;

        final GearViewFragment fragment = getGearViewFragment();

        if (fragment != null) {
            // Check to see whether the download failed and, if so, retry, else
            // continue with toggling the fragment's input.
            if (fragment.hasDownloadFailed()) {
                fragment.retry();
            } else if (fragment.isSceneLoaded() && m_characterIsInteractive != interactive) {
                m_characterIsInteractive = interactive;
                // The camera action runs before input is switched, and the listener hears of the
                // change last.
                performActionOnInteractionChange(fragment, interactive);

                fragment.setInputEnabled(interactive);
                if (m_listener != null) {
                    m_listener.onGearViewInteractiveStateChange(interactive);
                }
                changedState = true;
            }
        }

        return changedState;
    }

    protected void performActionOnInteractionChange(GearViewFragment fragment, boolean interactive) {
        if (interactive) {
            // The action strings are passed to the viewer unchanged. Subclasses can replace both
            // actions.
            fragment.performAction("player.center");
        } else {
            fragment.performAction("player.front");
        }
    }

    protected GearViewFragment getGearViewFragment() {
        if (!m_fragment.isReady()) {
            return null;
        }

        final Fragment fragment = m_fragment.getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG_RENDERER);
        // The instanceof check passes over any other kind of fragment found under the tag, and it
        // also rejects null.
        if (fragment != null && fragment instanceof GearViewFragment) {
            return (GearViewFragment) fragment;
        }

        return null;
    }

    public void share(String filename) {
        final GearViewFragment fragment = getGearViewFragment();

        if (fragment != null) {
            if (m_listener != null) {
                // The listener hears that the task has begun before the screenshot is requested;
                // onShareScreenshotComplete later ends the task.
                m_listener.onGearViewShareTaskBegin();
            }

            // A null or empty name falls back to the default filename read in the constructor.
            if (filename == null || filename.length() == 0) {
                filename = m_defaultFileName;
            }

            // Take a screenshot of the character, and, in the callback, actually share it.
            fragment.shareScreenshot(filename, this);
        }
    }

    public boolean isCharacterInteractive() {
        return m_characterIsInteractive;
    }

    @Override
    public void onShareScreenshotComplete(ShareUtilities.ShareImageStatus errorCode) {
        // Completion always drops interactivity locally. The listener is told only while the host
        // is still ready, so a callback that arrives after teardown updates just the flag.
        m_characterIsInteractive = false;

        if (m_listener != null && m_fragment.isReady()) {
            m_listener.onGearViewShareTaskEnd(false);
            m_listener.onGearViewInteractiveStateChange(false);
        }
    }
}
