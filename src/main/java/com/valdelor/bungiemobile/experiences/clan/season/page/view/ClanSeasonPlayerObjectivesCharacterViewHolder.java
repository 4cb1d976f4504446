/*
 * Builds per-character data for the season objectives list from a character component and its
 * progression. The Model constructor passes the character to a class-name utility, then reads the
 * personal weekly clan objectives, takes the first one, and fetches its definition to pair current
 * progress with the completion value. Each step stops quietly on null or empty data, so a
 * character without clan objectives still yields a model without error.
 */
package com.valdelor.bungiemobile.experiences.clan.season.page.view;

import android.content.Context;

import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyCharacterComponentUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyCharacterProgressionComponentUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyObjectiveProgressUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterComponent;
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterProgressionComponent;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

import java.util.List;

public class ClanSeasonPlayerObjectivesCharacterViewHolder extends ItemViewHolder {
  protected ClanSeasonPlayerObjectivesCharacterViewHolder() {
    super(null);
  }

  public static class Model {
    public Model(BnetDestinyCharacterComponent characterBase, BnetDestinyCharacterProgressionComponent progression, Context context) {
      BnetDestinyCharacterComponentUtilities.getLightClassName(characterBase, context);

      List<BnetDestinyObjectiveProgress> weeklyClanProgress = BnetDestinyCharacterProgressionComponentUtilities.getUninstancedObjectiveType(progression, BnetDestinyCharacterProgressionComponentUtilities.UninstancedObjectiveType.PersonalWeeklyClanObjects);
      // Only the first weekly clan objective is read; a null or empty list skips the rest.
      if (weeklyClanProgress != null && weeklyClanProgress.size() != 0) {
        BnetDestinyObjectiveProgress clanObjectiveProgress = weeklyClanProgress.get(0);
        BnetDestinyObjectiveDefinition clanObjectiveDefinition = BnetDestinyObjectiveProgressUtilities.getObjectiveDefinition(clanObjectiveProgress, context);
        // Without a definition or a completion value there is no maximum, so nothing further is
        // computed.
        if (clanObjectiveDefinition != null && clanObjectiveDefinition.getCompletionValue() != null) {
          // Missing progress counts as 0; for example progress 3 with completion 10 gives "3/10",
          // and null progress gives "0/10".
          int progress = clanObjectiveProgress.getProgress() != null ? clanObjectiveProgress.getProgress().intValue() : 0;
          int max = clanObjectiveDefinition.getCompletionValue();

          new StringBuilder().append(progress).append("/").append(max);
        }
      }
    }
  }
}
