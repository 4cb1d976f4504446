/*
 * Saves and restores NewsListFragment.m_initialLoad in the instance state bundle under a key
 * prefixed with this class's name, so the first item is not auto-selected again after the fragment
 * is recreated.
 */
package com.valdelor.bungiemobile.experiences.newslist.fragments;

import android.os.Bundle;

import icepick.Injector;

public class NewsListFragment$$Icepick<T extends NewsListFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.valdelor.bungiemobile.experiences.newslist.fragments.NewsListFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // With no saved state, as on first creation, the field keeps its default of false.
    if (state == null) {
      return;
    }
    target.m_initialLoad = H.getBoolean(state, "m_initialLoad");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "m_initialLoad", target.m_initialLoad);
  }
}
