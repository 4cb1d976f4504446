/*
 * Turns the recruitment tag lists from the global core settings into CoreItem arrays for pickers,
 * preselects spinner entries from a list of chosen items, maps tone and intensity values to
 * localized strings, and finds which chosen item is a platform or activity. The lookups that need
 * configuration read CoreSettings.settings() at call time, so results depend on whether settings
 * have loaded. Identifiers are compared ignoring case throughout. setupSpinner relies on
 * findItemPosition, and findPlatform and findActivity both delegate to findItemForType with a
 * different option list.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.forums.recruitment.create.data.CoreItem;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumRecruitmentIntensityLabel;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumRecruitmentToneLabel;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSetting;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings({ "unused", "RedundantSuppression" })
public abstract class RecruitmentUtil {

    // Holds the item arrays for the three pickers; any of them is null when the configuration has
    // no list for it.
    public static class Data {

        public final CoreItem[] m_activitiesItems;
        public final CoreItem[] m_platformItems;
        public final CoreItem[] m_miscItems;

        public Data(CoreItem[] platformSettings, CoreItem[] activitiesSettings, CoreItem[] miscSettings){
            m_platformItems = platformSettings;
            m_activitiesItems = activitiesSettings;
            m_miscItems = miscSettings;
        }
    }

    // Wraps the first setting whose identifier equals identifier ignoring case in a new CoreItem;
    // returns null when either argument is null or nothing matches.
    public static CoreItem findCoreItem(String identifier, List<BnetCoreSetting> coreSettings){
        if(identifier != null && coreSettings != null){
            for(BnetCoreSetting setting : coreSettings) {
                if(setting.getIdentifier() != null && setting.getIdentifier().equalsIgnoreCase(identifier)){
                    return new CoreItem(setting);
                }
            }
        }

        return null;
    }

    // Returns null until CoreSettings reports ready and yields a configuration. Platform tags map
    // one-to-one, while the activity and misc arrays reserve index 0 for a localized title item,
    // so 3 configured activities give an array of length 4 with the settings at indexes 1 to 3.
    public static Data getRecruitmentData(Context context){
        Data data = null;
        if(CoreSettings.isReady()){
            BnetCoreSettingsConfiguration settings = CoreSettings.settings();
            if(settings != null){
                CoreItem[] platformSettings = null;
                CoreItem[] activitiesSettings = null;
                CoreItem[] miscSettings = null;

                // Platform Settings
                if(settings.getRecruitmentPlatformTags() != null) {
                    platformSettings = new CoreItem[settings.getRecruitmentPlatformTags().size()];
                    for (int i = 0; i < settings.getRecruitmentPlatformTags().size(); i++) {
                        BnetCoreSetting coreSetting = settings.getRecruitmentPlatformTags().get(i);
                        platformSettings[i] = new CoreItem(coreSetting);
                    }
                }

                // Activity Settings
                if(settings.getRecruitmentActivities() != null) {
                    // The extra slot is for the title entry, which is why settings are stored at i
                    // + 1 below.
                    activitiesSettings = new CoreItem[settings.getRecruitmentActivities().size() + 1];
                    activitiesSettings[0] = new CoreItem(context, R.string.FORUMS_recruitment_activity_title);
                    for (int i = 0; i < settings.getRecruitmentActivities().size(); i++) {
                        BnetCoreSetting coreSetting = settings.getRecruitmentActivities().get(i);
                        activitiesSettings[i + 1] = new CoreItem(coreSetting);
                    }
                }

                // Misc Settings
                if(settings.getRecruitmentMiscTags() != null) {
                    miscSettings = new CoreItem[settings.getRecruitmentMiscTags().size() + 1];
                    miscSettings[0] = new CoreItem(context, R.string.FORUMS_recruitment_misc_title);
                    for (int i = 0; i < settings.getRecruitmentMiscTags().size(); i++) {
                        BnetCoreSetting coreSetting = settings.getRecruitmentMiscTags().get(i);
                        miscSettings[i + 1] = new CoreItem(coreSetting);
                    }
                }

                data = new Data(platformSettings, activitiesSettings, miscSettings);
            }
        }
        return data;
    }


    // Attaches the adapter first so the selection below indexes into it. Each item identifier is
    // split on whitespace into separate tags, so "pc xbox" yields "pc" and "xbox". If no tag
    // matches an adapter entry, the spinner keeps whatever selection it already had.
    public static void setupSpinner(Spinner spinner, ArrayAdapter<CoreItem> adapter, ArrayList<CoreItem> items) {
        spinner.setAdapter(adapter);
        Set<String> tags = new HashSet<>();
        if (items != null) {
            // Get the resolved tags and
            // gather the ids we want to highlight
            for (CoreItem item : items) {
                if (item.m_setting != null &&
                        item.m_setting.getIdentifier() != null &&
                        !TextUtils.isEmpty(item.m_setting.getIdentifier())) {
                    String[] splits = item.m_setting.getIdentifier().split("\\s+");
                    for (String split : splits) {
                        tags.add(split);
                    }
                }
            }
        }

        // Search for the set item in the adapter
        // If it exists the set the 'silent' selection to be this item
        int position = RecruitmentUtil.findItemPosition(adapter, tags);
        if (position > -1) {
            spinner.setSelection(position, false);
        }
    }
    // Tries tags in the set's iteration order and returns the adapter position of the first entry
    // matching the first tag that has any match. Returns -1 for an empty set or no match; entries
    // without a setting or identifier are skipped.
    private static int findItemPosition(ArrayAdapter<CoreItem> adapter, Set<String> identifiers) {
        for (String identifier : identifiers) {
            int count = adapter.getCount();
            for (int i = 0; i < count; ++i) {
                CoreItem item = adapter.getItem(i);
                if (item != null &&
                        item.m_setting != null &&
                        item.m_setting.getIdentifier() != null &&
                        item.m_setting.getIdentifier().equalsIgnoreCase(identifier)) {
                    return i;
                }
            }
        }
        return -1;
    }


    // Maps each listed tone to its string resource; any other value throws
    // IllegalArgumentException, and a null tone throws NullPointerException at the switch.
    public static String getToneString(BnetForumRecruitmentToneLabel tone, Context context) {
        String toneString;
        switch (tone) {
            case None:
                toneString = context.getString(R.string.FORUMS_recruitment_tone_none);
                break;
            case FamilyFriendly:
                toneString = context.getString(R.string.FORUMS_recruitment_tone_family_friendly);
                break;
            case Rowdy:
                toneString = context.getString(R.string.FORUMS_recruitment_tone_rowdy);
                break;
            default:
                throw new IllegalArgumentException("Unsupported Tone: " + tone);
        }
        return toneString;
    }
    // Same mapping for intensity: unlisted values throw IllegalArgumentException and null throws
    // NullPointerException.
    public static String getIntensityString(BnetForumRecruitmentIntensityLabel intensity, Context context) {
        String intensityString;
        switch (intensity) {
            case None:
                intensityString = context.getString(R.string.FORUMS_recruitment_intensity_none);
                break;
            case Casual:
                intensityString = context.getString(R.string.FORUMS_recruitment_intensity_casual);
                break;
            case Professional:
                intensityString = context.getString(R.string.FORUMS_recruitment_intensity_professional);
                break;
            default:
                throw new IllegalArgumentException("Unsupported Intensity: " + intensity);
        }
        return intensityString;
    }
    // Returns the configured platform setting, not the item's own setting, for the first item
    // whose identifier matches one; null when the configuration or its platform list is missing.
    public static BnetCoreSetting findPlatform(final ArrayList<CoreItem> items) {
        final BnetCoreSettingsConfiguration config = CoreSettings.settings();
        if (config != null && config.getRecruitmentPlatformTags() != null) {
            return findItemForType(items, config.getRecruitmentPlatformTags());
        }
        return null;
    }
    // True only when item's identifier equals, ignoring case, the identifier of some configured
    // platform tag; false for a null item, missing configuration or no match.
    public static boolean isPlatform(final BnetCoreSetting item) {
        boolean result = false;

        final BnetCoreSettingsConfiguration config = CoreSettings.settings();
        if (item != null && config != null && config.getRecruitmentPlatformTags() != null) {
            for (BnetCoreSetting coreItem : config.getRecruitmentPlatformTags()) {
                if (coreItem.getIdentifier() != null &&
                        coreItem.getIdentifier().equalsIgnoreCase(item.getIdentifier())) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }
    // Activity counterpart of findPlatform, matched against the configured recruitment activities.
    public static BnetCoreSetting findActivity(final ArrayList<CoreItem> items) {
        final BnetCoreSettingsConfiguration config = CoreSettings.settings();
        if (config != null && config.getRecruitmentActivities() != null) {
            return findItemForType(items, config.getRecruitmentActivities());
        }
        return null;
    }

    // Walks items in order and, for each, the options; the first item with any match returns that
    // option, so item order decides priority when several items match. Items with no setting are
    // skipped, and null is returned if either list is null.
    private static BnetCoreSetting findItemForType(final ArrayList<CoreItem> items, final List<BnetCoreSetting> options) {
        BnetCoreSetting result = null;
        if (items != null && options != null) {
            for (CoreItem item : items) {
                for (BnetCoreSetting option : options) {
                    if (option.getIdentifier() != null &&
                            item.m_setting != null &&
                            option.getIdentifier().equalsIgnoreCase(item.m_setting.getIdentifier())) {
                        result = option;
                        break;
                    }
                }
                // Leaves the outer loop once the inner loop found a match.
                if (result != null) {
                    break;
                }
            }
        }
        return result;
    }
}
