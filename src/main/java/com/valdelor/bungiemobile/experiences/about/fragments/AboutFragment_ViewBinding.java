/*
 * Connects the three tappable rows of the About layout to AboutFragment's click methods, and
 * detaches them again. The constructor looks up each row by id, keeps a reference to it and
 * installs a debouncing click listener that calls the matching fragment method. The debouncing
 * listener suppresses repeated taps that come before it re-enables itself. unbind clears those
 * listeners and references, and it may run only once.
 */
package com.valdelor.bungiemobile.experiences.about.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class AboutFragment_ViewBinding<T extends com.valdelor.bungiemobile.experiences.about.fragments.AboutFragment> implements Unbinder {
  protected T target;

  private View view2131689604;

  private View view2131689606;

  private View view2131689607;

  public AboutFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails, citing the given method description, if the source lacks this id, so
    // each of the three ids must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.BRAVE_NEW_WORLD_LAYOUT, "method 'onBraveNewWorldClicked'");
    view2131689604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBraveNewWorldClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.PRIVACY_LAYOUT, "method 'onPrivacyClicked'");
    view2131689606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.TERMS_LAYOUT, "method 'onTermsClicked'");
    view2131689607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131689604.setOnClickListener(null);
    view2131689604 = null;
    view2131689606.setOnClickListener(null);
    view2131689606 = null;
    view2131689607.setOnClickListener(null);
    view2131689607 = null;

    this.target = null;
  }
}
