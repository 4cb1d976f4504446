/*
 * Converts a paged search-result JSON object into public fields and back again. The String entry
 * point builds a parser from the shared factory, moves it onto the first token and hands it to the
 * parser-based method, which walks each field of the object and passes it to processSingleField.
 * Result items and the query object are read and written by their own classes' static methods, so
 * this class only handles the wrapper. Serialization writes the non-null fields in a fixed order.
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
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;

public class BnetContentItemPublicContractSearchResult extends BnetDataModel {

    /**
     * After a "results" field is read this is a non-null list, possibly empty; it stays null only
     * when the key is absent.
     */
    public List<BnetContentItemPublicContract> results;

    /**
     * Kept as text even when the value arrives as a JSON number, and written back as a JSON
     * string, so 42 comes out as "42".
     */
    public String totalResults;

    public Boolean hasMore;

    public BnetPagedQuery query;

    public Boolean useTotalResults;

    /**
     * Returns null when the text is not an object or when parsing throws, since both exception
     * types are caught here.
     */
    public static BnetContentItemPublicContractSearchResult parseFromJson(String s)
    {
        BnetContentItemPublicContractSearchResult ret_val = null;
        try
        {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(s);
            // The parser-based method checks the current token for START_OBJECT, so the parser
            // must be advanced before the call.
            jp.nextToken(); // Start at the first token
            ret_val = parseFromJson(jp);
        }
        catch (JSONException jsonException)
        {
        }
        catch(IOException ee)
        {
        }
        return ret_val;
    }

    /**
     * Expects the parser on the object's START_OBJECT and returns with it on the matching
     * END_OBJECT. For any other token the value is skipped and null is returned.
     */
    public static BnetContentItemPublicContractSearchResult parseFromJson(JsonParser jp)  throws IOException, JSONException
    {
        BnetContentItemPublicContractSearchResult instance = new BnetContentItemPublicContractSearchResult();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        }
        else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldname = jp.getCurrentName();
                jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                processSingleField(instance, fieldname, jp);
                // After a scalar or an already parsed nested value this does nothing. For an
                // unknown key whose value is an object or array, it jumps to the matching end so
                // the next nextToken lands on the following field name.
                jp.skipChildren();
            }
        }

        return instance;
    }

    public static boolean processSingleField(BnetContentItemPublicContractSearchResult instance, String fieldname, JsonParser jp) throws IOException, JSONException
    {
        if ("results".equals(fieldname)) {
            // A value that is not an array, such as null, still yields an empty list, so
            // "results": null gives a list of size zero.
            List<BnetContentItemPublicContract> arrayVal = new java.util.ArrayList<BnetContentItemPublicContract>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetContentItemPublicContract r;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        r = null;
                    }
                    else {
                        r = BnetContentItemPublicContract.parseFromJson(jp);
                    }
                    // Null elements and elements whose parse returns null are dropped, so [null,
                    // {...}] can give a one-item list.
                    if (r != null) {
                        arrayVal.add(r);
                    }
                }
            }
            instance.results = arrayVal;
            return true;
        }
        if ("totalResults".equals(fieldname)) {
            // getText also returns numbers as text, so 42 becomes "42". HTML entities are decoded,
            // so "a &amp; b" becomes "a & b".
            instance.totalResults = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
            return true;
        }
        if ("hasMore".equals(fieldname)) {
            // getBooleanValue throws on a token that is not true or false, such as "yes", which
            // aborts the whole parse.
            instance.hasMore = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getBooleanValue() : null;
            return true;
        }
        if ("query".equals(fieldname)) {
            instance.query = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetPagedQuery.parseFromJson(jp) : null;
            return true;
        }
        if ("useTotalResults".equals(fieldname)) {
            instance.useTotalResults = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getBooleanValue() : null;
            return true;
        }
        return false;
    }

    /**
     * Closing the generator flushes its buffer into the StringWriter before the text is read.
     */
    public static String serializeToJson(BnetContentItemPublicContractSearchResult instance) throws IOException
    {
        StringWriter sw = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jgen, instance, true);
        jgen.close();
        return sw.toString();
    }
    /**
     * Passing false for outputStartAndEnd writes only the field entries, so a caller can place
     * them inside an object it has already opened.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetContentItemPublicContractSearchResult instance, boolean outputStartAndEnd) throws IOException
    {
        if (outputStartAndEnd) {
            jgen.writeStartObject();
        }

        // An empty list still writes "results":[], while a null list omits the key.
        if (instance.results != null) {
            jgen.writeFieldName("results");
            jgen.writeStartArray();
            for (BnetContentItemPublicContract tempE : instance.results) {
                BnetContentItemPublicContract.serializeToJson(jgen, tempE, true);
            }
            jgen.writeEndArray();
        }

        if (instance.totalResults != null)
        {
            jgen.writeFieldName("totalResults");
            jgen.writeString(instance.totalResults);
        }

        if (instance.hasMore != null)
        {
            jgen.writeFieldName("hasMore");
            jgen.writeBoolean(instance.hasMore);
        }

        if (instance.query != null)
        {
            jgen.writeFieldName("query");
            BnetPagedQuery.serializeToJson(jgen, instance.query, true);
        }

        if (instance.useTotalResults != null)
        {
            jgen.writeFieldName("useTotalResults");
            jgen.writeBoolean(instance.useTotalResults);
        }

        if (outputStartAndEnd) {
            jgen.writeEndObject();
        }
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetContentItemPublicContractSearchResult", "Failed to serialize ");
            return null;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetContentItemPublicContractSearchResult> {
        @Override
        public BnetContentItemPublicContractSearchResult deserializer(JsonParser jp) {
            BnetContentItemPublicContractSearchResult ret_val = null;
            try {
                ret_val = parseFromJson(jp);
            } catch (IOException ee) {
                ee.printStackTrace();
            } catch (JSONException je) {
                je.printStackTrace();
            }
            return ret_val;
        }
    }

}
