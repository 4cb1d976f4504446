/*
 * Finds the topic-creation form views in source and stores them on ForumCreateTopicFragment, then
 * wires the scroll button to onScrollClick. unbind undoes both steps: it nulls each stored field
 * and detaches the listener. Because target is cleared on the first call, a second unbind throws
 * IllegalStateException. The constructor runs on the UI thread against an already inflated layout.
 */
package com.valdelor.bungiemobile.experiences.forums.create;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ForumCreateTopicFragment_ViewBinding implements Unbinder {
  private ForumCreateTopicFragment target;

  /**
   * Held only here, not on the fragment, so that unbind can still reach the scroll button to
   * remove its click listener.
   */
  private View m_scrollClickView;

  @UiThread
  public ForumCreateTopicFragment_ViewBinding(final ForumCreateTopicFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view found is not of the
    // given class. The quoted string names the field in that error message.
    target.m_scrollView = Utils.findRequiredViewAsType(source, R.id.forum_create_scrollview, "field 'm_scrollView'", ScrollView.class);
    target.m_languageRow = Utils.findRequiredViewAsType(source, R.id.forum_create_language_row, "field 'm_languageRow'", LinearLayout.class);
    target.m_languageButton = Utils.findRequiredViewAsType(source, R.id.forum_create_language_button, "field 'm_languageButton'", Button.class);
    target.m_subjectEditText = Utils.findRequiredViewAsType(source, R.id.forum_create_subject, "field 'm_subjectEditText'", EditText.class);
    target.m_urlEditText = Utils.findRequiredViewAsType(source, R.id.forum_create_url, "field 'm_urlEditText'", EditText.class);
    target.m_tagsEditText = Utils.findRequiredViewAsType(source, R.id.forum_create_tags, "field 'm_tagsEditText'", EditText.class);
    target.m_extrasLayout = Utils.findRequiredViewAsType(source, R.id.forum_create_extras, "field 'm_extrasLayout'", LinearLayout.class);
    target.m_bodyEditText = Utils.findRequiredViewAsType(source, R.id.forum_create_body, "field 'm_bodyEditText'", EditText.class);
    // No class is passed, so the format bar is stored as a plain View.
    target.m_formatBarLayout = Utils.findRequiredView(source, R.id.forum_create_format_bar, "field 'm_formatBarLayout'");
    target.m_underlineView = Utils.findRequiredViewAsType(source, R.id.forum_create_format_underline, "field 'm_underlineView'", TextView.class);
    target.m_groupPrivate = Utils.findRequiredViewAsType(source, R.id.forum_create_topic_group_private, "field 'm_groupPrivate'", CheckBox.class);
    m_scrollClickView = Utils.findRequiredView(source, R.id.forum_create_btn_scroll, "method 'onScrollClick'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its reset, so a quick double tap calls onScrollClick once.
    m_scrollClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onScrollClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForumCreateTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above instead of clearing the
    // fields again.
    this.target = null;

    target.m_scrollView = null;
    target.m_languageRow = null;
    target.m_languageButton = null;
    target.m_subjectEditText = null;
    target.m_urlEditText = null;
    target.m_tagsEditText = null;
    target.m_extrasLayout = null;
    target.m_bodyEditText = null;
    target.m_formatBarLayout = null;
    target.m_underlineView = null;
    target.m_groupPrivate = null;

    // Detaching the listener stops a later click from calling onScrollClick on a fragment whose
    // view fields are now null.
    m_scrollClickView.setOnClickListener(null);
    m_scrollClickView = null;
  }
}
