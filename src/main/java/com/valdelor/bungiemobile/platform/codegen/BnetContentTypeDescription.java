/*
 * Converts a content-type description between JSON text and this object's public fields, using
 * Jackson's streaming parser and generator. The String overload of parseFromJson builds a parser
 * from the shared application factory and moves it to the first token. It then hands off to the
 * parser overload, which walks the object's fields and passes each one to processSingleField.
 * Nested list and map entries are read by the parseFromJson of their own classes. serializeToJson
 * writes every non-null field back in a fixed order, and toString and the nested Deserializer wrap
 * these calls, returning null when they fail.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.BnetDataModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class BnetContentTypeDescription extends BnetDataModel{
    /**
     * Each boxed field stays null when its key is missing from the JSON or its value is JSON null,
     * which lets serializeToJson leave those keys out.
     */
    public Boolean allowComments;
    public String bindIdentifierToProperty;
    public String boundRegex;
    public Boolean bulkUploadable;
    public String cType;
    public String contentDescription;
    public String name;
    public String previewImage;
    public List<BnetContentPreview> previews;
    public Integer priority;
    /**
     * After a parse, a list field whose key was present is never null; a JSON null or a non-array
     * value gives an empty list.
     */
    public List<BnetContentTypeProperty> properties;
    public List<BnetContentTypePropertySection> propertySections;
    public String reminder;
    public Boolean showInContentEditor;
    public List<BnetTagMetadataDefinition> tagMetadata;
    /**
     * Keyed by the JSON field names inside the "tagMetadataItems" object; a HashMap does not keep
     * the input order.
     */
    public Map<String,BnetTagMetadataItem> tagMetadataItems;
    public String typeOf;
    public List<String> usageExamples;


    /**
    * Returns an instance of this class from a String containing JSON, or null if
    * the String can't be parsed.
     */
    public static BnetContentTypeDescription parseFromJson(String jsonString) {
    	// Starting at null means both catch paths and a non-object input all return null.
    	BnetContentTypeDescription retVal = null;
        
    	try 
    	{
            com.fasterxml.jackson.core.JsonParser jp = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
            // Moves onto the first token, because the parser overload requires its current token
            // to be START_OBJECT. For empty input the token is null, so the overload returns null.
            jp.nextToken();
            retVal = parseFromJson(jp);
        }
        catch (JSONException ex) {
            // Malformed JSON and a wrong token type (Jackson's exceptions are IOExceptions) land
            // in the IOException branch below; either way the whole parse is dropped rather than
            // returning a partly filled object.
            retVal = null;
        }
        catch (IOException ex) {
        	retVal = null;
        }

        return retVal;
    }

    /**
     * Precondition: the parser sits on the object's START_OBJECT. On return it sits on the
     * matching END_OBJECT, so an enclosing array loop can call nextToken to reach the next
     * element.
     */
    public static BnetContentTypeDescription parseFromJson(com.fasterxml.jackson.core.JsonParser jp) throws IOException, JSONException {
        String fieldName = "";
        BnetContentTypeDescription obj = new BnetContentTypeDescription();

        // For input such as "[1,2]", skipChildren consumes the whole array and leaves the parser
        // at its END_ARRAY, so an enclosing loop stays in step; for a scalar it does nothing.
        // Callers that build lists drop the null result.
        if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            // Each pass starts on a FIELD_NAME token.
            fieldName = jp.getCurrentName();
            // Moves to the value token, which processSingleField reads in place without advancing
            // first.
            jp.nextToken();
            processSingleField(obj, fieldName, jp);
            // skips unrecognized or mistyped container values
            jp.skipChildren();
        }
        
        return obj;
    }
    
    /**
     * Precondition: the parser is on the value token for fieldName. Returns false for an
     * unrecognised name and leaves the value unread. Container branches finish on the closing
     * END_ARRAY or END_OBJECT, where the caller's skipChildren does nothing. Name matching is
     * exact and case-sensitive.
     */
    public static boolean processSingleField(BnetContentTypeDescription obj, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws IOException, JSONException {

        boolean bFound = true;
        
        if ("cType".equals(fieldName)) {
            // Every string field is HTML-unescaped on read, so "a &amp; b" is stored as "a & b".
            // serializeToJson writes the stored text as it is, so a round trip does not reproduce
            // the original escapes.
            obj.cType = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? null : (org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText()));
        } else if ("name".equals(fieldName)) {
            obj.name = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? null : (org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText()));
        } else if ("contentDescription".equals(fieldName)) {
            obj.contentDescription = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? null : (org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText()));
        } else if ("previewImage".equals(fieldName)) {
            obj.previewImage = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? null : (org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText()));
        } else if ("priority".equals(fieldName)) {
            // getIntValue throws if the token is not a number or does not fit in an int (for
            // example 3000000000). The exception aborts the whole object, so the String overload
            // returns null.
            obj.priority = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? null : ((Integer) jp.getIntValue());
        } else if ("reminder".equals(fieldName)) {
            obj.reminder = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? null : (org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText()));
        } else if ("properties".equals(fieldName)) {
            // The list is created before the token check, so "properties": "x" or "properties":
            // null both store an empty list, not null.
            List<BnetContentTypeProperty> propertiesList = new ArrayList<BnetContentTypeProperty>();
            if(jp.getCurrentToken()==com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                while(jp.nextToken()!=com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    BnetContentTypeProperty elem = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? null : (BnetContentTypeProperty.parseFromJson(jp));
                    // JSON null elements and elements for which the nested parser returns null are
                    // dropped, so the list can be shorter than the input array.
                    if(elem!=null)
                        propertiesList.add(elem);
                }
            }
            obj.properties = propertiesList;
        } else if ("tagMetadata".equals(fieldName)) {
            List<BnetTagMetadataDefinition> tagMetadataList = new ArrayList<BnetTagMetadataDefinition>();
            if(jp.getCurrentToken()==com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                while(jp.nextToken()!=com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    BnetTagMetadataDefinition elem = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? null : (BnetTagMetadataDefinition.parseFromJson(jp));
                    if(elem!=null)
                        tagMetadataList.add(elem);
                }
            }
            obj.tagMetadata = tagMetadataList;
        } else if ("tagMetadataItems".equals(fieldName)) {
            Map<String,BnetTagMetadataItem> tagMetadataItemsMap = new HashMap<String, BnetTagMetadataItem>();
            if(jp.getCurrentToken()==com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                while(jp.nextToken()!=com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                    // On a FIELD_NAME token, getText returns the key itself, which is
                    // HTML-unescaped like the other strings.
                    String key = ((jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? null : (org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText())));
                    // Moves from the key to its value.
                    jp.nextToken();
                    BnetTagMetadataItem value = ((jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? null : (BnetTagMetadataItem.parseFromJson(jp)));
                    // Entries with a null value are left out. A repeated key overwrites the
                    // earlier entry, so {"a":X,"a":Y} keeps only Y.
                    if(key!=null && value!=null)
                        tagMetadataItemsMap.put(key,value);
                }
            }
            obj.tagMetadataItems = tagMetadataItemsMap;
        } else if ("usageExamples".equals(fieldName)) {
            List<String> usageExamplesList = new ArrayList<String>();
            if(jp.getCurrentToken()==com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                while(jp.nextToken()!=com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    // getText also accepts non-string scalars, so a number element 5 is stored as
                    // the string "5".
                    String elem = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? null : (org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText()));
                    if(elem!=null)
                        usageExamplesList.add(elem);
                }
            }
            obj.usageExamples = usageExamplesList;
        } else if ("showInContentEditor".equals(fieldName)) {
            // getBooleanValue throws on anything other than true/false (a string "true" included),
            // which aborts the whole parse.
            obj.showInContentEditor = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? null : ((Boolean) jp.getBooleanValue());
        } else if ("typeOf".equals(fieldName)) {
            obj.typeOf = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? null : (org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText()));
        } else if ("bindIdentifierToProperty".equals(fieldName)) {
            obj.bindIdentifierToProperty = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? null : (org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText()));
        } else if ("boundRegex".equals(fieldName)) {
            obj.boundRegex = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? null : (org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText()));
        } else if ("allowComments".equals(fieldName)) {
            obj.allowComments = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? null : ((Boolean) jp.getBooleanValue());
        } else if ("bulkUploadable".equals(fieldName)) {
            obj.bulkUploadable = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? null : ((Boolean) jp.getBooleanValue());
        } else if ("previews".equals(fieldName)) {
            List<BnetContentPreview> previewsList = new ArrayList<BnetContentPreview>();
            if(jp.getCurrentToken()==com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                while(jp.nextToken()!=com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    BnetContentPreview elem = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? null : (BnetContentPreview.parseFromJson(jp));
                    if(elem!=null)
                        previewsList.add(elem);
                }
            }
            obj.previews = previewsList;
        } else if ("propertySections".equals(fieldName)) {
            List<BnetContentTypePropertySection> propertySectionsList = new ArrayList<BnetContentTypePropertySection>();
            if(jp.getCurrentToken()==com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                while(jp.nextToken()!=com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    BnetContentTypePropertySection elem = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? null : (BnetContentTypePropertySection.parseFromJson(jp));
                    if(elem!=null)
                        propertySectionsList.add(elem);
                }
            }
            obj.propertySections = propertySectionsList;
        } else {
        	// The value is not consumed here; the caller's skipChildren skips it if it is a
        	// container.
        	bFound = false;
        }
        
        return bFound;
    }

    /**
     * Produces a complete standalone object, with braces, as a string.
     */
    public static String serializeToJson(BnetContentTypeDescription obj) throws IOException {
        java.io.StringWriter stringWriter = new java.io.StringWriter();
        com.fasterxml.jackson.core.JsonGenerator jsonGenerator = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

        serializeToJson(jsonGenerator, obj, true);

        // Closing flushes the generator's buffered output into the StringWriter; reading the
        // writer before this could return incomplete text.
        jsonGenerator.close();
        return stringWriter.toString();
    }

    /**
     * When bIncludeStartEnd is false, only the field entries are written, so a caller can merge
     * them into an object it has already opened. Null fields are left out, so an explicit JSON
     * null read by parseFromJson comes back as a missing key. Keys are written in the fixed order
     * below, not in input order.
     */
    public static void serializeToJson(com.fasterxml.jackson.core.JsonGenerator g, BnetContentTypeDescription obj, boolean bIncludeStartEnd) throws IOException {
        if(bIncludeStartEnd)
            g.writeStartObject();

        if(obj.cType != null) {
            g.writeFieldName("cType");
            g.writeString(obj.cType);
        }

        if(obj.name != null) {
            g.writeFieldName("name");
            g.writeString(obj.name);
        }

        if(obj.contentDescription != null) {
            g.writeFieldName("contentDescription");
            g.writeString(obj.contentDescription);
        }

        if(obj.previewImage != null) {
            g.writeFieldName("previewImage");
            g.writeString(obj.previewImage);
        }

        if(obj.priority != null) {
            g.writeFieldName("priority");
            g.writeNumber(obj.priority);
        }

        if(obj.reminder != null) {
            g.writeFieldName("reminder");
            g.writeString(obj.reminder);
        }

        if(obj.properties!=null) {
            g.writeFieldName("properties");
            g.writeStartArray();
            for(BnetContentTypeProperty arrayelem : obj.properties) {
                // Passing true makes each element a complete object inside the array.
                BnetContentTypeProperty.serializeToJson(g, arrayelem, true);
            }
            g.writeEndArray();
        }

        if(obj.tagMetadata!=null) {
            g.writeFieldName("tagMetadata");
            g.writeStartArray();
            for(BnetTagMetadataDefinition arrayelem : obj.tagMetadata) {
                BnetTagMetadataDefinition.serializeToJson(g, arrayelem, true);
            }
            g.writeEndArray();
        }

        if(obj.tagMetadataItems!=null) {
            g.writeFieldName("tagMetadataItems");
            g.writeStartObject();
            // Entries come out in HashMap iteration order, which can differ from the order they
            // were parsed in.
            for (Map.Entry<String,BnetTagMetadataItem> dictelem : obj.tagMetadataItems.entrySet()) {
                // Each map key becomes a field name in the nested object, mirroring how
                // processSingleField reads them.
                g.writeFieldName(dictelem.getKey().toString());
                BnetTagMetadataItem.serializeToJson(g, dictelem.getValue(), true);
            }
            g.writeEndObject();
        }

        if(obj.usageExamples!=null) {
            g.writeFieldName("usageExamples");
            g.writeStartArray();
            for(String arrayelem : obj.usageExamples) {
                g.writeString(arrayelem);
            }
            g.writeEndArray();
        }

        if(obj.showInContentEditor != null) {
            g.writeFieldName("showInContentEditor");
            g.writeBoolean(obj.showInContentEditor);
        }

        if(obj.typeOf != null) {
            g.writeFieldName("typeOf");
            g.writeString(obj.typeOf);
        }

        if(obj.bindIdentifierToProperty != null) {
            g.writeFieldName("bindIdentifierToProperty");
            g.writeString(obj.bindIdentifierToProperty);
        }

        if(obj.boundRegex != null) {
            g.writeFieldName("boundRegex");
            g.writeString(obj.boundRegex);
        }

        if(obj.allowComments != null) {
            g.writeFieldName("allowComments");
            g.writeBoolean(obj.allowComments);
        }

        if(obj.bulkUploadable != null) {
            g.writeFieldName("bulkUploadable");
            g.writeBoolean(obj.bulkUploadable);
        }

        if(obj.previews!=null) {
            g.writeFieldName("previews");
            g.writeStartArray();
            for(BnetContentPreview arrayelem : obj.previews) {
                BnetContentPreview.serializeToJson(g, arrayelem, true);
            }
            g.writeEndArray();
        }

        if(obj.propertySections!=null) {
            g.writeFieldName("propertySections");
            g.writeStartArray();
            for(BnetContentTypePropertySection arrayelem : obj.propertySections) {
                BnetContentTypePropertySection.serializeToJson(g, arrayelem, true);
            }
            g.writeEndArray();
        }

        if(bIncludeStartEnd)
            g.writeEndObject();
    }

    @Override
    public String toString() {
        // Returns null instead of text if serialization throws; only a warning is logged.
        String retVal = null;
        try {
            retVal = serializeToJson(this);
        }
        catch(IOException ex) {
            android.util.Log.w("BnetContentTypeDescription", "Failed to serialize ");
        }

        return retVal;
    }

    /**
     * Adapts the parser overload of parseFromJson to the ClassDeserializer interface, so the same
     * START_OBJECT precondition applies. Exceptions are printed and turned into a null result.
     */
    public static class Deserializer implements com.valdelor.bungiemobile.platform.ClassDeserializer<BnetContentTypeDescription> {

        @Override
        public BnetContentTypeDescription deserializer(com.fasterxml.jackson.core.JsonParser jp) {
            try {
                return parseFromJson(jp);
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            return null;
        }

    }
    /**
     * The Deserializer holds no state, so this one shared instance can be reused for every parse.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
}
