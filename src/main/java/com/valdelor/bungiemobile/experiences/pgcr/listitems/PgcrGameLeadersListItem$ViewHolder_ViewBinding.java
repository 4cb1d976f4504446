/*
 * Looks up the eight views of a game-leaders row in the given source and stores them on the target
 * holder's fields, then nulls them all again on unbind. Every lookup is required, so a layout
 * missing one of these ids fails while the binding is being built instead of leaving a null field
 * behind. The binding keeps a reference to the target only until unbind runs, and after that it
 * cannot be used again.
 */
package com.valdelor.bungiemobile.experiences.pgcr.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.tabs.TorrinoTabsView;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class PgcrGameLeadersListItem$ViewHolder_ViewBinding<T extends PgcrGameLeadersListItem.ViewHolder> implements Unbinder {
  protected T target;

  public PgcrGameLeadersListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_headerView = finder.findRequiredView(source, R.id.HEADER_header, "field 'm_headerView'");
    target.m_tabsView = finder.findRequiredViewAsType(source, R.id.GAME_LEADERS_list_item_tabs_view, "field 'm_tabsView'", TorrinoTabsView.class);
    // Typed lookups also check the view's class, so an id that points at a view of another type
    // fails here too.
    target.m_leftImageView = finder.findRequiredViewAsType(source, R.id.GAME_LEADERS_list_item_left_image_view, "field 'm_leftImageView'", LoaderImageView.class);
    target.m_leftTitleTextView = finder.findRequiredViewAsType(source, R.id.GAME_LEADERS_list_item_left_title_text_view, "field 'm_leftTitleTextView'", TextView.class);
    target.m_leftSubtitleTextView = finder.findRequiredViewAsType(source, R.id.GAME_LEADERS_list_item_left_subtitle_text_view, "field 'm_leftSubtitleTextView'", TextView.class);
    target.m_rightImageView = finder.findRequiredViewAsType(source, R.id.GAME_LEADERS_list_item_right_image_view, "field 'm_rightImageView'", LoaderImageView.class);
    target.m_rightTitleTextView = finder.findRequiredViewAsType(source, R.id.GAME_LEADERS_list_item_right_title_text_view, "field 'm_rightTitleTextView'", TextView.class);
    target.m_rightSubtitleTextView = finder.findRequiredViewAsType(source, R.id.GAME_LEADERS_list_item_right_subtitle_text_view, "field 'm_rightSubtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_headerView = null;
    target.m_tabsView = null;
    target.m_leftImageView = null;
    target.m_leftTitleTextView = null;
    target.m_leftSubtitleTextView = null;
    target.m_rightImageView = null;
    target.m_rightTitleTextView = null;
    target.m_rightSubtitleTextView = null;

    // Dropping the target marks this binding as spent, which is what makes a repeated unbind
    // throw.
    this.target = null;
  }
}
