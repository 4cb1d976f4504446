/*
 * Holds what the avatar picker loaders produce: the map of avatar ids to icon paths from the
 * avatar loader, and the per-platform character groups from the Torrino account loader. Each
 * setter stores the reference it is given.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.avatarpicker;

import com.valdelor.bungiemobile.experiences.accountsettings.pages.avatarpicker.data.DataAvatarDestinyPlatform;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AvatarPickerFragmentModel extends TorrinoLoaderModel {
    private Map<Integer, String> m_availableAvatars;
    private List<DataAvatarDestinyPlatform> m_avatarPlatformCharacters;

    public void populateAvailableAvatars(final Map<Integer, String> availableAvatars) {
        m_availableAvatars = availableAvatars;
    }

    /**
     * @return Map<Integer, String> : Map of AvatarId and PathToIcon
     */
    public Map<Integer, String> getAvailableAvatars() {
        // Replaces a missing map with an empty HashMap so callers can iterate before the avatar
        // load succeeds; the empty map then stays stored until populateAvailableAvatars replaces
        // it.
        if (m_availableAvatars == null) {
            m_availableAvatars = new HashMap<>();
        }

        return m_availableAvatars;
    }

    public void setAvatarPlatformCharacters(final List<DataAvatarDestinyPlatform> characters) {
        m_avatarPlatformCharacters = characters;
    }

    /**
     * Unlike the avatar map, this can return null: before loading, after a failed account load, or
     * when the account has no Destiny accounts.
     */
    public List<DataAvatarDestinyPlatform> getAvatarPlatformCharacters() {
        return m_avatarPlatformCharacters;
    }
}
