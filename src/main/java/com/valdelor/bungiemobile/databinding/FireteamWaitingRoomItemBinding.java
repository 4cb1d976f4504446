/*
 * Binds a card whose only required child is the waiting-room text view, checking that single
 * lookup directly instead of using a labeled block.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class FireteamWaitingRoomItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView waitingRoomText;

  private FireteamWaitingRoomItemBinding(@NonNull CardView rootView,
      @NonNull TextView waitingRoomText) {
    this.rootView = rootView;
    this.waitingRoomText = waitingRoomText;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FireteamWaitingRoomItemBinding bind(@NonNull View rootView) {
    int id = R.id.waiting_room_text;
    TextView waitingRoomText = ViewBindings.findChildViewById(rootView, id);
    if (waitingRoomText == null) {
      // The id is resolved to its resource name so that the message names the missing view rather
      // than its number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Fails with ClassCastException if the root is not a CardView.
    return new FireteamWaitingRoomItemBinding((CardView) rootView, waitingRoomText);
  }
}
