/*
 * Maps a JSON object to and from a BnetContentTypeProperty using Jackson's streaming API. Reading
 * starts in parseFromJson(String) or in the Deserializer and goes to parseFromJson(JsonParser).
 * That method walks the object's fields and passes each one to processSingleField, which fills the
 * matching public field, recursing for childProperties and delegating defaultValues items to
 * BnetContentTypeDefaultValue. Writing goes through serializeToJson, which emits only non-null
 * fields in a fixed order, and toString returns that text. Parsing needs the parser placed on the
 * object's START_OBJECT and leaves it on the matching END_OBJECT, which lets the recursive and
 * list loops continue from there.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetContentTypeProperty extends BnetDataModel {
    /**
     * Adapter for code that takes a ClassDeserializer. It delegates to parseFromJson(JsonParser),
     * and on an IOException or JSONException it prints the stack trace and returns null. Callers
     * therefore get null both for malformed input and for a value that is not an object.
     */
    public static class Deserializer implements ClassDeserializer<BnetContentTypeProperty> {
        @Override
        public BnetContentTypeProperty deserializer(JsonParser jp) {
            BnetContentTypeProperty obj;
            try {
                obj = BnetContentTypeProperty.parseFromJson(jp);
            }
            catch (IOException | JSONException e) {
                e.printStackTrace();
                obj = null;
            }
            return obj;
        }
    }
    /**
     * Shared instance; the Deserializer has no fields, so one object can serve every caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    // Public properties
    public String               name;
    public String               readableName;
    public String               value;
    public String               propertyDescription;
    public Boolean              localizable;
    public Boolean              fallback;
    public Boolean              enabled;
    public Integer              order;
    public Boolean              visible;
    public Boolean              required;
    public Integer              maxLength;
    public String               regexp;
    public String               validateAs;
    public String               rssAttribute;
    public String               visibleDependency;
    public String               visibleOn;
    /**
     * Read from either a number or a string, but always written back as the number from
     * getValue(). A value that arrived as a string therefore comes back out as a number.
     */
    public BnetContentPropertyDataTypeEnum datatype;
    /**
     * Left null only when the key is absent; once the key is seen, a JSON null or any non-object
     * value gives an empty map instead.
     */
    public Map<String, String> attributes;
    /**
     * Holds the same type, so a nested property tree of any depth is read and written by recursion
     * through this class.
     */
    public List<BnetContentTypeProperty> childProperties;
    public String               contentTypeAllowed;
    public String               bindToProperty;
    public String               boundRegex;
    public Map<String, String> representationSelection;
    public List<BnetContentTypeDefaultValue> defaultValues;
    public Boolean              isExternalAllowed;
    public String               propertySection;
    public Integer              weight;
    public String               representationValidationString;

    // Public constructor
    public BnetContentTypeProperty() {

    }

    // Public static parsers
    public static BnetContentTypeProperty parseFromJson(String jsonString) {
        // A fresh parser has no current token, so nextToken moves it onto the first one
        // (START_OBJECT for an object), as the JsonParser overload requires. Any error becomes
        // null. Null therefore covers malformed text, a top-level non-object such as [] or 5, and
        // empty input, where nextToken yields no token and the overload's START_OBJECT check
        // fails.
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
            jp.nextToken();
            return parseFromJson(jp);
        } catch (JSONException | IOException e) {
            return null;
        }
    }
    /**
     * Precondition: the parser sits on the value to read. On return it sits on that value's last
     * token, which lets a caller walking a list call nextToken to reach the next element. A
     * conversion error in any field propagates as an exception rather than giving a partly filled
     * object.
     */
    public static BnetContentTypeProperty parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetContentTypeProperty instance = new BnetContentTypeProperty();

        // A non-object yields null. skipChildren jumps over a whole array (for [1,2] it ends on
        // the closing bracket) and does nothing for a scalar, so either way the parser ends on
        // this value's last token.
        if( jp.getCurrentToken() != JsonToken.START_OBJECT ) {
            jp.skipChildren();
            return null;
        }

        // while not the end of the object
        while( jp.nextToken() != JsonToken.END_OBJECT ) {
            String fieldName = jp.getCurrentName();
            // move to value, or START_OBJECT/START_ARRAY
            jp.nextToken();

            // The boolean result is ignored, so unknown names simply leave the instance unchanged.
            // When a known field has consumed an object or array, the parser already rests on its
            // closing token and the following skipChildren does nothing. For an unknown field such
            // as "extra":{"a":1}, skipChildren jumps to the closing brace, so the next loop pass
            // lands on the next field name.
            processSingleField(instance, fieldName, jp);

            // if processing the field didn't parse the value out, just skip the children
            jp.skipChildren();
        }

        return instance;
    }

    /**
     * Reads the value the parser currently sits on into the field called fieldName and returns
     * true. For any other name it returns false without moving the parser. For scalar and enum
     * fields a JSON null sets the field to null; for maps and lists it gives an empty collection.
     */
    public static boolean processSingleField(BnetContentTypeProperty instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handledField = false;

        if ("name".equals(fieldName)) {
            // Text fields are HTML-unescaped on read but written back raw, so a round trip is not
            // identity: "A &amp; B" is stored and re-serialized as "A & B". A JSON number here is
            // kept as its text, so 5 becomes "5".
            instance.name = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
            handledField = true;
        }
        else if ("readableName".equals(fieldName)) {
            instance.readableName = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
            handledField = true;
        }
        else if ("value".equals(fieldName)) {
            instance.value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
            handledField = true;
        }
        else if ("propertyDescription".equals(fieldName)) {
            instance.propertyDescription = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
            handledField = true;
        }
        else if ("localizable".equals(fieldName)) {
            // getBooleanValue accepts only true or false tokens. A string such as "true", or a
            // number, throws, which aborts the whole parse; the Deserializer then returns null.
            instance.localizable = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Boolean.valueOf(jp.getBooleanValue());
            handledField = true;
        }
        else if ("fallback".equals(fieldName)) {
            instance.fallback = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Boolean.valueOf(jp.getBooleanValue());
            handledField = true;
        }
        else if ("enabled".equals(fieldName)) {
            instance.enabled = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Boolean.valueOf(jp.getBooleanValue());
            handledField = true;
        }
        else if ("order".equals(fieldName)) {
            // getIntValue requires a numeric token, so "5" as a string throws. A number beyond int
            // range, such as 3000000000, also throws and fails the parse. The same holds for
            // maxLength and weight.
            instance.order = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Integer.valueOf(jp.getIntValue());
            handledField = true;
        }
        else if ("visible".equals(fieldName)) {
            instance.visible = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Boolean.valueOf(jp.getBooleanValue());
            handledField = true;
        }
        else if ("required".equals(fieldName)) {
            instance.required = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Boolean.valueOf(jp.getBooleanValue());
            handledField = true;
        }
        else if ("maxLength".equals(fieldName)) {
            instance.maxLength = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Integer.valueOf(jp.getIntValue());
            handledField = true;
        }
        else if ("regexp".equals(fieldName)) {
            instance.regexp = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
            handledField = true;
        }
        else if ("validateAs".equals(fieldName)) {
            instance.validateAs = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
            handledField = true;
        }
        else if ("rssAttribute".equals(fieldName)) {
            instance.rssAttribute = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
            handledField = true;
        }
        else if ("visibleDependency".equals(fieldName)) {
            instance.visibleDependency = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
            handledField = true;
        }
        else if ("visibleOn".equals(fieldName)) {
            instance.visibleOn = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
            handledField = true;
        }
        else if ("datatype".equals(fieldName)) {
            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                instance.datatype = null;
            }
            else {
                // isNumeric is true for integer and float tokens alike. So 2 goes through fromInt
                // and "Text" goes through fromString; what either returns for an unrecognised
                // value is decided by the enum.
                if (jp.getCurrentToken().isNumeric()) {
                    instance.datatype = BnetContentPropertyDataTypeEnum.fromInt(jp.getIntValue());
                }
                else {
                    instance.datatype = BnetContentPropertyDataTypeEnum.fromString(jp.getText());
                }
            }
            handledField = true;
        }
        else if ("attributes".equals(fieldName)) {
            // A new map is built on each occurrence of the key, so if the key appears twice the
            // second occurrence replaces the first map entirely.
            Map<String, String> tempMap_attributes = new HashMap<String, String>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    // Inside the loop the current token is a FIELD_NAME whose getText is the key,
                    // and the next token is its value. Entries with a null value are dropped, so
                    // {"a":"x","b":null} gives one entry. A repeated key keeps its last value, and
                    // a numeric value is stored as its text.
                    String tempKey_attributes = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                    jp.nextToken();
                                                               String tempValue_attributes = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                    if (tempKey_attributes != null && tempValue_attributes != null) {
                        tempMap_attributes.put(tempKey_attributes, tempValue_attributes);
                    }
                }
            }
            instance.attributes = tempMap_attributes;
            handledField = true;
        }
        else if ("childProperties".equals(fieldName)) {
            // Each element is parsed by recursion. Nulls and non-object elements are dropped,
            // since parseFromJson returns null for the latter, so [{...}, null, 3] yields a
            // one-element list. The recursive call leaves the parser on each child's END_OBJECT,
            // so the loop's nextToken reaches the next element or the closing bracket.
            List<BnetContentTypeProperty> tempList_childProperties = new ArrayList<BnetContentTypeProperty>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetContentTypeProperty parseItem_childProperties = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : parseFromJson(jp);
                    if (parseItem_childProperties != null) {
                        tempList_childProperties.add(parseItem_childProperties);
                    }
                }
            }
            instance.childProperties = tempList_childProperties;
            handledField = true;
        }
        else if ("contentTypeAllowed".equals(fieldName)) {
            instance.contentTypeAllowed = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
            handledField = true;
        }
        else if ("bindToProperty".equals(fieldName)) {
            instance.bindToProperty = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
            handledField = true;
        }
        else if ("boundRegex".equals(fieldName)) {
            instance.boundRegex = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
            handledField = true;
        }
        else if ("representationSelection".equals(fieldName)) {
            // Same rules as attributes: an empty map for null or non-object input, null values
            // dropped, and the last duplicate key wins.
            Map<String, String> tempMap_representationSelection = new HashMap<String, String>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                                               String tempKey_representationSelection = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                    jp.nextToken();
                    String tempValue_representationSelection = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                    if (tempKey_representationSelection != null && tempValue_representationSelection != null) {
                        tempMap_representationSelection.put(tempKey_representationSelection, tempValue_representationSelection);
                    }
                }
            }
            instance.representationSelection = tempMap_representationSelection;
            handledField = true;
        }
        else if ("defaultValues".equals(fieldName)) {
            // Same pattern as childProperties, but each element goes to
            // BnetContentTypeDefaultValue.parseFromJson, and any null it returns is left out.
            List<BnetContentTypeDefaultValue> tempList_defaultValues = new ArrayList<BnetContentTypeDefaultValue>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetContentTypeDefaultValue parseItem_defaultValues = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetContentTypeDefaultValue.parseFromJson(jp);
                    if (parseItem_defaultValues != null) {
                        tempList_defaultValues.add(parseItem_defaultValues);
                    }
                }
            }
            instance.defaultValues = tempList_defaultValues;
            handledField = true;
        }
        else if ("isExternalAllowed".equals(fieldName)) {
            instance.isExternalAllowed = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Boolean.valueOf(jp.getBooleanValue());
            handledField = true;
        }
        else if ("propertySection".equals(fieldName)) {
            instance.propertySection = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
            handledField = true;
        }
        else if ("weight".equals(fieldName)) {
            instance.weight = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Integer.valueOf(jp.getIntValue());
            handledField = true;
        }
        else if ("representationValidationString".equals(fieldName)) {
            instance.representationValidationString = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
            handledField = true;
        }

        return handledField;
    }

    // Public serializers
    public static String serializeToJson(BnetContentTypeProperty object) throws IOException {
        // The generator buffers its output, so it must be closed before the writer is read;
        // reading first could return incomplete JSON.
        StringWriter stringWriter = new StringWriter();

        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, object, true);
        jsonGenerator.close();

        return stringWriter.toString();
    }
    /**
     * With writeStartAndEnd false, only the fields are written, so a caller that has already
     * opened an object can add these fields to it and close it itself. Null fields are omitted
     * rather than written as null, so parsing the output leaves them null again.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetContentTypeProperty object, boolean writeStartAndEnd) throws IOException {
        if(writeStartAndEnd) jsonGenerator.writeStartObject();
        
        if (object.name != null) {
                             jsonGenerator.writeFieldName("name");
            jsonGenerator.writeString(object.name);
        }
        
        if (object.readableName != null) {
                             jsonGenerator.writeFieldName("readableName");
            jsonGenerator.writeString(object.readableName);
        }
        
        if (object.value != null) {
                             jsonGenerator.writeFieldName("value");
            jsonGenerator.writeString(object.value);
        }
        
        if (object.propertyDescription != null) {
                             jsonGenerator.writeFieldName("propertyDescription");
            jsonGenerator.writeString(object.propertyDescription);
        }
        
        if (object.localizable != null) {
                             jsonGenerator.writeFieldName("localizable");
            jsonGenerator.writeBoolean(object.localizable);
        }
        
        if (object.fallback != null) {
                             jsonGenerator.writeFieldName("fallback");
            jsonGenerator.writeBoolean(object.fallback);
        }
        
        if (object.enabled != null) {
                             jsonGenerator.writeFieldName("enabled");
            jsonGenerator.writeBoolean(object.enabled);
        }
        
        if (object.order != null) {
                             jsonGenerator.writeFieldName("order");
            jsonGenerator.writeNumber(object.order);
        }
        
        if (object.visible != null) {
                             jsonGenerator.writeFieldName("visible");
            jsonGenerator.writeBoolean(object.visible);
        }
        
        if (object.required != null) {
                             jsonGenerator.writeFieldName("required");
            jsonGenerator.writeBoolean(object.required);
        }
        
        if (object.maxLength != null) {
                             jsonGenerator.writeFieldName("maxLength");
            jsonGenerator.writeNumber(object.maxLength);
        }
        
        if (object.regexp != null) {
                             jsonGenerator.writeFieldName("regexp");
            jsonGenerator.writeString(object.regexp);
        }
        
        if (object.validateAs != null) {
                             jsonGenerator.writeFieldName("validateAs");
            jsonGenerator.writeString(object.validateAs);
        }
        
        if (object.rssAttribute != null) {
                             jsonGenerator.writeFieldName("rssAttribute");
            jsonGenerator.writeString(object.rssAttribute);
        }
        
        if (object.visibleDependency != null) {
                             jsonGenerator.writeFieldName("visibleDependency");
            jsonGenerator.writeString(object.visibleDependency);
        }
        
        if (object.visibleOn != null) {
                             jsonGenerator.writeFieldName("visibleOn");
            jsonGenerator.writeString(object.visibleOn);
        }
        
        // Written as getValue() whatever form was read, so a datatype parsed from a string is
        // emitted as a number.
        if (object.datatype != null) {
                             jsonGenerator.writeFieldName("datatype");
            jsonGenerator.writeNumber(object.datatype.getValue());
        }
        
        if (object.attributes != null) {
                             jsonGenerator.writeFieldName("attributes");
            jsonGenerator.writeStartObject();
            // Entries come out in the map's iteration order, which for the HashMap built by
            // parsing need not match the input order.
            for (Map.Entry<String, String> it_attributes : object.attributes.entrySet()) {
                                                                    jsonGenerator.writeFieldName(it_attributes.getKey().toString());
                jsonGenerator.writeString(it_attributes.getValue());
            }
            jsonGenerator.writeEndObject();
        }
        
        if (object.childProperties != null) {
                             jsonGenerator.writeFieldName("childProperties");
            jsonGenerator.writeStartArray();
            for (BnetContentTypeProperty it_childProperties : object.childProperties) {
                                                                    // Each child is written as a complete object of its
                                                                    // own through this same method, whatever flag the
                                                                    // parent was given.
                                                                    serializeToJson(jsonGenerator, it_childProperties, true);
            }
            jsonGenerator.writeEndArray();
        }
        
        if (object.contentTypeAllowed != null) {
                             jsonGenerator.writeFieldName("contentTypeAllowed");
            jsonGenerator.writeString(object.contentTypeAllowed);
        }
        
        if (object.bindToProperty != null) {
                             jsonGenerator.writeFieldName("bindToProperty");
            jsonGenerator.writeString(object.bindToProperty);
        }
        
        if (object.boundRegex != null) {
                             jsonGenerator.writeFieldName("boundRegex");
            jsonGenerator.writeString(object.boundRegex);
        }
        
        if (object.representationSelection != null) {
                             jsonGenerator.writeFieldName("representationSelection");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, String> it_representationSelection : object.representationSelection.entrySet()) {
                                                                    jsonGenerator.writeFieldName(it_representationSelection.getKey().toString());
                jsonGenerator.writeString(it_representationSelection.getValue());
            }
            jsonGenerator.writeEndObject();
        }
        
        if (object.defaultValues != null) {
                             jsonGenerator.writeFieldName("defaultValues");
            jsonGenerator.writeStartArray();
            for (BnetContentTypeDefaultValue it_defaultValues : object.defaultValues) {
                                                                    BnetContentTypeDefaultValue.serializeToJson(jsonGenerator, it_defaultValues, true);
            }
            jsonGenerator.writeEndArray();
        }
        
        if (object.isExternalAllowed != null) {
                             jsonGenerator.writeFieldName("isExternalAllowed");
            jsonGenerator.writeBoolean(object.isExternalAllowed);
        }
        
        if (object.propertySection != null) {
                             jsonGenerator.writeFieldName("propertySection");
            jsonGenerator.writeString(object.propertySection);
        }
        
        if (object.weight != null) {
                             jsonGenerator.writeFieldName("weight");
            jsonGenerator.writeNumber(object.weight);
        }
        
        if (object.representationValidationString != null) {
                             jsonGenerator.writeFieldName("representationValidationString");
            jsonGenerator.writeString(object.representationValidationString);
        }
        

        if(writeStartAndEnd) jsonGenerator.writeEndObject();
    }

    @Override
    public String toString() {
        String toReturn;
        try {
            toReturn = BnetContentTypeProperty.serializeToJson(this);
        }
        catch (IOException e) {
            Log.w("BnetContentTypeProperty", "Failed to serialize ");
            toReturn = null;
        }

        return toReturn;
    }
}
