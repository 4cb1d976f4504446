/*
 * Reads the pip width, padding and height for an OathkeeperProgressBarView from dimension
 * resources into the view's fields. Only resources are used, so the values can be loaded from a
 * Context alone, and no views need releasing later.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.valdelor.bungiemobile.R;

public class OathkeeperProgressBarView_ViewBinding implements Unbinder {
  @Deprecated
  public OathkeeperProgressBarView_ViewBinding(OathkeeperProgressBarView target, View source) {
    // Takes the Context from the source view and delegates, so both constructors give the same
    // result.
    this(target, source.getContext());
  }

  public OathkeeperProgressBarView_ViewBinding(OathkeeperProgressBarView target, Context context) {
    Resources res = context.getResources();
    // getDimensionPixelSize turns the dimension into whole pixels for the current display density,
    // giving at least one pixel for any non-zero size.
    target.m_pipWidth = res.getDimensionPixelSize(R.dimen.OATHKEEPER_PROGRESS_BAR_pip_width);
    target.m_pipPadding = res.getDimensionPixelSize(R.dimen.OATHKEEPER_PROGRESS_BAR_pip_padding);
    target.m_pipHeight = res.getDimensionPixelSize(R.dimen.OATHKEEPER_PROGRESS_BAR_pip_height);
  }

  /**
   * The fields are plain sizes rather than view references, so nothing is cleared, and repeated
   * calls do not throw.
   */
  @Override
  public void unbind() {
  }
}
