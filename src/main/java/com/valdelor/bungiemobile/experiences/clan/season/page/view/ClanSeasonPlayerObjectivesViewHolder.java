/*
 * Collects one character model per character in a profile response for the season objectives list.
 * The Model constructor walks the profile's character map, fetches each character's progression by
 * the same id, and builds a ClanSeasonPlayerObjectivesCharacterViewHolder.Model from the pair.
 */
package com.valdelor.bungiemobile.experiences.clan.season.page.view;

import android.content.Context;

import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyProfileResponseUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterComponent;
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterProgressionComponent;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClanSeasonPlayerObjectivesViewHolder extends ItemViewHolder {
  protected ClanSeasonPlayerObjectivesViewHolder() {
    super(null);
  }

  public static class Model {
    /**
     * Starts empty and is only appended to, so it is never null; a null profile, characters block
     * or data map leaves it empty.
     */
    private List<ClanSeasonPlayerObjectivesCharacterViewHolder.Model> characterModels = new ArrayList<>();

    public Model(BnetDestinyProfileResponse profileResponse, Context context) {
      if (profileResponse != null && profileResponse.getCharacters() != null) {
        Map<String, BnetDestinyCharacterComponent> characters = profileResponse.getCharacters().getData();
        if (characters == null) { return; }
        Set<String> charIds = characters.keySet();

        // Iteration order follows the key set of the returned map, so model order depends on that
        // map's implementation.
        for (String characterId : charIds) {
          BnetDestinyCharacterComponent character = characters.get(characterId);

          BnetDestinyCharacterProgressionComponent progression = BnetDestinyProfileResponseUtilities.getCharacterProgressions(profileResponse, characterId);
          characterModels.add(new ClanSeasonPlayerObjectivesCharacterViewHolder.Model(character, progression, context));
        }
      }
    }
  }
}
