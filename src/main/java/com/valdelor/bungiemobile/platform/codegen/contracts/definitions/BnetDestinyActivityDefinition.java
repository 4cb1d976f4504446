/*
 * Maps one JSON object describing an activity to and from the public fields of a Java object,
 * using the Jackson streaming parser and generator. parseFromJson walks the object's fields and
 * hands each name and value to processSingleField. That method fills the matching field, or
 * recurses into the reward and skull types for the two arrays. The serializeToJson overloads write
 * the same fields back, leaving out any that are null. Deserializer wraps parseFromJson for
 * callers that work through ClassDeserializer and need exceptions turned into a null result.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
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

public class BnetDestinyActivityDefinition extends BnetDestinyDefinition {
    public String activityDescription;
    public Long activityHash;
    public Integer activityLevel;
    public String activityName;
    public Double activityPower;
    public Long activityTypeHash;
    public Long completionFlagHash;
    public Long destinationHash;
    public String icon;
    public Boolean isMatchmade;
    public Boolean isPlaylist;
    public Integer maxParty;
    public Integer maxPlayers;
    public Integer minParty;
    public String pgcrImage;
    public Long placeHash;
    public String releaseIcon;
    public Integer releaseTime;
    /**
     * Set to an empty list, not null, whenever the JSON value is present but is not an array (for
     * example JSON null), so a null field here means the key was absent.
     */
    public List<BnetDestinyActivityRewardDefinition> rewards;
    public List<BnetDestinySkullDefinition> skulls;
    public Integer tier;

    /**
     * The parser must already sit on the object's START_OBJECT token. On return it sits on the
     * matching END_OBJECT, or on the skipped value when null is returned.
     */
    public static BnetDestinyActivityDefinition parseFromJson(final JsonParser jp) throws IOException, JSONException {
        BnetDestinyActivityDefinition out = new BnetDestinyActivityDefinition();

        // A non-object value, including JSON null or a bare number, gives null. skipChildren steps
        // over an array or object value so the caller's stream stays aligned, and it does nothing
        // for a scalar.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            out = null;
            jp.skipChildren();
        } else {
            // Each pass reads a FIELD_NAME token, then advances onto its value before dispatching.
            // The boolean from processSingleField is ignored, so unknown keys are silently
            // dropped.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String fieldName = jp.getCurrentName();
                jp.nextToken();
                BnetDestinyActivityDefinition.processSingleField(out, fieldName, jp);
                // If processSingleField did not consume an object or array value (an unknown key,
                // or a non-array under rewards/skulls), this skips it whole. After a nested parse
                // the current token is already an END token, so this is a no-op.
                jp.skipChildren();
            }
        }
        return out;
    }

    /**
    * @return true if the field was recognized and parsed, false otherwise
    */
    public static boolean processSingleField(final BnetDestinyActivityDefinition out, final String fieldName, final JsonParser jp) throws IOException, JSONException {
        boolean ret = true;

        switch (fieldName) {
            // Each scalar case maps JSON null to a Java null and otherwise reads the current token
            // with the accessor matching the field's boxed type.
            case "activityHash": out.activityHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null; break;
            // Text is HTML-unescaped on read, so "Crota&#39;s End" is stored as "Crota's End".
            // serializeToJson writes the stored text without re-escaping it.
            case "activityName": out.activityName = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null; break;
            case "activityDescription": out.activityDescription = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null; break;
            case "icon": out.icon = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null; break;
            case "releaseIcon": out.releaseIcon = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null; break;
            case "releaseTime": out.releaseTime = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null; break;
            case "activityLevel": out.activityLevel = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null; break;
            case "completionFlagHash": out.completionFlagHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null; break;
            case "activityPower": out.activityPower = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getDoubleValue() : null; break;
            case "minParty": out.minParty = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null; break;
            case "maxParty": out.maxParty = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null; break;
            case "maxPlayers": out.maxPlayers = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null; break;
            case "destinationHash": out.destinationHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null; break;
            case "placeHash": out.placeHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null; break;
            case "activityTypeHash": out.activityTypeHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null; break;
            case "tier": out.tier = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null; break;
            case "pgcrImage": out.pgcrImage = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null; break;
            case "rewards":
                ArrayList<BnetDestinyActivityRewardDefinition> rewards = new ArrayList<>();

                // Iterates element by element. Each nested parseFromJson leaves the parser on its
                // element's END_OBJECT, so the next nextToken reaches the following element or
                // END_ARRAY.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // JSON null elements are dropped rather than stored. A non-object element
                        // also yields null from BnetDestinyActivityRewardDefinition.parseFromJson
                        // and is dropped, so [null, {...}] gives a one-item list.
                        BnetDestinyActivityRewardDefinition item = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityRewardDefinition.parseFromJson(jp));
                        if (item != null) {
                            rewards.add(item);
                        }
                    }
                }
                out.rewards = rewards;
                break;
            case "skulls":
                ArrayList<BnetDestinySkullDefinition> skulls = new ArrayList<>();

                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinySkullDefinition item = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySkullDefinition.parseFromJson(jp));
                        if (item != null) {
                            skulls.add(item);
                        }
                    }
                }
                out.skulls = skulls;
                break;
            case "isPlaylist": out.isPlaylist = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getBooleanValue() : null; break;
            case "isMatchmade": out.isMatchmade = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getBooleanValue() : null; break;
            // The hash key fills the field inherited from BnetDestinyDefinition.
            case "hash": out.hash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null; break;
            // Unrecognized keys leave out untouched. The caller is responsible for skipping their
            // value.
            default:
                ret = false;
        }
        return ret;
    }

    /**
     * Produces the object as a complete JSON string, including braces.
     */
    public static String serializeToJson(final BnetDestinyActivityDefinition obj) throws IOException {
        final StringWriter stringWriter = new StringWriter();
        final JsonGenerator jos = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        BnetDestinyActivityDefinition.serializeToJson(jos, obj, true);
        // Closing the generator flushes its buffered output into the StringWriter. Without it, the
        // returned string could be empty or cut short.
        jos.close();
        return stringWriter.toString();
    }

/**
 * Passing false writes only the field entries, so a caller that has already opened an object can
 * append these fields into it. obj must be non-null.
 */
public static void serializeToJson(final JsonGenerator jos, final BnetDestinyActivityDefinition obj, final boolean writeStartEndObjects) throws IOException {
        if (writeStartEndObjects) {
            jos.writeStartObject();
        }
        // Null fields are omitted rather than written as JSON null, so parsing the output leaves
        // them null again.
        if (obj.activityHash != null) {
            jos.writeFieldName("activityHash");
            jos.writeNumber(obj.activityHash);
        }
        if (obj.activityName != null) {
            jos.writeFieldName("activityName");
            jos.writeString(obj.activityName);
        }
        if (obj.activityDescription != null) {
            jos.writeFieldName("activityDescription");
            jos.writeString(obj.activityDescription);
        }
        if (obj.icon != null) {
            jos.writeFieldName("icon");
            jos.writeString(obj.icon);
        }
        if (obj.releaseIcon != null) {
            jos.writeFieldName("releaseIcon");
            jos.writeString(obj.releaseIcon);
        }
        if (obj.releaseTime != null) {
            jos.writeFieldName("releaseTime");
            jos.writeNumber(obj.releaseTime);
        }
        if (obj.activityLevel != null) {
            jos.writeFieldName("activityLevel");
            jos.writeNumber(obj.activityLevel);
        }
        if (obj.completionFlagHash != null) {
            jos.writeFieldName("completionFlagHash");
            jos.writeNumber(obj.completionFlagHash);
        }
        if (obj.activityPower != null) {
            jos.writeFieldName("activityPower");
            jos.writeNumber(obj.activityPower);
        }
        if (obj.minParty != null) {
            jos.writeFieldName("minParty");
            jos.writeNumber(obj.minParty);
        }
        if (obj.maxParty != null) {
            jos.writeFieldName("maxParty");
            jos.writeNumber(obj.maxParty);
        }
        if (obj.maxPlayers != null) {
            jos.writeFieldName("maxPlayers");
            jos.writeNumber(obj.maxPlayers);
        }
        if (obj.destinationHash != null) {
            jos.writeFieldName("destinationHash");
            jos.writeNumber(obj.destinationHash);
        }
        if (obj.placeHash != null) {
            jos.writeFieldName("placeHash");
            jos.writeNumber(obj.placeHash);
        }
        if (obj.activityTypeHash != null) {
            jos.writeFieldName("activityTypeHash");
            jos.writeNumber(obj.activityTypeHash);
        }
        if (obj.tier != null) {
            jos.writeFieldName("tier");
            jos.writeNumber(obj.tier);
        }
        if (obj.pgcrImage != null) {
            jos.writeFieldName("pgcrImage");
            jos.writeString(obj.pgcrImage);
        }
        // Every element is passed to the nested serializer as a non-null object, so the list must
        // not contain nulls. An empty list is written as [].
        if (obj.rewards != null) {
            jos.writeFieldName("rewards");
            jos.writeStartArray();
            for (BnetDestinyActivityRewardDefinition currentItem : obj.rewards) {
                BnetDestinyActivityRewardDefinition.serializeToJson(jos, currentItem, true);
            }
            jos.writeEndArray();
        }

        if (obj.skulls != null) {
            jos.writeFieldName("skulls");
            jos.writeStartArray();
            for (BnetDestinySkullDefinition currentItem : obj.skulls) {
                BnetDestinySkullDefinition.serializeToJson(jos, currentItem, true);
            }
            jos.writeEndArray();
        }

        if (obj.isPlaylist != null) {
            jos.writeFieldName("isPlaylist");
            jos.writeBoolean(obj.isPlaylist);
        }
        if (obj.isMatchmade != null) {
            jos.writeFieldName("isMatchmade");
            jos.writeBoolean(obj.isMatchmade);
        }
        if (obj.hash != null) {
            jos.writeFieldName("hash");
            jos.writeNumber(obj.hash);
        }
        if (writeStartEndObjects) {
            jos.writeEndObject();
        }
    }

    /**
     * A single shared instance. It has no state, so callers can reuse it freely.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    @Override
    public String toString() {
        // Returns null instead of throwing when serialization fails, after logging a warning.
        String ret = null;
        try {
            ret = serializeToJson(this);
        } catch (IOException ioe) {
            Log.w("BnetDestinyActivityDefinition", "Failed to serialize "); // NON-NLS
        }
        return ret;
    }

    /**
     * Adapts parseFromJson to ClassDeserializer by catching both checked exceptions. A caller
     * cannot tell a parse failure from a non-object value, since both give null.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyActivityDefinition> {
        public BnetDestinyActivityDefinition deserializer(JsonParser jp) {
            BnetDestinyActivityDefinition out = null;
            try {
                out = BnetDestinyActivityDefinition.parseFromJson(jp);
            } catch (IOException ioe) {
                ioe.printStackTrace();
            } catch (JSONException je) {
                je.printStackTrace();
            }
            return out;
        }
    }
}
