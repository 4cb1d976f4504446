/*
 * Converts a paged search result of group ban entries between JSON text and public fields, using
 * Jackson's streaming parser and generator. The String parse entry creates a parser, moves it to
 * the first token and hands off to the JsonParser overload, which walks the object's fields and
 * routes each one to processSingleField. Nested ban entries and the paged query are parsed and
 * written by their own model classes. Serialization mirrors parsing, writing only non-null fields,
 * and toString and the shared DESERIALIZER reuse these same two paths.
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
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;

public class BnetGroupBanResponseSearchResult extends BnetDataModel {
    public List<BnetGroupBanResponse> results;
    public String totalResults;
    public Boolean hasMore;
    public BnetPagedQuery query;
    public Boolean useTotalResults;

    /**
     * Returns null instead of throwing when the text is malformed or the top-level value is not an
     * object, so callers get no error detail.
     */
    public static BnetGroupBanResponseSearchResult parseFromJson(String jsonText) {
        BnetGroupBanResponseSearchResult detail;
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonText);
            jp.nextToken();
            detail = parseFromJson(jp);
        } catch (JSONException | IOException e) {
            detail = null;
        }
        return detail;
    }

    /**
     * Expects the parser to sit on the value's first token. On return it rests on the closing
     * END_OBJECT, or, for a non-object value, on that value's last token after skipping it, with a
     * null result.
     */
    public static BnetGroupBanResponseSearchResult parseFromJson(JsonParser jp) throws IOException, JSONException {

        BnetGroupBanResponseSearchResult detail = new BnetGroupBanResponseSearchResult();

        if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            detail = null; // parsing error
        } else {
            while(jp.nextToken() != JsonToken.END_OBJECT) {
                // Prepare
                String curName = jp.getCurrentName();
                jp.nextToken();

                // Parse single field
                processSingleField(detail, curName, jp);
                // An unrecognized field leaves its object or array value unread, and skipping its
                // children here moves the parser to that value's end so the next nextToken lands
                // on a field name. It does nothing for scalars or for an array already read up to
                // END_ARRAY.
                jp.skipChildren();
            }
        }

        return detail;
    }

    /**
     * Returns false for an unknown name and leaves the parser where it is, so the caller can skip
     * the value.
     */
    public static boolean processSingleField(BnetGroupBanResponseSearchResult obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        if ("results".equals(fieldName)) {
                List<BnetGroupBanResponse> results = new ArrayList<>();
                if(jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while(jp.nextToken() != JsonToken.END_ARRAY) {
                        // Null elements, and elements whose parser returns null, are dropped, so
                        // [{...}, null, {...}] yields a two-entry list.
                        BnetGroupBanResponse listItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetGroupBanResponse.parseFromJson(jp);
                        if(listItem!=null) results.add(listItem);
                    }
                }
                // A non-array value, JSON null included, still assigns an empty list rather than
                // null.
                obj.results = results;

        } else if ("totalResults".equals(fieldName)) {
              // Read as text, so a numeric 25 is stored as "25" and later written back as the JSON
              // string "25". HTML entities are decoded.
              obj.totalResults = jp.getCurrentToken()==JsonToken.VALUE_NULL?null:HtmlEscape.unescapeHtml(jp.getText());
        } else if ("hasMore".equals(fieldName)) {
              // getBooleanValue throws on a non-boolean token, which aborts the whole parse, and
              // the String overload then returns null.
              obj.hasMore = jp.getCurrentToken()==JsonToken.VALUE_NULL?null:jp.getBooleanValue();
        } else if ("query".equals(fieldName)) {
              obj.query = jp.getCurrentToken()==JsonToken.VALUE_NULL?null:BnetPagedQuery.parseFromJson(jp);
        } else if ("useTotalResults".equals(fieldName)) {
              obj.useTotalResults = jp.getCurrentToken()==JsonToken.VALUE_NULL?null:jp.getBooleanValue();
        } else parsed=false;
        return parsed;
    }

    public static String serializeToJson(BnetGroupBanResponseSearchResult obj) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(gen, obj, true);
        // Closing the generator flushes its buffer into the StringWriter, so the returned text is
        // complete.
        gen.close();
        return sw.toString();
    }

    /**
     * Passing false for writeStartAndEndTokens writes only the field pairs, into an object the
     * caller has already opened. An empty results list still writes [].
     */
    public static void serializeToJson(JsonGenerator gen, BnetGroupBanResponseSearchResult objectToWrite, boolean writeStartAndEndTokens) throws IOException {
        if (writeStartAndEndTokens) { gen.writeStartObject(); }

        if (objectToWrite.results != null) {
          gen.writeFieldName("results");
          gen.writeStartArray();
          for (BnetGroupBanResponse element : objectToWrite.results) {
            BnetGroupBanResponse.serializeToJson(gen, element, true);
          }
          gen.writeEndArray();
        }
        if (objectToWrite.totalResults != null) {
            gen.writeFieldName("totalResults");
            gen.writeString(objectToWrite.totalResults);
        }
        if (objectToWrite.hasMore != null) {
            gen.writeFieldName("hasMore");
            gen.writeBoolean(objectToWrite.hasMore);
        }
        if (objectToWrite.query != null) {
            gen.writeFieldName("query");
            BnetPagedQuery.serializeToJson(gen, objectToWrite.query, true);
        }
        if (objectToWrite.useTotalResults != null) {
            gen.writeFieldName("useTotalResults");
            gen.writeBoolean(objectToWrite.useTotalResults);
        }
        if (writeStartAndEndTokens) { gen.writeEndObject(); }
    }

    @Override public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetGroupBanResponseSearchResult", "Failed to serialize ");
            return null;
        }
    }

    public final static Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetGroupBanResponseSearchResult> {
        @Override public BnetGroupBanResponseSearchResult deserializer(JsonParser jp) {
            BnetGroupBanResponseSearchResult result = null;
            try {
                result = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

}
