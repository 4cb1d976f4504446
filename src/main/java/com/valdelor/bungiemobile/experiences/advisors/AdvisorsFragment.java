/*
 * Shows the advisors pages for one character. newInstance stores the character id in the fragment
 * arguments, and the extra injector copies it into m_destinyCharacterId. createAdapter builds an
 * AdvisorsAdapter for that id. onCreate adds an action bar component that loads the character
 * under LOAD_CHARACTER. The model is a plain CharacterActivityModelBase, and no local loader is
 * provided.
 */
package com.valdelor.bungiemobile.experiences.advisors;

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

public class AdvisorsFragment extends AdapterViewFragment<CharacterActivityModelBase> {

    private static final String ARG_CHARACTER_ID = "ARG_CHARACTER_ID";
    /**
     * Loader id under which the action bar component loads the character.
     */
    private static final int LOAD_CHARACTER = 0;

    @InjectExtra(ARG_CHARACTER_ID) DestinyCharacterId m_destinyCharacterId;

    public AdvisorsFragment() {
    }

    /**
     * Use this instead of the empty constructor, because the injector throws when the argument is
     * missing.
     */
    public static AdvisorsFragment newInstance(DestinyCharacterId destinyCharacterId) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_CHARACTER_ID, destinyCharacterId);

        final AdvisorsFragment fragment = new AdvisorsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FragmentPagerAdapter createAdapter(Context context, FragmentManager fragmentManager) {
        final AdvisorsAdapter adapter = new AdvisorsAdapter(fragmentManager, context, m_destinyCharacterId);
        adapter.addAllPageTypes();
        return adapter;
    }

    @Override
    public int getDialogTitle() {
        return R.string.ADVISORS_title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses m_destinyCharacterId, so the id must already be injected by the time super.onCreate
        // returns.
        addComponent(new CharacterActivityActionBarComponent<>(this, LOAD_CHARACTER, m_destinyCharacterId));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume rather than once, so the action bar is made opaque again whenever
        // the fragment resumes.
        getActionbarHandler().setColorMode(ActionbarHandler.ColorMode.Opaque);
    }

    @Override
    public CharacterActivityModelBase createModel() {
        return new CharacterActivityModelBase();
    }

    @Override
    protected TorrinoLoader<CharacterActivityModelBase> getLocalLoader(Context context, int loaderId, boolean isShellLoad) {
        // Returns null for every loader id and shell flag, so this fragment supplies no local
        // loader.
        return null;
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }
}
