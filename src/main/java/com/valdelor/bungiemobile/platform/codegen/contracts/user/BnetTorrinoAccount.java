/*
 * Models an account response that combines a result code, Destiny account briefs, a general user,
 * clans, a map of related groups and per-account errors, converting it to and from JSON.
 * parseFromJson iterates the top-level object, and processSingleField dispatches each field,
 * delegating nested objects to the element types' own parseFromJson. serializeToJson mirrors this
 * by calling each element type's serializeToJson with isParent true, so every nested value gets
 * its own braces. toString and DESERIALIZER wrap the two paths and turn failures into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.user;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetClanPlatform;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyMembershipErrorInfo;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetTorrinoAccount extends BnetDataModel {
    
    public BnetPlatformErrorCodes destinyAccountResult;
    public List<BnetDestinyAccountBrief> destinyAccounts;
    public BnetGeneralUser torrinoNetUser;
    public List<BnetClanPlatform> clans;
    public Map<String, BnetGroup> relatedGroups;
    public List<BnetDestinyMembershipErrorInfo> destinyAccountErrors;
    
    public static BnetTorrinoAccount parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetTorrinoAccount instance = new BnetTorrinoAccount();

        // The current token must be START_OBJECT. Any other value is skipped and null is returned,
        // leaving the parser after that value.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(instance, fieldName, jp);
            // After a handled list or map the parser sits on its END token, so this does nothing.
            // If a list field held an object instead, the parser is still on START_OBJECT and this
            // skips it.
            jp.skipChildren();
        }
        return instance;
    }

    public static boolean processSingleField(BnetTorrinoAccount instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    	boolean processed = false;

		switch (fieldName) {
            case "destinyAccountResult":
                // The result code may arrive as a number or as text. It is always written back by
                // numeric value.
                instance.destinyAccountResult = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
                                        (jp.getCurrentToken().isNumeric() ? BnetPlatformErrorCodes.fromInt(jp.getIntValue()) : BnetPlatformErrorCodes.fromString(jp.getText())));
                processed = true;
                break;
            case "destinyAccounts":
                // A fresh list is assigned even when the value is null or not an array, so a
                // present field never leaves the list null. A later serialize then writes [] where
                // the input had null.
                List<BnetDestinyAccountBrief> destinyAccounts = new ArrayList<>();

                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    // Each pass starts on one element's first token. JSON null elements and
                    // elements whose parser returns null are dropped, so [null, {...}] keeps at
                    // most one entry.
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyAccountBrief nextValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAccountBrief.parseFromJson(jp);

                        if (nextValue != null) {
                            destinyAccounts.add(nextValue);
                        }
                    }
                }
                instance.destinyAccounts = destinyAccounts;
                processed = true;
                break;
            case "torrinoNetUser":
                // The nested user parser receives the parser positioned on the value's first
                // token. A JSON null leaves the field null.
                instance.torrinoNetUser = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetGeneralUser.parseFromJson(jp));
                processed = true;
                break;
            case "clans":
                List<BnetClanPlatform> clans = new ArrayList<>();

                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetClanPlatform nextValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetClanPlatform.parseFromJson(jp);

                        if (nextValue != null) {
                            clans.add(nextValue);
                        }
                    }
                }
                instance.clans = clans;
                processed = true;
                break;
            case "relatedGroups":
                // The map follows the same rule as the lists: a null or non-object value still
                // yields an empty map, not null.
                Map<String, BnetGroup> relatedGroups = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // Inside the object each step lands on a field name, whose text is the
                        // key. Keys are HTML-unescaped, so "a&amp;b" and "a&b" collapse to one key
                        // and the later value overwrites the earlier.
                        String key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());

                        // Advance from the key to its value before parsing, otherwise BnetGroup
                        // would be handed the field name.
                        jp.nextToken();
                        BnetGroup value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetGroup.parseFromJson(jp);

                        // Keys whose value is null or unparsable are dropped, so the map never
                        // holds null values.
                        if (key != null && value != null) {
                            relatedGroups.put(key, value);
                        }
                    }
                }
                instance.relatedGroups = relatedGroups;
                processed = true;
                break;
            case "destinyAccountErrors":
                // Same empty-not-null rule and null-element filtering as destinyAccounts.
                List<BnetDestinyMembershipErrorInfo> destinyAccountErrors = new ArrayList<>();

                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyMembershipErrorInfo nextValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyMembershipErrorInfo.parseFromJson(jp);

                        if (nextValue != null) {
                            destinyAccountErrors.add(nextValue);
                        }
                    }
                }
                instance.destinyAccountErrors = destinyAccountErrors;
                processed = true;
                break;
        	default:
        		processed = false;
        		break;
        }
        return processed;
    }
    
    public static String serializeToJson(BnetTorrinoAccount object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, object, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGenerator, BnetTorrinoAccount object, boolean isParent) throws IOException {

        if (isParent) {
            jsonGenerator.writeStartObject();
        }

        if (object.destinyAccountResult != null) {
            jsonGenerator.writeFieldName("destinyAccountResult");
            // Only the numeric code is written, whichever form was read.
            jsonGenerator.writeNumber(object.destinyAccountResult.getValue());
        }

        if (object.destinyAccounts != null) {
            jsonGenerator.writeFieldName("destinyAccounts");
            // A non-null empty list still produces [], unlike a null list, which omits the field.
            jsonGenerator.writeStartArray();
            for (BnetDestinyAccountBrief x : object.destinyAccounts) {
                BnetDestinyAccountBrief.serializeToJson(jsonGenerator, x, true);
            }
            jsonGenerator.writeEndArray();
        }

        if (object.torrinoNetUser != null) {
            jsonGenerator.writeFieldName("torrinoNetUser");
            // The user is written as a full nested object, since isParent true adds its braces.
            BnetGeneralUser.serializeToJson(jsonGenerator, object.torrinoNetUser, true);
        }

        if (object.clans != null) {
            jsonGenerator.writeFieldName("clans");
            jsonGenerator.writeStartArray();
            for (BnetClanPlatform x : object.clans) {
                BnetClanPlatform.serializeToJson(jsonGenerator, x, true);
            }
            jsonGenerator.writeEndArray();
        }

        if (object.relatedGroups != null) {
            jsonGenerator.writeFieldName("relatedGroups");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetGroup> item : object.relatedGroups.entrySet()) {
                // Keys are written as stored, already unescaped, and in HashMap iteration order,
                // which need not match the input order.
                jsonGenerator.writeFieldName(item.getKey().toString());
                BnetGroup.serializeToJson(jsonGenerator, item.getValue(), true);
            };
            jsonGenerator.writeEndObject();
        }

        if (object.destinyAccountErrors != null) {
            jsonGenerator.writeFieldName("destinyAccountErrors");
            jsonGenerator.writeStartArray();
            for (BnetDestinyMembershipErrorInfo x : object.destinyAccountErrors) {
                // Each error entry is written as its own object inside the array.
                BnetDestinyMembershipErrorInfo.serializeToJson(jsonGenerator, x, true);
            }
            jsonGenerator.writeEndArray();
        }

        if (isParent) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch(IOException ex) {
            // Any generator failure yields a logged warning and a null string.
            Log.w("BnetTorrinoAccount", "Failed to serialize ");
            return null;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetTorrinoAccount> {

        @Override
        public BnetTorrinoAccount deserializer(JsonParser jp) {
            try {
                // Failures are printed and collapsed to null, the same result as input that is not
                // an object.
                return BnetTorrinoAccount.parseFromJson(jp);
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

}
