/*
 * Binds a game mode spinner item's view holder to its layout by storing the emblem image view and
 * name text view found under the source view; unbind nulls those fields and the target, so each
 * binding can be cleared only once.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class GameModeSpinnerItemViewHolder_ViewBinding implements Unbinder {
  private GameModeSpinnerItemViewHolder target;

  public GameModeSpinnerItemViewHolder_ViewBinding(GameModeSpinnerItemViewHolder target, View source) {
    this.target = target;

    target.m_emblem = Utils.findRequiredViewAsType(source, R.id.GAMEMODESPINNER_emblem, "field 'm_emblem'", LoaderImageView.class);
    target.m_name = Utils.findRequiredViewAsType(source, R.id.GAMEMODESPINNER_name, "field 'm_name'", TextView.class);
  }

  @Override
  public void unbind() {
    GameModeSpinnerItemViewHolder target = this.target;
    // A null target means unbind already ran; throwing here keeps a repeated unbind from passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_emblem = null;
    target.m_name = null;
  }
}
