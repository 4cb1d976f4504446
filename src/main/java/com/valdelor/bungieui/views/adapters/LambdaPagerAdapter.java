/*
 * Feeds a fragment pager from a list of title and factory pairs. addPage appends a page, with
 * either a literal title or one resolved from a string resource. The pager's position indexes
 * straight into that list for both the title and the fragment, and the factory creates a new
 * fragment whenever getItem is called.
 */
package com.valdelor.bungieui.views.adapters;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LambdaPagerAdapter extends FragmentPagerAdapter {
    private final List<Pair<String, PageFactory>> m_pages = new ArrayList<>();

    public LambdaPagerAdapter(@NonNull final FragmentManager fm) {
        super(fm);
    }

    public void addPage(final String title, final PageFactory pageFactory) {
        final Pair<String, PageFactory> pair = new Pair<>(title, pageFactory);
        m_pages.add(pair);
    }

    public void addPage(final Context context, final @StringRes int titleRes, final PageFactory pageFactory) {
        // The title is resolved once, when the page is added, so it stays in the language that was
        // active at that moment.
        final String title = context.getString(titleRes);
        addPage(title, pageFactory);
    }

    public void clear() {
        m_pages.clear();
    }

    @Override
    public Fragment getItem(int position) {
        return m_pages.get(position).second.createPage();
    }

    @Override
    public int getCount() {
        return m_pages.size();
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return m_pages.get(position).first;
    }

    public interface PageFactory {
        Fragment createPage();
    }
}
