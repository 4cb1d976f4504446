package com.valdelor.bungiemobile.experiences.legend.fragments;

import android.os.Bundle;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.f2prateek.dart.InjectExtra;

/**
 * Base legend fragment that can receive arguments as extras
 */
public abstract class LegendPageFragment extends TorrinoInjectedFragment {

    /** String key to get and pass character id to fragment */
    public static final String ARG_CHARACTER_ID = "CHARACTER_ID";

    /** String key to get and pass info about if this character belongs to the current user */
    public static final String ARG_IS_CURRENT_USER = "IS_CURRENT_USER";

    /**
     * Both extras are required. Injection throws IllegalStateException if either key is missing
     * from the arguments.
     */
    @InjectExtra(ARG_CHARACTER_ID)
    public DestinyCharacterId m_characterId;

    @InjectExtra(ARG_IS_CURRENT_USER)
    public boolean m_isCurrentUser;

    /**
     * Utility method to pack up info to be passed to a new legend page fragment
     */
    public static Bundle createArguments(final DestinyCharacterId characterId, final boolean isCurrentUser) {
        // Build arguments here so the keys match the injected fields. Both values are always
        // written.
        Bundle args = new Bundle();
        args.putParcelable(ARG_CHARACTER_ID, characterId);
        args.putBoolean(ARG_IS_CURRENT_USER, isCurrentUser);
        return args;
    }

    public DestinyCharacterId getCharacterId() { return m_characterId; }

    public boolean isCurrentUser() { return m_isCurrentUser; }
}
