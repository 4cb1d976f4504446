/*
 * Binds the recruitment-post form of ForumRecruitmentCreateFragment: its toolbar, spinners, text
 * fields, language picker and checkboxes. Each is a required lookup that throws if the id is
 * missing or the class is wrong. No listeners are set here, so unbind only nulls the fields, after
 * clearing target so that a second call throws.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment.create;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ForumRecruitmentCreateFragment_ViewBinding implements Unbinder {
  private ForumRecruitmentCreateFragment target;

  @UiThread
  public ForumRecruitmentCreateFragment_ViewBinding(ForumRecruitmentCreateFragment target, View source) {
    this.target = target;

    // The field type is the androidx.appcompat Toolbar, so a framework Toolbar in the layout would
    // fail the type check.
    target.m_dialogToolbar = Utils.findRequiredViewAsType(source, R.id.forum_recruitment_create_toolbar, "field 'm_dialogToolbar'", Toolbar.class);
    target.m_platformSpinner = Utils.findRequiredViewAsType(source, R.id.forum_recruitment_create_matchmaking_platform, "field 'm_platformSpinner'", Spinner.class);
    target.m_activitySpinner = Utils.findRequiredViewAsType(source, R.id.forum_recruitment_create_activity, "field 'm_activitySpinner'", Spinner.class);
    // No class is passed, so the container is stored as a plain View.
    target.m_openSlotsContainer = Utils.findRequiredView(source, R.id.forum_recruitment_create_open_slots_container, "field 'm_openSlotsContainer'");
    target.m_openSlotsSpinner = Utils.findRequiredViewAsType(source, R.id.forum_recruitment_create_open_slots, "field 'm_openSlotsSpinner'", Spinner.class);
    // Title and body use the same ids as the topic-creation form, forum_create_subject and
    // forum_create_body, so the recruitment layout must contain EditTexts with those ids.
    target.m_titleView = Utils.findRequiredViewAsType(source, R.id.forum_create_subject, "field 'm_titleView'", EditText.class);
    target.m_bodyView = Utils.findRequiredViewAsType(source, R.id.forum_create_body, "field 'm_bodyView'", EditText.class);
    target.m_languageRow = Utils.findRequiredViewAsType(source, R.id.forum_recruitment_create_language_row, "field 'm_languageRow'", LinearLayout.class);
    target.m_languageButton = Utils.findRequiredViewAsType(source, R.id.forum_recruitment_create_language_button, "field 'm_languageButton'", Button.class);
    target.m_micRequiredCheckbox = Utils.findRequiredViewAsType(source, R.id.forum_recruitment_create_mic_required, "field 'm_micRequiredCheckbox'", CheckBox.class);
    target.m_groupPrivateCheckbox = Utils.findRequiredViewAsType(source, R.id.forum_recruitment_create_group_private, "field 'm_groupPrivateCheckbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ForumRecruitmentCreateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls target before the fields, so an unbind repeated after this point throws instead of
    // running again.
    this.target = null;

    target.m_dialogToolbar = null;
    target.m_platformSpinner = null;
    target.m_activitySpinner = null;
    target.m_openSlotsContainer = null;
    target.m_openSlotsSpinner = null;
    target.m_titleView = null;
    target.m_bodyView = null;
    target.m_languageRow = null;
    target.m_languageButton = null;
    target.m_micRequiredCheckbox = null;
    target.m_groupPrivateCheckbox = null;
  }
}
