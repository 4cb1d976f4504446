/*
 * Maps forum tags to gaming platforms, each carrying a display name, a tag string, a color
 * resource and an icon. getPlatform cleans each tag with TagUtilities and scans the tags in order.
 * It returns the first platform whose tag matches ignoring case, and Invalid when none does.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.forums.TagUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSetting;

import java.util.ArrayList;
import java.util.List;

public enum Platform {
    ps3("PS3", "ps3", R.color.PLATFORM_psn),
    ps4("PS4", "ps4", R.color.PLATFORM_psn),
    xbox360("360", "xbox360", R.color.PLATFORM_xbox),
    xboxone("One", "xboxone", R.color.PLATFORM_xbox),
    blizzard("BattleNet", "BattleNet", R.color.PLATFORM_blizzard),
    Invalid("", "", R.color.white)
    ;

    public final String tag;

    private final int m_colorId;
    private final String m_name;

    Platform(String name, String tag, int colorId) {
        m_name = name;
        this.tag = tag;
        m_colorId = colorId;
    }

    public int getColorId() {
        return m_colorId;
    }

    // Cache this up front to save us allocating it every time we do an enum.values()
    private static Platform s_platforms[] = Platform.values();
    /**
     * Walks the tags in order and stops at the first one that, once cleaned, equals some platform
     * tag ignoring case. For example, ["pve", "PS4", "xboxone"] gives ps4 if cleaning leaves them
     * unchanged. A null list or no match gives Invalid.
     */
    public static Platform getPlatform(List<String> tags) {
        Platform toReturn = Invalid;

        if (tags != null) {
            for (String tag : tags) {
                tag = TagUtilities.cleanTag(tag);
                for (Platform platform : s_platforms) {
                    if (platform.tag.equalsIgnoreCase(tag)) {
                        toReturn = platform;
                        break;
                    }
                }

                if (toReturn != Invalid) {
                    break;
                }
            }
        }

        return toReturn;
    }

    public static Platform getPlatform(BnetCoreSetting bnetCoreSetting) {
        // A null setting or a null identifier leaves the list empty, which yields Invalid.
        ArrayList<String> tags = new ArrayList<>(1);
        if (bnetCoreSetting != null && bnetCoreSetting.getIdentifier() != null) {
            tags.add(bnetCoreSetting.getIdentifier());
        }
        return getPlatform(tags);
    }

    public int getIconRes() {
        // Both PlayStation entries share one icon and both Xbox entries share another. Invalid
        // gets 0, which is never a valid Android resource id.
        final int res;
        switch (this) {
        case ps3:
        case ps4:
            res = R.drawable.ic_platform_psn;
            break;
        case xbox360:
        case xboxone:
            res = R.drawable.ic_platform_xuid;
            break;
        case blizzard:
            res = R.drawable.icon_provider_blizzard;
            break;
        // Lets return 0 if we do Invalid or something else
        default:
        case Invalid:
            res = 0;
            break;
        }
        return res;
    }
}
