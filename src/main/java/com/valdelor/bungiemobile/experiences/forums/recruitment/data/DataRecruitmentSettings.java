/*
 * Builds the lists of platform and activity recruitment options from a core settings configuration
 * and looks entries up by tag. Each raw list holds only objects its factory produced, with
 * rejected settings skipped, which is what makes the casts in the lookup methods hold. A null
 * configuration or a null source list yields empty lists, never null ones.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment.data;

import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSetting;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;

import java.util.ArrayList;
import java.util.List;

public class DataRecruitmentSettings
{
    final public List platformSettings;
    final public List activitySettings;

    public DataRecruitmentSettings(BnetCoreSettingsConfiguration coreSettings) {

        List coreRecruitmentPlatformSettings = new ArrayList();
        List coreRecruitmentActivitySettings = new ArrayList();

        if (coreSettings != null) {
            if (coreSettings.getRecruitmentPlatformTags() != null) {
                for (BnetCoreSetting s : coreSettings.getRecruitmentPlatformTags()) {
                    DataRecruitmentPlatformSetting setting = DataRecruitmentPlatformSetting.newInstance(s);
                    if (setting != null) {
                        coreRecruitmentPlatformSettings.add(setting);
                    }
                }
            }

            if (coreSettings.getRecruitmentActivities() != null) {
                for (BnetCoreSetting s : coreSettings.getRecruitmentActivities()) {
                    DataRecruitmentActivitySetting setting = DataRecruitmentActivitySetting.newInstance(s);
                    if (setting != null) {
                        coreRecruitmentActivitySettings.add(setting);
                    }
                }
            }
        }
        // Both fields are assigned after the loops, so each is set exactly once on every path,
        // including when the configuration is null.
        platformSettings = coreRecruitmentPlatformSettings;
        activitySettings = coreRecruitmentActivitySettings;
    }

    /**
     * Linear search that returns the first platform whose tag matches ignoring case, so "ABC"
     * finds "abc"; returns null for a null tag or when nothing matches.
     */
    public DataRecruitmentPlatformSetting getPlatform(String tag) {

        if (tag == null) {
            return null;
        }

        for (Object o : platformSettings) {
            DataRecruitmentPlatformSetting p = (DataRecruitmentPlatformSetting) o;
            if (tag.equalsIgnoreCase(p.tag)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Same case-insensitive first-match search, over the activities.
     */
    public DataRecruitmentActivitySetting getActivity(String tag) {
        if (tag == null) {
            return null;
        }

        for (Object o : activitySettings) {
            DataRecruitmentActivitySetting a = (DataRecruitmentActivitySetting) o;
            if (tag.equalsIgnoreCase(a.tag)) {
                return a;
            }
        }
        return null;
    }

}
