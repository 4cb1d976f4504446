/*
 * Gives typed access to a header layout. inflate creates the view from
 * R.layout.pgcr_fragment_header and hands it to bind. bind finds two LoaderImageViews, two
 * TextViews and two tag sub-layouts, binding each tag through TextTagBinding.bind. The first
 * missing child in declaration order ends binding with an exception naming its id.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class PgcrFragmentHeaderBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoaderImageView PGCRHeaderBackground;

  @NonNull
  public final LoaderImageView PGCRIcon;

  @NonNull
  public final TextTagBinding PGCROutcomeTag;

  @NonNull
  public final TextView PGCRSubtitle;

  @NonNull
  public final TextTagBinding PGCRTimestampTag;

  @NonNull
  public final TextView PGCRTitle;

  private PgcrFragmentHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull LoaderImageView PGCRHeaderBackground, @NonNull LoaderImageView PGCRIcon,
      @NonNull TextTagBinding PGCROutcomeTag, @NonNull TextView PGCRSubtitle,
      @NonNull TextTagBinding PGCRTimestampTag, @NonNull TextView PGCRTitle) {
    this.rootView = rootView;
    this.PGCRHeaderBackground = PGCRHeaderBackground;
    this.PGCRIcon = PGCRIcon;
    this.PGCROutcomeTag = PGCROutcomeTag;
    this.PGCRSubtitle = PGCRSubtitle;
    this.PGCRTimestampTag = PGCRTimestampTag;
    this.PGCRTitle = PGCRTitle;
  }

  @NonNull
  public static PgcrFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attaching was asked for, so parent only
    // supplies layout params here. The view is attached by addView below, and bind runs after
    // that.
    View root = inflater.inflate(R.layout.pgcr_fragment_header, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgcrFragmentHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LoaderImageView PGCRHeaderBackground = (LoaderImageView) ViewBindings.findChildViewById(rootView, R.id.PGCR_header_background);
      if (PGCRHeaderBackground == null) {
        id = R.id.PGCR_header_background;
        break missingId;
      }

      LoaderImageView PGCRIcon = (LoaderImageView) ViewBindings.findChildViewById(rootView, R.id.PGCR_icon);
      if (PGCRIcon == null) {
        id = R.id.PGCR_icon;
        break missingId;
      }

      View PGCROutcomeTag = ViewBindings.findChildViewById(rootView, R.id.PGCR_outcome_tag);
      if (PGCROutcomeTag == null) {
        id = R.id.PGCR_outcome_tag;
        break missingId;
      }
      // The outcome and timestamp tags use the same binding class, but each is bound from its own
      // view, so the two instances are independent.
      TextTagBinding binding_PGCROutcomeTag = TextTagBinding.bind(PGCROutcomeTag);

      TextView PGCRSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.PGCR_subtitle);
      if (PGCRSubtitle == null) {
        id = R.id.PGCR_subtitle;
        break missingId;
      }

      View PGCRTimestampTag = ViewBindings.findChildViewById(rootView, R.id.PGCR_timestamp_tag);
      if (PGCRTimestampTag == null) {
        id = R.id.PGCR_timestamp_tag;
        break missingId;
      }
      TextTagBinding binding_PGCRTimestampTag = TextTagBinding.bind(PGCRTimestampTag);

      TextView PGCRTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.PGCR_title);
      if (PGCRTitle == null) {
        id = R.id.PGCR_title;
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all six children were resolved.
      return new PgcrFragmentHeaderBinding((FrameLayout) rootView, PGCRHeaderBackground, PGCRIcon,
          binding_PGCROutcomeTag, PGCRSubtitle, binding_PGCRTimestampTag, PGCRTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
