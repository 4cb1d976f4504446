/*
 * Builds a serializable media entry (title, image, thumbnail, path, summary and, for sets,
 * children) from a content item's JSON properties, checking it by type in the constructor. Content
 * sets recurse, building one MediaItem per array element. Videos take their link and may swap the
 * image for a YouTube thumbnail. Wallpapers prefer a device-specific representation path before
 * falling back to the Path property. Items that are unsupported or lack usable content throw
 * IllegalStateException, which a parent set catches so that only that child is dropped.
 */
package com.valdelor.bungiemobile.data.datamodel;

import android.net.Uri;
import android.util.Log;

import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetClientDeviceType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentRepresentation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaItem implements Serializable {

    public String m_type;
    public String m_title;
    public String m_summary;
    public String m_thumbnail;
    public String m_imagePath;
    public String m_path;
    /**
     * Set only for content sets and null for every other type, which childrenHaveVideos relies on.
     */
    public ArrayList<MediaItem> m_children;

    private static final long serialVersionUID = 2050978324032270467L;
    private static final String TAG = MediaItem.class.getSimpleName();
    public static final String KEY_TYPE = "cType";
    public static final String KEY_TITLE = "Title";
    public static final String KEY_SUMMARY = "Summary";
    public static final String KEY_IMAGE = "Image";
    public static final String KEY_VIDEO = "Video";
    public static final String KEY_THUMBNAIL = "Thumbnail";
    public static final String KEY_CONTENT_SET = "ContentItems";
    public static final String KEY_PATH = "Path";

    public static final String REPRESENTATION_NAME_PHONE = "AndroidPhone";
    public static final String REPRESENTATION_NAME_TABLET = "AndroidTablet";
    public static final String REPRESENTATION_NAME_DESKTOP = "Desktop";

    public static final String TYPE_CONTENT_SET = "ContentSet";
    public static final String TYPE_VIDEO = "Video";
    public static final String TYPE_SCREENSHOT = "Screenshot";
    public static final String TYPE_WALLPAPER = "Wallpaper";

    /**
     * Throws JSONException when a JSON property required for the type is missing, and
     * IllegalStateException when properties are null, the type is unsupported, or the item has no
     * usable content.
     */
    public MediaItem(final BnetContentItemPublicContract contentItem, final BnetClientDeviceType clientDevice) throws JSONException, IllegalStateException {
        final JSONObject properties = contentItem.properties;

        if (properties == null) {
            throw new IllegalStateException("properties was null");
        }

        // optString returns an empty string rather than null when a key is absent, so these three
        // fields are non-null at this point; m_imagePath may still be replaced for YouTube videos.
        this.m_title = properties.optString(KEY_TITLE);
        this.m_imagePath = properties.optString(KEY_IMAGE);
        this.m_thumbnail = properties.optString(KEY_THUMBNAIL);
        this.m_type = contentItem.cType;

        // Calling equalsIgnoreCase on the constant keeps a null cType from throwing here; a null
        // type falls through to the unsupported-type branch.
        if (TYPE_CONTENT_SET.equalsIgnoreCase(this.m_type)) {
            this.m_children = new ArrayList<MediaItem>();

            // getJSONArray throws JSONException if ContentItems is absent or is not an array, so
            // the whole set fails.
            final JSONArray array = properties.getJSONArray(KEY_CONTENT_SET);
            int count = array.length();

            for (int i = 0; i < count; ++i) {
                final JSONObject obj = array.optJSONObject(i);

                if (obj != null) {
                    final BnetContentItemPublicContract child = BnetContentItemPublicContract.parseFromJson(obj.toString());

                    // Only IllegalStateException is caught for each child, so an unsupported child
                    // is skipped, but a child missing a required JSON field aborts the whole set
                    // with JSONException. For example, three entries where one has an unsupported
                    // type yield two children.
                    try {
                        final MediaItem item = new MediaItem(child, clientDevice);
                        this.m_children.add(item);
                    } catch (IllegalStateException illegal) {
                        Log.w(TAG, "MediaItem parse error: " + illegal.getMessage());
                    }
                }
            }

            // A set that was empty, or whose children were all skipped, is itself rejected, so an
            // enclosing set skips it in turn.
            if (this.m_children.size() == 0) {
                throw new IllegalStateException("Content Sets must have at least 1 child");
            }
        } else if (TYPE_VIDEO.equalsIgnoreCase(this.m_type)) {

            this.m_path = properties.getString(KEY_VIDEO);
            this.m_summary = properties.getString(KEY_SUMMARY);

            // Get the youtube thumbnail
            if (this.isYouTube()) {
                // getYouTubeThumbnail returns null when it finds no video id, and that null then
                // replaces the Image value.
                this.m_imagePath = this.getYouTubeThumbnail(this.m_path);
            }

        } else if (TYPE_WALLPAPER.equalsIgnoreCase(this.m_type) || TYPE_SCREENSHOT.equalsIgnoreCase(this.m_type)) {

            // Only wallpapers consult representations; screenshots go straight to the Path
            // property.
            if (this.m_type.equalsIgnoreCase(TYPE_WALLPAPER)) {
                this.m_path = this.getRepresentationPath(contentItem.representations, clientDevice);
            }

            // A null here means no representation matched the device and there was no Desktop one,
            // so the Path property is used instead.
            if (this.m_path == null) {
                this.m_path = properties.getString(KEY_PATH);
            }

            if (this.m_path == null || this.m_path.trim().length() == 0) {
                throw new IllegalStateException("Missing image or thumbnail.");
            }

            this.m_summary = properties.getString(KEY_SUMMARY);

        } else {

            throw new IllegalStateException("Unsupported content type: " + this.m_type);
        }
    }

    /**
     * Returns the path of the representation named for the device, else that of the Desktop
     * representation, else null; a null or empty list also gives null.
     */
    private String getRepresentationPath(final List<BnetContentRepresentation> representations, final BnetClientDeviceType clientDevice) {
        String path = null;

        if (representations != null && representations.size() > 0) {

            // Find the representation based on the device
            final BnetContentRepresentation representation = this.getRepresentation(representations, clientDevice);
            if (representation != null) {
                path = representation.path;
            } else {
                // No match found, use desktop
                final BnetContentRepresentation pc = this.findRepresentationByName(representations, REPRESENTATION_NAME_DESKTOP);

                if (pc != null) {
                    path = pc.path;
                }
            }
        }

        return path;
    }

    /**
     * Only phone and tablet map to a representation name; any other device type returns null, so
     * the caller falls back to Desktop.
     */
    private BnetContentRepresentation getRepresentation(final List<BnetContentRepresentation> representations, final BnetClientDeviceType device) {
        BnetContentRepresentation representation = null;

        switch (device) {
            case AndroidPhone:
                representation = this.findRepresentationByName(representations, REPRESENTATION_NAME_PHONE);
                break;

            case AndroidTablet:
                representation = this.findRepresentationByName(representations, REPRESENTATION_NAME_TABLET);
                break;
        }
        return representation;
    }

    /**
     * Returns the first representation whose name matches case-insensitively, or null if none
     * does.
     */
    private BnetContentRepresentation findRepresentationByName(final List<BnetContentRepresentation> representations, final String name) {
        BnetContentRepresentation device = null;
        for (final BnetContentRepresentation next : representations) {
            if (next.name.equalsIgnoreCase(name)) {
                device = next;
                break;
            }
        }
        return device;
    }

    /**
     * Returns null when the URL has no host or yields no id. For example, host youtu.be with path
     * /abc123 matches the pattern and group 1 gives abc123; any other host reads the v query
     * parameter instead. Either id is formatted into the fixed img.youtube.com 0.jpg template.
     */
    public String getYouTubeThumbnail(final String videoURL) {
        // Takes the video id from a youtu.be/<id> path or from the "v" query parameter

        String key = "v";
        final Uri videoUri = Uri.parse(videoURL);

        String thumbnailURLString = null;

        // Is Youtube?
        final String host = videoUri.getHost();

        if (host != null) {
            String videoID = null;
            // http://youtu.be/b9wrx0f80xs
            if (host.endsWith("youtu.be")) {

                // The character class ends the id at the first character that is not a letter,
                // digit, underscore or hyphen, so a trailing query such as ?t=5 is left out of
                // group 1.
                final String pattern = "^(?:(?:http|https)://)?(?:www\\.)?youtu\\.be/([0-9A-Za-z_-]+).*$";
                final Pattern compiledPattern = Pattern.compile(pattern);
                final Matcher matcher = compiledPattern.matcher(videoURL);
                if (matcher.find()) {
                    final MatchResult result = matcher.toMatchResult();

                    videoID = result.group(1);
                }
            } else {
                // assume host.endsWith("youtube.com")
                videoID = videoUri.getQueryParameter(key);
            }

            // An empty v parameter counts as no id, leaving the result null.
            if (videoID != null && videoID.length() > 0) {
                thumbnailURLString = String.format("http://img.youtube.com/vi/%s/0.jpg", videoID);
            }
        }
        return thumbnailURLString;
    }

    /**
     * Whether one of a content set's items is a video; false for a single item.
     */
    public boolean childrenHaveVideos() {
        if (m_children != null) {
            // Only children whose path has a YouTube host count here; a video child hosted
            // elsewhere does not.
            for (MediaItem child : m_children) {
                if (child.isYouTube()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks the host by suffix only, so subdomains such as www also match; a null path, or one
     * with no host, gives false.
     */
    public boolean isYouTube() {
        boolean isYouTubeVideo = false;
        if (this.m_path != null) {
            final Uri videoURL = Uri.parse(this.m_path);
            final String host = videoURL.getHost();

            if (host != null) {
                if (host.endsWith("youtube.com") || host.endsWith("youtu.be")) {
                    isYouTubeVideo = true;
                }
            }
        }
        return isYouTubeVideo;
    }
}
