/*
 * Maps the JSON manifest object to public fields and back. The object holds version and asset-path
 * strings, lists and string-keyed maps of nested definition objects. parseFromJson walks the
 * top-level fields and passes each value to processSingleField. That method builds strings, lists
 * and maps, and defers each nested object to its type's own parseFromJson. Serialization mirrors
 * this: it writes the non-null fields in a fixed order and defers nested objects to each type's
 * serializeToJson. toString and the shared DESERIALIZER wrap the two paths, and both turn failures
 * into null.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.util.Log;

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
import org.unbescape.html.HtmlEscape;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetGearAssetDataBaseDefinition;

public class BnetDestinyManifestData extends BnetDataModel {
    public String version;
    public String mobileAssetContentPath;
    public List<BnetGearAssetDataBaseDefinition> mobileGearAssetDataBases;
    public Map<String, String> mobileWorldContentPaths;
    public String iconDictionaryPath;
    public String webGearAssetDirectoryPath;
    public String animationAssetDirectoryPath;
    public List<BnetLocalizedWorldDefinition> internalWorldDefinitionLocations;
    public Map<String, List<BnetLocalizedWorldDefinition> > localizedWorldDefinitionLocations;
    public Map<String, BnetLocalizedDefinition> localizedGrimoireDefinitionLocations;
    public Map<String, BnetLocalizedDefinition> localizedHistoricalStatsDefinitionLocations;
    public String lookupLocation;

    /**
     * Moves onto the first token and delegates. Both checked exceptions are swallowed, so bad
     * text, empty input or a non-object top-level value all return null.
     */
    public static BnetDestinyManifestData parseFromJson(String jsonString) {
        BnetDestinyManifestData instance = null;
        try {
            JsonParser jsonParser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);

            jsonParser.nextToken();
            instance = BnetDestinyManifestData.parseFromJson(jsonParser);
        } catch (JSONException e) {
        } catch (IOException e) {
        }

        return instance;
    }

    /**
     * The parser must be on the object's opening token, and it finishes on the matching closing
     * token. Any other value is skipped whole and null is returned.
     */
    public static BnetDestinyManifestData parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
        BnetDestinyManifestData instance = new BnetDestinyManifestData();

        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            instance = null;
        } else {
            // If a field name appears twice, the later value overwrites the earlier one.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();

                // Steps from the field name onto its value, the position every branch of
                // processSingleField expects.
                jsonParser.nextToken();
                // The result is ignored. For an unknown name, the parser is still on the value's
                // start, and the skipChildren below passes over the whole nested value.
                processSingleField(instance, fieldName, jsonParser);
                // Skip whatever the field handler left unconsumed
                jsonParser.skipChildren();
            }
        }

        return instance;
    }

    /**
     * Returns false only for an unrecognised name. For a known name, the parser ends on the last
     * token of the value, such as its END_ARRAY or END_OBJECT.
     */
    static public boolean processSingleField(BnetDestinyManifestData instance, String fieldName, JsonParser jsonParser) throws IOException, JSONException {
        boolean successful = true;

        if ("version".equals(fieldName)) {
            // Every string field here is HTML-unescaped as it is read, so entity-encoded text is
            // stored decoded and later written out decoded.
            instance.version = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
        } else if ("mobileAssetContentPath".equals(fieldName)) {
            instance.mobileAssetContentPath = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
        } else if ("mobileGearAssetDataBases".equals(fieldName)) {
            // A non-array value, including JSON null, still gives an empty list, not null. Null
            // items are dropped, and each object item is parsed by its own type, which leaves the
            // parser on that item's closing token.
            List<BnetGearAssetDataBaseDefinition> toArray0 = new ArrayList<>();

            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    BnetGearAssetDataBaseDefinition collectionItem = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetGearAssetDataBaseDefinition.parseFromJson(jsonParser);
                    if (collectionItem != null) {
                        toArray0.add(collectionItem);
                    }
                }
            }
            instance.mobileGearAssetDataBases = toArray0;
        } else if ("mobileWorldContentPaths".equals(fieldName)) {
            Map<String, String> toArray0 = new HashMap<>();

            // The map is rebuilt from the object's fields: each key is the field name and each
            // value is the following token's text. For example, {"en":"/a","fr":null} becomes
            // {en=/a}, because an entry with a null value is dropped. A non-object value gives an
            // empty map.
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String key0 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
                    // Advances from the key to its value. The while condition then advances past
                    // the value to the next key or to END_OBJECT.
                    jsonParser.nextToken();
                    String value0 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
                    if (key0 != null && value0 != null) {
                        toArray0.put(key0, value0);
                    }
                }
            }
            instance.mobileWorldContentPaths = toArray0;
        } else if ("iconDictionaryPath".equals(fieldName)) {
            instance.iconDictionaryPath = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
        } else if ("webGearAssetDirectoryPath".equals(fieldName)) {
            instance.webGearAssetDirectoryPath = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
        } else if ("animationAssetDirectoryPath".equals(fieldName)) {
            instance.animationAssetDirectoryPath = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
        } else if ("internalWorldDefinitionLocations".equals(fieldName)) {
            // Same rules as mobileGearAssetDataBases: an empty list for a missing array, and null
            // items skipped.
            List<BnetLocalizedWorldDefinition> toArray0 = new ArrayList<>();

            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    BnetLocalizedWorldDefinition collectionItem = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetLocalizedWorldDefinition.parseFromJson(jsonParser);
                    if (collectionItem != null) {
                        toArray0.add(collectionItem);
                    }
                }
            }
            instance.internalWorldDefinitionLocations = toArray0;
        } else if ("localizedWorldDefinitionLocations".equals(fieldName)) {
            // Each key maps to a list read with the same rules as
            // internalWorldDefinitionLocations. For example, {"en":[{...},null],"de":null} gives
            // en with one item and de with an empty list, because a non-array value becomes an
            // empty list, not a dropped entry.
            Map<String, List<BnetLocalizedWorldDefinition> > toArray0 = new HashMap<>();

            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String key0 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
                    jsonParser.nextToken();
                    List<BnetLocalizedWorldDefinition> value0 = new ArrayList<>();
                    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            BnetLocalizedWorldDefinition collectionItem = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetLocalizedWorldDefinition.parseFromJson(jsonParser);
                            if (collectionItem != null) {
                                value0.add(collectionItem);
                            }
                        }
                    }
                    // value0 is always a fresh list here, so an entry is only dropped when its key
                    // is missing.
                    if (key0 != null && value0 != null) {
                        toArray0.put(key0, value0);
                    }
                }
            }
            instance.localizedWorldDefinitionLocations = toArray0;
        } else if ("localizedGrimoireDefinitionLocations".equals(fieldName)) {
            // Values are single nested objects; JSON null values are dropped rather than stored.
            // If a key repeats, HashMap.put keeps the later value.
            Map<String, BnetLocalizedDefinition> toArray0 = new HashMap<>();

            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String key0 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
                    jsonParser.nextToken();
                    BnetLocalizedDefinition value0 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetLocalizedDefinition.parseFromJson(jsonParser);
                    if (key0 != null && value0 != null) {
                        toArray0.put(key0, value0);
                    }
                }
            }
            instance.localizedGrimoireDefinitionLocations = toArray0;
        } else if ("localizedHistoricalStatsDefinitionLocations".equals(fieldName)) {
            // Parsed exactly like localizedGrimoireDefinitionLocations.
            Map<String, BnetLocalizedDefinition> toArray0 = new HashMap<>();

            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String key0 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
                    jsonParser.nextToken();
                    BnetLocalizedDefinition value0 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetLocalizedDefinition.parseFromJson(jsonParser);
                    if (key0 != null && value0 != null) {
                        toArray0.put(key0, value0);
                    }
                }
            }
            instance.localizedHistoricalStatsDefinitionLocations = toArray0;
        } else if ("lookupLocation".equals(fieldName)) {
            instance.lookupLocation = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
        } else {
            successful = false;
        }

        return successful;
    }

    public static String serializeToJson(BnetDestinyManifestData instance) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jsonGenerator, instance, true);

        // Closing flushes buffered output into the writer, so the string read next is complete.
        jsonGenerator.close();
        return writer.toString();
    }

    /**
     * The flag only decides whether this call opens and closes the object's braces; with false,
     * the fields are added to an object the caller has already opened. Null fields are omitted, so
     * absent and JSON-null inputs serialize alike.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyManifestData instance, boolean writeFieldName) throws IOException {
        if (writeFieldName) {
            jsonGenerator.writeStartObject();
        }

        if (instance.version != null) {
            jsonGenerator.writeFieldName("version");
            jsonGenerator.writeString(instance.version);
        }

        if (instance.mobileAssetContentPath != null) {
            jsonGenerator.writeFieldName("mobileAssetContentPath");
            jsonGenerator.writeString(instance.mobileAssetContentPath);
        }

        if (instance.mobileGearAssetDataBases != null) {
            jsonGenerator.writeFieldName("mobileGearAssetDataBases");
            // Each item is written as a complete object because true is passed. Items must be
            // non-null for their serializer to read them, and parsing never stores a null item.
            jsonGenerator.writeStartArray();

            for (BnetGearAssetDataBaseDefinition listItem : instance.mobileGearAssetDataBases) {
                BnetGearAssetDataBaseDefinition.serializeToJson(jsonGenerator, listItem, true);
            }

            jsonGenerator.writeEndArray();
        }

        if (instance.mobileWorldContentPaths != null) {
            jsonGenerator.writeFieldName("mobileWorldContentPaths");
            jsonGenerator.writeStartObject();

            // HashMap iteration order is unspecified, so map entries may come out in a different
            // order from the one they were read in.
            for (Map.Entry<String, String> mapEntry : instance.mobileWorldContentPaths.entrySet()) {
                // Keys are written as field names, so the map serializes as a JSON object, not as
                // an array of pairs.
                jsonGenerator.writeFieldName(mapEntry.getKey().toString());
                jsonGenerator.writeString(mapEntry.getValue());
            }

            jsonGenerator.writeEndObject();
        }

        if (instance.iconDictionaryPath != null) {
            jsonGenerator.writeFieldName("iconDictionaryPath");
            jsonGenerator.writeString(instance.iconDictionaryPath);
        }

        if (instance.webGearAssetDirectoryPath != null) {
            jsonGenerator.writeFieldName("webGearAssetDirectoryPath");
            jsonGenerator.writeString(instance.webGearAssetDirectoryPath);
        }

        if (instance.animationAssetDirectoryPath != null) {
            jsonGenerator.writeFieldName("animationAssetDirectoryPath");
            jsonGenerator.writeString(instance.animationAssetDirectoryPath);
        }

        if (instance.internalWorldDefinitionLocations != null) {
            jsonGenerator.writeFieldName("internalWorldDefinitionLocations");
            jsonGenerator.writeStartArray();

            for (BnetLocalizedWorldDefinition listItem : instance.internalWorldDefinitionLocations) {
                BnetLocalizedWorldDefinition.serializeToJson(jsonGenerator, listItem, true);
            }

            jsonGenerator.writeEndArray();
        }

        if (instance.localizedWorldDefinitionLocations != null) {
            jsonGenerator.writeFieldName("localizedWorldDefinitionLocations");
            jsonGenerator.writeStartObject();

            for (Map.Entry<String, List<BnetLocalizedWorldDefinition> > mapEntry : instance.localizedWorldDefinitionLocations.entrySet()) {
                jsonGenerator.writeFieldName(mapEntry.getKey().toString());
                // Each map value becomes a JSON array of complete objects, mirroring how the
                // parser reads it.
                jsonGenerator.writeStartArray();

                for (BnetLocalizedWorldDefinition listItem : mapEntry.getValue()) {
                    BnetLocalizedWorldDefinition.serializeToJson(jsonGenerator, listItem, true);
                }

                jsonGenerator.writeEndArray();
            }

            jsonGenerator.writeEndObject();
        }

        if (instance.localizedGrimoireDefinitionLocations != null) {
            jsonGenerator.writeFieldName("localizedGrimoireDefinitionLocations");
            jsonGenerator.writeStartObject();

            for (Map.Entry<String, BnetLocalizedDefinition> mapEntry : instance.localizedGrimoireDefinitionLocations.entrySet()) {
                jsonGenerator.writeFieldName(mapEntry.getKey().toString());
                // Each value is written as a full object under its key. Stored values are never
                // null after parsing, because null values are dropped.
                BnetLocalizedDefinition.serializeToJson(jsonGenerator, mapEntry.getValue(), true);
            }

            jsonGenerator.writeEndObject();
        }

        if (instance.localizedHistoricalStatsDefinitionLocations != null) {
            jsonGenerator.writeFieldName("localizedHistoricalStatsDefinitionLocations");
            jsonGenerator.writeStartObject();

            for (Map.Entry<String, BnetLocalizedDefinition> mapEntry : instance.localizedHistoricalStatsDefinitionLocations.entrySet()) {
                jsonGenerator.writeFieldName(mapEntry.getKey().toString());
                BnetLocalizedDefinition.serializeToJson(jsonGenerator, mapEntry.getValue(), true);
            }

            jsonGenerator.writeEndObject();
        }

        if (instance.lookupLocation != null) {
            jsonGenerator.writeFieldName("lookupLocation");
            jsonGenerator.writeString(instance.lookupLocation);
        }

        if (writeFieldName) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        try {
            // Gives the manifest as JSON text, or null with a logged warning if writing fails.
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyManifestData", "Failed to serialize " );
            return null;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinyManifestData> {
        @Override
        public BnetDestinyManifestData deserializer(JsonParser jp) {
            BnetDestinyManifestData value = null;
            try {
                // Does not advance the parser first, so the caller must leave it on the object's
                // opening token. An exception is printed and null is returned.
                value = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return value;
        }
    }

}
