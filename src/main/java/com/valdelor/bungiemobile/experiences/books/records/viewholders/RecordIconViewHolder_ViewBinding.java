/*
 * Looks up a RecordIconViewHolder's three views by resource id in the constructor and assigns them
 * to its fields, then nulls those fields again on unbind.
 */
package com.valdelor.bungiemobile.experiences.books.records.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.books.records.views.CircleView;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class RecordIconViewHolder_ViewBinding<T extends RecordIconViewHolder> implements Unbinder {
  protected T target;

  public RecordIconViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The required lookups fail when the id is missing from source or the view has the wrong type;
    // the quoted field name is used in that error.
    target.m_iconCircleView = finder.findRequiredViewAsType(source, R.id.MISSION_ICON_CIRCLE_VIEW, "field 'm_iconCircleView'", CircleView.class);
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.MISSION_ICON_IMAGEVIEW, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_noticeIconImageView = finder.findRequiredView(source, R.id.MISSION_ICON_NOTICE_IMAGEVIEW, "field 'm_noticeIconImageView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once: it clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_iconCircleView = null;
    target.m_iconImageView = null;
    target.m_noticeIconImageView = null;

    this.target = null;
  }
}
