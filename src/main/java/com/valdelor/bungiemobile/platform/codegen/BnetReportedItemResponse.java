/*
 * Models one reported item, with its moderation outcome and any overturn, and converts it to and
 * from JSON using Jackson's streaming API. Reading walks the object token by token:
 * parseFromJson(JsonParser) reads each field name, moves to its value and hands it to
 * processSingleField, which sets the matching field. The String overload only builds the parser
 * and turns failures into null. Writing goes the other way, with serializeToJson emitting each
 * non-null field in a fixed order, while toString and the nested Deserializer are thin wrappers
 * over these two paths.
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

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoredItemType;

@SuppressWarnings({"unused", "SameParameterValue"})
public class BnetReportedItemResponse extends BnetDataModel {
    public String moderatedMemberDisplayName;
    public String reportId;
    public String reportedItem;
    // Enum fields are read from either a number or a string token but are always written back as
    // the number from getValue().
    public BnetIgnoredItemType reportedItemType;
    // Date fields are parsed by Joda from the token text and written back with
    // DateTime.toString(), which is ISO-8601, so the output text can differ from the input text in
    // offset or precision.
    public DateTime dateCreated;
    public DateTime dateResolved;
    public String comment;
    public BnetReportResolutionStatus result;
    public String reason;
    public String moderatorMembershipId;
    public DateTime dateAssigned;
    public String overturnComment;
    public BnetReportResolutionStatus resultOverturned;
    public DateTime dateOverturned;
    public String overturnedMembershipId;
    public Object entity;
    public Integer reportCount;


    // Returns null instead of throwing when the text is not valid JSON, when the top-level value
    // is not an object, or when the input is empty: an empty string yields no token, so the object
    // check in the parser overload fails. Only IOException and JSONException are caught here, so
    // other exceptions, such as a date string Joda cannot parse, reach the caller.
    public static BnetReportedItemResponse parseFromJson(String encodedJsonObj){
        BnetReportedItemResponse result = null;
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(encodedJsonObj);
            // Positions the parser on the first token, which the parser overload expects to be
            // START_OBJECT.
            jp.nextToken();
            result = BnetReportedItemResponse.parseFromJson(jp);
        } catch (JSONException e) {
            result = null;
        } catch (IOException e) {
            result = null;
        }
        return result;
    }


    // Precondition: the parser's current token is the object's START_OBJECT. On return the current
    // token is its END_OBJECT, which lets callers parse this object as one element of an enclosing
    // array or object. Keys are handled in input order, so with a duplicate key the last value
    // wins. Example: {"reportId":"a&amp;b","extra":{"x":1},"reportCount":3} gives reportId a&b,
    // skips extra and sets reportCount to 3.
    public static BnetReportedItemResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetReportedItemResponse instance = new BnetReportedItemResponse();
        // A non-object value, such as an array or a number, is skipped as a whole and yields null
        // rather than an empty instance.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT){
            jp.skipChildren();
            return null;
        }
        while(jp.nextToken() != JsonToken.END_OBJECT){

            // Each loop iteration starts on a FIELD_NAME token, so the name is taken before
            // advancing to the value.
            String currentFieldName = jp.getCurrentName();
            jp.nextToken();

            // The boolean result is ignored, so unknown keys are dropped silently.
            processSingleField(instance, currentFieldName, jp);
            // For an unknown key whose value is an object or array, this moves to the matching end
            // token so that the next nextToken lands on the following key. After scalar values it
            // does nothing.
            jp.skipChildren();
            
        }
        return instance;
    }

    // Returns true when the name matched a known field, false otherwise; the value token is
    // current on entry. An explicit JSON null clears the field, while an absent key leaves it
    // untouched. Strings are HTML-unescaped, so "&amp;" is stored as "&". Serialization writes the
    // unescaped text back, so a round trip does not restore the escapes.
    public static boolean processSingleField(BnetReportedItemResponse instance, String fieldName, JsonParser jp) throws IOException, JSONException{

        if("moderatedMemberDisplayName".equals(fieldName)){
            if(jp.getCurrentToken() != JsonToken.VALUE_NULL) instance.moderatedMemberDisplayName = HtmlEscape.unescapeHtml(jp.getText());
            else instance.moderatedMemberDisplayName = null;
            return true;
        }
        if("reportId".equals(fieldName)){
            if(jp.getCurrentToken() != JsonToken.VALUE_NULL) instance.reportId = HtmlEscape.unescapeHtml(jp.getText());
            else instance.reportId = null;
            return true;
        }
        if("reportedItem".equals(fieldName)){
            if(jp.getCurrentToken() != JsonToken.VALUE_NULL) instance.reportedItem = HtmlEscape.unescapeHtml(jp.getText());
            else instance.reportedItem = null;
            return true;
        }
        if("reportedItemType".equals(fieldName)){
            if(jp.getCurrentToken() != JsonToken.VALUE_NULL){
            	// A numeric token goes through fromInt and any other token through fromString, so
            	// both encodings of the value are accepted.
            	if (jp.getCurrentToken().isNumeric()) { instance.reportedItemType = BnetIgnoredItemType.fromInt(jp.getIntValue()); }
            	else { instance.reportedItemType = BnetIgnoredItemType.fromString(jp.getText()); }
            } else instance.reportedItemType = null;
            return true;
        }
        if("dateCreated".equals(fieldName)){
            if(jp.getCurrentToken() != JsonToken.VALUE_NULL) instance.dateCreated = new DateTime(jp.getText());
            else instance.dateCreated = null;
            return true;
        }
        if("dateResolved".equals(fieldName)){
            if(jp.getCurrentToken() != JsonToken.VALUE_NULL) instance.dateResolved = new DateTime(jp.getText());
            else instance.dateResolved = null;
            return true;
        }
        if("comment".equals(fieldName)){
            if(jp.getCurrentToken() != JsonToken.VALUE_NULL) instance.comment = HtmlEscape.unescapeHtml(jp.getText());
            else instance.comment = null;
            return true;
        }
        if("result".equals(fieldName)){
            if(jp.getCurrentToken() != JsonToken.VALUE_NULL){
            	if (jp.getCurrentToken().isNumeric()) { instance.result = BnetReportResolutionStatus.fromInt(jp.getIntValue()); }
            	else { instance.result = BnetReportResolutionStatus.fromString(jp.getText()); }
            } else instance.result = null;
            return true;
        }
        if("reason".equals(fieldName)){
            if(jp.getCurrentToken() != JsonToken.VALUE_NULL) instance.reason = HtmlEscape.unescapeHtml(jp.getText());
            else instance.reason = null;
            return true;
        }
        if("moderatorMembershipId".equals(fieldName)){
            if(jp.getCurrentToken() != JsonToken.VALUE_NULL) instance.moderatorMembershipId = HtmlEscape.unescapeHtml(jp.getText());
            else instance.moderatorMembershipId = null;
            return true;
        }
        if("dateAssigned".equals(fieldName)){
            if(jp.getCurrentToken() != JsonToken.VALUE_NULL) instance.dateAssigned = new DateTime(jp.getText());
            else instance.dateAssigned = null;
            return true;
        }
        if("overturnComment".equals(fieldName)){
            if(jp.getCurrentToken() != JsonToken.VALUE_NULL) instance.overturnComment = HtmlEscape.unescapeHtml(jp.getText());
            else instance.overturnComment = null;
            return true;
        }
        if("resultOverturned".equals(fieldName)){
            if(jp.getCurrentToken() != JsonToken.VALUE_NULL){
            	if (jp.getCurrentToken().isNumeric()) { instance.resultOverturned = BnetReportResolutionStatus.fromInt(jp.getIntValue()); }
            	else { instance.resultOverturned = BnetReportResolutionStatus.fromString(jp.getText()); }
            } else instance.resultOverturned = null;
            return true;
        }
        if("dateOverturned".equals(fieldName)){
            if(jp.getCurrentToken() != JsonToken.VALUE_NULL) instance.dateOverturned = new DateTime(jp.getText());
            else instance.dateOverturned = null;
            return true;
        }
        if("overturnedMembershipId".equals(fieldName)){
            if(jp.getCurrentToken() != JsonToken.VALUE_NULL) instance.overturnedMembershipId = HtmlEscape.unescapeHtml(jp.getText());
            else instance.overturnedMembershipId = null;
            return true;
        }
        if("entity".equals(fieldName)){
            // Stored as the token's text, so a JSON string or number arrives as a Java String
            // rather than as its original type.
            if(jp.getCurrentToken() != JsonToken.VALUE_NULL) instance.entity = jp.getText();
            else instance.entity = null;
            return true;
        }
        if("reportCount".equals(fieldName)){
            // getIntValue() reads the numeric token into an int, which is then boxed. Null stays
            // distinct from zero, so an omitted count is not written back as 0.
            if(jp.getCurrentToken() != JsonToken.VALUE_NULL) instance.reportCount = jp.getIntValue();
            else instance.reportCount = null;
            return true;
        }
        
        // The instance is left untouched for keys this method does not know.
        return false;
    }


    // Closing the generator flushes its buffered output into the StringWriter. Reading the writer
    // before close() could return partial JSON.
    public static String serializeToJson(BnetReportedItemResponse obj) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, obj, true);
        jgen.close();
        return writer.toString();
    }


    // With writeWrapperObject false, only the field entries are written, so the caller must
    // already have opened an object and must close it afterwards. Null fields are omitted rather
    // than written as JSON null, so null and absent look the same after a round trip. The field
    // order is fixed by this method, not by the order in which fields were read.
    public static void serializeToJson(JsonGenerator jgen, BnetReportedItemResponse obj, boolean writeWrapperObject) throws IOException {
        if (writeWrapperObject) jgen.writeStartObject();
        if ( obj.moderatedMemberDisplayName != null ) 
        {
            jgen.writeFieldName("moderatedMemberDisplayName");
            if ( obj.moderatedMemberDisplayName != null ) {
                jgen.writeString(obj.moderatedMemberDisplayName);
            }
        }
        if ( obj.reportId != null ) 
        {
            jgen.writeFieldName("reportId");
            if ( obj.reportId != null ) {
                jgen.writeString(obj.reportId);
            }
        }
        if ( obj.reportedItem != null ) 
        {
            jgen.writeFieldName("reportedItem");
            if ( obj.reportedItem != null ) {
                jgen.writeString(obj.reportedItem);
            }
        }
        if ( obj.reportedItemType != null ) 
        {
            jgen.writeFieldName("reportedItemType");
            if ( obj.reportedItemType != null ) {
                jgen.writeNumber( obj.reportedItemType.getValue() );
            }
        }
        if ( obj.dateCreated != null ) 
        {
            jgen.writeFieldName("dateCreated");
            if ( obj.dateCreated != null ) {
                jgen.writeString(obj.dateCreated.toString());
            }
        }
        if ( obj.dateResolved != null ) 
        {
            jgen.writeFieldName("dateResolved");
            if ( obj.dateResolved != null ) {
                jgen.writeString(obj.dateResolved.toString());
            }
        }
        if ( obj.comment != null ) 
        {
            jgen.writeFieldName("comment");
            if ( obj.comment != null ) {
                jgen.writeString(obj.comment);
            }
        }
        if ( obj.result != null ) 
        {
            jgen.writeFieldName("result");
            if ( obj.result != null ) {
                jgen.writeNumber( obj.result.getValue() );
            }
        }
        if ( obj.reason != null ) 
        {
            jgen.writeFieldName("reason");
            if ( obj.reason != null ) {
                jgen.writeString(obj.reason);
            }
        }
        if ( obj.moderatorMembershipId != null ) 
        {
            jgen.writeFieldName("moderatorMembershipId");
            if ( obj.moderatorMembershipId != null ) {
                jgen.writeString(obj.moderatorMembershipId);
            }
        }
        if ( obj.dateAssigned != null ) 
        {
            jgen.writeFieldName("dateAssigned");
            if ( obj.dateAssigned != null ) {
                jgen.writeString(obj.dateAssigned.toString());
            }
        }
        if ( obj.overturnComment != null ) 
        {
            jgen.writeFieldName("overturnComment");
            if ( obj.overturnComment != null ) {
                jgen.writeString(obj.overturnComment);
            }
        }
        if ( obj.resultOverturned != null ) 
        {
            jgen.writeFieldName("resultOverturned");
            if ( obj.resultOverturned != null ) {
                jgen.writeNumber( obj.resultOverturned.getValue() );
            }
        }
        if ( obj.dateOverturned != null ) 
        {
            jgen.writeFieldName("dateOverturned");
            if ( obj.dateOverturned != null ) {
                jgen.writeString(obj.dateOverturned.toString());
            }
        }
        if ( obj.overturnedMembershipId != null ) 
        {
            jgen.writeFieldName("overturnedMembershipId");
            if ( obj.overturnedMembershipId != null ) {
                jgen.writeString(obj.overturnedMembershipId);
            }
        }
        if ( obj.entity != null ) 
        {
            jgen.writeFieldName("entity");
            // writeObject is used because entity is typed Object. A String, which is what parsing
            // stores, is written as a JSON string.
            jgen.writeObject(obj.entity);
        }
        if ( obj.reportCount != null ) 
        {
            jgen.writeFieldName("reportCount");
            // intValue() unboxes the count; the surrounding null check keeps it from throwing.
            jgen.writeNumber(obj.reportCount.intValue());
        }
        if (writeWrapperObject) jgen.writeEndObject();
    }


    @Override
    public String toString() {

        // Returns null after logging a warning if serialization fails, so code that prints this
        // object may see null.
        String result = null;
        try{
        	result = serializeToJson(this);
        }catch(IOException e){
            Log.w("BnetReportedItemResponse", "Failed to serialize ");
        }
        return result;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    // Adapts this class's parser to the ClassDeserializer interface. Errors are printed and turned
    // into a null result. It holds no state, so the shared DESERIALIZER instance can be reused.
    public static class Deserializer implements ClassDeserializer<BnetReportedItemResponse> {
        @Override
        public BnetReportedItemResponse deserializer(JsonParser jp) {
            BnetReportedItemResponse result = null;
            try {
                // Same precondition as parseFromJson(JsonParser): the parser must already be on
                // the object's START_OBJECT.
                result = BnetReportedItemResponse.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }


}
