/*
 * Lets a JSONObject go through Java object serialization by storing its JSON text instead of its
 * fields. The constructors only forward to JSONObject. On writing, the text goes out as one UTF
 * string, or as an empty UTF string followed by a String object when it is too long. readObject
 * reads the same layout back, parses it and copies every key into this object, so the two private
 * methods must stay in step with each other.
 */
package com.valdelor.bungienet.platform;

import androidx.annotation.Keep;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UTFDataFormatException;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONObjectSerializable extends JSONObject implements Serializable {
    /**
     * @see JSONObject#JSONObject()
     */
    public JSONObjectSerializable() {
        super();
    }

    /**
     * @see JSONObject#JSONObject(Map)
     */
    public JSONObjectSerializable(Map copyFrom) {
        super(copyFrom);
    }

    /**
     * @see JSONObject#JSONObject(JSONTokener)
     */
    public JSONObjectSerializable(JSONTokener readFrom) throws JSONException {
        super(readFrom);
    }

    /**
     * @see JSONObject#JSONObject(String)
     */
    public JSONObjectSerializable(String json) throws JSONException {
        super(json);
    }

    /**
     * @see JSONObject#JSONObject(JSONObject, String[])
     */
    public JSONObjectSerializable(JSONObject jo, String[] names) throws JSONException {
        super(jo, names);
    }

    @Keep
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        String json = this.toString();
        // writeUTF accepts at most 65535 encoded bytes and rejects longer JSON before writing any.
        // That JSON is written as an empty UTF string followed by the text as a String object.
        try {
            out.writeUTF(json);
        } catch (UTFDataFormatException e) {
            out.writeUTF("");
            out.writeObject(json);
        }
    }

    @Keep
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json = in.readUTF();
        // An empty UTF string is the marker written by writeObject's long-text fallback, so the
        // real text follows as a String object.
        if (json.isEmpty()) {
            json = (String) in.readObject();
        }
        try {
            JSONObject serialized = new JSONObject(json);
            // Parsed values are copied into this object key by key; a JSONException is only
            // logged, which leaves the object without the stored keys.
            for (Iterator<String> iter = serialized.keys(); iter.hasNext();) {
                String key = iter.next();
                this.put(key, serialized.get(key));
            }
        } catch (JSONException e) {
            TorrinoLog.exception(e);
        }
    }
}
