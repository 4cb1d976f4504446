/*
 * Wraps an inflated progression screen whose root is a ScrollView and exposes its engrams, level
 * and perks sections as three nested bindings. inflate builds the view tree and hands it to bind.
 * bind finds each section by ID in a fixed order, binds it through that section's own binding
 * class, and only then constructs the object. A missing section, or a root of another type, ends
 * binding with an exception, so every instance holds all three sections.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ClanSeasonAccountProgressionFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Section fields are bindings, not views: each comes from the matching nested bind call on the
   * found child, so that section's own required views have already been checked.
   */
  @NonNull
  public final ClanSeasonEngramsViewBinding CLANSEASONACCOUNTPROGRESSIONEngramsView;

  @NonNull
  public final ClanSeasonLevelViewBinding CLANSEASONACCOUNTPROGRESSIONLevelView;

  @NonNull
  public final ClanSeasonPerksViewBinding CLANSEASONACCOUNTPROGRESSIONPerksView;

  private ClanSeasonAccountProgressionFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ClanSeasonEngramsViewBinding CLANSEASONACCOUNTPROGRESSIONEngramsView,
      @NonNull ClanSeasonLevelViewBinding CLANSEASONACCOUNTPROGRESSIONLevelView,
      @NonNull ClanSeasonPerksViewBinding CLANSEASONACCOUNTPROGRESSIONPerksView) {
    this.rootView = rootView;
    this.CLANSEASONACCOUNTPROGRESSIONEngramsView = CLANSEASONACCOUNTPROGRESSIONEngramsView;
    this.CLANSEASONACCOUNTPROGRESSIONLevelView = CLANSEASONACCOUNTPROGRESSIONLevelView;
    this.CLANSEASONACCOUNTPROGRESSIONPerksView = CLANSEASONACCOUNTPROGRESSIONPerksView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanSeasonAccountProgressionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with parent only supplying layout params for the
    // root; addView does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.clan_season_account_progression_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanSeasonAccountProgressionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just searched.
    // Example: if the engrams view is found but the level view is not, the break at the level
    // check leaves id equal to the level view ID, which the message then names.
    missingId: {
      id = R.id.CLAN_SEASON_ACCOUNT_PROGRESSION_engrams_view;
      View CLANSEASONACCOUNTPROGRESSIONEngramsView = ViewBindings.findChildViewById(rootView, id);
      if (CLANSEASONACCOUNTPROGRESSIONEngramsView == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so a view missing inside the engrams section
      // throws from ClanSeasonEngramsViewBinding before the level and perks views are searched.
      ClanSeasonEngramsViewBinding binding_CLANSEASONACCOUNTPROGRESSIONEngramsView = ClanSeasonEngramsViewBinding.bind(CLANSEASONACCOUNTPROGRESSIONEngramsView);

      id = R.id.CLAN_SEASON_ACCOUNT_PROGRESSION_level_view;
      View CLANSEASONACCOUNTPROGRESSIONLevelView = ViewBindings.findChildViewById(rootView, id);
      if (CLANSEASONACCOUNTPROGRESSIONLevelView == null) {
        break missingId;
      }
      ClanSeasonLevelViewBinding binding_CLANSEASONACCOUNTPROGRESSIONLevelView = ClanSeasonLevelViewBinding.bind(CLANSEASONACCOUNTPROGRESSIONLevelView);

      id = R.id.CLAN_SEASON_ACCOUNT_PROGRESSION_perks_view;
      View CLANSEASONACCOUNTPROGRESSIONPerksView = ViewBindings.findChildViewById(rootView, id);
      if (CLANSEASONACCOUNTPROGRESSIONPerksView == null) {
        break missingId;
      }
      ClanSeasonPerksViewBinding binding_CLANSEASONACCOUNTPROGRESSIONPerksView = ClanSeasonPerksViewBinding.bind(CLANSEASONACCOUNTPROGRESSIONPerksView);

      return new ClanSeasonAccountProgressionFragmentBinding((ScrollView) rootView,
          binding_CLANSEASONACCOUNTPROGRESSIONEngramsView,
          binding_CLANSEASONACCOUNTPROGRESSIONLevelView,
          binding_CLANSEASONACCOUNTPROGRESSIONPerksView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
