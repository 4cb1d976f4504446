/*
 * Hosts the progress pager and builds its adapter over every ProgressPage value. Each page is tied
 * to a factory that creates its fragment for the injected character id. The factories read
 * m_destinyCharacterId only when they run, not when the adapter is built, so the id must be set
 * before any page is created.
 */
package com.valdelor.bungiemobile.experiences.progress;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valdelor.app.rx.AdapterViewFragment;
import com.valdelor.app.rx.components.base.RxDefaultAutoModel;
import com.valdelor.bungiemobile.experiences.progress.collections.CollectionsFragment;
import com.valdelor.bungiemobile.experiences.progress.milestones.MilestonesFragment;
import com.valdelor.bungiemobile.experiences.progress.vendors.VendorsFragment;
import com.valdelor.bungieui.views.adapters.FactoryDynamicFragmentPagerAdapter;
import com.valdelor.core.DestinyCharacterId;
import com.f2prateek.dart.InjectExtra;

public class ProgressPagerFragment extends AdapterViewFragment<RxDefaultAutoModel> {
    @Override public RxDefaultAutoModel createModel() {
        return new RxDefaultAutoModel();
    }

    @InjectExtra
    DestinyCharacterId m_destinyCharacterId;

    @Override
    protected FragmentPagerAdapter createAdapter(Context context, FragmentManager fm) {
        final FactoryDynamicFragmentPagerAdapter.Builder<ProgressPage> builder = new FactoryDynamicFragmentPagerAdapter.Builder<>(fm, ProgressPage.values(), context);

        // The lambdas capture this fragment rather than a copy of the field. Each page therefore
        // gets whatever id the field holds at the moment its factory is called.
        final ProgressPagerFragment fragment = this;
        builder.addFactory(ProgressPage.Milestones, () -> MilestonesFragment.newInstance(fragment.m_destinyCharacterId));
        builder.addFactory(ProgressPage.Vendors, () -> VendorsFragment.newInstance(fragment.m_destinyCharacterId));
        builder.addFactory(ProgressPage.Collections, () -> CollectionsFragment.newInstance(fragment.m_destinyCharacterId));

        // The adapter is built from the registered factories, then addAllPageTypes is called on it
        // before it is returned.
        final FactoryDynamicFragmentPagerAdapter<ProgressPage> adapter = builder.build();
        adapter.addAllPageTypes();
        return adapter;
    }
}
