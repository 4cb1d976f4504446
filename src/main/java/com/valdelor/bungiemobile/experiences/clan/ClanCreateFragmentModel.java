/*
 * Holds ClanCreateFragment's state: the joinable membership types stored by its loader, and two
 * flags set by the create request so that a second tap cannot resubmit while one is in flight or
 * after one has succeeded.
 */
package com.valdelor.bungiemobile.experiences.clan;

import com.valdelor.bungienet.platform.coresettings.DataSystemContentLocale;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class ClanCreateFragmentModel extends BaseClanModel {

    private EnumSet m_possibleMembershipTypes;

    public final List<DataSystemContentLocale> availableLocales = new ArrayList<>();

    public boolean hasCreatedClan;
    public boolean isCreatingClan;

    public void setPossibleMembershipTypes(EnumSet types) {
        m_possibleMembershipTypes = types;
    }

    public EnumSet getPossibleMembershipTypes() {
        return m_possibleMembershipTypes;
    }
}
