/*
 * Holds typed references to the six child views of one featured-quest list item whose root is a
 * ConstraintLayout. bind is the only way to build an instance. It looks each required child up by
 * id under the given root and stops at the first one not found, throwing with that id's resource
 * name. Otherwise it passes every view it found to the private constructor. All public fields are
 * final, so the views a binding points at are fixed for its whole life.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class QuestFeaturedListItemBinding {
  /**
   * Set from the View handed to bind, cast to ConstraintLayout; a root of any other type makes
   * bind throw ClassCastException instead of returning a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gradient;

  @NonNull
  public final LoaderImageView questBackground;

  @NonNull
  public final ImageView questFlag;

  @NonNull
  public final TextView questNameText;

  @NonNull
  public final TextView questStepText;

  @NonNull
  public final LoaderImageView questTypeIcon;

  private QuestFeaturedListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gradient, @NonNull LoaderImageView questBackground,
      @NonNull ImageView questFlag, @NonNull TextView questNameText,
      @NonNull TextView questStepText, @NonNull LoaderImageView questTypeIcon) {
    this.rootView = rootView;
    this.gradient = gradient;
    this.questBackground = questBackground;
    this.questFlag = questFlag;
    this.questNameText = questNameText;
    this.questStepText = questStepText;
    this.questTypeIcon = questTypeIcon;
  }

  @NonNull
  public static QuestFeaturedListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this block leaves id holding
    // the first child that was not found. Lookups run in the order written, so if quest_flag and
    // quest_name_text are both absent, only quest_flag is reported and the later lookups never
    // run.
    missingId: {
      id = R.id.gradient;
      ImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.quest_background;
      LoaderImageView questBackground = ViewBindings.findChildViewById(rootView, id);
      if (questBackground == null) {
        break missingId;
      }

      id = R.id.quest_flag;
      ImageView questFlag = ViewBindings.findChildViewById(rootView, id);
      if (questFlag == null) {
        break missingId;
      }

      id = R.id.quest_name_text;
      TextView questNameText = ViewBindings.findChildViewById(rootView, id);
      if (questNameText == null) {
        break missingId;
      }

      id = R.id.quest_step_text;
      TextView questStepText = ViewBindings.findChildViewById(rootView, id);
      if (questStepText == null) {
        break missingId;
      }

      id = R.id.quest_type_icon;
      LoaderImageView questTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (questTypeIcon == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new QuestFeaturedListItemBinding((ConstraintLayout) rootView, gradient,
          questBackground, questFlag, questNameText, questStepText, questTypeIcon);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message shows a readable name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
