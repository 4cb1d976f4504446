/*
 * Holds a map from numeric keys to perk definitions and converts it to and from JSON with
 * Jackson's streaming parser and generator. The string entry point creates a parser from the
 * shared app factory, moves onto the first token and hands off to the parser overload. That
 * overload walks the object's fields and passes each one to processSingleField, then skips
 * whatever that field left unread. Serialization mirrors this by writing the map as a JSON object
 * keyed by the keys' decimal text. The Deserializer and toString wrap these calls and turn
 * failures into null.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition;

// ----------------------------------------------------------------------------
// GENERATED -- Do not hand-modify -- GENERATED 
// ----------------------------------------------------------------------------
public class BnetDefinitionSetDestinyExplorerPerks extends BnetDataModel {
    /**
     * Stays null until a "perks" field is parsed, and serialization leaves the field out while it
     * is null, so null and an empty map give different JSON ("perks" absent versus "perks": {}).
     */
    public Map<Long, BnetDestinySandboxPerkDefinition> perks = null;



    // ------------------------------------------------------------------------
    // Json Serialization and Deserialization
    // ------------------------------------------------------------------------
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Lets generic code deserialize this type through ClassDeserializer; the parser must already
     * sit on the object's START_OBJECT token, and IO or JSON errors print a stack trace and give
     * null.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyExplorerPerks> {
        @Override
        public BnetDefinitionSetDestinyExplorerPerks deserializer(JsonParser jp) {
            try {
                return parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    // Parsing
    public static BnetDefinitionSetDestinyExplorerPerks parseFromJson(String json) {
        BnetDefinitionSetDestinyExplorerPerks result = null;
        JsonFactory df = JsonFactoryHolder.APP_FACTORY;

        JsonParser jp;
        try {
            jp = df.createParser(json);

            // The parser overload reads the current token without advancing first, so this call is
            // needed to land on START_OBJECT; with empty input there is no token and the overload
            // returns null.
            jp.nextToken();
            result = BnetDefinitionSetDestinyExplorerPerks.parseFromJson(jp);
        }
        catch (JSONException e) {
            // Both failure kinds become null, so a caller cannot tell malformed text from a
            // top-level value that is not an object.
            return null;
        }
        catch (IOException e) {
            return null;
        }
        return result;
    }

    public static BnetDefinitionSetDestinyExplorerPerks parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDefinitionSetDestinyExplorerPerks instance = new BnetDefinitionSetDestinyExplorerPerks();

        // A non-object value such as an array, a scalar or null is skipped whole so an enclosing
        // parser stays aligned, and null is returned instead of an empty instance.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // Moves from the FIELD_NAME token onto the field's value, which is where
            // processSingleField expects the parser to be.
            jp.nextToken();

            processSingleField(instance, fieldName, jp);
            // Consumes any object or array the field handler did not read, such as the value of an
            // unknown field, so the next nextToken lands on the following field name; it does
            // nothing for scalars or for containers already read to their end.
            jp.skipChildren();
        }

        return instance;
    }

    /**
     * Returns whether the name matched a known field; the loop above ignores the result.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyExplorerPerks instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        if ("perks".equals(fieldName)) {
            // A new map replaces any earlier one, so a repeated "perks" field keeps only its last
            // value, and a non-object value such as null still leaves an empty map rather than
            // null.
            Map<Long, BnetDestinySandboxPerkDefinition> mapHolder = new HashMap<Long, BnetDestinySandboxPerkDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    BnetDestinySandboxPerkDefinition value = null;

                    // Here the current token is the entry's field name, so its text is the key:
                    // "123" becomes 123L.
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());

                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinySandboxPerkDefinition.parseFromJson(jp);

                    // Entries whose value is JSON null are dropped, so {"5": null} gives an empty
                    // map.
                    if (key != null && value != null) {
                        mapHolder.put(key, value);
                    }
                }
            }
            instance.perks = mapHolder;
        } else {
            parsed = false;
        }

        return parsed;
    }


    // Serialization
    public static String serializeToJson(BnetDefinitionSetDestinyExplorerPerks object) throws IOException {
        JsonFactory df = JsonFactoryHolder.APP_FACTORY;
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jg = df.createGenerator(stringWriter);

        BnetDefinitionSetDestinyExplorerPerks.serializeToJson(jg, object, true);
        // Closing flushes the generator's buffered output into the StringWriter; reading the
        // string before this could miss output.
        jg.close();
        return stringWriter.toString();
    }

    /**
     * top decides whether this call writes the enclosing braces, and nested calls here pass true
     * so that each value is written as a complete object.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDefinitionSetDestinyExplorerPerks object, boolean top) throws IOException {
        if (top) {
            jg.writeStartObject();
        }

        if (object.perks != null) {
            jg.writeFieldName("perks");
            Map<Long, BnetDestinySandboxPerkDefinition> mapHolder = object.perks;
            jg.writeStartObject();
            for (Map.Entry<Long, BnetDestinySandboxPerkDefinition> element : mapHolder.entrySet()) {
                // Writes keys as decimal text, the form that parsing reads back with
                // Long.parseLong, so 42L round-trips as "42" and back to 42L.
                jg.writeFieldName(element.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        
        if (top) {
            jg.writeEndObject();
        }
    }





    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        }
        catch (IOException e) {
            Log.w("BnetDefinitionSetDestinyExplorerPerks", "Failed to serialize ");
            // Logs a warning and returns null instead of throwing when serialization fails.
            return null;
        }
    }
}
