/*
 * Screen for one Destiny character, shown as swipeable pages. The fragment is created with
 * newInstance, which stores the character id in its arguments under the same key the injected
 * field reads. At creation it adds an action bar component for that character. It builds a
 * LegendAdapter whose pages depend on whether the character belongs to the signed-in player. Item
 * changes and back presses are passed on to the adapter's child pages.
 */
package com.valdelor.bungiemobile.experiences.legend.fragments;

import com.valdelor.bungiemobile.R;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.AdapterViewFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragment;
import com.valdelor.bungiemobile.experiences.common.base.misc.ActionbarHandler;
import com.valdelor.bungiemobile.experiences.legend.adapter.LegendAdapter;
import com.valdelor.bungiemobile.experiences.legend.adapter.LegendPage;
import com.valdelor.bungiemobile.experiences.legend.summary.CharacterSummaryFragment;
import com.valdelor.bungiemobile.experiences.stats.components.CharacterActivityActionBarComponent;
import com.valdelor.bungiemobile.experiences.stats.components.CharacterActivityModelBase;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.f2prateek.dart.InjectExtra;

/**
 * A fragment showing a character inventory, including character details.
 */
public class LegendFragment extends AdapterViewFragment<CharacterActivityModelBase> {

    /**
     * Used only for error logging when the adapter is not a LegendAdapter.
     */
    private final String TAG = LegendFragment.class.getSimpleName();

    /**
     * Must match the key read into m_characterId; if that extra is missing, injection throws.
     */
    private static final String ARG_CHARACTER_ID = "CHARACTER_ID";

    /**
     * Loader id given to the action bar component.
     */
    private static final int LOAD_CHARACTER = 0;

    /**
     * Filled from the fragment arguments; newInstance is the only shown path that puts the id
     * there.
     */
    @InjectExtra(ARG_CHARACTER_ID)    DestinyCharacterId m_characterId;

    /**
     * Creates a new {@link LegendFragment}.
     */
    public static LegendFragment newInstance(DestinyCharacterId characterId) {
        Bundle b = new Bundle();
        b.putParcelable(ARG_CHARACTER_ID, characterId);

        LegendFragment legendFragment = new LegendFragment();
        legendFragment.setArguments(b);

        return legendFragment;
    }

    @Override
    public int getDialogTitle() {
        return R.string.LEGEND_title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads m_characterId, so it relies on the extra already being injected by this point.
        addComponent(new CharacterActivityActionBarComponent<>(this, LOAD_CHARACTER, m_characterId));
    }

    @Override
    public void onResume() {
        super.onResume();
        getActionbarHandler().setColorMode(ActionbarHandler.ColorMode.Opaque);
    }

    @NonNull
    @Override
    public CharacterActivityModelBase createModel() {
        return new CharacterActivityModelBase();
    }

    @Override
    protected TorrinoLoader<CharacterActivityModelBase> getLocalLoader(Context context, int i, boolean isFromCache) {
        // This fragment supplies no local loader of its own; it returns null for every id.
        return null;
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    protected FragmentPagerAdapter createAdapter(Context context, FragmentManager fragmentManager) {
        // Decides which pages are built; a character that is not the signed-in player's gets no
        // inventory or vault pages.
        boolean isCurrentPlayer = BnetApp.loginSession().destinyComponent.isSignedInPlayer(m_characterId);

        final LegendAdapter adapter = new LegendAdapter(this.getChildFragmentManager(), getActivity(), m_characterId, isCurrentPlayer);
        adapter.addPageType(LegendPage.Legend);
        // Legend and Gear pages come first and are always present, so pages 0 and 1 stay the same
        // for every character.
        adapter.addPageType(LegendPage.Gear);

        if (isCurrentPlayer) {
            // Inventory and Vault are added only for the signed-in player's character, giving four
            // pages instead of two.
            adapter.addPageType(LegendPage.Inventory);
            adapter.addPageType(LegendPage.Vault);
        }

        return adapter;
    }

    /**
     * Legend is an adapter view, it must be dispatched the item changed message
     * so that the various child fragments know to update their models.
     *
     */
    public void dispatchItemChanged() {
        // Does nothing when no adapter is set. An adapter of another type is only logged, not
        // refreshed.
        if (m_adapter != null) {
            if (m_adapter instanceof LegendAdapter) {
                LegendAdapter legendAdapter = (LegendAdapter) m_adapter;
                legendAdapter.refreshAllPages();
            } else {
                Log.e(TAG, "unknown legend page adapter type");
            }
        }
    }

    /**
     * Returns true only when an expanded character summary was collapsed. Otherwise the caller
     * goes on with normal back handling.
     */
    public boolean onBackPressed() {
        boolean handled = false;

        if (m_adapter != null) {
            if (m_adapter instanceof LegendAdapter) {
                LegendAdapter legendAdapter = (LegendAdapter) m_adapter;

                // Scans pages in order and stops at the first summary fragment, whether or not it
                // was expanded, so at most one summary is checked.
                for (int ii = 0; ii < legendAdapter.getCount(); ii++) {
                    TorrinoFragment fragment = legendAdapter.getFragment(ii);

                    if (fragment instanceof CharacterSummaryFragment) {
                        CharacterSummaryFragment characterSummaryFragment = (CharacterSummaryFragment) fragment;

                        if (characterSummaryFragment.isCharacterExpanded()) {
                            characterSummaryFragment.closeFullscreen3d();
                            handled = true;
                        }

                        break;
                    }
                }
            } else {
                Log.e(TAG, "unknown legend page adapter type");
            }
        }

        return handled;
    }

}
