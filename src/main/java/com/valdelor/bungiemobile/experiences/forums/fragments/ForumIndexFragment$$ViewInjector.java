/*
 * Binds the five view fields of ForumIndexFragment by looking up each resource id in the source
 * through the Butter Knife finder and casting the result to the field's type. Every one of the
 * five views is required: a missing id throws IllegalStateException. reset sets the same five
 * fields back to null.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

// Generated code from Butter Knife. Do not modify!
public class ForumIndexFragment$$ViewInjector {
  /**
   * Fields are assigned in order, each one only after its null check, so a throw partway through
   * leaves the earlier fields bound and the later ones unset.
   */
  public static void inject(ButterKnife.Finder finder, final ForumIndexFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.header_imageview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361956' for field 'm_headerImageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException when the layout's view under that id is not of the
    // field's type.
    target.m_headerImageView = (LoaderImageView) view;
    view = finder.findById(source, R.id.follow_imageview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361957' for field 'm_followImageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_followImageView = (ImageView) view;
    view = finder.findById(source, R.id.title_textview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361932' for field 'm_titleTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_titleTextView = (TextView) view;
    view = finder.findById(source, R.id.forum_index_pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361958' for field 'm_indexPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_indexPager = (ViewPager) view;
    view = finder.findById(source, R.id.forum_actionbar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361959' for field 'm_actionBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The action bar is kept as a plain View, so any view type is accepted for this id.
    target.m_actionBar = (View) view;
  }

  /**
   * Clears the same five fields that inject sets, so the fragment keeps no references to views
   * from a layout it no longer uses.
   */
  public static void reset(ForumIndexFragment target) {
    target.m_headerImageView = null;
    target.m_followImageView = null;
    target.m_titleTextView = null;
    target.m_indexPager = null;
    target.m_actionBar = null;
  }
}
