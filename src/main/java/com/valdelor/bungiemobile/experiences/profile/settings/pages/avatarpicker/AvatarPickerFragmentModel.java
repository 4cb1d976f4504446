/*
 * Holds the avatar id-to-path map that the loader stores and the fragment reads.
 * getAvailableAvatars returns an empty map in place of null, so callers can iterate it directly.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.avatarpicker;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

import java.util.HashMap;
import java.util.Map;

public class AvatarPickerFragmentModel extends TorrinoLoaderModel {

    private Map<Integer, String> m_availableAvatars;

    public void populateAvailableAvatars(Map<Integer, String> availableAvatars) {
        m_availableAvatars = availableAvatars;
    }

    public Map<Integer, String> getAvailableAvatars() {
        // This also covers populateAvailableAvatars(null): the next get replaces null with an
        // empty map.
        if(m_availableAvatars == null) {
            m_availableAvatars = new HashMap<>();
        }

        return m_availableAvatars;
    }
}
