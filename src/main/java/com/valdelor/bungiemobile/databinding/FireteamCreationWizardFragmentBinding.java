/*
 * Binds the views of one layout whose root is a ConstraintLayout. inflate creates the tree and
 * defers to bind, which resolves seven required children in a fixed order and constructs the
 * binding only if none is absent. Otherwise the exception message carries the resource name of the
 * first missing id. Callers read the containers and the four Button fields directly and obtain the
 * top view from getRoot.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class FireteamCreationWizardFragmentBinding {
  /**
   * The same object bind received, held under its ConstraintLayout type; getRoot is its only
   * accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final RelativeLayout fragmentHeader;

  @NonNull
  public final ConstraintLayout stepContainer;

  @NonNull
  public final Button stepNavActivity;

  @NonNull
  public final Button stepNavFinalize;

  @NonNull
  public final Button stepNavTags;

  @NonNull
  public final Button stepNavTitle;

  /**
   * Private so that instances come only from bind, after each argument has been checked for null.
   */
  private FireteamCreationWizardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout fragmentContainer, @NonNull RelativeLayout fragmentHeader,
      @NonNull ConstraintLayout stepContainer, @NonNull Button stepNavActivity,
      @NonNull Button stepNavFinalize, @NonNull Button stepNavTags, @NonNull Button stepNavTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.fragmentHeader = fragmentHeader;
    this.stepContainer = stepContainer;
    this.stepNavActivity = stepNavActivity;
    this.stepNavFinalize = stepNavFinalize;
    this.stepNavTags = stepNavTags;
    this.stepNavTitle = stepNavTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireteamCreationWizardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view while still using parent for
    // layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fireteam_creation_wizard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FireteamCreationWizardFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookup order decides which id is reported: if fragment_container and step_nav_title were
    // both absent, the message would name fragment_container, since the first break skips the
    // rest.
    missingId: {
      id = R.id.fragment_container;
      RelativeLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_header;
      RelativeLayout fragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHeader == null) {
        break missingId;
      }

      id = R.id.step_container;
      ConstraintLayout stepContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepContainer == null) {
        break missingId;
      }

      // The four Button lookups assign the generic result of findChildViewById to Button, so a
      // view with one of these ids that is not a Button fails with ClassCastException here rather
      // than reaching the null check.
      id = R.id.step_nav_activity;
      Button stepNavActivity = ViewBindings.findChildViewById(rootView, id);
      if (stepNavActivity == null) {
        break missingId;
      }

      id = R.id.step_nav_finalize;
      Button stepNavFinalize = ViewBindings.findChildViewById(rootView, id);
      if (stepNavFinalize == null) {
        break missingId;
      }

      id = R.id.step_nav_tags;
      Button stepNavTags = ViewBindings.findChildViewById(rootView, id);
      if (stepNavTags == null) {
        break missingId;
      }

      id = R.id.step_nav_title;
      Button stepNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepNavTitle == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the root is not cast until this point.
      return new FireteamCreationWizardFragmentBinding((ConstraintLayout) rootView, fragmentContainer,
          fragmentHeader, stepContainer, stepNavActivity, stepNavFinalize, stepNavTags,
          stepNavTitle);
    }
    // Resolves the recorded id to its package:type/entry name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
