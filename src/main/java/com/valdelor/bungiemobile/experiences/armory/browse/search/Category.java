/*
 * A node in a tree of search categories, holding an id, its child categories and a flag saying
 * only one child may be set. The constructor points each child's parent back at this node, so
 * children are built before their parent.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.search;

public class Category {
    public final String m_id;
    public final Category[] m_subCategories;

    // Only 1 of this type of these categories can be set
    public final boolean m_childrenAreExclusive;

    private Category m_parentCategory;

    public Category(String id, Category[] subCategories, boolean childrenAreExclusive) {
        m_id = id;
        m_subCategories = subCategories;
        m_childrenAreExclusive = childrenAreExclusive;

        for (Category subCategory : m_subCategories) {
            subCategory.m_parentCategory = this;
        }
    }

    /**
     * Builds a leaf with an empty child array, which the loop in the main constructor skips.
     */
    public Category(String id) {
        this(id, new Category[0], false);
    }
}
