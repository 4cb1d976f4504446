/*
 * Holds a user's counters, pending acknowledgements and the credential providers needing
 * reauthentication, read from and written to JSON with Jackson streaming. parseFromJson walks one
 * object and hands each field to processSingleField, which fills the matching public field and
 * delegates nested objects to their own parsers. serializeToJson writes the non-null fields back
 * in a fixed order. toString and the shared DESERIALIZER are thin wrappers over these two paths
 * that log or print failures and return null.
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

import org.joda.time.DateTime;
import org.json.JSONException;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetAcknowlegements;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetGroupItemCount;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoCredentialType;

public class BnetUserCounts extends BnetDataModel {
    /**
     * Boxed types let a JSON null or an absent key stay null, and null fields are left out when
     * serializing.
     */
    public Integer onlineFriendCount; // from onlineFriendCount

    public Integer notificationCount; // from notificationCount

    public Integer messageCount; // from messageCount

    public List<BnetGroupItemCount> groupMessageCounts; // from groupMessageCounts

    public List<BnetTorrinoCredentialType> providersNeedingReauth; // from providersNeedingReauth

    public DateTime lastUpdated; // from lastUpdated

    public BnetAcknowlegements acks; // from acks

    public BnetUserCounts() {}

    /**
     * The parser must already be on the object's START_OBJECT token; any other token is skipped,
     * together with its children if it is an array or object, and null is returned.
     */
    public static BnetUserCounts parseFromJson(JsonParser JP) throws JSONException, IOException {
        BnetUserCounts newObject = new BnetUserCounts();
        if (JP.getCurrentToken() != JsonToken.START_OBJECT) {
            JP.skipChildren();
            return null;
        }
        // Each pass reads a field name, steps to its value and parses it. skipChildren then skips
        // the whole value of an unhandled array or object field, and does nothing after a handled
        // value, because handled values leave the parser on their last token. Unknown keys are
        // thus ignored, and a repeated key keeps its last value.
        while (JP.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = JP.getCurrentName();
            JP.nextToken();
            processSingleField(newObject, fieldName, JP);
            JP.skipChildren();
        }
        return newObject;
    }

    /**
     * Returns false for a name it does not handle and leaves the parser on that value;
     * parseFromJson ignores the result and relies on its own skipChildren.
     */
    public static boolean processSingleField(BnetUserCounts newobj, String fieldName, JsonParser JP) throws JSONException, IOException {
        boolean isParsed = true;
        switch ( fieldName ) {
            case "onlineFriendCount": { // from onlineFriendCount
                newobj.onlineFriendCount = (JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : JP.getIntValue(); 
                break; 
            } 
            case "notificationCount": { // from notificationCount
                newobj.notificationCount = (JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : JP.getIntValue(); 
                break; 
            } 
            case "messageCount": { // from messageCount
                newobj.messageCount = (JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : JP.getIntValue(); 
                break; 
            } 
            case "groupMessageCounts": { // from groupMessageCounts List Nullable
                // A null or non-array value still produces an empty list, not null, so
                // {"groupMessageCounts":null} serializes back as "groupMessageCounts":[]; null
                // elements, and elements whose parser returns null, are dropped.
                ArrayList<BnetGroupItemCount> collection = new ArrayList<BnetGroupItemCount>();
                if (JP.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (JP.nextToken() != JsonToken.END_ARRAY) {
                        BnetGroupItemCount arrayItem = ((JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetGroupItemCount.parseFromJson(JP));
                        if (arrayItem != null) {
                            collection.add(arrayItem);
                        }
                    }
                }
                newobj.groupMessageCounts = collection;
                break; 
            } 
            case "providersNeedingReauth": { // from providersNeedingReauth List Nullable
                ArrayList<BnetTorrinoCredentialType> collection = new ArrayList<BnetTorrinoCredentialType>();
                if (JP.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (JP.nextToken() != JsonToken.END_ARRAY) {
                        // Each element may be a numeric code, resolved by fromInt, or text,
                        // resolved by fromString, so numbers and names can be mixed in one array;
                        // serializing always writes the numeric getValue(), whichever form was
                        // read.
                        BnetTorrinoCredentialType arrayItem = ((JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : ((JP.getCurrentToken().isNumeric()) ? BnetTorrinoCredentialType.fromInt(JP.getIntValue()) : BnetTorrinoCredentialType.fromString(JP.getText())));
                        if (arrayItem != null) {
                            collection.add(arrayItem);
                        }
                    }
                }
                newobj.providersNeedingReauth = collection;
                break; 
            } 
            case "lastUpdated": { // from lastUpdated
                // Parsed with Joda's string constructor, which expects ISO-8601 text; it is
                // written back with DateTime.toString(), also ISO-8601.
                newobj.lastUpdated = (JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : new DateTime(JP.getText()); 
                break; 
            } 
            case "acks": { // from acks
                newobj.acks = (JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetAcknowlegements.parseFromJson(JP); 
                break; 
            } 
            default: isParsed = false;
        }
        return isParsed;
    }


    /**
     * Closing the generator flushes its buffered output into the StringWriter, so the text is read
     * only after close.
     */
    public static String serializeToJson(BnetUserCounts object) throws IOException {
        StringWriter str = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(str);
        serializeToJson(jg, object, true);
        jg.close();
        return str.toString();
    }

    
    /**
     * With addStartAndEnd false only the field entries are written, so the caller must already
     * have opened an object and must close it; nested objects and list items are always written as
     * complete objects.
     */
    public static void serializeToJson(JsonGenerator jg, BnetUserCounts object, boolean addStartAndEnd) throws IOException {
        if (addStartAndEnd) jg.writeStartObject();
        if (object.onlineFriendCount != null) {
            jg.writeFieldName("onlineFriendCount");
            jg.writeNumber(object.onlineFriendCount.intValue());
        }
        if (object.notificationCount != null) {
            jg.writeFieldName("notificationCount");
            jg.writeNumber(object.notificationCount.intValue());
        }
        if (object.messageCount != null) {
            jg.writeFieldName("messageCount");
            jg.writeNumber(object.messageCount.intValue());
        }
        if (object.groupMessageCounts != null) {
            jg.writeFieldName("groupMessageCounts");
            jg.writeStartArray();
            for (BnetGroupItemCount _item : object.groupMessageCounts) {
                BnetGroupItemCount.serializeToJson(jg, _item, true);
            }
            jg.writeEndArray();
        }
        if (object.providersNeedingReauth != null) {
            jg.writeFieldName("providersNeedingReauth");
            jg.writeStartArray();
            for (BnetTorrinoCredentialType _item : object.providersNeedingReauth) {
                jg.writeNumber(_item.getValue());
            }
            jg.writeEndArray();
        }
        if (object.lastUpdated != null) {
            jg.writeFieldName("lastUpdated");
            jg.writeString(object.lastUpdated.toString());
        }
        if (object.acks != null) {
            jg.writeFieldName("acks");
            BnetAcknowlegements.serializeToJson(jg, object.acks, true);
        }
        if (addStartAndEnd) jg.writeEndObject();
    }
    
    
    /**
     * Returns the object's JSON text, or null after logging a warning if serialization throws.
     */
    public String toString() { try { return BnetUserCounts.serializeToJson(this); } catch (IOException e) { Log.w("BnetUserCounts", "Failed to serialize "); } return null; }
    
    
    public static final Deserializer DESERIALIZER = new Deserializer();
    
    public static class Deserializer implements ClassDeserializer<BnetUserCounts> {
        @Override
        public BnetUserCounts deserializer(JsonParser jp) {
            try {
                return BnetUserCounts.parseFromJson(jp);
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
    
            return null;
        }
    }
}
