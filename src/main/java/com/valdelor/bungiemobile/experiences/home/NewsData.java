/*
 * Wraps one content item and copies its commonly used values into final fields at construction.
 * Each text field is read from the item's properties JSON through safeGetString, which yields null
 * instead of failing when the properties object or a key is absent. getTitle prefers the mobile
 * title and falls back to the regular one.
 */
package com.valdelor.bungiemobile.experiences.home;

import android.util.Log;

import com.valdelor.bungiemobile.platform.codegen.contracts.contentitems.BnetContentItemType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Container for very common operations on a single news/patch notes content item
 */
public class NewsData implements Serializable {

    private static final transient String TAG = NewsData.class.getSimpleName();

    public final BnetContentItemPublicContract m_contentItem;
    public final BnetContentItemType m_contentType;
    public final String m_contentId;
    public final DateTime m_creationDate;
    public final Boolean m_allowComments;
    private final String m_title;
    public final String m_subtitle;
    public final String m_summary;
    public final String m_thumbnail;
    public final String m_frontPageBanner;
    public final String m_articleBanner;
    public final String m_video;
    private final String m_mobileTitle;
    public final String m_mobileBanner;
    public final String m_frontPageBannerVideoWebM;
    public final String m_frontPageBannerVideoMp4;
    public final String m_hyperlink;

    /**
     * contentItem must be non-null: its fields are read directly here and in safeGetString.
     */
    public NewsData(BnetContentItemPublicContract contentItem) {
        m_contentItem = contentItem;
        // A null cType maps to Unknown rather than being passed to fromString.
        m_contentType = (contentItem.cType != null) ? BnetContentItemType.fromString(contentItem.cType) : BnetContentItemType.Unknown;
        m_contentId = contentItem.contentId;
        // creationDate goes straight to Joda's DateTime constructor, which treats a null value as
        // the current time.
        m_creationDate = new DateTime(contentItem.creationDate);
        m_allowComments = contentItem.allowComments;
        // Each key lookup is independent, so a missing key leaves only that field null while the
        // others still fill in.
        m_title = safeGetString(contentItem, "Title");
        m_subtitle = safeGetString(contentItem, "Subtitle");
        m_summary = safeGetString(contentItem, "Summary");
        m_thumbnail = safeGetString(contentItem, "Thumbnail");
        m_frontPageBanner = safeGetString(contentItem, "FrontPageBanner");
        m_articleBanner = safeGetString(contentItem, "ArticleBanner");
        m_video = safeGetString(contentItem, "Video");
        m_mobileTitle = safeGetString(contentItem, "MobileTitle");
        m_mobileBanner = safeGetString(contentItem, "MobileBanner");
        m_frontPageBannerVideoWebM = safeGetString(contentItem, "FrontPageBannerVideoWebM");
        m_frontPageBannerVideoMp4 = safeGetString(contentItem, "FrontPageBannerVideoMp4");
        m_hyperlink = safeGetString(contentItem, "Hyperlink");
    }

    /**
     * Returns null when the properties object is null or the key is missing. A JSONException from
     * the lookup is caught here, so callers never see it.
     */
    public static String safeGetString(BnetContentItemPublicContract contentItem, String key) {
        String retval = null;
        try {
            JSONObject properties = contentItem.properties;
            if(properties != null) {
                retval = properties.getString(key);
            }
        } catch (JSONException e) {
            // Logged at debug level only; the caller just gets the null retval.
            Log.d(TAG, "Unable to find field for key: " + key);
        }
        return retval;
    }

    public String getTitle() {
        // Falls back when the mobile title is null or empty. For example, MobileTitle "" and Title
        // "Patch Notes" returns "Patch Notes".
        return StringUtils.isEmpty(m_mobileTitle) ? m_title : m_mobileTitle;
    }
}
