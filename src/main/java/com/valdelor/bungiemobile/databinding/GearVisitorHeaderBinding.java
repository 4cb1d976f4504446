/*
 * Binds a header made of a FrameLayout root with a single character nameplate view. inflate
 * creates the layout and forwards it to bind. bind returns the binding, or throws naming the
 * nameplate id if that view is not found under the root.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.views.character.CharacterNameplateView;

public final class GearVisitorHeaderBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CharacterNameplateView GEARVISITORCharacter;

  private GearVisitorHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull CharacterNameplateView GEARVISITORCharacter) {
    this.rootView = rootView;
    this.GEARVISITORCharacter = GEARVISITORCharacter;
  }

  @NonNull
  public static GearVisitorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachment is requested it happens through addView,
    // so bind sees the same root either way.
    View root = inflater.inflate(R.layout.gear_visitor_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GearVisitorHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.GEAR_VISITOR_character;
      CharacterNameplateView GEARVISITORCharacter = ViewBindings.findChildViewById(rootView, id);
      if (GEARVISITORCharacter == null) {
        break missingId;
      }

      // With one required child, this line is reached only when the nameplate exists; the cast
      // requires the root to be a FrameLayout.
      return new GearVisitorHeaderBinding((FrameLayout) rootView, GEARVISITORCharacter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
