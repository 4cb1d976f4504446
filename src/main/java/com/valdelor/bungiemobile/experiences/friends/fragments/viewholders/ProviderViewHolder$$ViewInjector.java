/*
 * Generated binding for ProviderViewHolder: inject finds the required provider-name view in the
 * source and stores it, cast to TextView, in m_providerName, and reset sets that field back to
 * null.
 */
package com.valdelor.bungiemobile.experiences.friends.fragments.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class ProviderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProviderViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.FRIENDS_provider_name, "field 'm_providerName'");
    target.m_providerName = (TextView) view;
  }

  public static void reset(ProviderViewHolder target) {
    target.m_providerName = null;
  }
}
