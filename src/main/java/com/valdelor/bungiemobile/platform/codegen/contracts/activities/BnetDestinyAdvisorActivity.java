/*
 * Converts one advisor activity record between JSON and this model with Jackson's streaming API.
 * parseFromJson walks the object's keys, and processSingleField decodes each known one. Scalars
 * are read directly, the two hash arrays element by element, and the four nested objects and the
 * tier array elements through their own types' parseFromJson. serializeToJson writes the non-null
 * fields back in declaration order, calling each nested type's serializeToJson so that it writes
 * its own braces. toString and the shared Deserializer wrap both paths and give null when reading
 * or writing fails.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.activities;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyAdvisorActivity extends BnetDataModel {

    public String identifier;
    /**
     * The four nested-object fields are filled by their own types' parsers and written by their
     * own serializers; null means the key was absent or held JSON null.
     */
    public BnetDestinyAdvisorStatus status;
    public BnetDestinyAdvisorDisplayData display;
    public BnetDestinyAdvisorActivityCompletionStatus completion;
    /**
     * Boxed hashes, so null (absent) is distinct from 0; only non-null values are written.
     */
    public Long vendorHash;
    public Long progressionHash;
    /**
     * The list fields are null only when their key never appeared. JSON null or a non-array value
     * gives an empty list, and null elements are dropped.
     */
    public List<Long> bountyHashes;
    public List<Long> questHashes;
    public List<BnetDestinyAdvisorActivityTier> activityTiers;
    public BnetDestinyAdvisorActivityExtendedContent extended;

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * The parser must be on START_OBJECT, or the value is skipped and null returned. On success it
     * ends on the matching END_OBJECT, which lets an outer parser continue.
     */
    public static BnetDestinyAdvisorActivity parseFromJson(final com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException, JSONException {
        BnetDestinyAdvisorActivity obj = new BnetDestinyAdvisorActivity();
        if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // Per key: read the name, step onto the value, decode it, then skipChildren. That last
        // call steps over the whole nested value of an unrecognized key.
        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(obj, fieldName, jp);
            jp.skipChildren();
        }

        return obj;
    }

    /**
     * Expects the parser on the value token. It returns false only for names it does not handle,
     * and the caller ignores that result.
     */
    public static boolean processSingleField(BnetDestinyAdvisorActivity obj, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException, JSONException {
        switch(fieldName) {
            case "identifier":
                {
                    String tmp;
                    // The identifier is HTML-unescaped on read but written back unchanged, so
                    // "&lt;x&gt;" becomes "<x>" and stays "<x>" when serialized.
                    tmp = jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                    obj.identifier = tmp;
                }
            break;
            case "status":
                {
                    BnetDestinyAdvisorStatus tmp;
                    // Hands over with the parser on the value's first token and stores whatever
                    // the nested parser returns, including null.
                    tmp = jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? BnetDestinyAdvisorStatus.parseFromJson(jp) : null;
                    obj.status = tmp;
                }
            break;
            case "display":
                {
                    BnetDestinyAdvisorDisplayData tmp;
                    tmp = jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? BnetDestinyAdvisorDisplayData.parseFromJson(jp) : null;
                    obj.display = tmp;
                }
            break;
            case "completion":
                {
                    BnetDestinyAdvisorActivityCompletionStatus tmp;
                    tmp = jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? BnetDestinyAdvisorActivityCompletionStatus.parseFromJson(jp) : null;
                    obj.completion = tmp;
                }
            break;
            case "vendorHash":
                {
                    Long tmp;
                    // getLongValue throws when an integer exceeds long range, which aborts the
                    // entire parse.
                    tmp = jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (Long) jp.getLongValue() : null;
                    obj.vendorHash = tmp;
                }
            break;
            case "progressionHash":
                {
                    Long tmp;
                    tmp = jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (Long) jp.getLongValue() : null;
                    obj.progressionHash = tmp;
                }
            break;
            case "bountyHashes":
                {
                    List<Long> tmp;
                    List<Long> tmpList = new ArrayList<>();
                    // Example: [10, null, 20] gives [10, 20]. "bountyHashes": null gives [] rather
                    // than null, so it is written back as [].
                    if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            Long element;
                            element = jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (Long) jp.getLongValue() : null;
                            if (element != null) {
                                tmpList.add(element);
                            }
                        }
                    }
                        tmp = tmpList;
                    obj.bountyHashes = tmp;
                }
            break;
            case "questHashes":
                {
                    List<Long> tmp;
                    List<Long> tmpList = new ArrayList<>();
                    // Reading stops on END_ARRAY, so the outer loop's skipChildren finds nothing
                    // open and moves to the next key.
                    if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            Long element;
                            element = jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (Long) jp.getLongValue() : null;
                            if (element != null) {
                                tmpList.add(element);
                            }
                        }
                    }
                        tmp = tmpList;
                    obj.questHashes = tmp;
                }
            break;
            case "activityTiers":
                {
                    List<BnetDestinyAdvisorActivityTier> tmp;
                    List<BnetDestinyAdvisorActivityTier> tmpList = new ArrayList<>();
                    if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            BnetDestinyAdvisorActivityTier element;
                            // Each tier object is parsed in place. A JSON null element, or a null
                            // returned by the tier parser, is left out of the list.
                            element = jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? BnetDestinyAdvisorActivityTier.parseFromJson(jp) : null;
                            if (element != null) {
                                tmpList.add(element);
                            }
                        }
                    }
                        tmp = tmpList;
                    obj.activityTiers = tmp;
                }
            break;
            case "extended":
                {
                    BnetDestinyAdvisorActivityExtendedContent tmp;
                    // Parsed like the other nested objects, so a null from the nested parser also
                    // leaves the field null.
                    tmp = jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? BnetDestinyAdvisorActivityExtendedContent.parseFromJson(jp) : null;
                    obj.extended = tmp;
                }
            break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Builds the complete object as a string; closing the generator flushes the text into the
     * StringWriter.
     */
    public static String serializeToJson(BnetDestinyAdvisorActivity obj) throws java.io.IOException {
        final StringWriter sw = new StringWriter();
        final com.fasterxml.jackson.core.JsonGenerator g = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(g, obj, true);
        g.close();
        return sw.toString();
    }

    /**
     * Output order is fixed by this method, not by the order keys were read. With the flag false
     * only the fields are written, into an object the caller opened.
     */
    public static void serializeToJson(com.fasterxml.jackson.core.JsonGenerator jg, BnetDestinyAdvisorActivity obj, boolean writeStartEndObject) throws java.io.IOException {
        if (writeStartEndObject) {
            jg.writeStartObject();
        }

        if (obj.identifier != null) {
            jg.writeFieldName("identifier");
            jg.writeString(obj.identifier);
        }
        if (obj.status != null) {
            jg.writeFieldName("status");
            // Passing true makes the nested serializer open and close its own object right after
            // the field name.
            BnetDestinyAdvisorStatus.serializeToJson(jg, obj.status, true);
        }
        if (obj.display != null) {
            jg.writeFieldName("display");
            BnetDestinyAdvisorDisplayData.serializeToJson(jg, obj.display, true);
        }
        if (obj.completion != null) {
            jg.writeFieldName("completion");
            BnetDestinyAdvisorActivityCompletionStatus.serializeToJson(jg, obj.completion, true);
        }
        if (obj.vendorHash != null) {
            jg.writeFieldName("vendorHash");
            jg.writeNumber(obj.vendorHash);
        }
        if (obj.progressionHash != null) {
            jg.writeFieldName("progressionHash");
            jg.writeNumber(obj.progressionHash);
        }
        if (obj.bountyHashes != null) {
            jg.writeFieldName("bountyHashes");
            jg.writeStartArray();
            // Hashes are written as JSON numbers in list order.
            for (Long _element : obj.bountyHashes) {
                jg.writeNumber(_element);
            }
            jg.writeEndArray();
        }
        if (obj.questHashes != null) {
            jg.writeFieldName("questHashes");
            jg.writeStartArray();
            for (Long _element : obj.questHashes) {
                jg.writeNumber(_element);
            }
            jg.writeEndArray();
        }
        if (obj.activityTiers != null) {
            jg.writeFieldName("activityTiers");
            jg.writeStartArray();
            // Each tier writes its own braces, producing one object per array entry.
            for (BnetDestinyAdvisorActivityTier _element : obj.activityTiers) {
                BnetDestinyAdvisorActivityTier.serializeToJson(jg, _element, true);
            }
            jg.writeEndArray();
        }
        if (obj.extended != null) {
            jg.writeFieldName("extended");
            BnetDestinyAdvisorActivityExtendedContent.serializeToJson(jg, obj.extended, true);
        }
        if (writeStartEndObject) {
            jg.writeEndObject();
        }
}

    private static final String TAG = BnetDestinyAdvisorActivity.class.getSimpleName();
    @Override
    public String toString() {
        // Returns the JSON text, or null after logging a warning when serialization fails.
        String result = null;
        try {
            result = serializeToJson(this);
        } catch (java.io.IOException e) {
            Log.w(TAG, "Failed to serialize ");
        }
        return result;
    }
    /**
     * Exposes parseFromJson through ClassDeserializer; errors are printed and turned into a null
     * result instead of being thrown.
     */
    public static class Deserializer implements com.valdelor.bungiemobile.platform.ClassDeserializer<BnetDestinyAdvisorActivity> {
        @Override
        public BnetDestinyAdvisorActivity deserializer(com.fasterxml.jackson.core.JsonParser jp){
            try {
                return BnetDestinyAdvisorActivity.parseFromJson(jp);
            } catch (IOException|JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
