/*
 * Wraps one character's component with the definitions looked up for it. The constructor copies
 * the character's and the profile's string-variable maps from the response when present. populate
 * then resolves race, gender, class and emblem definitions by hash through the caches. The getters
 * turn these into display values: an empty string for missing names, 0 for missing light, and
 * possibly null for the emblem icon. hashCode depends only on the wrapped component.
 */
package com.valdelor.core.data.defined;

import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterComponent;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyGenderDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyRaceDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse;
import com.valdelor.bungienet.platform.codegen.contracts.stringvariables.BnetDestinyStringVariablesComponent;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.data.DefinitionCaches;

import java.util.Map;

public class BnetDestinyCharacterComponentDefined extends BaseDefined {
    public final BnetDestinyCharacterComponent m_data;
    public final DestinyCharacterId m_characterId;
    /**
     * Both maps stay null when the response lacks the matching data, and both stay null when
     * profileData is null.
     */
    public Map<Long, Integer> characterStringVariables;
    public Map<Long, Integer> profileStringVariables;

    private BnetDestinyRaceDefinition race;
    private BnetDestinyGenderDefinition gender;
    public BnetDestinyClassDefinition characterClass;
    public BnetDestinyInventoryItemDefinition emblemDefinition;

    public BnetDestinyCharacterComponentDefined(final DestinyCharacterId characterId,
                                                final BnetDestinyCharacterComponent data,
                                                final  BnetDestinyProfileResponse profileData,
                                                final DefinitionCaches defCache) {
        super(profileData, defCache);
        m_data = data;
        m_characterId = characterId;

        if (profileData != null) {
            if (profileData.getCharacterStringVariables() != null
                    && profileData.getCharacterStringVariables().getData() != null
                    && profileData.getCharacterStringVariables().getData().containsKey(m_characterId.m_characterId)) {
                // containsKey guards the lookup, so a character absent from the map leaves
                // characterStringVariables null instead of failing on get.
                characterStringVariables = profileData.getCharacterStringVariables().getData().get(m_characterId.m_characterId).getIntegerValuesByHash();
            }

            if (profileData.getProfileStringVariables() != null
                    && profileData.getProfileStringVariables().getData() != null) {
                profileStringVariables = profileData.getProfileStringVariables().getData().getIntegerValuesByHash();
            }
        }

        // populate reads hashes only from m_data and ignores profileData, so it runs even when
        // there is no response.
        populate(profileData, defCache);
    }

    @Override
    public int hashCode() {
        // Derived from the wrapped component alone; equals is not overridden here.
        return m_data.hashCode();
    }

    /**
     * Each definition is fetched only when its hash is set; otherwise the field stays null and the
     * getters use their fallbacks.
     */
    protected void populate(final BnetDestinyProfileResponse profileData, final DefinitionCaches defCache) {
        if (m_data.getRaceHash() != null) {
            race = defCache.getRaceDefinition(m_data.getRaceHash());
        }

        if (m_data.getGenderHash() != null) {
            gender = defCache.getGenderDefinition(m_data.getGenderHash());
        }

        if (m_data.getClassHash() != null) {
            characterClass = defCache.getCharacterClassDefinition(m_data.getClassHash());
        }

        if (m_data.getEmblemHash() != null) {
            emblemDefinition = defCache.getItemDefinition(m_data.getEmblemHash());
        }
    }

    public String getRaceName() {
        String retval = null;

        // raceType must be non-null even though only the display name is returned.
        if (race != null
                && race.getRaceType() != null
                && race.getDisplayProperties() != null) {
            retval = race.getDisplayProperties().getName();
        }
        return  (retval == null) ? "" : retval;
    }

    public String getGenderedRaceName() {
        String retval = null;

        if (race != null
                && race.getGenderedRaceNames() != null
                && race.getRaceType() != null
                && gender != null
                && gender.getGenderType() != null) {
            // Picks the name by the gender's type from the race's gendered-name map. A missing
            // entry yields null, which is returned as an empty string.
            retval = race.getGenderedRaceNames().get(gender.getGenderType());
        }

        return (retval == null) ? "" : retval;
    }

    public String getClassName() {
        String retval = null;

        if (characterClass != null
                && characterClass.getGenderedClassNames() != null
                && characterClass.getClassType() != null
                && gender != null
                && gender.getGenderType() != null)  {
            // Same gender-keyed lookup as the race name, but against the class's gendered-name
            // map.
            retval = characterClass.getGenderedClassNames().get(gender.getGenderType());
        }
        return (retval == null) ? "" : retval;
    }

    public int getPower() {
        // Null light becomes 0 rather than failing on unboxing.
        Integer light = m_data.getLight();
        int retVal = 0;

        if ( light != null ) {
             retVal = light;
        }

        return retVal;
    }

    public String getEmblemIconPath() {
        String retval = null;

        if (emblemDefinition != null && emblemDefinition.getDisplayProperties() != null) {
            retval = emblemDefinition.getDisplayProperties().getIcon();
        }
        // Unlike the name getters this returns null when the emblem or its display properties are
        // missing, so callers must check before using it.
        return retval;
    }
}
