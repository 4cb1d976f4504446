/*
 * Fetches the player's triumph sets through the service loader and turns them into DataTriumphSet
 * objects on the background pass. The success callback then copies that list into the page model.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs.page;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.profile.triumphs.data.DataTriumphSet;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyTriumphSets;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyTriumphSets;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

import java.util.ArrayList;
import java.util.List;

/* package */ class TriumphsPageFragmentLoader extends BnetServiceLoaderDestiny.GetTriumphs<TriumphsPageFragmentModel> {
  /**
   * Carries the result from the background callback to the foreground one; onLoadWithDataSuccess
   * reads whatever the background pass left here.
   */
  private List<DataTriumphSet> triumphSets = new ArrayList<>();

  public TriumphsPageFragmentLoader(final Context context, final DestinyMembershipId destinyMembershipId) {
    super(context, destinyMembershipId.m_membershipType, destinyMembershipId.m_membershipId, false);
  }

  @Override
  protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyTriumphSets data) {
    // Clearing first means a null response leaves an empty list, so the model is emptied rather
    // than keeping old sets.
    triumphSets.clear();

    if (data != null && data.data != null) {
      final BnetDestinyTriumphSets triumphsData = data.data;
      final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

      triumphSets = DataTriumphSet.newInstances(triumphsData, worldDatabase);
    }
  }

  @Override
  protected void onLoadWithDataSuccess(Context context, TriumphsPageFragmentModel model, BnetServiceResultDestinyTriumphSets data) {
      // Replaces the model contents with this load's sets, so the page never mixes sets from two
      // loads.
      model.triumphSets.clear();
      model.triumphSets.addAll(triumphSets);
  }
}
