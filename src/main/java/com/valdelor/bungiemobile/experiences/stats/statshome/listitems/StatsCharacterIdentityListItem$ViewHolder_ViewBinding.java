/*
 * Fills the three view fields of a character identity holder from the layout when it is
 * constructed, and clears them again on unbind. The constructor fails if any of the three ids is
 * missing from the source, and calling unbind a second time throws because target has already been
 * set to null.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class StatsCharacterIdentityListItem$ViewHolder_ViewBinding<T extends StatsCharacterIdentityListItem.ViewHolder> implements Unbinder {
  protected T target;

  public StatsCharacterIdentityListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup checks the view type, and the string names the field in the error message.
    target.m_imageView = finder.findRequiredViewAsType(source, R.id.ACCT_CHAR_emblemImageView, "field 'm_imageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.ACCT_CHAR_textView, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.ACCT_CHAR_subtitle, "field 'm_subtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_imageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;

    this.target = null;
  }
}
