/*
 * Hosts a two-page pager for one character and one activity mode type set. newInstance packs the
 * character id, the mode set and the default period option into the arguments under fixed keys.
 * Those values are injected into annotated fields, and the fields are then used to build the pager
 * adapter and an action bar component. The fragment's model is an empty
 * CharacterActivityModelBase, and it supplies no local loader.
 */
package com.valdelor.bungiemobile.experiences.stats.statsmodeset;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.AdapterViewFragment;
import com.valdelor.bungiemobile.experiences.stats.components.CharacterActivityActionBarComponent;
import com.valdelor.bungiemobile.experiences.stats.components.CharacterActivityModelBase;
import com.valdelor.bungiemobile.experiences.stats.model.ActivityModeTypeSet;
import com.valdelor.bungiemobile.experiences.stats.statshome.model.StatsHistoricalPeriodOption;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.f2prateek.dart.InjectExtra;

public class StatsModeSetPagerFragment extends AdapterViewFragment<CharacterActivityModelBase> {
    /**
     * These key strings must match the literals in the extra injector exactly; renaming one side
     * alone makes injection throw for a missing extra.
     */
    private static final String ARG_ACTIVITY_MODE_TYPE_SET = "ACTIVITY_MODE_TYPE_SET";
    private static final String ARG_DESTINY_CHARACTER_ID = "ARG_DESTINY_CHARACTER_ID";
    private static final String ARG_PERIOD_OPTION = "ARG_PERIOD_OPTION";
    /**
     * Loader id handed to the action bar component, which loads the character under it.
     */
    private static final int LOAD_CHARACTER = 0;

    @InjectExtra(ARG_DESTINY_CHARACTER_ID) DestinyCharacterId m_destinyCharacterId;
    @InjectExtra(ARG_ACTIVITY_MODE_TYPE_SET) ActivityModeTypeSet m_activityModeTypeSet;
    @InjectExtra(ARG_PERIOD_OPTION) StatsHistoricalPeriodOption m_defaultPeriodOption;

    public static StatsModeSetPagerFragment newInstance(
            final DestinyCharacterId destinyCharacterId,
            final ActivityModeTypeSet activityModeTypeSet,
            final StatsHistoricalPeriodOption defaultPeriodOption
    ) {
        Bundle bundle = new Bundle();
        // The character id goes in as a Parcelable and the other two as Serializable; the injector
        // reads each one back by key alone, so only the key and the cast type matter there.
        bundle.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
        bundle.putSerializable(ARG_ACTIVITY_MODE_TYPE_SET, activityModeTypeSet);
        bundle.putSerializable(ARG_PERIOD_OPTION, defaultPeriodOption);

        StatsModeSetPagerFragment fragment = new StatsModeSetPagerFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public @StringRes int getDialogTitle() {
        return R.string.APP_SECTION_TITLE_STATS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the injected character id, so that field must already be set when this runs;
        // otherwise the component receives null.
        addComponent(new CharacterActivityActionBarComponent<>(this, LOAD_CHARACTER, m_destinyCharacterId));
    }

    @Override
    protected FragmentPagerAdapter createAdapter(Context context, FragmentManager fragManager) {
        // Local variable despite the field-style name; the adapter is returned and not kept by
        // this fragment.
        final StatsModeSetPagerAdapter m_adapter = new StatsModeSetPagerAdapter(
                fragManager,
                context,
                m_destinyCharacterId,
                m_activityModeTypeSet,
                m_defaultPeriodOption);
        // The adapter is returned only after every page type has been added to it.
        m_adapter.addAllPageTypes();
        return m_adapter;
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    public CharacterActivityModelBase createModel() {
        return new CharacterActivityModelBase();
    }

    @Override
    protected TorrinoLoader<CharacterActivityModelBase> getLocalLoader(Context context, int loaderId, boolean toForceLoad) {
        // Returns null for every loader id and every force flag.
        return null;
    }

}
