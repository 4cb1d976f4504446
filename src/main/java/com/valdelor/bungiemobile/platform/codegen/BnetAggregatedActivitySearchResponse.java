/*
 * Converts an aggregated activity search response between JSON text and public fields holding
 * lists of users, groups, posts and activity messages, plus paging data. Parsing goes from the
 * string overload to the parser overload, which walks the object's keys and passes each value to
 * processSingleField. processSingleField fills one field per key and hands nested objects to their
 * own types' parsers. Writing goes the other way: the string overload creates a generator and
 * calls the generator overload, which emits only non-null fields in a fixed order. toString and
 * the shared DESERIALIZER reuse these entry points and turn failures into null.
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
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;

public class BnetAggregatedActivitySearchResponse extends BnetDataModel {
    public List<BnetGeneralUser> users;
    public List<BnetGroupResponse> groups;
    public List<BnetPostResponse> posts;
    public List<BnetAggregatedActivityMessage> results;
    /**
     * Kept as text, so a numeric JSON value such as 42 is read through getText as "42".
     * serializeToJson then writes it back as the quoted string "42", not as a number.
     */
    public String totalResults;
    public Boolean hasMore;
    public BnetPagedQuery query;
    public Boolean useTotalResults;

    // Parse from a json string
    public static BnetAggregatedActivitySearchResponse parseFromJson(String json) {
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(json);
            // Moves onto the first token so the parser overload finds START_OBJECT. Without this
            // the current token is null, which fails that check and yields null.
            jp.nextToken();
            return parseFromJson(jp);
        } catch (JSONException | IOException e) {
            // Malformed JSON ends here as null rather than as a partly filled object. So does a
            // value a field reader rejects, such as a string where hasMore expects true or false.
            return null;
        }
    }

    // Parse from a json parser
    public static BnetAggregatedActivitySearchResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
        final BnetAggregatedActivitySearchResponse newObject = new BnetAggregatedActivitySearchResponse();
        // The caller must leave the parser on the object's opening brace. A scalar, array or null
        // at this point returns null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // skipChildren consumes a whole array or object so the caller's next token is the
            // sibling after it. On a scalar it does nothing.
            jp.skipChildren();
            return null;
        }

        // Each pass starts on a FIELD_NAME token, and the loop stops at the brace that closes this
        // object.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // Steps from the key to its value, which is where processSingleField expects the
            // parser to be.
            jp.nextToken();
            // The returned flag is ignored, so unknown keys are not errors.
            processSingleField(newObject, fieldName, jp);
            // For an unknown key whose value is an object or array, this skips to its matching end
            // so the next nextToken lands on a key. After a handled value the parser sits on an
            // end or scalar token, where this does nothing.
            jp.skipChildren();
        }

        return newObject;
    }

    /**
     * Returns true when the key is one of the eight known names, which are matched
     * case-sensitively. If a key repeats, the later value overwrites the earlier one.
     */
    public static boolean processSingleField(BnetAggregatedActivitySearchResponse newObject, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        if ("users".equals(fieldName)) {
            List<BnetGeneralUser> newList = new ArrayList<>();
            // A value that is not an array, including JSON null, leaves the field as an empty list
            // rather than null. For example "users": null is serialized again as "users": [].
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // Null elements are dropped, and so are elements the element parser returns
                    // null for. For example [userA, null, userB] becomes a list of two.
                    BnetGeneralUser listItem = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetGeneralUser.parseFromJson(jp));

                    if (listItem != null) {
                        newList.add(listItem);
                    }
                }
            }
            // The list replaces any earlier value, and it is assigned even when empty.
            newObject.users = newList;
        } else if ("groups".equals(fieldName)) {
            List<BnetGroupResponse> newList = new ArrayList<>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetGroupResponse listItem = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetGroupResponse.parseFromJson(jp));

                    if (listItem != null) {
                        newList.add(listItem);
                    }
                }
            }
            newObject.groups = newList;
        } else if ("posts".equals(fieldName)) {
            List<BnetPostResponse> newList = new ArrayList<>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetPostResponse listItem = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetPostResponse.parseFromJson(jp));

                    if (listItem != null) {
                        newList.add(listItem);
                    }
                }
            }
            newObject.posts = newList;
        } else if ("results".equals(fieldName)) {
            List<BnetAggregatedActivityMessage> newList = new ArrayList<>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetAggregatedActivityMessage listItem = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetAggregatedActivityMessage.parseFromJson(jp));

                    if (listItem != null) {
                        newList.add(listItem);
                    }
                }
            }
            newObject.results = newList;
        } else if ("totalResults".equals(fieldName)) {
            // HTML entities are decoded, so "a &amp; b" becomes "a & b". Serialization writes the
            // decoded text back, so a round trip doesn't restore the entities.
            newObject.totalResults = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        } else if ("hasMore".equals(fieldName)) {
            // getBooleanValue throws for anything but true or false, and that exception aborts the
            // whole parse.
            newObject.hasMore = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        } else if ("query".equals(fieldName)) {
            // The nested parser reads the query object in place and leaves the parser on its
            // closing brace.
            newObject.query = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetPagedQuery.parseFromJson(jp);
        } else if ("useTotalResults".equals(fieldName)) {
            newObject.useTotalResults = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        } else {
            parsed = false;
        }
        return parsed;
    }

    // Serialize to json
    public static String serializeToJson(BnetAggregatedActivitySearchResponse obj) throws IOException {
        StringWriter writer = new StringWriter();
        // A fresh generator per call, so nothing is shared between concurrent serializations.
        JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

        serializeToJson(g, obj, true);
        // Closing flushes the generator's buffer into the writer. Reading the writer before this
        // could return truncated JSON.
        g.close();
        return writer.toString();
    }

    // Write the object out as json
    // If closeObject is true, the current object will be closed
    public static void serializeToJson(JsonGenerator g, BnetAggregatedActivitySearchResponse obj, boolean closeObject) throws IOException {
        // With closeObject false only the fields are written, so a caller can add them to an
        // object it has already opened and will close itself.
        if (closeObject) {
            g.writeStartObject();
        }

        // Null fields are left out entirely, while an empty list is written as [].
        if (obj.users != null) {
            g.writeFieldName("users");
            g.writeStartArray();

            // Each element is written as a complete object with its own braces, in list order.
            for (BnetGeneralUser item : obj.users) {
                BnetGeneralUser.serializeToJson(g, item, true);
            }

            g.writeEndArray();
        }

        if (obj.groups != null) {
            g.writeFieldName("groups");
            g.writeStartArray();

            for (BnetGroupResponse item : obj.groups) {
                BnetGroupResponse.serializeToJson(g, item, true);
            }

            g.writeEndArray();
        }

        if (obj.posts != null) {
            g.writeFieldName("posts");
            g.writeStartArray();

            for (BnetPostResponse item : obj.posts) {
                BnetPostResponse.serializeToJson(g, item, true);
            }

            g.writeEndArray();
        }

        if (obj.results != null) {
            g.writeFieldName("results");
            g.writeStartArray();

            for (BnetAggregatedActivityMessage item : obj.results) {
                BnetAggregatedActivityMessage.serializeToJson(g, item, true);
            }

            g.writeEndArray();
        }

        // Written as a JSON string, matching how it was read as text.
        if (obj.totalResults != null) {
            g.writeFieldName("totalResults");
            g.writeString(obj.totalResults);
        }

        if (obj.hasMore != null) {
            g.writeFieldName("hasMore");
            g.writeBoolean(obj.hasMore);
        }

        if (obj.query != null) {
            g.writeFieldName("query");
            BnetPagedQuery.serializeToJson(g, obj.query, true);
        }

        if (obj.useTotalResults != null) {
            g.writeFieldName("useTotalResults");
            g.writeBoolean(obj.useTotalResults);
        }

        // Mirrors the opening check, so braces stay balanced whichever mode is used.
        if (closeObject) {
            g.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Returns null, after a warning in the log, if serialization throws. Callers that
        // concatenate the result may see the text "null".
        String retVal = null;
        try {
            retVal = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetAggregatedActivitySearchResponse", "Failed to serialize ");
        }
        return retVal;
    }

    /**
     * Adapts parseFromJson to the ClassDeserializer interface. Checked exceptions are printed and
     * turned into null, so callers only ever see an object or null.
     */
    public static class Deserializer implements ClassDeserializer<BnetAggregatedActivitySearchResponse> {
        @Override
        public BnetAggregatedActivitySearchResponse deserializer(JsonParser jp) {
            try {
                return parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
    /**
     * Stateless, so one shared instance can serve every caller.
     */
    public final static Deserializer DESERIALIZER = new Deserializer();
}
