/*
 * Turns a service result holding a detailed inventory item and its definition set into JSON and
 * back. parseFromJson accepts only an object; for each key it moves to the value and calls
 * processSingleField, which fills data or definitions and leaves other keys alone. The two
 * serializeToJson overloads write the non-null fields, either to a new string or to a caller's
 * generator. toString and the nested Deserializer build on these methods and return null when
 * something fails.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItemDetail;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

/**
 * A service result holding detailed Inventory Item data and its definition set.
 */
public class BnetServiceResultDestinyInventoryItemDetail extends BnetDataModel {

    // Fields
    
    /** A detailed Inventory Item object.*/
    public BnetDestinyInventoryItemDetail data;
    
    /** The definition set for the data.*/
    public BnetDefinitionSetDestinyInventoryItemDetail definitions;
    

    // Static Methods

    public static BnetServiceResultDestinyInventoryItemDetail parseFromJson(JsonParser jp) throws IOException, JSONException
    {
        // Returned only when the parser's current token opens an object; otherwise it is
        // discarded.
        BnetServiceResultDestinyInventoryItemDetail obj = new BnetServiceResultDestinyInventoryItemDetail();
        
        // Arrays, strings, numbers and a top-level JSON null all lead to a null return.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // Skips the whole non-object value so the caller can go on parsing after it.
            jp.skipChildren();
            obj = null;
        }
        else {
            // Each pass begins on a key; the loop stops at the matching closing brace, where the
            // parser is left for the caller.
            while( jp.nextToken() != JsonToken.END_OBJECT ) {
                String fieldName = jp.getCurrentName();
                // processSingleField reads the value token, so the parser must first step past the
                // key.
                jp.nextToken();
                processSingleField( obj, fieldName, jp );
                // Skips an unrecognised object or array value, for example "flags":[true,false],
                // so that its contents are not read as keys of this object.
                jp.skipChildren();
            }
        }
        
        return obj;
    }

    public static boolean processSingleField(BnetServiceResultDestinyInventoryItemDetail obj, String fieldName, JsonParser jp) throws IOException, JSONException 
    {
        // Remains true for the two recognised keys; parseFromJson does not check it.
        boolean isFieldKnown = true;
    
        switch( fieldName ) {
            case "data":
            {
                // A JSON null clears data without parsing. With a repeated key, the last value is
                // kept.
                obj.data = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyInventoryItemDetail)null : BnetDestinyInventoryItemDetail.parseFromJson(jp));
                break;
            }
            case "definitions":
            {
                obj.definitions = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDefinitionSetDestinyInventoryItemDetail)null : BnetDefinitionSetDestinyInventoryItemDetail.parseFromJson(jp));
                break;
            }
            default:
            {
                // Other keys are ignored and left for the caller to skip.
                isFieldKnown = false;
            }
        }
        
        return isFieldKnown;
    }


    // Static Serialization

    public static String serializeToJson(BnetServiceResultDestinyInventoryItemDetail obj) throws IOException 
    {
        StringWriter writer = new StringWriter();
        // The shared application factory creates a generator that writes into the StringWriter.
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        // obj must be non-null, because its fields are read without a check.
        BnetServiceResultDestinyInventoryItemDetail.serializeToJson(gen, obj, true);
        // Closing the generator flushes buffered text into the writer before the string is read.
        gen.close();
        return writer.toString();
    }   
    
    public static void serializeToJson(JsonGenerator gen, BnetServiceResultDestinyInventoryItemDetail obj, boolean writeStartAndEnd) throws IOException 
    {
        // With false, only the key/value pairs are written, for embedding in an object the caller
        // opened.
        if (writeStartAndEnd) {
            gen.writeStartObject();
        }

        // A null field is omitted rather than written as null. With only definitions set, the
        // output is {"definitions":{…}}.
        if (obj.data != null) {
            gen.writeFieldName( "data" );
        
            BnetDestinyInventoryItemDetail.serializeToJson( gen, obj.data, true );
        }

        // Definitions always come after data in the written object.
        if (obj.definitions != null) {
            gen.writeFieldName( "definitions" );
        
            BnetDefinitionSetDestinyInventoryItemDetail.serializeToJson( gen, obj.definitions, true );
        }

        if (writeStartAndEnd) {
            gen.writeEndObject();
        }
    }

    @Override
    public String toString() 
    {
        // Stays null if serialization throws, so toString can return null.
        String strObj = null;
        try {
            // Serialize this object to a JSON string
            strObj = serializeToJson(this);
        } catch(IOException e) {
            // Log the error
            Log.w("BnetServiceResultDestinyInventoryItemDetail", "Failed to serialize ");
        }

        return strObj;
    }
    
    
    // Deserialization Helpers

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Stateless, so the single shared DESERIALIZER instance can be used everywhere.
     */
    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyInventoryItemDetail>
    {
        @Override public BnetServiceResultDestinyInventoryItemDetail deserializer(JsonParser jp)
        {
            BnetServiceResultDestinyInventoryItemDetail obj = null;
            try {
                obj = BnetServiceResultDestinyInventoryItemDetail.parseFromJson( jp );
            } catch (IOException e) {
                // Checked parse failures are printed and swallowed, so a null result covers both
                // errors and non-object input. Unchecked exceptions still escape.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return obj;
        }
    }

}
