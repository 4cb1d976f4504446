/*
 * Holds the core settings: several lists of BnetCoreSetting entries and a map of named
 * BnetCoreSystem entries. It reads and writes them as JSON with Jackson's streaming parser and
 * generator. parseFromJson walks the top-level object one field at a time and hands each name and
 * value token to processSingleField. processSingleField fills the matching field and leaves the
 * parser on the value's last token, and the caller then skips whatever an unknown field left
 * unread. serializeToJson writes back only non-null fields in a fixed order. toString and the
 * shared DESERIALIZER wrap these two paths and turn failures into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.models;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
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

/**
 * Every field is public and starts null. After parsing, a known field stays null only if its name
 * was absent from the input, because each recognized list or map field is assigned even when its
 * value is not an array or object.
 */
public class BnetCoreSettingsConfiguration extends BnetDataModel {

    public List<BnetCoreSetting> ignoreReasons;
    public List<BnetCoreSetting> forumCategories;
    public List<BnetCoreSetting> groupAvatars;
    public List<BnetCoreSetting> destinyMembershipTypes;
    /**
     * Keys are HTML-unescaped while parsing, and entries whose value is null or not an object are
     * not stored.
     */
    public Map<String, BnetCoreSystem> systems;

    /**
     * The three recruitment lists are parsed and written the same way as the lists above. Like
     * them, they become empty, not null, when present with a non-array value.
     */
    public List<BnetCoreSetting> recruitmentPlatformTags;

    public List<BnetCoreSetting> recruitmentMiscTags;

    public List<BnetCoreSetting> recruitmentActivities;

    /**
     * Entry point for a whole JSON string. It advances to the first token before delegating,
     * because the parser overload expects to sit on the value already. Any IOException or
     * JSONException is swallowed and gives null, so null means malformed input or a top-level
     * value that is not an object.
     */
    public static BnetCoreSettingsConfiguration parseFromJson(String json) {
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(json);
            jp.nextToken();
            return parseFromJson(jp);
        } catch (JSONException |IOException e) {
        }
        return null;
    }

    /**
     * Expects jp on the value's first token and returns with it on the matching END_OBJECT, which
     * lets the same method parse a value nested in a larger document. A non-object value, such as
     * an array or a number, is skipped whole and null is returned.
     */
    public static BnetCoreSettingsConfiguration parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetCoreSettingsConfiguration instance = new BnetCoreSettingsConfiguration();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // Inside the loop the current token is a FIELD_NAME, so the name is read before
                // stepping onto the value.
                String currentName = jp.getCurrentName();
                jp.nextToken(); // move to value
                processSingleField(instance, currentName, jp);
                // A recognized field leaves the parser on its closing END_ARRAY or END_OBJECT,
                // where skipChildren does nothing. An unknown field with an object or array value
                // is still on its start token, so skipChildren jumps over all of it. Without this
                // call, names inside that value would be read as top-level field names.
                jp.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Returns true when currentName is one of the eight known fields, matched case-sensitively,
     * and false otherwise. An unknown value is left untouched for the caller to skip.
     */
    public static boolean processSingleField(BnetCoreSettingsConfiguration instance, String currentName, JsonParser jp) throws IOException, JSONException {
        if ("ignoreReasons".equals(currentName)) {
            // A fresh list is assigned even when the value is not an array, so "ignoreReasons":
            // null or 5 gives an empty list instead of leaving the field null.
            List<com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting> currentValue = new ArrayList<com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting listValue;
                    // Null elements, and elements the nested parser returns as null, are dropped.
                    // So [null, {...}] yields a one-element list, and positions no longer match
                    // the input.
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        listValue = null;
                    } else {
                        listValue = BnetCoreSetting.parseFromJson(jp);
                    }
                    if (listValue != null) {
                        currentValue.add(listValue);
                    }
                }
            }
            instance.ignoreReasons = currentValue;
            return true;
        } else if ("forumCategories".equals(currentName)) {
            // Same rules as ignoreReasons: a non-array value gives an empty list and null elements
            // are dropped.
            List<com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting> currentValue = new ArrayList<com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting listValue;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        listValue = null;
                    } else {
                        listValue = BnetCoreSetting.parseFromJson(jp);
                    }
                    if (listValue != null) {
                        currentValue.add(listValue);
                    }
                }
            }
            instance.forumCategories = currentValue;
            return true;
        } else if ("groupAvatars".equals(currentName)) {
            List<com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting> currentValue = new ArrayList<com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting listValue;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        listValue = null;
                    } else {
                        listValue = BnetCoreSetting.parseFromJson(jp);
                    }
                    if (listValue != null) {
                        currentValue.add(listValue);
                    }
                }
            }
            instance.groupAvatars = currentValue;
            return true;
        } else if ("destinyMembershipTypes".equals(currentName)) {
            List<com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting> currentValue = new ArrayList<com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting listValue;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        listValue = null;
                    } else {
                        listValue = BnetCoreSetting.parseFromJson(jp);
                    }
                    if (listValue != null) {
                        currentValue.add(listValue);
                    }
                }
            }
            instance.destinyMembershipTypes = currentValue;
            return true;
        } else if ("systems".equals(currentName)) {
            // The map holds only entries whose value parsed to a non-null BnetCoreSystem. A value
            // of null or a number is left out, so the map can be smaller than the input object.
            Map<String, BnetCoreSystem> currentValue = new HashMap<String, BnetCoreSystem>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    String key;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        // Keys are HTML-unescaped, so "a&amp;b" is stored as "a&b". Serialization
                        // writes keys back as stored, so a round trip need not reproduce the input
                        // text.
                        key = org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
                    }
                    BnetCoreSystem value;
                    // BnetCoreSystem.parseFromJson finishes on the value's END_OBJECT, or has
                    // skipped a non-object value, so the next loop step reaches the following key.
                    jp.nextToken(); // move to value
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetCoreSystem.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        // A repeated key overwrites the earlier entry, so the last valid value for
                        // a key wins.
                        currentValue.put(key, value);
                    }
                }
            }
            instance.systems = currentValue;
            return true;
        }else if ("recruitmentPlatformTags".equals(currentName)) {
            // Same list rules as above: non-array values give an empty list and null or unparsable
            // elements are dropped.
            List<BnetCoreSetting> currentValue = new ArrayList<BnetCoreSetting>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetCoreSetting listValue;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        listValue = null;
                    } else {
                        listValue = BnetCoreSetting.parseFromJson(jp);
                    }
                    if (listValue != null) {
                        currentValue.add(listValue);
                    }
                }
            }
            instance.recruitmentPlatformTags = currentValue;
            return true;
        }else if ("recruitmentMiscTags".equals(currentName)) {
            List<BnetCoreSetting> currentValue = new ArrayList<BnetCoreSetting>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetCoreSetting listValue;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        listValue = null;
                    } else {
                        listValue = BnetCoreSetting.parseFromJson(jp);
                    }
                    if (listValue != null) {
                        currentValue.add(listValue);
                    }
                }
            }
            instance.recruitmentMiscTags = currentValue;
            return true;
        }else if ("recruitmentActivities".equals(currentName)) {
            List<BnetCoreSetting> currentValue = new ArrayList<BnetCoreSetting>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetCoreSetting listValue;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        listValue = null;
                    } else {
                        listValue = BnetCoreSetting.parseFromJson(jp);
                    }
                    if (listValue != null) {
                        currentValue.add(listValue);
                    }
                }
            }
            instance.recruitmentActivities = currentValue;
            return true;
        }

        return false;
    }

    /**
     * Writes into an in-memory writer. Closing the generator flushes its buffered output, so the
     * writer is read only after close.
     */
    public static String serializeToJson(BnetCoreSettingsConfiguration object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jg, object, true);
        jg.close();
        return writer.toString();
    }

    /**
     * Passing writeStartAndEnd as false lets a caller write these fields into an object it has
     * already opened. Null fields are omitted, while an empty list is written as [] and an empty
     * map as {}. Field order follows this method, not the input.
     */
    public static void serializeToJson(JsonGenerator jg, BnetCoreSettingsConfiguration object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }

        if (object.ignoreReasons != null) {
            jg.writeFieldName("ignoreReasons");
            jg.writeStartArray();
            for (com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting listValue : object.ignoreReasons) {
                // Each element is written as a complete object because writeStartAndEnd is true.
                com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting.serializeToJson(jg, listValue, true);
            }
            jg.writeEndArray();
        }

        if (object.forumCategories != null) {
            jg.writeFieldName("forumCategories");
            jg.writeStartArray();
            for (com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting listValue : object.forumCategories) {
                com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting.serializeToJson(jg, listValue, true);
            }
            jg.writeEndArray();
        }

        if (object.groupAvatars != null) {
            jg.writeFieldName("groupAvatars");
            jg.writeStartArray();
            for (com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting listValue : object.groupAvatars) {
                com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting.serializeToJson(jg, listValue, true);
            }
            jg.writeEndArray();
        }

        if (object.destinyMembershipTypes != null) {
            jg.writeFieldName("destinyMembershipTypes");
            jg.writeStartArray();
            for (com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting listValue : object.destinyMembershipTypes) {
                com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting.serializeToJson(jg, listValue, true);
            }
            jg.writeEndArray();
        }

        if (object.systems != null) {
            jg.writeFieldName("systems");
            jg.writeStartObject();
            // Entries come out in the map's iteration order. For the HashMap built during parsing,
            // that order need not match the input.
            for (Map.Entry<String, BnetCoreSystem> mapValue : object.systems.entrySet()) {
                jg.writeFieldName(mapValue.getKey().toString());
                BnetCoreSystem.serializeToJson(jg, mapValue.getValue(), true);
            }
            jg.writeEndObject();
            }

        if (object.recruitmentPlatformTags != null) {
            jg.writeFieldName("recruitmentPlatformTags");
            jg.writeStartArray();
            for (com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting listValue : object.recruitmentPlatformTags) {
                com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting.serializeToJson(jg, listValue, true);
            }
            jg.writeEndArray();
        }

        if (object.recruitmentMiscTags != null) {
            jg.writeFieldName("recruitmentMiscTags");
            jg.writeStartArray();
            for (com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting listValue : object.recruitmentMiscTags) {
                com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting.serializeToJson(jg, listValue, true);
            }
            jg.writeEndArray();
        }

        if (object.recruitmentActivities != null) {
            jg.writeFieldName("recruitmentActivities");
            jg.writeStartArray();
            for (com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting listValue : object.recruitmentActivities) {
                com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting.serializeToJson(jg, listValue, true);
            }
            jg.writeEndArray();
        }
        if (writeStartAndEnd) {
          jg.writeEndObject();
        }
    }

    /**
     * Returns the JSON text, or null after logging a warning if serialization throws an
     * IOException.
     */
    @Override
    public String toString(){
        String json = null;
        try{
            json = BnetCoreSettingsConfiguration.serializeToJson(this);
          }catch(java.io.IOException e){
              String message="Failed to serialize ";
          android.util.Log.w("BnetCoreSettingsConfiguration",message);
          }
          return json;
      }

    /**
     * A single shared instance is enough because Deserializer holds no state.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetCoreSettingsConfiguration>{
        @Override
        public BnetCoreSettingsConfiguration deserializer(JsonParser jc) {
            try{
                return BnetCoreSettingsConfiguration.parseFromJson(jc);
            } catch (IOException |JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
