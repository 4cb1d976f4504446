/*
 * Holds one news entry in a single shape, whether it came from a platform content item or from an
 * RSS article item, so list rows can read one type. The content-item constructor pulls most text
 * and media fields by key from the item's JSON properties through safeGetString. safeGetString
 * yields null for a missing key or absent properties. The RSS constructor maps the feed's few
 * fields onto the same members, reuses the one image path for every banner and leaves content-only
 * fields null. getTitle prefers the mobile title and falls back to the plain title.
 */
package com.valdelor.bungiemobile.experiences.news;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetContentItemPublicContract;
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetNewsArticleRssItem;
import com.valdelor.bungienet.platform.codegen.contracts.contentitems.BnetContentItemType;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsData implements Serializable {
    private static final transient String TAG = NewsData.class.getSimpleName();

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

    public final BnetContentItemPublicContract m_contentItem;

    // News Item
    public NewsData(BnetContentItemPublicContract contentItem) {
        m_contentItem = contentItem;
        // A null type string maps to Unknown rather than being passed to fromString; the RSS
        // constructor leaves this field null instead.
        m_contentType = (contentItem.getCType() != null) ? BnetContentItemType.fromString(contentItem.getCType()) : BnetContentItemType.Unknown;
        m_contentId = contentItem.getContentId();
        m_creationDate = new DateTime(contentItem.getCreationDate());
        m_allowComments = contentItem.getAllowComments();

        // Each call reads the item's properties again; a key missing from them gives null here
        // instead of an exception, so absent fields never stop construction.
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

    // RSS Item
    public NewsData(BnetNewsArticleRssItem rssItem) {
        // RSS items have no content item, type, comment setting, summary, video or banner videos,
        // so these stay null and readers must handle null for them.
        m_contentItem = null;
        m_contentType = null;
        m_allowComments = null;
        m_summary = null;
        m_video = null;
        m_frontPageBannerVideoWebM = null;
        m_frontPageBannerVideoMp4 = null;

        m_contentId = rssItem.getUniqueIdentifier();
        m_creationDate = new DateTime(rssItem.getPubDate());
        m_title = rssItem.getTitle();
        m_subtitle = rssItem.getDescription();
        // The single image path fills the thumbnail and both banners, so every picture slot shows
        // the same image for RSS entries.
        m_thumbnail = rssItem.getImagePath();
        m_frontPageBanner = rssItem.getImagePath();
        m_articleBanner = rssItem.getImagePath();
        m_mobileTitle = rssItem.getTitle();
        // The mobile banner comes from a separate optional path, so it can differ from the other
        // banners or be absent.
        m_mobileBanner = rssItem.getOptionalMobileImagePath();
        m_hyperlink = rssItem.getLink();
    }

    /**
     * Returns null when the properties object is null; when the key is missing, getString throws
     * JSONException, which is logged at debug level and turned into null.
     */
    public static String safeGetString(BnetContentItemPublicContract bnetContentItemPublicContract, String key) {
        try {
            JSONObject obj = bnetContentItemPublicContract.getProperties();
            return obj != null ? obj.getString(key) : null;
        } catch (JSONException e) {
            Logger.d(TAG, "Unable to find field for key: " + key);
            return null;
        }
    }

    public String getTitle() {
        // Example: a mobile title that is null or empty with a title of Patch Notes returns Patch
        // Notes; any non-empty mobile title wins even when the plain title is set.
        if (StringUtils.isEmpty(m_mobileTitle)) {
            return m_title;
        }

        return m_mobileTitle;
    }
}
