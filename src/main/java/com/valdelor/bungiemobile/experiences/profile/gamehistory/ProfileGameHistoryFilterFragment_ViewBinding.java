/*
 * Binds the game history filter fragment to its inflated layout: the constructor resolves four
 * views by id under the source view, and unbind releases them together with the target reference.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ProfileGameHistoryFilterFragment_ViewBinding implements Unbinder {
  private ProfileGameHistoryFilterFragment target;

  public ProfileGameHistoryFilterFragment_ViewBinding(ProfileGameHistoryFilterFragment target, View source) {
    this.target = target;

    // The characters spinner, activity mode container and main container are held as plain View,
    // so only their presence is checked; the no-characters label must also be a TextView or its
    // lookup throws.
    target.m_charactersSpinner = Utils.findRequiredView(source, R.id.PROGILEACT_characters, "field 'm_charactersSpinner'");
    target.m_activityModeContainer = Utils.findRequiredView(source, R.id.PROGILEACT_activityModeSpinnerContainer, "field 'm_activityModeContainer'");
    target.m_noCharacters = Utils.findRequiredViewAsType(source, R.id.PROFILEACT_noCharacters, "field 'm_noCharacters'", TextView.class);
    target.m_mainContainer = Utils.findRequiredView(source, R.id.PROFILEACT_mainContainer, "field 'm_mainContainer'");
  }

  @Override
  public void unbind() {
    ProfileGameHistoryFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_charactersSpinner = null;
    target.m_activityModeContainer = null;
    target.m_noCharacters = null;
    target.m_mainContainer = null;
  }
}
