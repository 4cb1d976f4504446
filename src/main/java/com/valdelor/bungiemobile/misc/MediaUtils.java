/*
 * Both helpers classify URLs by host suffix. For YouTube links, getYouTubeThumbnail takes the
 * video ID from the path of short links, or otherwise from the "v" query parameter, and builds a
 * thumbnail URL from it. It returns null when there is no host or no ID.
 */
package com.valdelor.bungiemobile.misc;

import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MediaUtils {

    /**
     * @param videoURL a URL string for a YouTube video
     * @return a YouTube thumbnail url for the given video URL string, null otherwise
     */
    public static String getYouTubeThumbnail(String videoURL) {
        String result = null;

        Uri uri = Uri.parse(videoURL);
        String host = uri.getHost();
        if (host != null) {

            String videoID = null;
            if (host.endsWith("youtu.be")) {
                // The group captures letters, digits, underscores and hyphens, so
                // "youtu.be/abc_1?t=5" yields "abc_1".
                Pattern p = Pattern.compile("^(?:(?:http|https)://)?(?:www\\.)?youtu\\.be/([0-9A-Za-z_-]+).*$");
                Matcher m = p.matcher(videoURL);
                if (m.find()) {
                    videoID = m.toMatchResult().group(1);
                }
            } else {
                // Any other host, even a non-YouTube one, is tried this way.
                videoID = uri.getQueryParameter("v");
            }

            // An empty "v=" value is rejected here.
            if (videoID != null && videoID.length() > 0) {
                result = String.format("https://img.youtube.com/vi/%s/mqdefault.jpg", videoID);
            }
        }
        return result;
    }

    public static boolean isYouTube(String url) {
        boolean result = false;
        if (url != null) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (host != null) {
                result = host.endsWith("youtube.com") || host.endsWith("youtu.be");
            }
        }
        return result;
    }
}
