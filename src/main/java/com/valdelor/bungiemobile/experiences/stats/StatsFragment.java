/*
 * Shows a paged stats view for one Destiny character, with its pages supplied by StatsAdapter. A
 * character action bar component is fed by loader index LOAD_CHARACTER. newInstance writes both
 * arguments, which the extra injector requires, so a fragment created without them fails
 * injection. The injected fields are then read in onCreate and createAdapter.
 */
package com.valdelor.bungiemobile.experiences.stats;

import com.valdelor.bungiemobile.R;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.AdapterViewFragment;
import com.valdelor.bungiemobile.experiences.common.base.misc.ActionbarHandler;
import com.valdelor.bungiemobile.experiences.stats.components.CharacterActivityActionBarComponent;
import com.valdelor.bungiemobile.experiences.stats.components.CharacterActivityModelBase;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.f2prateek.dart.InjectExtra;

public class StatsFragment extends AdapterViewFragment<CharacterActivityModelBase> {

    private static final String ARG_DESTINY_CHARACTER_ID = "ARG_DESTINY_CHARACTER_ID";
    private static final String ARG_IS_CURRENT_PLAYER = "ARG_IS_CURRENT_PLAYER";
    /**
     * This loader index goes to the action bar component; it matches the single automatic loader
     * reported by getNumAutomaticLoaders.
     */
    private static final int LOAD_CHARACTER = 0;

    public static StatsFragment newInstance(DestinyCharacterId destinyCharacterId, boolean isCurrentPlayer) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
        args.putBoolean(ARG_IS_CURRENT_PLAYER, isCurrentPlayer);

        final StatsFragment fragment = new StatsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @InjectExtra(ARG_DESTINY_CHARACTER_ID) DestinyCharacterId m_destinyCharacterId;
    @InjectExtra(ARG_IS_CURRENT_PLAYER) boolean m_isCurrentPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs m_destinyCharacterId to be already set from the arguments when it runs.
        addComponent(new CharacterActivityActionBarComponent<>(this, LOAD_CHARACTER, m_destinyCharacterId));
    }

    @Override
    protected FragmentPagerAdapter createAdapter(Context context, FragmentManager fm) {
        // This is a local variable despite the m_ prefix; the fragment keeps no field for the
        // adapter.
        StatsAdapter m_adapter = new StatsAdapter(
                fm,
                context,
                m_destinyCharacterId,
                m_isCurrentPlayer
        );
        m_adapter.addAllPageTypes();
        return m_adapter;
    }

    @Override
    public int getDialogTitle() {
        return R.string.STATS_title;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is applied on every resume, so returning from another screen restores the opaque
        // action bar.
        getActionbarHandler().setColorMode(ActionbarHandler.ColorMode.Opaque);
    }

    @Override
    protected TorrinoLoader<CharacterActivityModelBase> getLocalLoader(Context context, int loaderIndex, boolean emptyCacheOnly) {
        // No local loader is supplied for any loader index.
        return null;
    }

    @Override
    public CharacterActivityModelBase createModel() {
        return new CharacterActivityModelBase();
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // One automatic loader, whose index 0 equals LOAD_CHARACTER.
        return 1;
    }
}
