/*
 * Reads and writes a group member record as JSON, adding per-platform clan membership types and
 * member types to the fields of BnetGroupMemberDetail. parseFromJson walks one JSON object field
 * by field through processSingleField. That method fills both the fields declared here and the
 * inherited ones, and hands the nested user to BnetGeneralUser. serializeToJson writes the
 * non-null fields back in a fixed order. toString and the Deserializer wrap the two directions,
 * returning null when an IOException is raised.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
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

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetCurrentGroupMemberDetail extends BnetGroupMemberDetail {
    /**
     * After parsing a present field this is never null, even when the JSON value wasn't an array.
     */
    public List<BnetTorrinoMembershipType> clanMembershipTypes;
    /**
     * Member type per platform; pairs with a null key or value are dropped when parsing.
     */
    public Map<BnetTorrinoMembershipType, BnetGroupMemberType> clanMemberTypes;

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetCurrentGroupMemberDetail> {
        @Override
        public BnetCurrentGroupMemberDetail deserializer(JsonParser jp) {
            BnetCurrentGroupMemberDetail rtn = null;
            try {
                rtn = BnetCurrentGroupMemberDetail.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return rtn;
        }
    }


    public static BnetCurrentGroupMemberDetail parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetCurrentGroupMemberDetail instance = new BnetCurrentGroupMemberDetail();

        if ( jp.getCurrentToken() != JsonToken.START_OBJECT ) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(instance, fieldName, jp);
            // After the array and map cases the parser already sits on END_ARRAY or END_OBJECT,
            // where this does nothing; it matters only for unknown fields whose value is a nested
            // structure.
            jp.skipChildren();
        }

        return instance;
    }

    /**
     * Field order in the JSON doesn't matter, and a repeated name overwrites the earlier value;
     * names not listed below return false.
     */
    public static boolean processSingleField( BnetCurrentGroupMemberDetail instance, String fieldName, JsonParser jp ) throws IOException, JSONException {

        boolean rtn = true;
        switch( fieldName ) {
            case ( "clanMembershipTypes" ): {
                // A fresh list is stored even when the value is not an array, so
                // "clanMembershipTypes":null yields an empty list rather than null.
                List<BnetTorrinoMembershipType> arr = new ArrayList<>();
                if ( jp.getCurrentToken() == JsonToken.START_ARRAY ) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetTorrinoMembershipType tmp = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? BnetTorrinoMembershipType.fromInt(jp.getIntValue()) : BnetTorrinoMembershipType.fromString(jp.getText());
                        // Null array items are dropped: [1, null, 2] yields a list of two entries.
                        if (tmp != null) {
                            arr.add(tmp);
                        }
                    }
                }

                instance.clanMembershipTypes = arr;
               break;
            }

            case ( "clanMemberTypes" ): {
                Map<BnetTorrinoMembershipType, BnetGroupMemberType> map = new HashMap<>();
                if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {

                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // Here the current token is the FIELD_NAME, which is neither VALUE_NULL
                        // nor numeric, so the key always goes through fromString with the field
                        // name's text.
                        BnetTorrinoMembershipType key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? BnetTorrinoMembershipType.fromInt(jp.getIntValue()) : BnetTorrinoMembershipType.fromString(jp.getText());
                        // Advances from the key to its value.
                        jp.nextToken();
                        BnetGroupMemberType value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? BnetGroupMemberType.fromInt(jp.getIntValue()) : BnetGroupMemberType.fromString(jp.getText());

                        // Pairs missing either side are dropped, and a repeated key keeps the last
                        // value put.
                        if ( key != null && value != null ) {
                            map.put(key, value);
                        }
                    }
                }

                instance.clanMemberTypes = map;
                break;
            }

            case ( "user" ): {
                // BnetGeneralUser parses the nested user and receives the parser positioned on the
                // user's START_OBJECT.
                instance.user = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetGeneralUser.parseFromJson(jp);
                break;
            }

            case ( "hasPendingApplication" ): {
                // getBooleanValue throws a parse error on non-boolean tokens such as the string
                // "true"; that IOException ends the parse, and the Deserializer then returns null.
                instance.hasPendingApplication = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jp.getBooleanValue());
                break;
            }

            case ( "hasRated" ): {
                instance.hasRated = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jp.getBooleanValue());
                break;
            }

            case ( "approvalDate" ): {
                // Joda's DateTime constructor parses the ISO-8601 text; serializeToJson writes it
                // back with DateTime.toString().
                instance.approvalDate = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
                break;
            }

            case ( "approvedByMembershipId" ): {
                instance.approvedByMembershipId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            }

            case ( "deactivationDate" ): {
                instance.deactivationDate = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
                break;
            }

            case ( "deactivatedByMembershipId" ): {
                instance.deactivatedByMembershipId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            }

            case ( "rating" ): {
                // Boxed so that a missing or null rating stays null instead of 0.
                instance.rating = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jp.getIntValue());
                break;
            }

            case ( "groupId" ): {
                instance.groupId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            }

            case ( "membershipType" ): {
                instance.membershipType = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? BnetTorrinoMembershipType.fromInt(jp.getIntValue()) : BnetTorrinoMembershipType.fromString(jp.getText());
                break;
            }

            case ( "membershipId" ): {
                instance.membershipId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            }

            case ( "isMember" ): {
                instance.isMember = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jp.getBooleanValue());
                break;
            }

            case ( "memberType" ): {
                instance.memberType = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? BnetGroupMemberType.fromInt(jp.getIntValue()) : BnetGroupMemberType.fromString(jp.getText());
                break;
            }

            case ( "isOriginalFounder" ): {
                instance.isOriginalFounder = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jp.getBooleanValue());
                break;
            }

            default: {
                rtn = false;
            }
        }
        return rtn;
    }

    public static String serializeToJson( BnetCurrentGroupMemberDetail object ) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, object, true);
        jg.close();
        return sw.toString();
    }

    /**
     * Fields declared here come first, then the inherited ones. Each is written only when
     * non-null, so an empty list or map is still written as [] or {}.
     */
    public static void serializeToJson( JsonGenerator jg, BnetCurrentGroupMemberDetail object, boolean writeStartAndEnd ) throws IOException {

        if ( writeStartAndEnd ) { jg.writeStartObject(); }
        if ( object.clanMembershipTypes != null ) {
            jg.writeFieldName("clanMembershipTypes");
            jg.writeStartArray();
            {
                for ( BnetTorrinoMembershipType bnetTorrinoMembershipType : object.clanMembershipTypes ) {
                    // Each platform is written as its integer code, so the array holds numbers
                    // even if it was read from strings.
                    jg.writeNumber(bnetTorrinoMembershipType.getValue());
                }
            }
            jg.writeEndArray();
        }

        if ( object.clanMemberTypes != null ) {
            jg.writeFieldName("clanMemberTypes");
            jg.writeStartObject();
            {
                // HashMap iteration order is unspecified, so the entries can come out in any
                // order.
                for ( Map.Entry<BnetTorrinoMembershipType, BnetGroupMemberType> pair : object.clanMemberTypes.entrySet()) {
                    // The key becomes the field name through the membership type's toString, while
                    // the value is written as the member type's integer code.
                    jg.writeFieldName(pair.getKey().toString());
                    jg.writeNumber(pair.getValue().getValue());
                }
            }
            jg.writeEndObject();
        }

        if ( object.user != null ) {
            jg.writeFieldName("user");
            // Passing true makes BnetGeneralUser open and close its own nested object.
            BnetGeneralUser.serializeToJson(jg, object.user, true);
        }

        if ( object.hasPendingApplication != null ) {
            jg.writeFieldName("hasPendingApplication");
            jg.writeBoolean(object.hasPendingApplication);
        }

        if ( object.hasRated != null ) {
            jg.writeFieldName("hasRated");
            jg.writeBoolean(object.hasRated);
        }

        if ( object.approvalDate != null ) {
            jg.writeFieldName("approvalDate");
            // Joda's toString gives ISO-8601 text, the form the DateTime constructor in
            // processSingleField reads back.
            jg.writeString(object.approvalDate.toString());
        }

        if ( object.approvedByMembershipId != null ) {
            jg.writeFieldName("approvedByMembershipId");
            jg.writeString(object.approvedByMembershipId);
        }

        if ( object.deactivationDate != null ) {
            jg.writeFieldName("deactivationDate");
            jg.writeString(object.deactivationDate.toString());
        }

        if ( object.deactivatedByMembershipId != null ) {
            jg.writeFieldName("deactivatedByMembershipId");
            jg.writeString(object.deactivatedByMembershipId);
        }

        if ( object.rating != null ) {
            jg.writeFieldName("rating");
            jg.writeNumber(object.rating.intValue());
        }

        if ( object.groupId != null ) {
            jg.writeFieldName("groupId");
            jg.writeString(object.groupId);
        }

        if ( object.membershipType != null ) {
            jg.writeFieldName("membershipType");
            jg.writeNumber(object.membershipType.getValue());
        }

        if ( object.membershipId != null ) {
            jg.writeFieldName("membershipId");
            jg.writeString(object.membershipId);
        }

        if ( object.isMember != null ) {
            jg.writeFieldName("isMember");
            jg.writeBoolean(object.isMember);
        }

        if ( object.memberType != null ) {
            jg.writeFieldName("memberType");
            jg.writeNumber(object.memberType.getValue());
        }

        if ( object.isOriginalFounder != null ) {
            jg.writeFieldName("isOriginalFounder");
            jg.writeBoolean(object.isOriginalFounder);
        }

        if ( writeStartAndEnd ) { jg.writeEndObject(); }
    }

    private final static String LOGTAG = "BnetCurrentGroupMemberDetail";
    public String toString() {
        String rtn = null;
        try {
            rtn = BnetCurrentGroupMemberDetail.serializeToJson(this);
        } catch (IOException e) {
            // A serialization failure is logged and toString returns null.
            Log.w(LOGTAG, "Failed to serialize ");
        }

        return rtn;
    }

}
