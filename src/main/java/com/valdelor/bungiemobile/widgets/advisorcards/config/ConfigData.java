/*
 * Stores a widget's settings as a JSON object with six keys in its own file, named by the widget
 * id. writeToFile is called when the config screen saves, readFromFile each time the provider
 * draws the widget, and deleteFile when the widget is removed. Membership ids and character ids
 * are kept as strings, and the membership type as its int value.
 */
package com.valdelor.bungiemobile.widgets.advisorcards.config;

import android.content.Context;
import android.util.Log;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * What one advisor widget shows, as AdvisorsWidgetConfigActivity set it: the character, and which
 * advisors (events, arenas, completed activities). Kept in a file of the app's files folder per
 * widget id, so it outlives the process.
 */
public class ConfigData {
    private static final String TAG = ConfigData.class.getSimpleName();

    private static final String KEY_MEMBERSHIP_TYPE = "membershipType";
    private static final String KEY_MEMBERSHIP_ID = "membershipId";
    private static final String KEY_CHARACTER_ID = "characterId";
    private static final String KEY_SHOW_EVENTS = "showEvents";
    private static final String KEY_SHOW_ARENA = "showArena";
    private static final String KEY_SHOW_COMPLETED = "showCompleted";

    private final DestinyCharacterId m_characterId;
    public boolean m_showEvents;
    public boolean m_showArena;
    /**
     * Boxed, so it can hold null; writeToFile saves null as false.
     */
    public Boolean m_showCompleted;

    public ConfigData(DestinyCharacterId characterId, boolean showEvents, boolean showArena, boolean showCompleted) {
        m_characterId = characterId;
        m_showEvents = showEvents;
        m_showArena = showArena;
        m_showCompleted = showCompleted;
    }

    public DestinyCharacterId getCharacterId() {
        return m_characterId;
    }

    /**
     * The widget's configuration; null when it has none (yet) or its file can't be read.
     */
    public static ConfigData readFromFile(int appWidgetId, Context context) {
        File file = getFile(appWidgetId, context);
        // A missing file is the usual state of a widget that has not been set up, so it gives null
        // without a log entry.
        if (!file.exists()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(new String(readBytes(file), StandardCharsets.UTF_8));
            // The type is stored through getValue and turned back into the enum with fromInt.
            DestinyCharacterId characterId = new DestinyCharacterId(BnetTorrinoMembershipType.fromInt(json.getInt(KEY_MEMBERSHIP_TYPE)),
                                                                    json.getString(KEY_MEMBERSHIP_ID), json.getString(KEY_CHARACTER_ID));
            // getInt, getString and getBoolean throw when a key is missing, so a file lacking any
            // of the six keys gives null.
            return new ConfigData(characterId, json.getBoolean(KEY_SHOW_EVENTS), json.getBoolean(KEY_SHOW_ARENA), json.getBoolean(KEY_SHOW_COMPLETED));
        } catch (IOException | JSONException e) {
            Log.w(TAG, "Widget " + appWidgetId + " configuration unreadable", e);
            return null;
        }
    }

    public boolean writeToFile(int appWidgetId, Context context) {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_MEMBERSHIP_TYPE, m_characterId.m_membershipType.getValue());
            json.put(KEY_MEMBERSHIP_ID, m_characterId.m_membershipId);
            json.put(KEY_CHARACTER_ID, m_characterId.m_characterId);
            json.put(KEY_SHOW_EVENTS, m_showEvents);
            json.put(KEY_SHOW_ARENA, m_showArena);
            json.put(KEY_SHOW_COMPLETED, Boolean.TRUE.equals(m_showCompleted));
            // FileOutputStream truncates an existing file, so a save replaces the old settings,
            // and try-with-resources closes the stream on failure too.
            try (FileOutputStream out = new FileOutputStream(getFile(appWidgetId, context))) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
            // True only after the whole JSON text is written.
            return true;
        } catch (IOException | JSONException e) {
            Log.w(TAG, "Widget " + appWidgetId + " configuration not saved", e);
            return false;
        }
    }

    public static void deleteFile(int appWidgetId, Context context) {
        // A missing file is no error; the result of delete is ignored.
        getFile(appWidgetId, context).delete();
    }

    private static byte[] readBytes(File file) throws IOException {
        // Reads in 4096-byte chunks until read returns -1, so a file of any size is read whole.
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static File getFile(int appWidgetId, Context context) {
        // One file per widget in getFilesDir: widget 42 uses advisors_widget_42.json.
        return new File(context.getFilesDir(), "advisors_widget_" + appWidgetId + ".json");
    }
}
