/*
 * Models a content response made of seven named sections: six content items and one search result.
 * It reads and writes them as JSON with Jackson's streaming API. Parsing positions a parser on the
 * top-level object, iterates its fields and lets processSingleField pick the matching section by
 * exact, case-sensitive name. Each matched section is handed to that section type's own parser.
 * Serialization writes each non-null section under the same capitalised key, so output field names
 * match the names the parser accepts.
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

import org.json.JSONException;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;

// ----------------------------------------------------------------------------
// GENERATED -- Do not hand-modify -- GENERATED 
// ----------------------------------------------------------------------------
public class BnetDestinyContentResponseV2 extends BnetDataModel {
    /**
     * The field names double as JSON keys and the match is case-sensitive, so an input key of
     * "topSet" would not fill this field.
     */
    public BnetContentItemPublicContract TopSet = null;
    public BnetContentItemPublicContract StorySet = null;
    public BnetContentItemPublicContract GuardianSet = null;
    public BnetContentItemPublicContract FrontierSet = null;
    public BnetContentItemPublicContract EnemySet = null;
    public BnetContentItemPublicContract MediaBuckets = null;
    /**
     * The only field of a different type; it is parsed and written by the search-result type
     * rather than by the content item type.
     */
    public BnetContentItemPublicContractSearchResult PressReleases = null;



    // ------------------------------------------------------------------------
    // Json Serialization and Deserialization
    // ------------------------------------------------------------------------
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Bridges this type to ClassDeserializer; the caller must have advanced the parser to
     * START_OBJECT, and any IO or JSON error results in a printed stack trace and null.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyContentResponseV2> {
        @Override
        public BnetDestinyContentResponseV2 deserializer(JsonParser jp) {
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
    public static BnetDestinyContentResponseV2 parseFromJson(String json) {
        BnetDestinyContentResponseV2 result = null;
        JsonFactory df = JsonFactoryHolder.APP_FACTORY;

        JsonParser jp;
        try {
            jp = df.createParser(json);

            // Needed because the parser overload inspects the current token without advancing, and
            // a fresh parser has none.
            jp.nextToken();
            result = BnetDestinyContentResponseV2.parseFromJson(jp);
        }
        catch (JSONException e) {
            // Errors are swallowed and reported as null, the same result a non-object top level
            // gives.
            return null;
        }
        catch (IOException e) {
            return null;
        }
        return result;
    }

    public static BnetDestinyContentResponseV2 parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyContentResponseV2 instance = new BnetDestinyContentResponseV2();

        // A top-level array or scalar is skipped entirely and null returned, so callers get null
        // rather than an instance with all sections unset.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // Steps from the field name onto its value before dispatch.
            jp.nextToken();

            processSingleField(instance, fieldName, jp);
            // Skips any structure the handler did not consume, including the whole value of an
            // unknown key, so the next iteration starts at a field name.
            jp.skipChildren();
        }

        return instance;
    }

    /**
     * Returns false for unrecognised names, though the loop above discards the result.
     */
    public static boolean processSingleField(BnetDestinyContentResponseV2 instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        if ("TopSet".equals(fieldName)) {
            // JSON null keeps the section null; any other value is parsed by the content item
            // parser from the current token.
            instance.TopSet = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetContentItemPublicContract.parseFromJson(jp);
        } else if ("StorySet".equals(fieldName)) {
            instance.StorySet = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetContentItemPublicContract.parseFromJson(jp);
        } else if ("GuardianSet".equals(fieldName)) {
            instance.GuardianSet = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetContentItemPublicContract.parseFromJson(jp);
        } else if ("FrontierSet".equals(fieldName)) {
            instance.FrontierSet = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetContentItemPublicContract.parseFromJson(jp);
        } else if ("EnemySet".equals(fieldName)) {
            instance.EnemySet = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetContentItemPublicContract.parseFromJson(jp);
        } else if ("MediaBuckets".equals(fieldName)) {
            // Despite the plural name this field holds a single content item, parsed the same way
            // as the other sets.
            instance.MediaBuckets = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetContentItemPublicContract.parseFromJson(jp);
        } else if ("PressReleases".equals(fieldName)) {
            // Delegates to the search-result parser, which starts at the current token.
            instance.PressReleases = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetContentItemPublicContractSearchResult.parseFromJson(jp);
        } else {
            parsed = false;
        }

        return parsed;
    }


    // Serialization
    public static String serializeToJson(BnetDestinyContentResponseV2 object) throws IOException {
        JsonFactory df = JsonFactoryHolder.APP_FACTORY;
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jg = df.createGenerator(stringWriter);

        BnetDestinyContentResponseV2.serializeToJson(jg, object, true);
        jg.close();
        return stringWriter.toString();
    }

    /**
     * When top is false the braces are omitted, so only the section entries are emitted into an
     * object the caller has opened.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyContentResponseV2 object, boolean top) throws IOException {
        if (top) {
            jg.writeStartObject();
        }

        // Null sections are omitted, so parsing this output leaves them null again, which matches
        // an input that had them absent or null.
        if (object.TopSet != null) {
            jg.writeFieldName("TopSet");
            BnetContentItemPublicContract.serializeToJson(jg, object.TopSet, true);
        }
        if (object.StorySet != null) {
            jg.writeFieldName("StorySet");
            BnetContentItemPublicContract.serializeToJson(jg, object.StorySet, true);
        }
        if (object.GuardianSet != null) {
            jg.writeFieldName("GuardianSet");
            BnetContentItemPublicContract.serializeToJson(jg, object.GuardianSet, true);
        }
        if (object.FrontierSet != null) {
            jg.writeFieldName("FrontierSet");
            BnetContentItemPublicContract.serializeToJson(jg, object.FrontierSet, true);
        }
        if (object.EnemySet != null) {
            jg.writeFieldName("EnemySet");
            BnetContentItemPublicContract.serializeToJson(jg, object.EnemySet, true);
        }
        if (object.MediaBuckets != null) {
            jg.writeFieldName("MediaBuckets");
            BnetContentItemPublicContract.serializeToJson(jg, object.MediaBuckets, true);
        }
        if (object.PressReleases != null) {
            jg.writeFieldName("PressReleases");
            // Each section is written with top set to true, so it appears as a complete nested
            // object.
            BnetContentItemPublicContractSearchResult.serializeToJson(jg, object.PressReleases, true);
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
            Log.w("BnetDestinyContentResponseV2", "Failed to serialize ");
            // Logs a warning and returns null when writing fails, instead of throwing.
            return null;
        }
    }
}
