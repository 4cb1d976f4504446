/*
 * Holds a user alias record of four strings and a timestamp, all nullable, and maps it to and from
 * JSON with Jackson's streaming API. Parsing starts from a string or from a parser positioned on
 * an object, walks its fields, and assigns each recognised key through processSingleField.
 * Serializing writes the non-null fields back in a fixed order. toString and DESERIALIZER give
 * null instead of a checked exception.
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

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetUserAlias extends BnetDataModel {

    // These properties are nullable
    public String userAliasId;
    public String membershipId;
    public String akaDisplayName;
    public String akaUniqueName;
    /**
     * Parsed with Joda's DateTime string constructor and written back with toString in ISO-8601
     * form. The instant is kept, but it is expressed in the default time zone rather than the
     * offset that was read in.
     */
    public DateTime changedDate;

    /**
     * Returns null rather than throwing for malformed JSON, or when the first token is not
     * START_OBJECT, as for the inputs [1,2] or "x".
     */
    public static BnetUserAlias parseFromJson(String jsonString) {
        try {
            JsonParser jsonParser = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
            jsonParser.nextToken();

            return parseFromJson(jsonParser);
        } catch (JSONException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    public static BnetUserAlias parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
        BnetUserAlias theObject = new BnetUserAlias();

        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            // Keys match exactly and case-sensitively. A duplicate key overwrites the earlier
            // value, because each pass simply reassigns the field.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                processSingleField(theObject, fieldName, jsonParser);
                jsonParser.skipChildren();
            }
        } else {
            // A non-object value such as an array is skipped to its end, so the parser does not
            // stop inside it, and no object is returned.
            jsonParser.skipChildren();
            theObject = null;
        }

        return theObject;
    }

    public static boolean processSingleField(BnetUserAlias theObject, String fieldName, JsonParser jsonParser) throws IOException, JSONException {
        boolean parsed = true;
        if ("userAliasId".equals(fieldName)) {
            // String values are HTML-unescaped on the way in, e.g. "a&amp;b" becomes "a&b".
            // serializeToJson writes them back unescaped, so a round trip does not restore the
            // entities.
            theObject.userAliasId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
        } else if ("membershipId".equals(fieldName)) {
            theObject.membershipId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
        } else if ("akaDisplayName".equals(fieldName)) {
            theObject.akaDisplayName = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
        } else if ("akaUniqueName".equals(fieldName)) {
            theObject.akaUniqueName = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
        } else if ("changedDate".equals(fieldName)) {
            // The date text is not unescaped. Text that Joda cannot parse throws an unchecked
            // IllegalArgumentException, which none of this class's catch blocks handle, so it
            // reaches the caller.
            theObject.changedDate = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jsonParser.getText());
        } else {
            parsed = false;
        }

        return parsed;
    }

    public static String serializeToJson(BnetUserAlias theObject) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGen = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

        serializeToJson(jsonGen, theObject, true);

        jsonGen.close();
        return stringWriter.toString();
    }

    /**
     * Fields are written in declaration order, each only if non-null. An alias with every field
     * null therefore yields {} when writeStartAndEndTokens is true, and nothing at all when it is
     * false.
     */
    public static void serializeToJson(JsonGenerator jsonGen, BnetUserAlias theObject, boolean writeStartAndEndTokens) throws IOException {
        if (writeStartAndEndTokens) {
            jsonGen.writeStartObject();
        }

        if (theObject.userAliasId != null) {
            jsonGen.writeFieldName("userAliasId");
            jsonGen.writeString(theObject.userAliasId);
        }

        if (theObject.membershipId != null) {
            jsonGen.writeFieldName("membershipId");
            jsonGen.writeString(theObject.membershipId);
        }

        if (theObject.akaDisplayName != null) {
            jsonGen.writeFieldName("akaDisplayName");
            jsonGen.writeString(theObject.akaDisplayName);
        }

        if (theObject.akaUniqueName != null) {
            jsonGen.writeFieldName("akaUniqueName");
            jsonGen.writeString(theObject.akaUniqueName);
        }

        if (theObject.changedDate != null) {
            jsonGen.writeFieldName("changedDate");
            jsonGen.writeString(theObject.changedDate.toString());
        }

        if (writeStartAndEndTokens) {
            jsonGen.writeEndObject();
        }
    }

    /**
     * Gives the compact JSON text, or null after a warning is logged if the generator fails.
     */
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetUserAlias", "Failed to serialize ");
        }
        return null;
    }

    /**
     * Single shared instance. The nested class holds no fields, so reuse across calls carries
     * nothing over.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    static public class Deserializer implements ClassDeserializer<BnetUserAlias> {
        public BnetUserAlias deserializer(JsonParser jsonParser) {
            BnetUserAlias theObject = null;
            try {
                theObject = BnetUserAlias.parseFromJson(jsonParser);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return theObject;
        }
    }
}
