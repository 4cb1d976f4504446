/*
 * Binds the friends screen: the list layout, the search box, the recycler view and a shared error
 * view with its message text and two buttons. The two buttons are wired to the fragment's
 * reauthButtonPressed and refreshButtonPressed. The button views are kept in binder fields so that
 * unbind can detach their listeners after it clears the fragment's fields. Unbind must follow the
 * constructor exactly once, and a second call throws.
 */
package com.valdelor.bungiemobile.experiences.friends.friends;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class FriendsFragment_ViewBinding implements Unbinder {
  private FriendsFragment target;

  /**
   * Held only so that unbind can remove the click listener. The anonymous listener captures
   * target, so leaving it attached would keep the fragment reachable from the view.
   */
  private View reauthButtonView;
  private View refreshButtonView;

  public FriendsFragment_ViewBinding(final FriendsFragment target, View source) {
    this.target = target;

    // Bound as a plain View with no type check, so any view class under this ID is accepted.
    target.m_friendsLayout = Utils.findRequiredView(source, R.id.FRIENDS_viewgroup, "field 'm_friendsLayout'");
    target.m_searchEditText = Utils.findRequiredViewAsType(source, R.id.FRIENDS_search_edittext, "field 'm_searchEditText'", EditText.class);
    target.m_listView = Utils.findRequiredViewAsType(source, R.id.FRIENDS_recycler_view, "field 'm_listView'", RecyclerView.class);
    target.m_errorView = Utils.findRequiredView(source, R.id.ERROR_VIEW_root, "field 'm_errorView'");
    target.m_errorMessageTextView = Utils.findRequiredViewAsType(source, R.id.ERROR_VIEW_message, "field 'm_errorMessageTextView'", TextView.class);
    View view;
    // The view is fetched once and used both for the typed field and for the click listener.
    // castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.ERROR_VIEW_reauth_btn, "field 'm_reauthButton' and method 'reauthButtonPressed'");
    target.m_reauthButton = Utils.castView(view, R.id.ERROR_VIEW_reauth_btn, "field 'm_reauthButton'", Button.class);
    reauthButtonView = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables clicking,
    // so a quick double tap calls reauthButtonPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reauthButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.ERROR_VIEW_refresh_btn, "field 'm_refreshButton' and method 'refreshButtonPressed'");
    target.m_refreshButton = Utils.castView(view, R.id.ERROR_VIEW_refresh_btn, "field 'm_refreshButton'", Button.class);
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.refreshButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    FriendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_friendsLayout = null;
    target.m_searchEditText = null;
    target.m_listView = null;
    target.m_errorView = null;
    target.m_errorMessageTextView = null;
    target.m_reauthButton = null;
    target.m_refreshButton = null;

    // Listeners are removed before the view references are dropped. The constructor set both
    // fields, so they are non-null here.
    reauthButtonView.setOnClickListener(null);
    reauthButtonView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
  }
}
