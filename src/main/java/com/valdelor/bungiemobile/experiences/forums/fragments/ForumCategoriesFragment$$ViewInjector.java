/*
 * Binds and unbinds the categories RecyclerView of ForumCategoriesFragment: inject looks the view
 * up by id and assigns it to the field, and reset clears that field again.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class ForumCategoriesFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final ForumCategoriesFragment target, Object source)
    {
        View view;
        // findRequiredView fails if the id is absent, and the string names the field in that
        // error.
        view = finder.findRequiredView(source, R.id.categories_listview, "field 'm_categoriesListView'");
        target.m_categoriesListView = (RecyclerView)view;
    }

    public static void reset(ForumCategoriesFragment target)
    {
        target.m_categoriesListView = null;
    }
}
