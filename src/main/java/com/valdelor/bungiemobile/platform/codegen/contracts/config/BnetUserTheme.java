/*
 * Models a user theme with an id, a name and a description, and converts it to and from JSON using
 * Jackson's streaming API. parseFromJson expects the parser on an object's opening brace and
 * passes each field name to processSingleField, which fills the matching public field; unknown
 * fields are skipped. serializeToJson writes back only the fields that are non-null, either
 * wrapped in its own object or as bare pairs inside an object the caller has opened. toString and
 * the nested Deserializer call these two methods and return null on failure.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.config;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetUserTheme extends BnetDataModel {
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Each field stays null when it is missing from the JSON or given as JSON null. The serializer
     * omits null fields, so an explicit null reads back as an absent field.
     */
    public Integer userThemeId;
    public String userThemeName;
    public String userThemeDescription;

    public static BnetUserTheme parseFromJson(JsonParser jp) throws IOException, JSONException {

        BnetUserTheme result = new BnetUserTheme();

        JsonToken token = jp.getCurrentToken();
        // A non-object value makes this return null after skipChildren moves past it, so the
        // caller's parser stays aligned.
        if (token != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while ((token = jp.nextToken()) != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            token = jp.nextToken();

            // Names that are not recognised return false. The skipChildren that follows then moves
            // past any nested object or array, so the next nextToken lands on the next field name.
            processSingleField(result, fieldName, jp);
            jp.skipChildren();
        }
        return result;
    }

    public static boolean processSingleField(BnetUserTheme result, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch (fieldName) {
            case "userThemeId":
                // getIntValue throws on a non-numeric token such as a string. Deserializer catches
                // that and returns null for the whole theme.
                result.userThemeId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                return true;
            case "userThemeName":
                // Text is HTML-unescaped on read but written back verbatim, so escaping is not
                // restored. For example, "A &amp; B" is stored and re-serialised as "A & B".
                result.userThemeName = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                return true;
            case "userThemeDescription":
                // The null check has to come first so that a JSON null stays null instead of being
                // passed to the unescaper.
                result.userThemeDescription = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                return true;

            default:
                return false;
        }
    }

    /**
     * Closing the generator flushes it into the StringWriter before the text is read. With a null
     * description, for example, the output is {"userThemeId":3,"userThemeName":"A & B"}.
     */
    public static String serializeToJson(BnetUserTheme bnetUserTheme) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

        serializeToJson(jsonGenerator, bnetUserTheme, true);

        jsonGenerator.close();
        return stringWriter.toString();
    }

    /**
     * With writeWrapperObject false only the name and value pairs are written, so the caller must
     * already have started an object and must end it.
     */
    public static void serializeToJson(JsonGenerator jsonGen, BnetUserTheme bnetUserTheme, boolean writeWrapperObject) throws IOException {
        if (writeWrapperObject) { jsonGen.writeStartObject(); }

        if (bnetUserTheme.userThemeId != null) {
            jsonGen.writeFieldName("userThemeId");
            jsonGen.writeNumber(bnetUserTheme.userThemeId);
        }

        if (bnetUserTheme.userThemeName != null) {
            jsonGen.writeFieldName("userThemeName");
            jsonGen.writeString(bnetUserTheme.userThemeName);
        }

        if (bnetUserTheme.userThemeDescription != null) {
            jsonGen.writeFieldName("userThemeDescription");
            jsonGen.writeString(bnetUserTheme.userThemeDescription);
        }

        if (writeWrapperObject) { jsonGen.writeEndObject(); }
    }

    @Override
    public String toString() {
        // The result stays null if serialization throws an IOException.
        String output = null;
        try {
            output = BnetUserTheme.serializeToJson(this);
        }
        catch(IOException e) {
            Log.w("BnetUserTheme", "Failed to serialize ");
        }
        return output;
    }

    public static class Deserializer implements ClassDeserializer<BnetUserTheme> {
        @Override
        public BnetUserTheme deserializer(JsonParser jp) {
            try {
                return BnetUserTheme.parseFromJson(jp);
            }
            catch (IOException | JSONException e) {
                // Both IO and JSON failures end up here, so a failed parse and a non-object input
                // both yield null.
                e.printStackTrace();
                return null;
            }
        }
    }
}
