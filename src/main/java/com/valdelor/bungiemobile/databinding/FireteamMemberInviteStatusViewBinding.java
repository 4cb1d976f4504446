/*
 * Binds a FrameLayout that holds an ImageView and a ProgressBar and exposes both as fields. It
 * offers only bind, so the view must be inflated elsewhere. bind looks up the image first and the
 * progress bar second, and the id of whichever is missing first goes into the NullPointerException
 * message.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class FireteamMemberInviteStatusViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView FIRETEAMMEMBERINVITESTATUSImageView;

  @NonNull
  public final ProgressBar FIRETEAMMEMBERINVITESTATUSProgressBar;

  private FireteamMemberInviteStatusViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView FIRETEAMMEMBERINVITESTATUSImageView,
      @NonNull ProgressBar FIRETEAMMEMBERINVITESTATUSProgressBar) {
    this.rootView = rootView;
    this.FIRETEAMMEMBERINVITESTATUSImageView = FIRETEAMMEMBERINVITESTATUSImageView;
    this.FIRETEAMMEMBERINVITESTATUSProgressBar = FIRETEAMMEMBERINVITESTATUSProgressBar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireteamMemberInviteStatusViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the absent view.
    // If both views are missing, only the image view is reported.
    missingId: {
      id = R.id.FIRETEAM_MEMBER_INVITE_STATUS_imageView;
      ImageView FIRETEAMMEMBERINVITESTATUSImageView = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMMEMBERINVITESTATUSImageView == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_MEMBER_INVITE_STATUS_progressBar;
      ProgressBar FIRETEAMMEMBERINVITESTATUSProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMMEMBERINVITESTATUSProgressBar == null) {
        break missingId;
      }

      // The FrameLayout cast happens only once both children are found, so a wrong root type
      // surfaces as ClassCastException at this point.
      return new FireteamMemberInviteStatusViewBinding((FrameLayout) rootView,
          FIRETEAMMEMBERINVITESTATUSImageView, FIRETEAMMEMBERINVITESTATUSProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
