/*
 * Maps one reward entry, consisting of a text label and a list of item quantities, between JSON
 * and a plain Java object. parseFromJson expects the parser on the entry's START_OBJECT and loops
 * over its keys, passing each to processSingleField. That method unescapes the text or builds the
 * item list by delegating to BnetDestinyItemQuantity. serializeToJson writes the two fields back,
 * omitting nulls, and Deserializer wraps parsing so exceptions come back as a null result.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemQuantity;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyActivityRewardDefinition extends BnetDataModel {
    /**
     * Empty rather than null when the key is present with a non-array value. Null means the key
     * was absent.
     */
    public List<BnetDestinyItemQuantity> rewardItems;
    public String rewardText;

    /**
     * Returns null, after skipping the value, when the current token is not START_OBJECT.
     * Otherwise it ends with the parser on this object's END_OBJECT, which the array loop in
     * BnetDestinyActivityDefinition relies on to reach the next element.
     */
    public static BnetDestinyActivityRewardDefinition parseFromJson(final JsonParser jp) throws IOException, JSONException {
        BnetDestinyActivityRewardDefinition out = new BnetDestinyActivityRewardDefinition();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            out = null;
            jp.skipChildren();
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String fieldName = jp.getCurrentName();
                jp.nextToken();
                BnetDestinyActivityRewardDefinition.processSingleField(out, fieldName, jp);
                // Skips the value of an unknown key or a non-array rewardItems. For consumed
                // arrays and for scalars it does nothing.
                jp.skipChildren();
            }
        }
        return out;
    }

    /**
    * @return true if the field was recognized and parsed, false otherwise
    */
    public static boolean processSingleField(final BnetDestinyActivityRewardDefinition out, final String fieldName, final JsonParser jp) throws IOException, JSONException {
        boolean ret = true;

        switch (fieldName) {
            // Stored HTML-unescaped, so "&amp;" becomes "&". It is written back as that unescaped
            // text.
            case "rewardText": out.rewardText = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null; break;
            case "rewardItems":
                ArrayList<BnetDestinyItemQuantity> rewardItems = new ArrayList<>();

                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // JSON null elements are left out of the list instead of being added as
                        // null entries.
                        BnetDestinyItemQuantity item = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyItemQuantity.parseFromJson(jp));
                        if (item != null) {
                            rewardItems.add(item);
                        }
                    }
                }
                out.rewardItems = rewardItems;
                break;
            // Any other key is reported as unrecognized, and its value is left for the caller to
            // skip.
            default:
                ret = false;
        }
        return ret;
    }

    public static String serializeToJson(final BnetDestinyActivityRewardDefinition obj) throws IOException {
        final StringWriter stringWriter = new StringWriter();
        final JsonGenerator jos = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        BnetDestinyActivityRewardDefinition.serializeToJson(jos, obj, true);
        // Must close before reading the writer, so the generator's buffered text is flushed into
        // it.
        jos.close();
        return stringWriter.toString();
    }

/**
 * With writeStartEndObjects false, only the two field entries are emitted, into an object the
 * caller has opened. Neither obj nor any list element may be null.
 */
public static void serializeToJson(final JsonGenerator jos, final BnetDestinyActivityRewardDefinition obj, final boolean writeStartEndObjects) throws IOException {
        if (writeStartEndObjects) {
            jos.writeStartObject();
        }
        if (obj.rewardText != null) {
            jos.writeFieldName("rewardText");
            jos.writeString(obj.rewardText);
        }
        if (obj.rewardItems != null) {
            jos.writeFieldName("rewardItems");
            jos.writeStartArray();
            for (BnetDestinyItemQuantity currentItem : obj.rewardItems) {
                BnetDestinyItemQuantity.serializeToJson(jos, currentItem, true);
            }
            jos.writeEndArray();
        }

        if (writeStartEndObjects) {
            jos.writeEndObject();
        }
    }

    /**
     * A stateless, shared instance for ClassDeserializer lookups.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    @Override
    public String toString() {
        // Gives the JSON form of this object, or null if writing it fails.
        String ret = null;
        try {
            ret = serializeToJson(this);
        } catch (IOException ioe) {
            Log.w("BnetDestinyActivityRewardDefinition", "Failed to serialize "); // NON-NLS
        }
        return ret;
    }

    /**
     * Catches the checked exceptions from parseFromJson and returns null, so parse failures and
     * non-object input look the same to the caller.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyActivityRewardDefinition> {
        public BnetDestinyActivityRewardDefinition deserializer(JsonParser jp) {
            BnetDestinyActivityRewardDefinition out = null;
            try {
                out = BnetDestinyActivityRewardDefinition.parseFromJson(jp);
            } catch (IOException ioe) {
                ioe.printStackTrace();
            } catch (JSONException je) {
                je.printStackTrace();
            }
            return out;
        }
    }
}
