/*
 * Copies the fragment's arguments into its fields. inject reads the 'TAG' and 'FAVORITES' extras
 * from source through the finder and casts them onto the target's m_tag and m_favorites. If either
 * extra is missing it throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.forums.index;

import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.f2prateek.dart.Dart;

public class ForumIndexFragment$$ExtraInjector
{
    public static void inject(Dart.Finder finder, final ForumIndexFragment target, Object source)
    {
        Object value;

        value = finder.getExtra(source, "TAG");
        if (value == null) {
            throw new IllegalStateException("Required extra with key 'TAG' for field 'm_tag' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.m_tag = (ForumCategory) value;

        value = finder.getExtra(source, "FAVORITES");
        if (value == null) {
            throw new IllegalStateException("Required extra with key 'FAVORITES' for field 'm_favorites' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        // The Boolean cast is then unboxed into the primitive field.
        target.m_favorites = (Boolean)value;
    }
}
