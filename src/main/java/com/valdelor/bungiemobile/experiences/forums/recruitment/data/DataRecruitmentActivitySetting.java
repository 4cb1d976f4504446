/*
 * Turns a core setting that describes a recruitment activity into its name, tag, player-slot text
 * and list of excluded platform tags, all read once at construction from the setting's child
 * settings. newInstance is the only way to build one and rejects settings that lack a name or an
 * identifier; isCompatible then checks a platform against the excluded tags.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment.data;

import android.text.TextUtils;

import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSetting;

import java.util.Arrays;
import java.util.List;

public class DataRecruitmentActivitySetting
{
    public String displayName;
    final public String tag;

    final public String playerSlotsText;

    private List m_excludedPlatformTags;

    private DataRecruitmentActivitySetting(String displayName, String tag, BnetCoreSetting setting)
    {
        this.displayName = displayName;
        this.tag = tag;

        this.playerSlotsText = getPlayerSlotsText(setting);

        m_excludedPlatformTags = getExcludedPlatformTags(setting);
    }

    /**
     * False for a null platform. Otherwise true unless the platform's tag appears in the excluded
     * list, matched exactly and case-sensitively, so exclusions "a,b" reject tag "b" but accept
     * "B".
     */
    public boolean isCompatible(DataRecruitmentPlatformSetting platformSetting)
    {
        if(platformSetting == null) {
            return false;
        }

        return m_excludedPlatformTags == null
          || m_excludedPlatformTags.size() == 0
          || !m_excludedPlatformTags.contains(platformSetting.tag);
    }

    /**
     * Uses the summary of the first child identified as "playerSlots", falling back to "0" when
     * there are no children, no such child or a null summary.
     */
    private String getPlayerSlotsText(BnetCoreSetting setting) {
        if(setting.getChildSettings() == null) {
            return "0";
        }

        String playerSlots = null;

        for(BnetCoreSetting child : setting.getChildSettings()) {
            if("playerSlots".equals(child.getIdentifier())) {
                playerSlots = child.getSummary();
                break;
            }
        }

        if(playerSlots == null) {
            return "0";
        }

        return playerSlots;
    }

    private List getExcludedPlatformTags(BnetCoreSetting setting) {
        if(setting.getChildSettings() == null) {
            return null;
        }

        String excludedPlatformTagsStr = null;

        for(BnetCoreSetting child : setting.getChildSettings()) {
            if("excludedPlatforms".equals(child.getIdentifier())) {
                excludedPlatformTagsStr = child.getSummary();
                break;
            }
        }

        // The split does not trim, so a summary of "a, b" yields "a" and " b", and " b" will not
        // match a tag "b".
        if(excludedPlatformTagsStr == null || TextUtils.isEmpty(excludedPlatformTagsStr)) {
            return null;
        }

        return Arrays.asList(excludedPlatformTagsStr.split(","));
    }

    public static DataRecruitmentActivitySetting newInstance(BnetCoreSetting setting) {
        if(setting == null) {
            return null;
        }

        String title = setting.getDisplayName();
        String tag = setting.getIdentifier();
        if(title == null || tag == null) {
            return null;
        }
        return new DataRecruitmentActivitySetting(title, tag, setting);
    }
}
