/*
 * Binds the clan member identity layout to sixteen typed fields. The views are a member icon, a
 * name, last-online text, online-status and status-background images, a cross-save icon, two
 * containers and eight PlatformNameView entries, one per platform name. Two inflate overloads lead
 * to bind. bind checks for every one of the sixteen views in a fixed order. It returns a binding
 * holding all of them or throws a NullPointerException naming the first id missing. The platform
 * views are separate fields, so each must exist in the layout, whichever ones a caller later
 * shows.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.views.PlatformNameView;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class ClanMemberIdentityBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout with any other root class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView CLANCrosssaveSmallIcon;

  @NonNull
  public final LoaderImageView CLANMemberIcon;

  /**
   * This is a ConstraintLayout inside the root, and it is distinct from rootView. The lookups
   * search the whole subtree below the root, so a view sitting inside this container is found the
   * same way as a direct child.
   */
  @NonNull
  public final ConstraintLayout CLANMemberImagesContainer;

  @NonNull
  public final TextView CLANMemberLastOnline;

  @NonNull
  public final TextView CLANMemberName;

  @NonNull
  public final ImageView CLANMemberOnlineStatus;

  @NonNull
  public final PlatformNameView CLANMemberPlatformActive;

  @NonNull
  public final PlatformNameView CLANMemberPlatformBlizzard;

  /**
   * A LinearLayout holding platform views. Its children are still bound to their own fields by id,
   * not by position inside it.
   */
  @NonNull
  public final LinearLayout CLANMemberPlatformContainer;

  @NonNull
  public final PlatformNameView CLANMemberPlatformOther;

  @NonNull
  public final PlatformNameView CLANMemberPlatformPsn;

  @NonNull
  public final PlatformNameView CLANMemberPlatformStadia;

  @NonNull
  public final PlatformNameView CLANMemberPlatformSteam;

  @NonNull
  public final PlatformNameView CLANMemberPlatformTiger;

  @NonNull
  public final PlatformNameView CLANMemberPlatformXbox;

  @NonNull
  public final ImageView CLANMemberStatusBackground;

  /**
   * Private, so instances exist only after bind has found all sixteen views. The argument order
   * must match the call at the end of bind, since many of the parameters share a type.
   */
  private ClanMemberIdentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView CLANCrosssaveSmallIcon, @NonNull LoaderImageView CLANMemberIcon,
      @NonNull ConstraintLayout CLANMemberImagesContainer,
      @NonNull TextView CLANMemberLastOnline, @NonNull TextView CLANMemberName,
      @NonNull ImageView CLANMemberOnlineStatus,
      @NonNull PlatformNameView CLANMemberPlatformActive,
      @NonNull PlatformNameView CLANMemberPlatformBlizzard,
      @NonNull LinearLayout CLANMemberPlatformContainer,
      @NonNull PlatformNameView CLANMemberPlatformOther,
      @NonNull PlatformNameView CLANMemberPlatformPsn,
      @NonNull PlatformNameView CLANMemberPlatformStadia,
      @NonNull PlatformNameView CLANMemberPlatformSteam,
      @NonNull PlatformNameView CLANMemberPlatformTiger,
      @NonNull PlatformNameView CLANMemberPlatformXbox,
      @NonNull ImageView CLANMemberStatusBackground) {
    this.rootView = rootView;
    this.CLANCrosssaveSmallIcon = CLANCrosssaveSmallIcon;
    this.CLANMemberIcon = CLANMemberIcon;
    this.CLANMemberImagesContainer = CLANMemberImagesContainer;
    this.CLANMemberLastOnline = CLANMemberLastOnline;
    this.CLANMemberName = CLANMemberName;
    this.CLANMemberOnlineStatus = CLANMemberOnlineStatus;
    this.CLANMemberPlatformActive = CLANMemberPlatformActive;
    this.CLANMemberPlatformBlizzard = CLANMemberPlatformBlizzard;
    this.CLANMemberPlatformContainer = CLANMemberPlatformContainer;
    this.CLANMemberPlatformOther = CLANMemberPlatformOther;
    this.CLANMemberPlatformPsn = CLANMemberPlatformPsn;
    this.CLANMemberPlatformStadia = CLANMemberPlatformStadia;
    this.CLANMemberPlatformSteam = CLANMemberPlatformSteam;
    this.CLANMemberPlatformTiger = CLANMemberPlatformTiger;
    this.CLANMemberPlatformXbox = CLANMemberPlatformXbox;
    this.CLANMemberStatusBackground = CLANMemberStatusBackground;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanMemberIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClanMemberIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout parameters without attaching it. If attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.clan_member_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanMemberIdentityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The lookups run in the order of the assignments below, and the first one that fails stops
    // the search. For example, if the blizzard platform view is absent, bind reports the name
    // ending in id/CLAN_member_platform_blizzard and does not look up the last eight ids.
    missingId: {
      id = R.id.CLAN_crosssave_small_icon;
      // The view under this id must be an ImageView or a subclass. A match of another class throws
      // ClassCastException at this assignment rather than the missing-view exception.
      ImageView CLANCrosssaveSmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (CLANCrosssaveSmallIcon == null) {
        break missingId;
      }

      id = R.id.CLAN_member_icon;
      LoaderImageView CLANMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (CLANMemberIcon == null) {
        break missingId;
      }

      id = R.id.CLAN_member_images_container;
      ConstraintLayout CLANMemberImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (CLANMemberImagesContainer == null) {
        break missingId;
      }

      id = R.id.CLAN_member_last_online;
      TextView CLANMemberLastOnline = ViewBindings.findChildViewById(rootView, id);
      if (CLANMemberLastOnline == null) {
        break missingId;
      }

      id = R.id.CLAN_member_name;
      TextView CLANMemberName = ViewBindings.findChildViewById(rootView, id);
      if (CLANMemberName == null) {
        break missingId;
      }

      id = R.id.CLAN_member_online_status;
      ImageView CLANMemberOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (CLANMemberOnlineStatus == null) {
        break missingId;
      }

      id = R.id.CLAN_member_platform_active;
      // Each of the eight platform lookups expects a PlatformNameView. If an id were used twice,
      // the first match in child order would be bound.
      PlatformNameView CLANMemberPlatformActive = ViewBindings.findChildViewById(rootView, id);
      if (CLANMemberPlatformActive == null) {
        break missingId;
      }

      id = R.id.CLAN_member_platform_blizzard;
      PlatformNameView CLANMemberPlatformBlizzard = ViewBindings.findChildViewById(rootView, id);
      if (CLANMemberPlatformBlizzard == null) {
        break missingId;
      }

      id = R.id.CLAN_member_platform_container;
      LinearLayout CLANMemberPlatformContainer = ViewBindings.findChildViewById(rootView, id);
      if (CLANMemberPlatformContainer == null) {
        break missingId;
      }

      id = R.id.CLAN_member_platform_other;
      PlatformNameView CLANMemberPlatformOther = ViewBindings.findChildViewById(rootView, id);
      if (CLANMemberPlatformOther == null) {
        break missingId;
      }

      id = R.id.CLAN_member_platform_psn;
      PlatformNameView CLANMemberPlatformPsn = ViewBindings.findChildViewById(rootView, id);
      if (CLANMemberPlatformPsn == null) {
        break missingId;
      }

      id = R.id.CLAN_member_platform_stadia;
      PlatformNameView CLANMemberPlatformStadia = ViewBindings.findChildViewById(rootView, id);
      if (CLANMemberPlatformStadia == null) {
        break missingId;
      }

      id = R.id.CLAN_member_platform_steam;
      PlatformNameView CLANMemberPlatformSteam = ViewBindings.findChildViewById(rootView, id);
      if (CLANMemberPlatformSteam == null) {
        break missingId;
      }

      id = R.id.CLAN_member_platform_tiger;
      PlatformNameView CLANMemberPlatformTiger = ViewBindings.findChildViewById(rootView, id);
      if (CLANMemberPlatformTiger == null) {
        break missingId;
      }

      id = R.id.CLAN_member_platform_xbox;
      PlatformNameView CLANMemberPlatformXbox = ViewBindings.findChildViewById(rootView, id);
      if (CLANMemberPlatformXbox == null) {
        break missingId;
      }

      id = R.id.CLAN_member_status_background;
      ImageView CLANMemberStatusBackground = ViewBindings.findChildViewById(rootView, id);
      if (CLANMemberStatusBackground == null) {
        break missingId;
      }

      // Many arguments share the PlatformNameView or ImageView type, so a swap in this order would
      // compile but put views in the wrong fields.
      return new ClanMemberIdentityBinding((ConstraintLayout) rootView, CLANCrosssaveSmallIcon,
          CLANMemberIcon, CLANMemberImagesContainer, CLANMemberLastOnline, CLANMemberName,
          CLANMemberOnlineStatus, CLANMemberPlatformActive, CLANMemberPlatformBlizzard,
          CLANMemberPlatformContainer, CLANMemberPlatformOther, CLANMemberPlatformPsn,
          CLANMemberPlatformStadia, CLANMemberPlatformSteam, CLANMemberPlatformTiger,
          CLANMemberPlatformXbox, CLANMemberStatusBackground);
    }
    // Converts the id of the failed lookup into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
