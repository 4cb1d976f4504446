/*
 * Looks up the player row's image, title, subtitle, value and selection indicator views by id,
 * stores them in the holder, and sets all five back to null on unbind.
 */
package com.valdelor.bungiemobile.experiences.pgcr.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class PgcrPlayerListItem$ViewHolder_ViewBinding<T extends PgcrPlayerListItem.ViewHolder> implements Unbinder {
  protected T target;

  public PgcrPlayerListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup fail, and the error message names the
    // field.
    target.m_imageView = finder.findRequiredViewAsType(source, R.id.pgcr_player_image, "field 'm_imageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.pgcr_player_title, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.pgcr_player_subtitle, "field 'm_subtitleTextView'", TextView.class);
    target.m_valueTextView = finder.findRequiredViewAsType(source, R.id.pgcr_player_value, "field 'm_valueTextView'", TextView.class);
    // The selection indicator is taken as a plain View because the holder only changes its
    // visibility.
    target.m_selectionIndicator = finder.findRequiredView(source, R.id.pgcr_player_selected_indicator, "field 'm_selectionIndicator'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since the target is cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_imageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_valueTextView = null;
    target.m_selectionIndicator = null;

    this.target = null;
  }
}
