/*
 * Reads a JSON array of wallpaper entries from a stream into a list of WallpaperItem objects
 * during construction, then exposes that list.
 */
package com.valdelor.bungiemobile.data.datamodel;

import com.valdelor.bungiemobile.platform.TorrinoLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperItems {

    private final ArrayList<WallpaperItem> wallpaperList = new ArrayList<WallpaperItem>();

    public WallpaperItems(String baseUrl, InputStream inputStream) {
        final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        final StringBuilder contentBuilder = new StringBuilder();
        String temp;
        try {
            try {
                // The lines are joined with no separators and then parsed as one JSON array.
                while ((temp = reader.readLine()) != null) {
                    contentBuilder.append(temp);
                }
                final JSONArray wallpaperArray = new JSONArray(contentBuilder.toString());
                for (int i = 0; i < wallpaperArray.length(); i++) {
                    final JSONObject jsonObject = wallpaperArray.getJSONObject(i);
                    wallpaperList.add(new WallpaperItem(jsonObject));
                }
            } catch (IOException|JSONException e) {
                TorrinoLog.exception(e);
            }
        } finally {
            try {
                // The stream is closed on every path, so the caller cannot reuse it after
                // construction.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public ArrayList<WallpaperItem> getWallpapers() {
        // Returns the internal list itself, not a copy.
        return wallpaperList;
    }
}
