/*
 * Stores JSON objects as text in the disk layer of DiskLruAssetCache, which hashes keys before
 * calling in. A read takes stream 0 of the entry, joins its lines and parses the result, and a
 * write stores toString() output in stream 0 and commits it. An IOException or JSONException is
 * printed, and a read then returns null.
 */
package com.valdelor.bungiemobile.assetmanager.cache;

import android.content.Context;

import com.valdelor.bungiemobile.platform.TorrinoLog;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import org.json.JSONException;
import org.json.JSONObject;

/** Caches an object to disk. */
public class JsonObjectCache extends DiskLruAssetCache<JSONObject> {
    public JsonObjectCache(Context context, int versionCode, String cacheDirectory, float maxSizeMb, int numLruItems) {
        super(context, versionCode, cacheDirectory, maxSizeMb, numLruItems);
    }

    @Override
    protected JSONObject onGetFromCache(String hash) {
        JSONObject jsonFromCache = null;
        InputStream in = null;
        try {
            DiskLruCache.Snapshot cacheSnapshot = m_diskCache.get(hash);

            // get returns null when no entry exists, so the method returns null.
            if (cacheSnapshot != null) {
                StringBuilder sb = new StringBuilder();
                in = cacheSnapshot.getInputStream(0);

                // Do the deserialization
                if (in != null) {
                    // Reader and writer both use the platform default charset, so saved text reads
                    // back with the same encoding.
                    InputStreamReader isr = new InputStreamReader(in);
                    BufferedReader br = new BufferedReader(isr);
                    String line;
                    // readLine drops line breaks, which is harmless because toString() escapes
                    // newlines inside strings, so the text parses the same when joined.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }

                    String json = sb.toString();
                    // Malformed text throws JSONException here, leaving the result null.
                    jsonFromCache = new JSONObject(json);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (in != null)
                try {  in.close(); } catch (IOException e) { TorrinoLog.exception(e); }
        }

        return jsonFromCache;
    }

    @Override
    protected void onSaveToCache(String hash, JSONObject asset) {
        OutputStream out = null;
        try {
            // Compact single-line text from toString() is what the reader expects.
            String json = asset.toString();
            DiskLruCache.Editor editor = m_diskCache.edit(hash);
            out = editor.newOutputStream(0);

            OutputStreamWriter osw = new OutputStreamWriter(out);
            osw.write(json);
            // The writer buffers characters, and only the underlying stream is closed later, so
            // without this flush the entry could be committed empty or cut short.
            osw.flush();

            // Committing after the flush means the entry becomes readable only with the full text.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    TorrinoLog.exception(e);
                }
            }
        }
    }
}
