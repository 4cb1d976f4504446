/*
 * Wraps the about screen layout: inflate() builds the view tree and bind() looks up the five
 * required children by id, returning a binding whose fields point at them or throwing if any is
 * absent. Callers reach the ScrollView root through getRoot().
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class AboutFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView ABOUTHelpTextview;

  @NonNull
  public final TextView ABOUTVersionTextview;

  @NonNull
  public final Button aboutCareersButton;

  @NonNull
  public final Button aboutPrivacyButton;

  @NonNull
  public final Button aboutTermsButton;

  private AboutFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView ABOUTHelpTextview,
      @NonNull TextView ABOUTVersionTextview, @NonNull Button aboutCareersButton,
      @NonNull Button aboutPrivacyButton, @NonNull Button aboutTermsButton) {
    this.rootView = rootView;
    this.ABOUTHelpTextview = ABOUTHelpTextview;
    this.ABOUTVersionTextview = ABOUTVersionTextview;
    this.aboutCareersButton = aboutCareersButton;
    this.aboutPrivacyButton = aboutPrivacyButton;
    this.aboutTermsButton = aboutTermsButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters with attach set to false, and the view is
    // added separately below, so attachToParent=true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.about_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutFragmentBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so when a lookup fails and the block is left early,
    // it names exactly the view that was not found.
    int id;
    // Each break skips the remaining lookups and the return and falls through to the exception;
    // with the help text present but the version text absent, id is R.id.ABOUT_version_textview
    // and the buttons are never searched.
    missingId: {
      id = R.id.ABOUT_help_textview;
      TextView ABOUTHelpTextview = ViewBindings.findChildViewById(rootView, id);
      if (ABOUTHelpTextview == null) {
        break missingId;
      }

      id = R.id.ABOUT_version_textview;
      TextView ABOUTVersionTextview = ViewBindings.findChildViewById(rootView, id);
      if (ABOUTVersionTextview == null) {
        break missingId;
      }

      id = R.id.about_careers_button;
      Button aboutCareersButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutCareersButton == null) {
        break missingId;
      }

      id = R.id.about_privacy_button;
      Button aboutPrivacyButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutPrivacyButton == null) {
        break missingId;
      }

      id = R.id.about_terms_button;
      Button aboutTermsButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutTermsButton == null) {
        break missingId;
      }

      // The root itself must be a ScrollView; any other root type fails this cast with
      // ClassCastException after all five children were found.
      return new AboutFragmentBinding((ScrollView) rootView, ABOUTHelpTextview, ABOUTVersionTextview,
          aboutCareersButton, aboutPrivacyButton, aboutTermsButton);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
