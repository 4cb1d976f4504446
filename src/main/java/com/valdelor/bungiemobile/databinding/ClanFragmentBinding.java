/*
 * Gives typed access to the views of the clan_fragment layout, whose root is a DrawerLayout
 * holding a content frame and a navigation drawer with two lists. bind looks up the four child
 * views by ID in order and throws, naming the first absent one, if any is missing; the drawer
 * container is not looked up but taken from the root. inflate builds the tree, optionally adds it
 * to parent, and delegates to bind.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class ClanFragmentBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout clanContentFrame;

  @NonNull
  public final LinearLayout clanNavDrawer;

  @NonNull
  public final ConfigRecyclerView clanNavDrawerActionList;

  @NonNull
  public final ConfigRecyclerView clanNavDrawerClanList;

  /**
   * Same object as rootView, reachable as a public field.
   */
  @NonNull
  public final DrawerLayout clanNavDrawerContainer;

  private ClanFragmentBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout clanContentFrame, @NonNull LinearLayout clanNavDrawer,
      @NonNull ConfigRecyclerView clanNavDrawerActionList,
      @NonNull ConfigRecyclerView clanNavDrawerClanList,
      @NonNull DrawerLayout clanNavDrawerContainer) {
    this.rootView = rootView;
    this.clanContentFrame = clanContentFrame;
    this.clanNavDrawer = clanNavDrawer;
    this.clanNavDrawerActionList = clanNavDrawerActionList;
    this.clanNavDrawerClanList = clanNavDrawerClanList;
    this.clanNavDrawerContainer = clanNavDrawerContainer;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the optional addView below is the only place the root joins
    // parent.
    View root = inflater.inflate(R.layout.clan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clan_content_frame;
      FrameLayout clanContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (clanContentFrame == null) {
        break missingId;
      }

      id = R.id.clan_nav_drawer;
      LinearLayout clanNavDrawer = ViewBindings.findChildViewById(rootView, id);
      if (clanNavDrawer == null) {
        break missingId;
      }

      id = R.id.clan_nav_drawer_action_list;
      ConfigRecyclerView clanNavDrawerActionList = ViewBindings.findChildViewById(rootView, id);
      if (clanNavDrawerActionList == null) {
        break missingId;
      }

      id = R.id.clan_nav_drawer_clan_list;
      ConfigRecyclerView clanNavDrawerClanList = ViewBindings.findChildViewById(rootView, id);
      if (clanNavDrawerClanList == null) {
        break missingId;
      }

      // findChildViewById searches only below the view it is given, so the root's own ID cannot be
      // found that way; the root is cast instead, and the cast throws ClassCastException if it is
      // not a DrawerLayout.
      DrawerLayout clanNavDrawerContainer = (DrawerLayout) rootView;

      return new ClanFragmentBinding((DrawerLayout) rootView, clanContentFrame, clanNavDrawer,
          clanNavDrawerActionList, clanNavDrawerClanList, clanNavDrawerContainer);
    }
    // Only a failed lookup reaches here, with id holding that lookup's ID.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
