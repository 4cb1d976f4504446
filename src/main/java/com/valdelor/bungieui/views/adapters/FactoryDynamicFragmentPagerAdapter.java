/*
 * Builds a pager adapter whose fragments come from one Factory per page type. The caller registers
 * factories on the Builder; build checks that every type in the given array has one, throwing
 * IllegalStateException otherwise, then creates the adapter and copies in every registered
 * factory, including any for types outside the array. makeFragment looks up the factory for the
 * requested type and calls it each time the pager needs a fragment. Titles and the list of shown
 * pages come from DynamicFragmentPagerAdapter.
 */
package com.valdelor.bungieui.views.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FactoryDynamicFragmentPagerAdapter extends DynamicFragmentPagerAdapter {
    @SuppressWarnings("unused")
    private final FragmentManager m_fragmentManager;
    private final Map m_pageFactories = new HashMap();

    private FactoryDynamicFragmentPagerAdapter(
        final FragmentManager fm, final Enum[] pageTypes, Context context) {
        super(fm, pageTypes, context);
        m_fragmentManager = fm;
    }

    private void setFactory(final Enum pageType, final Factory factory) {
        m_pageFactories.put(pageType, factory);
    }

    @Override
    protected Fragment makeFragment(final Enum pageType) {
        // build only checks the types in its array, so any other type added as a page also needs a
        // factory registered through addFactory.
        final Factory factory = (Factory)m_pageFactories.get(pageType);
        return factory.makeFragment();
    }

    public static class Builder {
        @SuppressWarnings("unused")
        private final FragmentManager m_fragmentManager;
        private final Enum[] m_pageTypes;
        private final Map m_pageFactories = new HashMap();
        private final Context m_context;

        public Builder(final FragmentManager fm, final Enum[] pageTypes, Context context) {
            m_fragmentManager = fm;
            m_pageTypes = pageTypes;
            m_context = context;
        }

        public void addFactory(final Enum pageType, final Factory factory) {
            // A second call for the same type replaces the earlier factory.
            m_pageFactories.put(pageType, factory);
        }

        private void validateFactoryExists(final Enum pageType) {
            if (!m_pageFactories.containsKey(pageType)) {
                throw new IllegalStateException(
                    "No Factory found for PageType " + pageType + " you must call setFactory() for all provided page types!");
            }
        }

        public FactoryDynamicFragmentPagerAdapter build() {
            // Validation runs before construction, so no adapter is created while any listed type
            // lacks a factory.
            for (final Enum pageType : m_pageTypes) {
                validateFactoryExists(pageType);
            }

            final FactoryDynamicFragmentPagerAdapter adapter =
                new FactoryDynamicFragmentPagerAdapter(m_fragmentManager, m_pageTypes, m_context);

            for (Iterator<Map.Entry<Enum, Factory>> iterator = m_pageFactories.entrySet().iterator(); iterator.hasNext();) {
                final Map.Entry<Enum, Factory> entry = iterator.next();
                adapter.setFactory(entry.getKey(), entry.getValue());
            }

            return adapter;
        }
    }

    public interface Factory {
        Fragment makeFragment();
    }
}
