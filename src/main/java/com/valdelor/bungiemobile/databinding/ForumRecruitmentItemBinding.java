/*
 * Holds typed references to seven views found beneath a root ForegroundRelativeLayout: one
 * LinearLayout container and six TextViews. The private constructor is reached only through the
 * static bind method. bind looks each view up by resource id and throws as soon as one is absent,
 * so every instance it returns has all fields set.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.ForegroundRelativeLayout;

public final class ForumRecruitmentItemBinding {
  @NonNull
  private final ForegroundRelativeLayout rootView;

  @NonNull
  public final TextView groupSpacerTextview;

  @NonNull
  public final TextView recruitmentDate;

  @NonNull
  public final LinearLayout recruitmentDatesContainer;

  @NonNull
  public final TextView recruitmentGroup;

  @NonNull
  public final TextView recruitmentSpotsOpen;

  @NonNull
  public final TextView recruitmentTitle;

  @NonNull
  public final TextView recruitmentUsername;

  private ForumRecruitmentItemBinding(@NonNull ForegroundRelativeLayout rootView,
      @NonNull TextView groupSpacerTextview, @NonNull TextView recruitmentDate,
      @NonNull LinearLayout recruitmentDatesContainer, @NonNull TextView recruitmentGroup,
      @NonNull TextView recruitmentSpotsOpen, @NonNull TextView recruitmentTitle,
      @NonNull TextView recruitmentUsername) {
    this.rootView = rootView;
    this.groupSpacerTextview = groupSpacerTextview;
    this.recruitmentDate = recruitmentDate;
    this.recruitmentDatesContainer = recruitmentDatesContainer;
    this.recruitmentGroup = recruitmentGroup;
    this.recruitmentSpotsOpen = recruitmentSpotsOpen;
    this.recruitmentTitle = recruitmentTitle;
    this.recruitmentUsername = recruitmentUsername;
  }

  @NonNull
  public static ForumRecruitmentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.group_spacer_textview;
      TextView groupSpacerTextview = ViewBindings.findChildViewById(rootView, id);
      if (groupSpacerTextview == null) {
        break missingId;
      }

      id = R.id.recruitment_date;
      TextView recruitmentDate = ViewBindings.findChildViewById(rootView, id);
      if (recruitmentDate == null) {
        break missingId;
      }

      id = R.id.recruitment_dates_container;
      LinearLayout recruitmentDatesContainer = ViewBindings.findChildViewById(rootView, id);
      if (recruitmentDatesContainer == null) {
        break missingId;
      }

      id = R.id.recruitment_group;
      TextView recruitmentGroup = ViewBindings.findChildViewById(rootView, id);
      if (recruitmentGroup == null) {
        break missingId;
      }

      id = R.id.recruitment_spots_open;
      TextView recruitmentSpotsOpen = ViewBindings.findChildViewById(rootView, id);
      if (recruitmentSpotsOpen == null) {
        break missingId;
      }

      id = R.id.recruitment_title;
      TextView recruitmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (recruitmentTitle == null) {
        break missingId;
      }

      id = R.id.recruitment_username;
      TextView recruitmentUsername = ViewBindings.findChildViewById(rootView, id);
      if (recruitmentUsername == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; the root cast throws
      // ClassCastException if rootView is not a ForegroundRelativeLayout.
      return new ForumRecruitmentItemBinding((ForegroundRelativeLayout) rootView, groupSpacerTextview,
          recruitmentDate, recruitmentDatesContainer, recruitmentGroup, recruitmentSpotsOpen,
          recruitmentTitle, recruitmentUsername);
    }
    // getResourceName renders the id as package:type/entry, so a missing recruitment_date gives a
    // message ending in id/recruitment_date. When several views are missing, only the first in
    // lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
