/*
 * Shows one character's progress as a pager of quests, bounties and reputation pages under a
 * character action bar component. newInstance puts the character id into the arguments bundle, and
 * ProgressFragment$$ExtraInjector copies it into m_destinyCharacterId. From there it feeds both
 * the component added in onCreate and the ProgressAdapter built in createAdapter. The fragment
 * declares one automatic loader and no local loader, and refreshes when an activity result arrives
 * with request code 333.
 */
package com.valdelor.bungiemobile.experiences.progress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.AdapterViewFragment;
import com.valdelor.bungiemobile.experiences.common.base.misc.ActionbarHandler;
import com.valdelor.bungiemobile.experiences.stats.components.CharacterActivityActionBarComponent;
import com.valdelor.bungiemobile.experiences.stats.components.CharacterActivityModelBase;
import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.f2prateek.dart.InjectExtra;

public class ProgressFragment extends AdapterViewFragment<CharacterActivityModelBase> {

    private static final String ARG_CHARACTER_ID = "ARG_CHARACTER_ID";
    /**
     * Must already be filled when onCreate runs, since it is passed straight to the action bar
     * component there.
     */
    @InjectExtra(ARG_CHARACTER_ID) DestinyCharacterId m_destinyCharacterId;
    private static final int LOAD_CHARACTER = 0;

    /**
     * Stores the id as a Parcelable under ARG_CHARACTER_ID, the same key the extra injector reads.
     * A fragment made without this factory has no such argument, and injection throws.
     */
    public static ProgressFragment newInstance(DestinyCharacterId destinyCharacterId) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_CHARACTER_ID, destinyCharacterId);
        final ProgressFragment progressFragment = new ProgressFragment();
        progressFragment.setArguments(args);

        return progressFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The component is given loader id LOAD_CHARACTER, which is 0, together with the character
        // id.
        addComponent(new CharacterActivityActionBarComponent<>(this, LOAD_CHARACTER, m_destinyCharacterId));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the opaque mode is set again whenever the
        // fragment comes back.
        getActionbarHandler().setColorMode(ActionbarHandler.ColorMode.Opaque);
    }

    @Override
    public int getDialogTitle() {
        return 2131166012;
    }

    @Override
    protected FragmentPagerAdapter createAdapter(Context context, FragmentManager fragmentManager) {
        // The adapter gets the same character id as the action bar component, so the pages and the
        // header describe one character; all page types are added before the adapter is returned.
        final DynamicFragmentPagerAdapter<ProgressPage> adapter = new ProgressAdapter(fragmentManager, context, m_destinyCharacterId);
        adapter.addAllPageTypes();
        return adapter;
    }

    @Override
    protected TorrinoLoader<CharacterActivityModelBase> getLocalLoader(Context context, int index, boolean isPullToRefresh) {
        // Returns null for every index and for pull-to-refresh alike, so this fragment supplies no
        // local loader of its own.
        return null;
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // Declares one automatic loader; the only loader id used in this class is LOAD_CHARACTER.
        return 1;
    }

    @Override
    public CharacterActivityModelBase createModel() {
        return new CharacterActivityModelBase();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 333 triggers a reload: onRefresh runs first, then the pager adapter
        // refreshes its page. Every other code reaches only the superclass handler.
        if (333 == requestCode) {
            onRefresh();
            ((DynamicFragmentPagerAdapter)m_adapter).refreshPage();
        }
    }
}
