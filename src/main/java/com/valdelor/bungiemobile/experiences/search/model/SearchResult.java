/*
 * Immutable display model for one search hit: a section, a rich-text title, a detail line and an
 * optional icon path. Each static factory turns one kind of service contract into this shape and
 * fixes the section it belongs to. User and player factories build titles from display names and
 * details from localized platform names. Group, news, help and forum factories pick their own
 * title and detail fields. The content-item factories may produce a null title when an expected
 * JSON property is missing.
 */
package com.valdelor.bungiemobile.experiences.search.model;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.profile.TorrinoNameHelperUtil;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetContentItemPublicContract;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2Card;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserSearchResponseDetail;
import com.valdelor.core.utilities.OsUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.unbescape.html.HtmlEscape;

public class SearchResult {

    public final SearchSection         m_searchSection;
    /**
     * Null when a content item's JSON lacked a required property; otherwise a builder, possibly
     * empty.
     */
    public final SpannableStringBuilder m_title;
    public final String                 m_detail;
    public final String                 m_iconPath;

    // Static constructors
    //

    public static SearchResult FromUser(BnetUserSearchResponseDetail userResultResponseSummary, Context context) {
        final SearchSection searchSection = SearchSection.Users;

        // The result summary's name is the user's name
        SpannableStringBuilder title = new SpannableStringBuilder();
        title.append(userResultResponseSummary.getTorrinoGlobalDisplayName());

        // When a name code is present, the plain title built above is replaced by the helper's
        // rich-text form of name plus code.
        if (userResultResponseSummary.getTorrinoGlobalDisplayNameCode() != null) {
            // The optional TorrinoGlobalDisplayNameCode helps distinguish between users with ambiguous TorrinoGlobalDisplayNames
            title = TorrinoNameHelperUtil.INSTANCE.formatTorrinoNameToRichText(context, userResultResponseSummary.getTorrinoGlobalDisplayName(), userResultResponseSummary.getTorrinoGlobalDisplayNameCode());
        }

        // Default to an empty string we will append membership types to
        String memberShipTypesText = "";
        // A null or empty membership list yields the localized "none" text as the detail.
        if (userResultResponseSummary.getDestinyMemberships() == null || userResultResponseSummary.getDestinyMemberships().size() == 0) {
            // No membership types, set a default text to relay their absence
            memberShipTypesText = context.getString(R.string.none);
        }

        // The result summary's user info cards are the user's membership types
        if (userResultResponseSummary.getDestinyMemberships() != null && userResultResponseSummary.getDestinyMemberships().size() > 0) {
            // The first platform name starts the text with no separator. Each later entry that has
            // a name is appended after ", ", so memberships named A, B and C give "A, B, C".
            BnetTorrinoMembershipType firstMembershipType = userResultResponseSummary.getDestinyMemberships().get(0).getMembershipType();
            memberShipTypesText = getPlatformNameFromMembershipType(firstMembershipType, context);

            for (int i = 1; i < userResultResponseSummary.getDestinyMemberships().size(); ++i) {
                BnetTorrinoMembershipType membershipType = userResultResponseSummary.getDestinyMemberships().get(i).getMembershipType();
                String platformName = getPlatformNameFromMembershipType(membershipType, context);
                // Memberships whose type has no name resource are skipped rather than adding an
                // empty entry.
                if (platformName != null) {
                    memberShipTypesText = memberShipTypesText + ", " + platformName;
                }
            }
        }

        final String detail = memberShipTypesText;

        // The result summary contains no further information
        final String iconPath = null;

        return new SearchResult(searchSection, title, detail, iconPath);
    }

    /**
     * Returns null for a null type, or when the utility reports resource id 0, meaning no name
     * string exists for that type.
     */
    private static String getPlatformNameFromMembershipType(BnetTorrinoMembershipType membershipType, Context context) {
        String platformName = null;
        if(membershipType != null) {
            int stringId = BnetTorrinoMembershipTypeUtilities.getNameResId(membershipType);
            if (stringId != 0) {
                platformName = context.getString(stringId);
            }
        }
        return platformName;
    }

    public static SearchResult FromUserInfoCard(BnetUserInfoCard userInfoCard, Context context) {
        final SearchSection searchSection = SearchSection.Players;

        // The user info card contains the icon path
        final String iconPath =  userInfoCard.getIconPath();

        // The user info card contains the torrino global display name
        SpannableStringBuilder title = new SpannableStringBuilder();
        // A player card supplies the icon path, whereas FromUser always leaves it null.
        title.append(userInfoCard.getTorrinoGlobalDisplayName());

        if (userInfoCard.getTorrinoGlobalDisplayNameCode() != null) {
            title = TorrinoNameHelperUtil.INSTANCE.formatTorrinoNameToRichText(context, userInfoCard.getTorrinoGlobalDisplayName(), userInfoCard.getTorrinoGlobalDisplayNameCode());
        }

        // The user info card contains the user's membership type
        String platformName = getPlatformNameFromMembershipType(userInfoCard.getMembershipType(), context);
        // Null when the card's membership type has no known name.
        final String detail = platformName;
        return new SearchResult(searchSection, title, detail, iconPath);
    }

    public static SearchResult FromGroup(BnetGroupV2Card group, Context context) {
        final String iconPath = group.getAvatarPath();

        final Integer count = group.getMemberCount();
        String countText;
        // The singular string is chosen only for exactly 1. For example, 0 and 5 both take the
        // plural form, and the count is then formatted into the chosen string.
        if(count == 1) {
            countText = context.getString(R.string.GROUPS_member_count_singular);
        } else {
            countText = context.getString(R.string.GROUPS_member_count_plural);
        }
        final String detail = String.format(countText, count);

        final String name = group.getName();
        final SearchSection searchSection = SearchSection.Groups;

        final SpannableStringBuilder title = new SpannableStringBuilder();
        title.append(name);

        return new SearchResult(searchSection, title, detail, iconPath);
    }

    public static SearchResult FromNewsContentItem(BnetContentItemPublicContract contentItem) {
        final SearchSection searchSection = SearchSection.News;

        String detail = null;

        SpannableStringBuilder title = new SpannableStringBuilder();
        JSONObject properties = contentItem.getProperties();
        if (properties != null) {
            try {
                // getString throws JSONException when a key is absent. If either MobileTitle or
                // Subtitle is missing, the catch nulls the title and the detail stays null. Null
                // properties instead leave an empty title and a null detail.
                title.append(properties.getString("MobileTitle"));
                detail = properties.getString("Subtitle");
            } catch (JSONException e) {
                title = null;
            }
        }

        return new SearchResult(searchSection, title, detail, null);
    }

    public static SearchResult FromHelpContentItem(BnetContentItemPublicContract contentItem) {
        final SearchSection searchSection = SearchSection.Help;

        String detail = null;

        SpannableStringBuilder title = new SpannableStringBuilder();
        JSONObject properties = contentItem.getProperties();
        if (properties != null) {
            try {
                title.append(properties.getString("Title"));
                // A ShortAnswer is preferred. Without one, Description is required, and its
                // absence throws, nulling the title. Either text is first HTML-unescaped, then
                // parsed as HTML into plain text.
                if (properties.has("ShortAnswer")) {
                    detail = properties.getString("ShortAnswer");
                    detail = HtmlEscape.unescapeHtml(detail);
                    detail = Utilities.fromHtml(detail).toString();
                } else {
                    String description = properties.getString("Description");
                    description = HtmlEscape.unescapeHtml(description);
                    // Applies the same unescape-then-render steps to the description as to the
                    // short answer.
                    detail = OsUtils.has24Nougat() ? Utilities.fromHtml(description).toString() : Utilities.fromHtml(description).toString();
                }
            } catch (JSONException e) {
                title = null;
            }
        }

        return new SearchResult(searchSection, title, detail, null);
    }

    public static SearchResult FromPostResponse(BnetPostResponse postResponse, BnetGeneralUser generalUser) {
        final SearchSection searchSection = SearchSection.ForumTopics;

        final SpannableStringBuilder title = new SpannableStringBuilder();
        title.append(postResponse.getSubject());

        String detail = null;
        String iconPath = null;
        // The author is optional; without one the forum result has neither detail nor icon.
        if(generalUser != null) {
            detail = generalUser.getDisplayName();
            iconPath = generalUser.getProfilePicturePath();
        }

        return new SearchResult(searchSection, title, detail, iconPath);
    }

    // Constructors
    //

    public SearchResult(SearchSection section, SpannableStringBuilder title, String detail, String iconPath) {
        m_searchSection = section;
        m_title = title;
        m_detail = detail;
        m_iconPath = iconPath;
    }
}
