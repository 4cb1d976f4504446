/*
 * Pairs a Category with its CheckBox and a hash, and links these records into a tree by a parent
 * reference and a child list. The constructor sets only those four values; the child list starts
 * empty and m_subCategoryContainer stays null until setSubCategoryContainer is called.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.search.categories;

import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

public class CategoryData {

    public final Category m_category;
    public final CheckBox m_checkBoxView;
    public final CategoryData m_parentCategoryData;
    public ViewGroup m_subCategoryContainer;
    public final List<CategoryData> m_subCategories = new ArrayList<>();
    public final long m_hash;

    public CategoryData(Category category, long hash, CategoryData parentCategoryData, CheckBox checkBoxView) {
        m_category = category;
        m_checkBoxView = checkBoxView;
        m_parentCategoryData = parentCategoryData;
        m_hash = hash;
    }

    public void setSubCategoryContainer(ViewGroup subCategoryContainer) {
        m_subCategoryContainer = subCategoryContainer;
    }
}
