/*
 * Holds a recruitment platform's display name and tag taken from a core setting; newInstance
 * returns null instead of an object when the setting, its display name or its identifier is null,
 * so callers can skip that entry.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment.data;

import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSetting;

public class DataRecruitmentPlatformSetting
{
    final public String displayName;
    final public String tag;

    private DataRecruitmentPlatformSetting(String displayName, String tag)
    {
        this.displayName = displayName;
        this.tag = tag;
    }

    public static DataRecruitmentPlatformSetting newInstance(BnetCoreSetting setting)
    {
        if(setting == null || setting.getDisplayName() == null || setting.getIdentifier() == null) {
            return null;
        }

        return new DataRecruitmentPlatformSetting(setting.getDisplayName(), setting.getIdentifier());
    }
}
