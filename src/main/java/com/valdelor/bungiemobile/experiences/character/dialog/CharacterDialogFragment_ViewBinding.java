/*
 * Connects a CharacterDialogFragment to its layout. It fills the three view fields and routes
 * three buttons to the fragment's click methods. It keeps each clickable view in a private field
 * so unbind can remove its listener. unbind then nulls the fragment's fields. A second unbind
 * throws because the target has already been cleared.
 */
package com.valdelor.bungiemobile.experiences.character.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class CharacterDialogFragment_ViewBinding<T extends CharacterDialogFragment> implements Unbinder {
  protected T target;

  private View buttonProfileView;

  private View buttonCharacterView;

  private View buttonStatsView;

  public CharacterDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.m_nameplateView = finder.findRequiredViewAsType(source, R.id.fragment_character_dialog_nameplate_view, "field 'm_nameplateView'", CharacterNameplateView.class);
    // The profile button is both a field and a click target, so a single lookup serves both.
    view = finder.findRequiredView(source, R.id.fragment_character_dialog_button_profile, "field 'm_buttonProfile' and method 'onButtonProfileClick'");
    target.m_buttonProfile = view;
    buttonProfileView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonProfileClick();
      }
    });
    target.m_profileImageView = finder.findRequiredViewAsType(source, R.id.fragment_character_dialog_profile_image_view, "field 'm_profileImageView'", LoaderImageView.class);
    // The character and stats buttons have no fragment field; these private references are the
    // only ones unbind can use to detach them.
    view = finder.findRequiredView(source, R.id.fragment_character_dialog_button_character, "method 'onButtonCharacterClick'");
    buttonCharacterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonCharacterClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_character_dialog_button_stats, "method 'onButtonStatsClick'");
    buttonStatsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonStatsClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a repeated unbind before it dereferences the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_nameplateView = null;
    target.m_buttonProfile = null;
    target.m_profileImageView = null;

    // Detaching the listeners stops clicks on retained views from calling into the fragment.
    buttonProfileView.setOnClickListener(null);
    buttonProfileView = null;
    buttonCharacterView.setOnClickListener(null);
    buttonCharacterView = null;
    buttonStatsView.setOnClickListener(null);
    buttonStatsView = null;

    this.target = null;
  }
}
