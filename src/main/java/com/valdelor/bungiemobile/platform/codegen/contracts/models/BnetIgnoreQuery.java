/*
 * Models a paged query for ignored items: an item type plus a page size and page index declared in
 * BnetPagedQuery. parseFromJson reads an object field by field through processSingleField, and
 * serializeToJson writes the three values back as numbers. toString and DESERIALIZER wrap these
 * paths and return null on failure.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.models;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoredItemType;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetIgnoreQuery extends BnetPagedQuery {

    public BnetIgnoredItemType itemType;

    /**
     * Expects the parser on the value's first token. A non-object is skipped and null is returned;
     * otherwise the parser ends on END_OBJECT.
     */
    public static BnetIgnoreQuery parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetIgnoreQuery instance = new BnetIgnoreQuery();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String currentName = jp.getCurrentName();
                jp.nextToken(); // move to value
                processSingleField(instance, currentName, jp);
                jp.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Fills this class's itemType and also the two page fields from BnetPagedQuery, so renaming
     * those parent fields breaks these assignments. Unknown names return false and are skipped by
     * the caller.
     */
    public static boolean processSingleField(BnetIgnoreQuery instance, String currentName, JsonParser jp) throws IOException, JSONException {
        if ("itemType".equals(currentName)) {
            BnetIgnoredItemType currentValue = null;
            // The type may arrive as a numeric token, resolved by fromInt, or as text, resolved by
            // fromString. JSON null keeps the field null.
            currentValue = jp.getCurrentToken() != JsonToken.VALUE_NULL ? (jp.getCurrentToken().isNumeric() ? BnetIgnoredItemType.fromInt(jp.getIntValue()) : BnetIgnoredItemType.fromString(jp.getText())) : null;
            instance.itemType = currentValue;
            return true;
        } else if ("itemsPerPage".equals(currentName)) {
            Integer currentValue = null;
            // A string or boolean token makes getIntValue throw, and the exception propagates.
            // JSON null leaves the page size null instead of 0.
            currentValue = jp.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jp.getIntValue()) : null;
            instance.itemsPerPage = currentValue;
            return true;
        } else if ("currentPage".equals(currentName)) {
            Integer currentValue = null;
            currentValue = jp.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jp.getIntValue()) : null;
            instance.currentPage = currentValue;
            return true;
        }

        return false;
    }

    public static String serializeToJson(BnetIgnoreQuery object) throws IOException {
          StringWriter writer = new StringWriter();
          JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
          serializeToJson(jg, object, true);
          jg.close();
          return writer.toString();
      }

    public static void serializeToJson(JsonGenerator jg, BnetIgnoreQuery object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }

        if (object.itemType != null) {
            jg.writeFieldName("itemType");
            // The type is always written as its numeric getValue, even when it was read from text,
            // so a string input comes back as a number.
            jg.writeNumber(object.itemType.getValue());
        }

        // Page fields are written only when set. A null value stays absent rather than being sent
        // as 0.
        if (object.itemsPerPage != null) {
            jg.writeFieldName("itemsPerPage");
            jg.writeNumber(object.itemsPerPage.intValue());
        }

        if (object.currentPage != null) {
            jg.writeFieldName("currentPage");
            jg.writeNumber(object.currentPage.intValue());
        }

        if (writeStartAndEnd) {
          jg.writeEndObject();
        }
    }

    /**
     * Returns the JSON text, or null after logging a warning if serialization throws.
     */
    @Override
    public String toString(){
        String json = null;
        try{
            json = BnetIgnoreQuery.serializeToJson(this);
          }catch(java.io.IOException e){
              String message="Failed to serialize ";
          android.util.Log.w("BnetIgnoreQuery",message);
          }
          return json;
      }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetIgnoreQuery>{
        @Override
        public BnetIgnoreQuery deserializer(JsonParser jc) {
            try{
                return BnetIgnoreQuery.parseFromJson(jc);
            } catch (IOException |JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
