/*
 * Binds twelve fields of ForumCreateTopicFragment to views looked up by id in a source object, and
 * clears them again. inject finds each view through the ButterKnife Finder and casts it to the
 * field's declared type, such as Button, EditText, TextView or LinearLayout. If any view is
 * missing, it stops with an IllegalStateException that names the field. reset sets the same twelve
 * fields to null. The fragment's injected fields are therefore null before inject runs and again
 * after reset, so they must only be used between those two calls.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife. Do not modify!
public class ForumCreateTopicFragment$$ViewInjector {
  /**
   * Looks up views in a fixed order and assigns each one as soon as it is found. If a later lookup
   * fails, the fields set before it keep their views. Because casts are unchecked until runtime, a
   * layout view of a different class makes that assignment throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.forums.fragments.ForumCreateTopicFragment target, Object source) {
    View view;
    // Fields typed as plain View, like this one, take whatever view has the id, with no cast.
    view = finder.findById(source, R.id.scrollview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131361945"
          + "' for field 'm_scrollView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_scrollView = view;

    view = finder.findById(source, R.id.cancel_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131361941"
          + "' for field 'm_cancelButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_cancelButton = (android.widget.Button) view;

    view = finder.findById(source, R.id.post_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131361943"
          + "' for field 'm_postButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_postButton = (android.widget.Button) view;

    view = finder.findById(source, R.id.post_progress_bar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131361944"
          + "' for field 'm_postProgressBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_postProgressBar = view;

    view = finder.findById(source, R.id.screen_title_textview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131361942"
          + "' for field 'm_screenTitleTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_screenTitleTextView = (android.widget.TextView) view;

    view = finder.findById(source, R.id.FORUMCREATE_subject_row);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131361946"
          + "' for field 'm_subjectRow' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_subjectRow = view;

    view = finder.findById(source, R.id.url_edittext);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131361948"
          + "' for field 'm_urlEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_urlEditText = (android.widget.EditText) view;

    view = finder.findById(source, R.id.FORUMCREATE_tags_row);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131361949"
          + "' for field 'm_tagsRow' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_tagsRow = view;

    view = finder.findById(source, R.id.poll_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131361951"
          + "' for field 'm_pollLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_pollLayout = (android.widget.LinearLayout) view;

    view = finder.findById(source, R.id.body_edittext);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131361952"
          + "' for field 'm_bodyEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_bodyEditText = (android.widget.EditText) view;

    view = finder.findById(source, R.id.tools_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131361933"
          + "' for field 'm_toolsLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_toolsLayout = view;

    view = finder.findById(source, R.id.underline_textview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131361936"
          + "' for field 'm_underlineView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_underlineView = (android.widget.TextView) view;
  }

  /**
   * Nulls exactly the fields that inject sets, so the fragment no longer holds references to the
   * old view hierarchy. Any later access to these fields needs a new inject call first.
   */
  public static void reset(com.valdelor.bungiemobile.experiences.forums.fragments.ForumCreateTopicFragment target) {
    target.m_scrollView = null;
    target.m_cancelButton = null;
    target.m_postButton = null;
    target.m_postProgressBar = null;
    target.m_screenTitleTextView = null;
    target.m_subjectRow = null;
    target.m_urlEditText = null;
    target.m_tagsRow = null;
    target.m_pollLayout = null;
    target.m_bodyEditText = null;
    target.m_toolsLayout = null;
    target.m_underlineView = null;
  }
}
