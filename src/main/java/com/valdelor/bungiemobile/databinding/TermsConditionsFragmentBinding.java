/*
 * Holds typed, final references to the views of the terms_conditions_fragment layout. Its root is
 * a ScrollView holding accept, code of conduct, privacy and terms buttons, a linear layout and a
 * version text. inflate builds the layout and passes its root to bind, which resolves the six
 * children by id in a fixed order and either returns a filled binding or throws for the first one
 * it cannot find.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class TermsConditionsFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final Button buttonCodeOfConduct;

  @NonNull
  public final Button buttonPrivacy;

  @NonNull
  public final Button buttonTerms;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final TextView versionText;

  private TermsConditionsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonAccept, @NonNull Button buttonCodeOfConduct,
      @NonNull Button buttonPrivacy, @NonNull Button buttonTerms,
      @NonNull LinearLayout termsLayout, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonCodeOfConduct = buttonCodeOfConduct;
    this.buttonPrivacy = buttonPrivacy;
    this.buttonTerms = buttonTerms;
    this.termsLayout = termsLayout;
    this.versionText = versionText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsConditionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the ScrollView itself rather than parent, so
    // bind receives the right root; parent, when given, still provides layout parameters.
    View root = inflater.inflate(R.layout.terms_conditions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsConditionsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button_accept first and version_text last; the first null ends the block with id
    // naming that view, and the remaining ids are skipped.
    missingId: {
      id = R.id.button_accept;
      Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.button_code_of_conduct;
      Button buttonCodeOfConduct = ViewBindings.findChildViewById(rootView, id);
      if (buttonCodeOfConduct == null) {
        break missingId;
      }

      id = R.id.button_privacy;
      Button buttonPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacy == null) {
        break missingId;
      }

      id = R.id.button_terms;
      Button buttonTerms = ViewBindings.findChildViewById(rootView, id);
      if (buttonTerms == null) {
        break missingId;
      }

      id = R.id.terms_layout;
      LinearLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The root must be a ScrollView, otherwise this cast fails with ClassCastException even
      // though every child was found.
      return new TermsConditionsFragmentBinding((ScrollView) rootView, buttonAccept,
          buttonCodeOfConduct, buttonPrivacy, buttonTerms, termsLayout, versionText);
    }
    // getResourceName turns the numeric id back into its full resource name so the
    // NullPointerException message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
