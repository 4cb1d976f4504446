/*
 * Binds the fireteam header's LinearLayout root to typed references: two platform icons, a
 * calendar button, a loader icon, title, subtitle, two status text views, and a nested
 * FireteamHeaderClanBinding for the clan block. bind checks the children in a fixed order and
 * stops at the first missing one. The clan child is bound recursively as soon as it is found, so
 * the nested binding's checks run before the remaining header views are looked up. Like the clan
 * binding, it offers only bind, so the caller supplies an inflated view.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class FireteamHeaderViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView FIRETEAMHEADERAnyPlatformIcon;

  @NonNull
  public final Button FIRETEAMHEADERCalendarButton;

  /**
   * Holds a binding rather than a view. The clan banner, title and subtitle are reached through
   * it, and its getRoot returns the clan container view itself.
   */
  @NonNull
  public final FireteamHeaderClanBinding FIRETEAMHEADERClan;

  @NonNull
  public final LoaderImageView FIRETEAMHEADERIcon;

  @NonNull
  public final ImageView FIRETEAMHEADERPlatformIcon;

  @NonNull
  public final TextView FIRETEAMHEADERPlayingNowTextView;

  @NonNull
  public final TextView FIRETEAMHEADERScheduledDateTextView;

  @NonNull
  public final TextView FIRETEAMHEADERSubtitle;

  @NonNull
  public final TextView FIRETEAMHEADERTitle;

  private FireteamHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView FIRETEAMHEADERAnyPlatformIcon,
      @NonNull Button FIRETEAMHEADERCalendarButton, @NonNull FireteamHeaderClanBinding FIRETEAMHEADERClan,
      @NonNull LoaderImageView FIRETEAMHEADERIcon, @NonNull ImageView FIRETEAMHEADERPlatformIcon,
      @NonNull TextView FIRETEAMHEADERPlayingNowTextView,
      @NonNull TextView FIRETEAMHEADERScheduledDateTextView,
      @NonNull TextView FIRETEAMHEADERSubtitle, @NonNull TextView FIRETEAMHEADERTitle) {
    this.rootView = rootView;
    this.FIRETEAMHEADERAnyPlatformIcon = FIRETEAMHEADERAnyPlatformIcon;
    this.FIRETEAMHEADERCalendarButton = FIRETEAMHEADERCalendarButton;
    this.FIRETEAMHEADERClan = FIRETEAMHEADERClan;
    this.FIRETEAMHEADERIcon = FIRETEAMHEADERIcon;
    this.FIRETEAMHEADERPlatformIcon = FIRETEAMHEADERPlatformIcon;
    this.FIRETEAMHEADERPlayingNowTextView = FIRETEAMHEADERPlayingNowTextView;
    this.FIRETEAMHEADERScheduledDateTextView = FIRETEAMHEADERScheduledDateTextView;
    this.FIRETEAMHEADERSubtitle = FIRETEAMHEADERSubtitle;
    this.FIRETEAMHEADERTitle = FIRETEAMHEADERTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireteamHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at a break it names the absent view. Which view gets
    // reported when several are missing depends on this lookup order, not on the order in the
    // layout.
    missingId: {
      id = R.id.FIRETEAM_HEADER_any_platform_icon;
      ImageView FIRETEAMHEADERAnyPlatformIcon = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMHEADERAnyPlatformIcon == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_HEADER_calendar_button;
      Button FIRETEAMHEADERCalendarButton = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMHEADERCalendarButton == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_HEADER_clan;
      // Found as a plain View because only its children are typed here; the nested bind below
      // casts it to LinearLayout.
      View FIRETEAMHEADERClan = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMHEADERClan == null) {
        break missingId;
      }
      // If the clan view lacks its banner, title or subtitle, the nested bind throws its own
      // NullPointerException naming that inner id. In that case the header views after this point
      // are never checked.
      FireteamHeaderClanBinding binding_FIRETEAMHEADERClan = FireteamHeaderClanBinding.bind(FIRETEAMHEADERClan);

      id = R.id.FIRETEAM_HEADER_icon;
      LoaderImageView FIRETEAMHEADERIcon = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMHEADERIcon == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_HEADER_platform_icon;
      ImageView FIRETEAMHEADERPlatformIcon = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMHEADERPlatformIcon == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_HEADER_playing_now_text_view;
      TextView FIRETEAMHEADERPlayingNowTextView = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMHEADERPlayingNowTextView == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_HEADER_scheduled_date_text_view;
      TextView FIRETEAMHEADERScheduledDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMHEADERScheduledDateTextView == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_HEADER_subtitle;
      TextView FIRETEAMHEADERSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMHEADERSubtitle == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_HEADER_title;
      TextView FIRETEAMHEADERTitle = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMHEADERTitle == null) {
        break missingId;
      }

      // All nine parts are non-null here. The root cast is the last step, so a root of another
      // type shows up as ClassCastException, and only when every child exists.
      return new FireteamHeaderViewBinding((LinearLayout) rootView, FIRETEAMHEADERAnyPlatformIcon,
          FIRETEAMHEADERCalendarButton, binding_FIRETEAMHEADERClan, FIRETEAMHEADERIcon,
          FIRETEAMHEADERPlatformIcon, FIRETEAMHEADERPlayingNowTextView,
          FIRETEAMHEADERScheduledDateTextView, FIRETEAMHEADERSubtitle, FIRETEAMHEADERTitle);
    }
    // Reached only through a break. It converts the numeric id into its resource name so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
