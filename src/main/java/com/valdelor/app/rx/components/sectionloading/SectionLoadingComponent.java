/*
 * Links loaders to sections of a loadable sectioned adapter. Callers register which section ids
 * belong to each loader key. When a loader starts or finishes, each section mapped to its tag is
 * marked loading or not loading. Loaders with no registered sections are ignored.
 */
package com.valdelor.app.rx.components.sectionloading;

import com.valdelor.app.rx.IRxLoader;
import com.valdelor.app.rx.RxFragmentModel;
import com.valdelor.app.rx.components.base.RxBaseFragmentComponent;
import com.valdelor.bungieui.layouts.sectionedadapter.BaseLoadableSectionedAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Sets up a {@link BaseLoadableSectionedAdapter} to be linked to the progress of a loader
 */
public class SectionLoadingComponent extends RxBaseFragmentComponent {

    private HashMap m_loaderToSections = new HashMap();
    private BaseLoadableSectionedAdapter m_adapter;

    public SectionLoadingComponent(BaseLoadableSectionedAdapter adapter) {
        m_adapter = adapter;
    }

    /**
     * Registering the same pair twice stores the section id twice, which only repeats the same
     * adapter call.
     */
    public void registerLoaderToSection(String loaderKey, int sectionId) {

        List<Integer> sections = (List<Integer>)m_loaderToSections.get(loaderKey);
        if (sections == null) {
            sections = new ArrayList<>();
            m_loaderToSections.put(loaderKey, sections);
        }
        sections.add(sectionId);
    }

    public void clear() {
        m_loaderToSections.clear();
    }

    @Override
    public void onLoaderFinished(IRxLoader loader, RxFragmentModel model) {
        updateLoaderLoading(loader.getTag(), false);
    }

    @Override
    public void onLoaderStarted(IRxLoader loader, RxFragmentModel model) {
        updateLoaderLoading(loader.getTag(), true);
    }

    /**
     * Looks sections up by the loader's tag, so the tag must equal the key given to
     * registerLoaderToSection.
     */
    private void updateLoaderLoading(String loaderTag, boolean isLoading) {
        List<Integer> sections = (List<Integer>)m_loaderToSections.get(loaderTag);

        if (sections != null) {
            for (int sectionId : sections) {
                m_adapter.setSectionLoading(sectionId, isLoading);
            }
        }
    }
}
