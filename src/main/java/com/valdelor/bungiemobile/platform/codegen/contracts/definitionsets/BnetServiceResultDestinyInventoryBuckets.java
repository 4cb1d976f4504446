/*
 * Handles JSON conversion for a service result that pairs Destiny inventory bucket data with its
 * definition set. Parsing starts in parseFromJson, which requires an object, steps through each
 * key, and lets processSingleField assign the value to data or definitions. Serialisation writes
 * whichever of those fields is non-null, either into a new string or into a generator the caller
 * supplies. toString and the nested Deserializer wrap these methods and report problems by
 * returning null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBuckets;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

/**
 * A service result holding Destiny Inventory Buckets data and its definition set.
 */
public class BnetServiceResultDestinyInventoryBuckets extends BnetDataModel {

    // Fields
    
    /** An Inventory Buckets object.*/
    public BnetDestinyInventoryBuckets data;
    
    /** The definition set for the data.*/
    public BnetDefinitionSetDestinyInventoryBuckets definitions;
    

    // Static Methods

    public static BnetServiceResultDestinyInventoryBuckets parseFromJson(JsonParser jp) throws IOException, JSONException
    {
        // Allocated before the check and thrown away when the input is not an object.
        BnetServiceResultDestinyInventoryBuckets obj = new BnetServiceResultDestinyInventoryBuckets();
        
        // The parser must already be on the value's first token, and only an opening brace
        // produces a model.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // Passes over an entire array or object so the surrounding parse resumes after it;
            // scalars need no skip.
            jp.skipChildren();
            obj = null;
        }
        else {
            // Ends on this object's closing brace and leaves the parser there. For example,
            // {"definitions":null} makes one pass.
            while( jp.nextToken() != JsonToken.END_OBJECT ) {
                String fieldName = jp.getCurrentName();
                // Moves onto the value, which is the token processSingleField inspects.
                jp.nextToken();
                processSingleField( obj, fieldName, jp );
                // For an unrecognised key holding an object or array, for example
                // "other":{"k":[0]}, this skips the whole value. Without it, the loop would walk
                // into the nested keys.
                jp.skipChildren();
            }
        }
        
        return obj;
    }

    public static boolean processSingleField(BnetServiceResultDestinyInventoryBuckets obj, String fieldName, JsonParser jp) throws IOException, JSONException 
    {
        // Only the default branch clears this flag; the result is unused by parseFromJson.
        boolean isFieldKnown = true;
    
        switch( fieldName ) {
            case "data":
            {
                // A literal null leaves the field null without calling the nested parser.
                // Duplicate keys keep the last value.
                obj.data = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyInventoryBuckets)null : BnetDestinyInventoryBuckets.parseFromJson(jp));
                break;
            }
            case "definitions":
            {
                obj.definitions = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDefinitionSetDestinyInventoryBuckets)null : BnetDefinitionSetDestinyInventoryBuckets.parseFromJson(jp));
                break;
            }
            default:
            {
                // Values under unknown keys are not stored anywhere.
                isFieldKnown = false;
            }
        }
        
        return isFieldKnown;
    }


    // Static Serialization

    public static String serializeToJson(BnetServiceResultDestinyInventoryBuckets obj) throws IOException 
    {
        StringWriter writer = new StringWriter();
        // The generator comes from the shared application factory and writes to the StringWriter.
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        // obj must be non-null. With both fields null the output is "{}".
        BnetServiceResultDestinyInventoryBuckets.serializeToJson(gen, obj, true);
        // Flushes buffered output into the writer, so the full text exists only after this call.
        gen.close();
        return writer.toString();
    }   
    
    public static void serializeToJson(JsonGenerator gen, BnetServiceResultDestinyInventoryBuckets obj, boolean writeStartAndEnd) throws IOException 
    {
        // Passing false writes the pairs without braces, so they fit inside an object the caller
        // has already begun.
        if (writeStartAndEnd) {
            gen.writeStartObject();
        }

        // A null field yields no key. Parsing that output leaves the field null again, so the
        // state round-trips.
        if (obj.data != null) {
            gen.writeFieldName( "data" );
        
            BnetDestinyInventoryBuckets.serializeToJson( gen, obj.data, true );
        }

        // The definitions set is always emitted after the data.
        if (obj.definitions != null) {
            gen.writeFieldName( "definitions" );
        
            BnetDefinitionSetDestinyInventoryBuckets.serializeToJson( gen, obj.definitions, true );
        }

        if (writeStartAndEnd) {
            gen.writeEndObject();
        }
    }

    @Override
    public String toString() 
    {
        // Stays null when an IOException is caught, so toString may return null.
        String strObj = null;
        try {
            // Serialize this object to a JSON string
            strObj = serializeToJson(this);
        } catch(IOException e) {
            // Log the error
            Log.w("BnetServiceResultDestinyInventoryBuckets", "Failed to serialize ");
        }

        return strObj;
    }
    
    
    // Deserialization Helpers

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Carries no state, so the single shared DESERIALIZER instance can be reused.
     */
    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyInventoryBuckets>
    {
        @Override public BnetServiceResultDestinyInventoryBuckets deserializer(JsonParser jp)
        {
            BnetServiceResultDestinyInventoryBuckets obj = null;
            try {
                obj = BnetServiceResultDestinyInventoryBuckets.parseFromJson( jp );
            } catch (IOException e) {
                // Both checked exception types are printed and swallowed, and null is returned in
                // either case, just as for non-object input.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return obj;
        }
    }

}
