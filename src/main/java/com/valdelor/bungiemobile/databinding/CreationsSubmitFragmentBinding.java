/*
 * Binds the creations_submit_fragment form, made of title, url and description text fields plus
 * submit and cancel buttons. inflate builds the tree from the layout and passes it to bind, and
 * bind can also wrap a view that is already inflated. All five views are required, so every field
 * of a binding that bind returns is non-null.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class CreationsSubmitFragmentBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button CREATIONSSUBMITCancel;

  @NonNull
  public final EditText CREATIONSSUBMITDescription;

  @NonNull
  public final Button CREATIONSSUBMITSubmit;

  @NonNull
  public final EditText CREATIONSSUBMITTitle;

  @NonNull
  public final EditText CREATIONSSUBMITUrl;

  private CreationsSubmitFragmentBinding(@NonNull View rootView,
      @NonNull Button CREATIONSSUBMITCancel, @NonNull EditText CREATIONSSUBMITDescription,
      @NonNull Button CREATIONSSUBMITSubmit, @NonNull EditText CREATIONSSUBMITTitle,
      @NonNull EditText CREATIONSSUBMITUrl) {
    this.rootView = rootView;
    this.CREATIONSSUBMITCancel = CREATIONSSUBMITCancel;
    this.CREATIONSSUBMITDescription = CREATIONSSUBMITDescription;
    this.CREATIONSSUBMITSubmit = CREATIONSSUBMITSubmit;
    this.CREATIONSSUBMITTitle = CREATIONSSUBMITTitle;
    this.CREATIONSSUBMITUrl = CREATIONSSUBMITUrl;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CreationsSubmitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView attaches the view in the same
    // way, but bind still receives the inflated root rather than the parent the inflater would
    // return.
    View root = inflater.inflate(R.layout.creations_submit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreationsSubmitFragmentBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup last attempted, so after a break it names the view that was
    // missing.
    int id;
    // The lookups run in the order below and stop at the first null. For example, if both title
    // and url are absent, the error reports title, because title is checked first.
    missingId: {
      id = R.id.CREATIONS_SUBMIT_cancel;
      Button CREATIONSSUBMITCancel = ViewBindings.findChildViewById(rootView, id);
      if (CREATIONSSUBMITCancel == null) {
        break missingId;
      }

      id = R.id.CREATIONS_SUBMIT_description;
      EditText CREATIONSSUBMITDescription = ViewBindings.findChildViewById(rootView, id);
      if (CREATIONSSUBMITDescription == null) {
        break missingId;
      }

      id = R.id.CREATIONS_SUBMIT_submit;
      Button CREATIONSSUBMITSubmit = ViewBindings.findChildViewById(rootView, id);
      if (CREATIONSSUBMITSubmit == null) {
        break missingId;
      }

      id = R.id.CREATIONS_SUBMIT_title;
      EditText CREATIONSSUBMITTitle = ViewBindings.findChildViewById(rootView, id);
      if (CREATIONSSUBMITTitle == null) {
        break missingId;
      }

      id = R.id.CREATIONS_SUBMIT_url;
      EditText CREATIONSSUBMITUrl = ViewBindings.findChildViewById(rootView, id);
      if (CREATIONSSUBMITUrl == null) {
        break missingId;
      }

      return new CreationsSubmitFragmentBinding(rootView, CREATIONSSUBMITCancel,
          CREATIONSSUBMITDescription, CREATIONSSUBMITSubmit, CREATIONSSUBMITTitle,
          CREATIONSSUBMITUrl);
    }
    // getResourceName turns the integer ID into its package:type/entry form so the message is
    // readable. The message travels in an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
