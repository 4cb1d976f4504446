/*
 * Wraps a profile component together with the full profile response, resolving the membership id,
 * equipment, string variables and characters at construction. The constructor requires user info,
 * keeps the response's equipment and integer string-variable maps, and then calls populate.
 * populate builds one character wrapper for each listed character id that has data in the
 * response. It stores the wrappers both by id and in a list sorted by character id. hashCode
 * delegates to the wrapped component.
 */
package com.valdelor.core.data.defined;

import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterComponent;
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyInventoryComponent;
import com.valdelor.bungienet.platform.codegen.contracts.profiles.BnetDestinyProfileComponent;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.data.DefinitionCaches;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BnetDestinyProfileComponentDefined extends BaseDefined {

    // ---------------------------------------------------------------------------------------------
    // public data
    // ---------------------------------------------------------------------------------------------
    public final @NotNull  BnetDestinyProfileComponent m_data;
    /**
     * Built from the component's user info; the constructor throws IllegalArgumentException when
     * that is null, so such a profile cannot be wrapped.
     */
    public final @NotNull   DestinyMembershipId m_membershipId;
    public final @Nullable  BnetDictionaryComponentResponseInt64DestinyInventoryComponent m_characterEquipment;
    /**
     * Keyed by character id, each value mapping a hash to an integer; it stays null when the
     * response lacks the component or its data.
     */
    public @Nullable Map<String, Map<Long, Integer>> characterStringVariables;
    public @Nullable Map<Long, Integer> profileStringVariables;
    public final           BnetDestinyProfileResponse       m_response;

    /**
     * Sized for three entries; this map and the list below hold the same wrappers, filled together
     * in populate.
     */
    public final @NotNull  Map<String, BnetDestinyCharacterComponentDefined>    m_charactersById = new HashMap<>(3);
    public final @NotNull  List<BnetDestinyCharacterComponentDefined>           m_characters = new ArrayList<>(3);

    // ---------------------------------------------------------------------------------------------
    // constructor
    // ---------------------------------------------------------------------------------------------
    public BnetDestinyProfileComponentDefined(final @NotNull  BnetDestinyProfileComponent data, final @NotNull  BnetDestinyProfileResponse response, final @NotNull DefinitionCaches definitionCacheManager) {
        super(response, definitionCacheManager);

        m_data = data;

        // ===== m_membershipId
        {
            if (data.getUserInfo() == null) {
                throw new IllegalArgumentException("Must be able to construct DestinyMembershipId");
            }
            m_membershipId = new DestinyMembershipId(data.getUserInfo());
        }

        // ===== equipment
        {
            // Equipment is the response's own value and is null when the response has none.
            if (response.getCharacterEquipment() == null) {
                m_characterEquipment = null;
            } else {
                m_characterEquipment = response.getCharacterEquipment();
            }
        }

        // ===== string variables

        m_response = response;
        // Only the integer values of each character's string variables are kept, copied into a new
        // outer map keyed by character id.
        if ((response.getCharacterStringVariables() != null) && (response.getCharacterStringVariables().getData() != null)) {
            characterStringVariables = new HashMap<>();
            for (String character : response.getCharacterStringVariables().getData().keySet()) {
                characterStringVariables.put(character, response.getCharacterStringVariables().getData().get(character).getIntegerValuesByHash());
            }
        }
        if ((response.getProfileStringVariables() != null) && (response.getProfileStringVariables().getData() != null)) {
            profileStringVariables = response.getProfileStringVariables().getData().getIntegerValuesByHash();
        }

        // populate runs last because each character id it builds needs m_membershipId, which is
        // set above.
        populate(response, definitionCacheManager);
    }

    // ---------------------------------------------------------------------------------------------
    // overrides
    // ---------------------------------------------------------------------------------------------
    @Override
    public int hashCode() { return m_data.hashCode(); }

    // ---------------------------------------------------------------------------------------------
    // populate data
    // ---------------------------------------------------------------------------------------------
    protected void populate(final @NotNull BnetDestinyProfileResponse profileResponse, final @NotNull DefinitionCaches definitionCacheManager) {
        // ===== m_charactersById
        if (m_data.getCharacterIds() != null &&
                profileResponse != null &&
                profileResponse.getCharacters() != null &&
                profileResponse.getCharacters().getData() != null) {
            // Clearing both collections lets populate rebuild from a new response without
            // duplicates; when any required part is missing, the existing contents are left
            // untouched.
            m_charactersById.clear();
            m_characters.clear();

            for (@NotNull String characterId : m_data.getCharacterIds()) {
                final @Nullable BnetDestinyCharacterComponent characterData = profileResponse.getCharacters().getData().get(characterId);
                // Character ids with no data in the response are skipped, so m_characters can be
                // shorter than the component's id list.
                if (characterData != null) {
                    final @NotNull BnetDestinyCharacterComponentDefined character = new BnetDestinyCharacterComponentDefined(new DestinyCharacterId(m_membershipId, characterId), characterData, profileResponse, definitionCacheManager);

                    m_charactersById.put(characterId, character);
                    m_characters.add(character);
                }
            }

            // Sorting by the character id's compareTo makes the list order independent of the
            // order in the component's id list.
            Collections.sort(m_characters, (o1, o2) -> o1.m_characterId.m_characterId.compareTo(o2.m_characterId.m_characterId));
        }
    }
}
