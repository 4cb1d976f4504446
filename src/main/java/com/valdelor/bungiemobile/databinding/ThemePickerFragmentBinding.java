/*
 * Holds typed references to the theme_picker_fragment layout: a LinearLayout root and the ListView
 * inside it. inflate builds the layout and hands the root to bind, which finds the list by id and
 * throws if it is absent.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ThemePickerFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView THEMEPICKERThemeList;

  private ThemePickerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ListView THEMEPICKERThemeList) {
    this.rootView = rootView;
    this.THEMEPICKERThemeList = THEMEPICKERThemeList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemePickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the LinearLayout root, not parent, comes back for
    // binding; the root is added to parent afterwards only when requested.
    View root = inflater.inflate(R.layout.theme_picker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemePickerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.THEMEPICKER_theme_list;
      ListView THEMEPICKERThemeList = ViewBindings.findChildViewById(rootView, id);
      if (THEMEPICKERThemeList == null) {
        break missingId;
      }

      return new ThemePickerFragmentBinding((LinearLayout) rootView, THEMEPICKERThemeList);
    }
    // Reached only when THEMEPICKER_theme_list was not found; id still holds it, so its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
