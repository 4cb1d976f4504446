/*
 * Binds a banned clan member row: a LinearLayout holding an included member identity block and a
 * reason text. bind finds the identity container, hands it to ClanMemberIdentityBinding.bind for
 * that block's own lookups, then finds the reason text and builds the instance.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ClanBannedMemberListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClanMemberIdentityBinding CLANBANNEDITEMIdentityView;

  @NonNull
  public final TextView CLANBANNEDReason;

  private ClanBannedMemberListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ClanMemberIdentityBinding CLANBANNEDITEMIdentityView,
      @NonNull TextView CLANBANNEDReason) {
    this.rootView = rootView;
    this.CLANBANNEDITEMIdentityView = CLANBANNEDITEMIdentityView;
    this.CLANBANNEDReason = CLANBANNEDReason;
  }

  @NonNull
  public static ClanBannedMemberListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.CLAN_BANNED_ITEM_identity_view;
      // The included block is found as a plain View, because its children are looked up by its own
      // binding, not by this class.
      View CLANBANNEDITEMIdentityView = ViewBindings.findChildViewById(rootView, id);
      if (CLANBANNEDITEMIdentityView == null) {
        break missingId;
      }
      // An exception from the nested bind propagates unchanged, so a view missing inside the
      // identity block is reported by that binding before the reason text is searched.
      ClanMemberIdentityBinding CLANBANNEDITEMIdentityView1 = ClanMemberIdentityBinding.bind(CLANBANNEDITEMIdentityView);

      id = R.id.CLAN_BANNED_reason;
      TextView CLANBANNEDReason = ViewBindings.findChildViewById(rootView, id);
      if (CLANBANNEDReason == null) {
        break missingId;
      }

      return new ClanBannedMemberListItemBinding((LinearLayout) rootView,
          CLANBANNEDITEMIdentityView1, CLANBANNEDReason);
    }
    // Reached only when the identity container or the reason text is absent; id then holds
    // whichever one failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
