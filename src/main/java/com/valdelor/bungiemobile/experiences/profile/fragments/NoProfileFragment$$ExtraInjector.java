/*
 * Copies the required "friend" extra from source into NoProfileFragment.m_friend through Dart's
 * finder. A missing extra throws IllegalStateException, and a value that is not a BnetFriend fails
 * the cast. The key matches ARGS_FRIEND, which newInstance uses.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriend;
import com.f2prateek.dart.Dart;

public class NoProfileFragment$$ExtraInjector {
    public static void inject(Dart.Finder finder, NoProfileFragment target, Object source) {
        Object object;
        object = finder.getExtra(source, "friend");
        if (object == null) {
            throw new IllegalStateException("Required extra with key 'friend' for field 'm_friend' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.m_friend = (BnetFriend) object;
    }
}
