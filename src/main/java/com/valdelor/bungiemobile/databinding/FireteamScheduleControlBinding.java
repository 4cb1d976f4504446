/*
 * Wraps an already-inflated schedule-control view tree and exposes its five required child views
 * as typed final fields, so callers reach them without repeated lookups. Static bind is the only
 * way to get an instance. It looks up each child id under the given root and either returns a
 * fully populated binding or throws, naming the first id it could not find. The root must be a
 * ConstraintLayout, because bind casts it to one.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class FireteamScheduleControlBinding {
  /**
   * Root the binding was built from, held privately; its type is fixed by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button scheduleDateButton;

  @NonNull
  public final LinearLayout scheduleDetailButtons;

  @NonNull
  public final ConstraintLayout scheduleDetailLayout;

  @NonNull
  public final TextView schedulePlayingNowText;

  @NonNull
  public final Button scheduleTimeButton;

  /**
   * Private, so every instance comes from bind, which has already confirmed that none of these
   * arguments is null.
   */
  private FireteamScheduleControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button scheduleDateButton, @NonNull LinearLayout scheduleDetailButtons,
      @NonNull ConstraintLayout scheduleDetailLayout, @NonNull TextView schedulePlayingNowText,
      @NonNull Button scheduleTimeButton) {
    this.rootView = rootView;
    this.scheduleDateButton = scheduleDateButton;
    this.scheduleDetailButtons = scheduleDetailButtons;
    this.scheduleDetailLayout = scheduleDetailLayout;
    this.schedulePlayingNowText = schedulePlayingNowText;
    this.scheduleTimeButton = scheduleTimeButton;
  }

  @NonNull
  public static FireteamScheduleControlBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the error
    // path below with id still holding the id that failed. The block cannot end normally, because
    // its last statement is a return.
    missingId: {
      id = R.id.schedule_date_button;
      Button scheduleDateButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDateButton == null) {
        break missingId;
      }

      id = R.id.schedule_detail_buttons;
      LinearLayout scheduleDetailButtons = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDetailButtons == null) {
        break missingId;
      }

      id = R.id.schedule_detail_layout;
      ConstraintLayout scheduleDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDetailLayout == null) {
        break missingId;
      }

      id = R.id.schedule_playing_now_text;
      TextView schedulePlayingNowText = ViewBindings.findChildViewById(rootView, id);
      if (schedulePlayingNowText == null) {
        break missingId;
      }

      id = R.id.schedule_time_button;
      Button scheduleTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeButton == null) {
        break missingId;
      }

      // This cast runs only after all five children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-view message.
      return new FireteamScheduleControlBinding((ConstraintLayout) rootView, scheduleDateButton,
          scheduleDetailButtons, scheduleDetailLayout, schedulePlayingNowText, scheduleTimeButton);
    }
    // The int id is turned into its resource name so that the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
