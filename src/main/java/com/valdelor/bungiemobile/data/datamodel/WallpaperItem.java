/*
 * Immutable pair of wallpaper and thumbnail strings, built directly or from a JSON object.
 */
package com.valdelor.bungiemobile.data.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperItem {
    private static final String WALLPAPER = "wallpaper";
    private static final String THUMBNAIL = "thumbnail";

    public final String wallpaper;
    public final String thumbnail;

    public WallpaperItem(String wallpaper, String thumbnail) {
        this.wallpaper = wallpaper;
        this.thumbnail = thumbnail;
    }

    public WallpaperItem(JSONObject jsonObject) throws JSONException {
        // getString throws JSONException when either key is absent, so a partial entry fails the
        // whole constructor.
        wallpaper = jsonObject.getString(WALLPAPER);
        thumbnail = jsonObject.getString(THUMBNAIL);
    }
}
