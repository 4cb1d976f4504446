/*
 * Converts a player's game details record between JSON text and public fields. Parsing follows one
 * path: the string overload primes a parser, the parser overload loops over the object's fields,
 * and processSingleField sets one field per name. Serialization writes the non-null fields back
 * under the same names. The Status enum is read from a number or a name and always written as a
 * number. The static DESERIALIZER exposes the parser path through ClassDeserializer and turns
 * failures into null.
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

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetPlayerGameDetails extends BnetDataModel {
    /**
     * Stateless and assigned once in the static initializer, so the one instance is shared by
     * every caller.
     */
    public static final Deserializer DESERIALIZER;
    public String EmblemUrl;
    public String Gamertag;
    public String GamesPlayed;
    public String PlayerModelAvatarUrl;
    public String PlayerModelUrl;
    public String ServiceTag;
    /**
     * The only non-string field; it goes through BnetGameServiceStatus.fromInt or fromString when
     * read and getValue when written.
     */
    public BnetGameServiceStatus Status;

    public static BnetPlayerGameDetails parseFromJson(String jsonString) {
        BnetPlayerGameDetails object;
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
            // Puts the parser on the first token; the parser overload returns null unless that
            // token is START_OBJECT.
            jp.nextToken();
            object = parseFromJson(jp);
        } catch (JSONException e) {
            object = null;
        } catch (IOException e) {
            // Both exception types give null, so an empty or malformed string and a top-level
            // array cannot be told apart.
            object = null;
        }
        return object;
    }

    /**
     * Returns null after skipping the current value if it is not an object. Otherwise it returns a
     * new instance with only the recognised fields set, and the parser is left on the object's
     * END_OBJECT.
     */
    public static BnetPlayerGameDetails parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetPlayerGameDetails instance = new BnetPlayerGameDetails();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String name = jp.getCurrentName();
                // Steps from the field name to its value; processSingleField reads the current
                // token and does not advance on its own.
                jp.nextToken();
                processSingleField(instance, name, jp);
                // Skips any object or array value that processSingleField left unread, such as an
                // unknown nested field, so that the loop's nextToken reads the next field name and
                // not a token inside that value.
                jp.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Unknown names return false and change nothing. A JSON null sets the field to null. Every
     * string is HTML-unescaped, so "Tom &lt;3" becomes "Tom <3" and is later written back
     * unescaped.
     */
    public static boolean processSingleField(BnetPlayerGameDetails instance, String name, JsonParser jp) throws IOException, JSONException {
        // Left null on a JSON null token, so "Status": null clears the field.
        BnetGameServiceStatus bnetGameServiceStatus = null;
        boolean found = true;
        // Shared by all string branches; only one branch runs per call, so the value is null
        // whenever the token is VALUE_NULL.
        String str = null;
        if ("Gamertag".equals(name)) {
            if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                str = HtmlEscape.unescapeHtml(jp.getText());
            }
            instance.Gamertag = str;
        } else if ("GamesPlayed".equals(name)) {
            if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                str = HtmlEscape.unescapeHtml(jp.getText());
            }
            instance.GamesPlayed = str;
        } else if ("ServiceTag".equals(name)) {
            if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                str = HtmlEscape.unescapeHtml(jp.getText());
            }
            instance.ServiceTag = str;
        } else if ("EmblemUrl".equals(name)) {
            if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                str = HtmlEscape.unescapeHtml(jp.getText());
            }
            instance.EmblemUrl = str;
        } else if ("PlayerModelUrl".equals(name)) {
            if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                str = HtmlEscape.unescapeHtml(jp.getText());
            }
            instance.PlayerModelUrl = str;
        } else if ("PlayerModelAvatarUrl".equals(name)) {
            if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                str = HtmlEscape.unescapeHtml(jp.getText());
            }
            instance.PlayerModelAvatarUrl = str;
        } else if ("Status".equals(name)) {
            if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                // A number such as 3 goes through fromInt and any other token's text through
                // fromString.
                if (jp.getCurrentToken().isNumeric()) {
                    bnetGameServiceStatus = BnetGameServiceStatus.fromInt(jp.getIntValue());
                } else {
                    bnetGameServiceStatus = BnetGameServiceStatus.fromString(jp.getText());
                }
            }
            instance.Status = bnetGameServiceStatus;
        } else {
            found = false;
        }
        return found;
    }

    public static String serializeToJson(BnetPlayerGameDetails object) throws IOException {
        StringWriter sw = new StringWriter();
        // The generator writes into this StringWriter; it must be closed before toString so that
        // buffered output is flushed.
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, object, true);
        jg.close();
        return sw.toString();
    }

    /**
     * Omits null fields entirely, so a field cleared by a JSON null is absent from the output and
     * not written as null. With writeStartAndEnd false only the fields are written, for embedding
     * in an object the caller has opened.
     */
    public static void serializeToJson(JsonGenerator jg, BnetPlayerGameDetails object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }
        if (object.Gamertag != null) {
            jg.writeFieldName("Gamertag");
            jg.writeString(object.Gamertag);
        }
        if (object.GamesPlayed != null) {
            jg.writeFieldName("GamesPlayed");
            jg.writeString(object.GamesPlayed);
        }
        if (object.ServiceTag != null) {
            jg.writeFieldName("ServiceTag");
            jg.writeString(object.ServiceTag);
        }
        if (object.EmblemUrl != null) {
            jg.writeFieldName("EmblemUrl");
            jg.writeString(object.EmblemUrl);
        }
        if (object.PlayerModelUrl != null) {
            jg.writeFieldName("PlayerModelUrl");
            jg.writeString(object.PlayerModelUrl);
        }
        if (object.PlayerModelAvatarUrl != null) {
            jg.writeFieldName("PlayerModelAvatarUrl");
            jg.writeString(object.PlayerModelAvatarUrl);
        }
        if (object.Status != null) {
            jg.writeFieldName("Status");
            // Written as the integer from getValue, whatever form it was read in.
            jg.writeNumber(object.Status.getValue());
        }
        if (writeStartAndEnd) {
            jg.writeEndObject();
        }
    }

    /**
     * Gives the JSON text, or null if serialization throws an IOException, which is logged as a
     * warning.
     */
    public String toString() {
        String retString = null;
        try {
            retString = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetPlayerGameDetails", "Failed to serialize ");
        }
        return retString;
    }

    /**
     * Lets generic code parse this type: parseFromJson(JsonParser) is called on the parser as it
     * stands, and a thrown exception is printed and gives null.
     */
    public static class Deserializer implements ClassDeserializer<BnetPlayerGameDetails> {
        @Override
        public BnetPlayerGameDetails deserializer(JsonParser jp) {
            BnetPlayerGameDetails object;
            try {
                object = BnetPlayerGameDetails.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
                object = null;
            } catch (JSONException e) {
                e.printStackTrace();
                object = null;
            }
            return object;
        }
    }

    static {
        DESERIALIZER = new Deserializer();
    }
}
