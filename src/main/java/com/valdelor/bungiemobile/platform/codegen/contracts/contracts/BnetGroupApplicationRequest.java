/*
 * Converts a group application request, which holds one message field, to and from JSON with
 * Jackson's streaming calls. parseFromJson passes each field to processSingleField, Deserializer
 * turns failures into null, and serializeToJson writes the field back out, either as a string or
 * into a generator the caller has open.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contracts;

@SuppressWarnings("all") public class BnetGroupApplicationRequest extends com.valdelor.bungiemobile.platform.BnetDataModel {

    public String message;
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements com.valdelor.bungiemobile.platform.ClassDeserializer<BnetGroupApplicationRequest> {

        /**
         * Returns null when the current token is not START_OBJECT or when parsing throws; the
         * exception is only printed.
         */
        public BnetGroupApplicationRequest deserializer(com.fasterxml.jackson.core.JsonParser jp) {
            try {
                return BnetGroupApplicationRequest.parseFromJson(jp);
            } catch (java.io.IOException e) {
                e.printStackTrace();
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

    } // class Deserializer

    /**
     * Must start on START_OBJECT and ends on the matching END_OBJECT. Any other value is skipped
     * and null is returned.
     */
    public static BnetGroupApplicationRequest parseFromJson(com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException, org.json.JSONException
    {
        BnetGroupApplicationRequest returnValue = new BnetGroupApplicationRequest();
        if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jp.skipChildren();
            returnValue = null;
        } else {
            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // move to value
                BnetGroupApplicationRequest.processSingleField(returnValue, fieldName, jp);
                // Skips over object or array values of unrecognised fields so the next pass begins
                // on a field name.
                jp.skipChildren();
            }
        }
        return returnValue;
    }

    public static boolean processSingleField(BnetGroupApplicationRequest obj, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException, org.json.JSONException {
        boolean parsed = true;
        switch (fieldName) {
        case "message":
            // HTML entities are decoded on read, so "&lt;hi&gt;" becomes "<hi>"; serialization
            // writes the decoded text unchanged.
            obj.message = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null
                       : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
            break;
        default:
            // Unknown names leave obj untouched and return false.
            parsed = false;
            break;
        }
        return parsed;
    }

    public static String serializeToJson(BnetGroupApplicationRequest obj) throws java.io.IOException
    {
        java.io.StringWriter sw = new java.io.StringWriter();
        com.fasterxml.jackson.core.JsonGenerator jgen = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        BnetGroupApplicationRequest.serializeToJson(jgen, obj, true);

        jgen.close();
        return sw.toString();
    }

    public static void serializeToJson(com.fasterxml.jackson.core.JsonGenerator jgen, BnetGroupApplicationRequest obj, boolean wrap) throws java.io.IOException
    {

        if (wrap) jgen.writeStartObject();
        // A null message is omitted, so an empty request serializes as {} when wrapped, or as
        // nothing when wrap is false.
        if (obj.message != null) {
            jgen.writeFieldName("message");
            jgen.writeString(obj.message);
        }
        if (wrap) jgen.writeEndObject();
    }

    @Override @SuppressWarnings("all")
    public String toString() {
        String returnValue = null;
        try {
            // Returns the JSON text, or null after logging a warning if serialization throws.
            returnValue = serializeToJson(this);
        } catch (java.io.IOException e) {
            android.util.Log.w("BnetGroupApplicationRequest", "Failed to serialize "); //$NON-NLS-1$
        }
        return returnValue;
    }
}
