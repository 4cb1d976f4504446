package com.valdelor.bungiemobile.experiences.armory.browse.search.categories;

/**
 * Stores the ID for the category
 * <p/>
 * As well as an array of subcategories if any.
 * <p/>
 * If subcategories are present then {@link #m_childrenAreExclusive} tells whether they are exclusive or not
 */
public class Category {

    public final String m_id;
    public final boolean m_childrenAreExclusive;
    public final Category[] m_subCategories;
    @SuppressWarnings("FieldCanBeLocal")
    private Category m_parentCategory;

    public Category(String id) {
        // Leaf categories get an empty array rather than null, so iterating m_subCategories never
        // needs a null check.
        this(id, new Category[0], false);
    }

    public Category(String id, Category[] subCategories, boolean childrenAreExclusive) {
        m_id = id;
        m_subCategories = subCategories;
        m_childrenAreExclusive = childrenAreExclusive;

        // Each child records this category as its parent. A child passed to a second parent keeps
        // only the last one.
        for (Category category : m_subCategories) {
            category.m_parentCategory = this;
        }
    }
}
