package com.valdelor.bungiemobile.experiences.common.base.fragments.components;

import android.content.Context;
import android.util.SparseArray;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.BaseLoadableSectionedAdapter;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Links the loading state of a fragment's loaders to sections of a loadable adapter: a section
 * shows its loading item while a loader registered to it loads.
 */
public class AdapterSectionLoadingComponent<M extends TorrinoLoaderModel> extends BaseFragmentComponent<M> {
    private final BaseLoadableSectionedAdapter<?, ?> m_adapter;
    /**
     * Loader index to the sections it drives; one loader may drive several sections.
     */
    private final SparseArray<List<Integer>> m_loaderSections = new SparseArray<>();

    public AdapterSectionLoadingComponent(BaseLoadableSectionedAdapter<?, ?> adapter) {
        m_adapter = adapter;
    }

    public void registerLoaderToSection(int loaderIndex, int sectionIndex) {
        List<Integer> sections = m_loaderSections.get(loaderIndex);
        if (sections == null) {
            sections = new ArrayList<>();
            m_loaderSections.put(loaderIndex, sections);
        }
        sections.add(sectionIndex);
    }

    @Override
    public void onUpdateLoading(Context context, M model, boolean isLoading) {
        for (int i = 0; i < m_loaderSections.size(); i++) {
            int loaderIndex = m_loaderSections.keyAt(i);
            DestinyDataState state = model.getLoaderState(loaderIndex);
            boolean loading = state == DestinyDataState.Loading || state == DestinyDataState.NotReady;
            for (int section : m_loaderSections.valueAt(i)) {
                m_adapter.setSectionLoading(section, loading);
            }
        }
    }
}
