/*
 * Holds typed references to the views of the forum_create_topic_fragment layout, whose root is a
 * LinearLayout, so callers avoid repeated id lookups. inflate builds the layout and hands its root
 * to bind; a caller with an existing root can call bind directly. bind looks up fourteen child
 * views by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names that id. Otherwise it passes the root and all found views to the
 * private constructor, so every public field of an instance is non-null.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ForumCreateTopicFragmentBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the passed root to LinearLayout only
   * after all lookups succeed, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button FORUMSCreateTopicLanguageButton;

  @NonNull
  public final LinearLayout FORUMSCreateTopicLanguageRow;

  @NonNull
  public final EditText bodyEdittext;

  @NonNull
  public final LinearLayout extrasLayout;

  @NonNull
  public final CheckBox groupPrivate;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final LinearLayout scrollviewContent;

  @NonNull
  public final Spinner subtagSpinner;

  @NonNull
  public final LinearLayout tagContent;

  @NonNull
  public final LinearLayout tagLabels;

  @NonNull
  public final Spinner tagSpinner;

  @NonNull
  public final EditText tagsEdittext;

  @NonNull
  public final EditText titleEdittext;

  @NonNull
  public final EditText urlEdittext;

  /**
   * Only stores the references; being private, it can be reached only through bind, after every
   * view was found.
   */
  private ForumCreateTopicFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button FORUMSCreateTopicLanguageButton,
      @NonNull LinearLayout FORUMSCreateTopicLanguageRow, @NonNull EditText bodyEdittext,
      @NonNull LinearLayout extrasLayout, @NonNull CheckBox groupPrivate,
      @NonNull ScrollView scrollview, @NonNull LinearLayout scrollviewContent,
      @NonNull Spinner subtagSpinner, @NonNull LinearLayout tagContent,
      @NonNull LinearLayout tagLabels, @NonNull Spinner tagSpinner, @NonNull EditText tagsEdittext,
      @NonNull EditText titleEdittext, @NonNull EditText urlEdittext) {
    this.rootView = rootView;
    this.FORUMSCreateTopicLanguageButton = FORUMSCreateTopicLanguageButton;
    this.FORUMSCreateTopicLanguageRow = FORUMSCreateTopicLanguageRow;
    this.bodyEdittext = bodyEdittext;
    this.extrasLayout = extrasLayout;
    this.groupPrivate = groupPrivate;
    this.scrollview = scrollview;
    this.scrollviewContent = scrollviewContent;
    this.subtagSpinner = subtagSpinner;
    this.tagContent = tagContent;
    this.tagLabels = tagLabels;
    this.tagSpinner = tagSpinner;
    this.tagsEdittext = tagsEdittext;
    this.titleEdittext = titleEdittext;
    this.urlEdittext = urlEdittext;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumCreateTopicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root still gets layout params from a non-null
    // parent, and inflate returns the new root instead of the parent; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.forum_create_topic_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the fresh root here means a layout lacking any required id fails at once, before the
    // caller gets an instance.
    return bind(root);
  }

  @NonNull
  public static ForumCreateTopicFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id holding the view that failed.
      // For example, if body_edittext is absent, the first two lookups succeed, id holds
      // R.id.body_edittext, and the exception names that entry. findChildViewById searches below
      // rootView, not the root itself.
      id = R.id.FORUMS_create_topic_language_button;
      Button FORUMSCreateTopicLanguageButton = ViewBindings.findChildViewById(rootView, id);
      if (FORUMSCreateTopicLanguageButton == null) {
        break missingId;
      }

      id = R.id.FORUMS_create_topic_language_row;
      LinearLayout FORUMSCreateTopicLanguageRow = ViewBindings.findChildViewById(rootView, id);
      if (FORUMSCreateTopicLanguageRow == null) {
        break missingId;
      }

      id = R.id.body_edittext;
      EditText bodyEdittext = ViewBindings.findChildViewById(rootView, id);
      if (bodyEdittext == null) {
        break missingId;
      }

      id = R.id.extras_layout;
      LinearLayout extrasLayout = ViewBindings.findChildViewById(rootView, id);
      if (extrasLayout == null) {
        break missingId;
      }

      id = R.id.group_private;
      CheckBox groupPrivate = ViewBindings.findChildViewById(rootView, id);
      if (groupPrivate == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.scrollview_content;
      LinearLayout scrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewContent == null) {
        break missingId;
      }

      id = R.id.subtag_spinner;
      Spinner subtagSpinner = ViewBindings.findChildViewById(rootView, id);
      if (subtagSpinner == null) {
        break missingId;
      }

      id = R.id.tag_content;
      LinearLayout tagContent = ViewBindings.findChildViewById(rootView, id);
      if (tagContent == null) {
        break missingId;
      }

      id = R.id.tag_labels;
      LinearLayout tagLabels = ViewBindings.findChildViewById(rootView, id);
      if (tagLabels == null) {
        break missingId;
      }

      id = R.id.tag_spinner;
      Spinner tagSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tagSpinner == null) {
        break missingId;
      }

      id = R.id.tags_edittext;
      EditText tagsEdittext = ViewBindings.findChildViewById(rootView, id);
      if (tagsEdittext == null) {
        break missingId;
      }

      id = R.id.title_edittext;
      EditText titleEdittext = ViewBindings.findChildViewById(rootView, id);
      if (titleEdittext == null) {
        break missingId;
      }

      id = R.id.url_edittext;
      EditText urlEdittext = ViewBindings.findChildViewById(rootView, id);
      if (urlEdittext == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; the order of arguments must match
      // the constructor's parameters.
      return new ForumCreateTopicFragmentBinding((LinearLayout) rootView,
          FORUMSCreateTopicLanguageButton, FORUMSCreateTopicLanguageRow, bodyEdittext,
          extrasLayout, groupPrivate, scrollview, scrollviewContent, subtagSpinner, tagContent,
          tagLabels, tagSpinner, tagsEdittext, titleEdittext, urlEdittext);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
