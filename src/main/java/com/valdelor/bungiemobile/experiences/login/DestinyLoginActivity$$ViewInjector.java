/*
 * Binds the four views of the login screen to DestinyLoginActivity's fields by resource id,
 * casting each view to its widget type, and clears those fields again in reset.
 */
package com.valdelor.bungiemobile.experiences.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class DestinyLoginActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, DestinyLoginActivity target, Object source)
  {
    // Each lookup throws IllegalStateException when its view is absent. A layout missing any of
    // the four ids therefore fails during injection rather than leaving a field null.
    View view = finder.findById(source, R.id.destiny_logo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361901' for field 'm_destinyLogo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_destinyLogo = ((ImageView)view);
    view = finder.findById(source, R.id.status_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361910' for field 'm_statusText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_statusText = ((TextView)view);
    view = finder.findById(source, R.id.login_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361911' for field 'm_loginContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_loginContainer = ((LinearLayout)view);
    view = finder.findById(source, R.id.progressBar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361913' for field 'm_progressBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_progressBar = ((ProgressBar)view);
  }
  
  /**
   * The counterpart to inject: it nulls all four bound fields without checking them.
   */
  public static void reset(DestinyLoginActivity target)
  {
    target.m_destinyLogo = null;
    target.m_statusText = null;
    target.m_loginContainer = null;
    target.m_progressBar = null;
  }
}
