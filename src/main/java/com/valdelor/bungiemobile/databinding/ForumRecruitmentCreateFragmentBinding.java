/*
 * Binds the recruitment post creation form: a toolbar, title and body inputs, two check boxes, a
 * language button with its row, and a scroll view with its content container. inflate builds
 * R.layout.forum_recruitment_create_fragment and hands the root to bind. bind resolves the nine
 * IDs in a fixed order and either constructs the binding with all of them or throws a
 * NullPointerException naming the first one it could not find. The view fields are public and
 * final, so they stay tied to the views of the one root they were bound from.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ForumRecruitmentCreateFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar RECRUITMENTToolbar;

  @NonNull
  public final EditText bodyEdittext;

  @NonNull
  public final CheckBox recruitmentFilterMicRequired;

  @NonNull
  public final CheckBox recruitmentGroupPrivate;

  /**
   * Looked up from the root, not from recruitmentLanguageRow, so the button is reachable directly
   * even though both fields exist.
   */
  @NonNull
  public final Button recruitmentLanguageButton;

  @NonNull
  public final LinearLayout recruitmentLanguageRow;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Found by its own ID, independently of scrollview, so its children can be changed without going
   * through the scroll view.
   */
  @NonNull
  public final LinearLayout scrollviewContent;

  /**
   * Typed as the Material TextInputEditText, while bodyEdittext is a plain EditText. Each field
   * keeps the type it was found as.
   */
  @NonNull
  public final TextInputEditText titleEdittext;

  /**
   * Private, so the only way to get an instance is bind, which has null-checked all nine views
   * before calling here.
   */
  private ForumRecruitmentCreateFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar RECRUITMENTToolbar, @NonNull EditText bodyEdittext,
      @NonNull CheckBox recruitmentFilterMicRequired, @NonNull CheckBox recruitmentGroupPrivate,
      @NonNull Button recruitmentLanguageButton, @NonNull LinearLayout recruitmentLanguageRow,
      @NonNull ScrollView scrollview, @NonNull LinearLayout scrollviewContent,
      @NonNull TextInputEditText titleEdittext) {
    this.rootView = rootView;
    this.RECRUITMENTToolbar = RECRUITMENTToolbar;
    this.bodyEdittext = bodyEdittext;
    this.recruitmentFilterMicRequired = recruitmentFilterMicRequired;
    this.recruitmentGroupPrivate = recruitmentGroupPrivate;
    this.recruitmentLanguageButton = recruitmentLanguageButton;
    this.recruitmentLanguageRow = recruitmentLanguageRow;
    this.scrollview = scrollview;
    this.scrollviewContent = scrollviewContent;
    this.titleEdittext = titleEdittext;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false to the inflater returns the form's own root with parent's layout params applied.
   * The manual addView then attaches it only when requested, which needs a non-null parent.
   */
  @NonNull
  public static ForumRecruitmentCreateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_recruitment_create_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing all nine IDs. A missing ID gives
   * NullPointerException, and a wrong root type gives ClassCastException at the cast.
   */
  @NonNull
  public static ForumRecruitmentCreateFragmentBinding bind(@NonNull View rootView) {
    int id;
    // For example, if recruitment_group_private is missing, the toolbar, body and mic check box
    // lookups succeed first. The break leaves id at recruitment_group_private, and the five later
    // lookups are skipped.
    missingId: {
      id = R.id.RECRUITMENT_toolbar;
      Toolbar RECRUITMENTToolbar = ViewBindings.findChildViewById(rootView, id);
      if (RECRUITMENTToolbar == null) {
        break missingId;
      }

      id = R.id.body_edittext;
      EditText bodyEdittext = ViewBindings.findChildViewById(rootView, id);
      if (bodyEdittext == null) {
        break missingId;
      }

      id = R.id.recruitment_filter_mic_required;
      CheckBox recruitmentFilterMicRequired = ViewBindings.findChildViewById(rootView, id);
      if (recruitmentFilterMicRequired == null) {
        break missingId;
      }

      id = R.id.recruitment_group_private;
      CheckBox recruitmentGroupPrivate = ViewBindings.findChildViewById(rootView, id);
      if (recruitmentGroupPrivate == null) {
        break missingId;
      }

      id = R.id.recruitment_language_button;
      Button recruitmentLanguageButton = ViewBindings.findChildViewById(rootView, id);
      if (recruitmentLanguageButton == null) {
        break missingId;
      }

      id = R.id.recruitment_language_row;
      LinearLayout recruitmentLanguageRow = ViewBindings.findChildViewById(rootView, id);
      if (recruitmentLanguageRow == null) {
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

      id = R.id.title_edittext;
      TextInputEditText titleEdittext = ViewBindings.findChildViewById(rootView, id);
      if (titleEdittext == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so no constructor argument is null.
      return new ForumRecruitmentCreateFragmentBinding((LinearLayout) rootView, RECRUITMENTToolbar,
          bodyEdittext, recruitmentFilterMicRequired, recruitmentGroupPrivate, recruitmentLanguageButton,
          recruitmentLanguageRow, scrollview, scrollviewContent, titleEdittext);
    }
    // The resource name in the message identifies the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
