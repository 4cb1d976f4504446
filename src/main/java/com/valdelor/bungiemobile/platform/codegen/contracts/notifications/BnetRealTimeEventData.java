/*
 * Holds one real-time event payload and converts it to and from JSON with the Jackson streaming
 * API. parseFromJson walks an object's fields and hands each name and value to processSingleField,
 * which fills the matching public field. serializeToJson writes the filled fields back out, and
 * toString and the nested Deserializer wrap these two paths. The public fields are the only state,
 * and each parse fills one fresh instance. Enum fields and list items are written as their numeric
 * codes, and null fields are left out of the output.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.notifications;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetAckState;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGlobalAcknowledgementItem;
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

public class BnetRealTimeEventData extends BnetDataModel {

    /**
     * Shared adapter, with no state of its own, so generic code can parse this type through
     * ClassDeserializer.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * A field stays null when its key is missing or its JSON value is null. The three collections
     * differ: parseFromJson sets them to an empty collection whenever their key is present but
     * holds no object or array.
     */
    public BnetRealTimeEventType eventType;
    public String conversationId;
    public String messageId;
    public String whoIsTyping;
    public String senderMembershipId;
    public BnetEventConversationType conversationType;
    public String preview;
    public Integer notificationCount;
    public Integer privateMessageCount;
    public Integer externalMessageCount;
    public Map<BnetTorrinoCredentialType, Integer> friendCounts;
    public List<BnetTorrinoCredentialType> needsReauth;
    public Map<BnetGlobalAcknowledgementItem, BnetAckState> announcements;
    public String targetMembershipId;
    public Boolean isRemoved;
    public String topicId;



    public static BnetRealTimeEventData parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetRealTimeEventData instance = new BnetRealTimeEventData();
        // The parser must already sit on the value's first token. Anything other than an object
        // start is skipped whole and yields null, so a JSON null or a bare number returns null
        // rather than an empty instance.
        final JsonToken startingToken = jp.getCurrentToken();

        if( startingToken != JsonToken.START_OBJECT ) {
            jp.skipChildren();
            instance = null;
            return instance;
        }

        // Scroll over all the fields and snag them as appropriate
        while( jp.nextToken() != JsonToken.END_OBJECT ) {
            // Inside the loop the current token is the field name, and nextToken moves onto its
            // value, which is the token processSingleField expects.
            final String fieldName = jp.getCurrentName();
            jp.nextToken();

            // The boolean result is ignored, so unknown keys are passed over. The skipChildren
            // that follows jumps past an unknown object or array value; it does nothing for
            // scalars or for collections that processSingleField already walked to their closing
            // token.
            processSingleField(instance, fieldName, jp);

            // Always skip anything left over
            jp.skipChildren();
        }

        // The parser is left on the closing END_OBJECT, so the caller's next nextToken moves past
        // this object.
        return instance;
    }
    /**
     * @return  returns whether the field name is known or not.
     */
    public static boolean processSingleField(final BnetRealTimeEventData instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        // Expects the parser on the value token for fieldName and consumes only that value. For a
        // name it doesn't know it returns false and leaves the value unread for the caller to
        // skip.
        boolean parsed = true;

        switch( fieldName ) {
            // Enum values may arrive as a number or as a name: 2 and "Typing" both give Typing,
            // and numbers or names the enum doesn't list become Unknown.
            case "eventType": instance.eventType = ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) ? null: ( ( jp.getCurrentToken().isNumeric() ) ? BnetRealTimeEventType.fromInt( jp.getIntValue() ) : BnetRealTimeEventType.fromString( jp.getText() ) ); break;
            // Strings are HTML-unescaped on read, e.g. "&amp;" becomes "&". serializeToJson writes
            // them back unescaped.
            case "conversationId": instance.conversationId = ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) ? null: HtmlEscape.unescapeHtml( jp.getText() ); break;
            case "messageId": instance.messageId = ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) ? null: HtmlEscape.unescapeHtml( jp.getText() ); break;
            case "whoIsTyping": instance.whoIsTyping = ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) ? null: HtmlEscape.unescapeHtml( jp.getText() ); break;
            case "senderMembershipId": instance.senderMembershipId = ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) ? null: HtmlEscape.unescapeHtml( jp.getText() ); break;
            case "conversationType": instance.conversationType = ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) ? null: ( ( jp.getCurrentToken().isNumeric() ) ? BnetEventConversationType.fromInt( jp.getIntValue() ) : BnetEventConversationType.fromString( jp.getText() ) ); break;
            case "preview": instance.preview = ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) ? null: HtmlEscape.unescapeHtml( jp.getText() ); break;
            // Counts are read with getIntValue, so the value must be a JSON number that fits in an
            // int; otherwise Jackson throws.
            case "notificationCount": instance.notificationCount = ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) ? null: jp.getIntValue(); break;
            case "privateMessageCount": instance.privateMessageCount = ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) ? null: jp.getIntValue(); break;
            case "externalMessageCount": instance.externalMessageCount = ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) ? null: jp.getIntValue(); break;
            case "friendCounts": {
                HashMap<BnetTorrinoCredentialType, Integer> temp = new HashMap<BnetTorrinoCredentialType, Integer>();
                // Any value other than an object, including null, leaves the map empty rather than
                // null, so a round trip turns "friendCounts": null into an empty object.
                if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                    while( jp.nextToken() != JsonToken.END_OBJECT ) {
                        // Object keys arrive as field-name tokens, which Jackson never reports as
                        // numeric, so each key is decoded by fromString.
                        final BnetTorrinoCredentialType k = ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) ? null : ( ( jp.getCurrentToken().isNumeric() ) ? BnetTorrinoCredentialType.fromInt( jp.getIntValue() ) : BnetTorrinoCredentialType.fromString( jp.getText() ) );
                        jp.nextToken();
                        final Integer v = ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) ? null : jp.getIntValue();
                        // Entries whose key or value decode to null are dropped, so the map only
                        // ever holds non-null pairs.
                        if( k != null && v != null) {
                            temp.put( k, v );
                        }
                    }
                }
                instance.friendCounts = temp;
                break;
            }
            case "needsReauth": {
                ArrayList<BnetTorrinoCredentialType> temp = new ArrayList<BnetTorrinoCredentialType>();
                if( jp.getCurrentToken() == JsonToken.START_ARRAY ) {
                    while( jp.nextToken() != JsonToken.END_ARRAY ) {
                        // Items may be numbers or names; null items are skipped instead of stored.
                        final BnetTorrinoCredentialType v = ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) ? null : ( ( jp.getCurrentToken().isNumeric() ) ? BnetTorrinoCredentialType.fromInt( jp.getIntValue() ) : BnetTorrinoCredentialType.fromString( jp.getText() ) );
                        if( v != null ) {
                            temp.add( v );
                        }
                    }
                }
                instance.needsReauth = temp;
                break;
            }
            case "announcements": {
                HashMap<BnetGlobalAcknowledgementItem, BnetAckState> temp = new HashMap<BnetGlobalAcknowledgementItem, BnetAckState>();
                if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                    while( jp.nextToken() != JsonToken.END_OBJECT ) {
                        final BnetGlobalAcknowledgementItem k = ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) ? null : ( ( jp.getCurrentToken().isNumeric() ) ? BnetGlobalAcknowledgementItem.fromInt( jp.getIntValue() ) : BnetGlobalAcknowledgementItem.fromString( jp.getText() ) );
                        jp.nextToken();
                        // The parser is on the value's first token when BnetAckState.parseFromJson
                        // takes over, and that call reads the nested value.
                        final BnetAckState v = ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) ? null : BnetAckState.parseFromJson( jp );
                        if( k != null && v != null) {
                            temp.put( k, v );
                        }
                    }
                }
                instance.announcements = temp;
                break;
            }
            case "targetMembershipId": instance.targetMembershipId = ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) ? null: HtmlEscape.unescapeHtml( jp.getText() ); break;
            // getBooleanValue needs a true or false token; any other token makes Jackson throw.
            case "isRemoved": instance.isRemoved = ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) ? null: jp.getBooleanValue(); break;
            case "topicId": instance.topicId = ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) ? null: HtmlEscape.unescapeHtml( jp.getText() ); break;
            default:
                parsed = false;
        }
        return parsed;
    }

    public static String serializeToJson( BnetRealTimeEventData object ) throws IOException {
        final StringWriter stringWriter = new StringWriter();
        final JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator( stringWriter );

        serializeToJson( generator, object, true );

        // Closing flushes the generator's buffered output into the writer; reading the writer
        // before this could return incomplete text.
        generator.close();

        return stringWriter.toString();
    }
    /**
     * With false, only the fields are written, so a caller can add them to an object it has
     * already opened and then close it itself. The object argument is dereferenced and must not be
     * null.
     */
    public static void serializeToJson( JsonGenerator generator, BnetRealTimeEventData object, boolean withStartAndEndObject ) throws IOException {
        if( withStartAndEndObject ) {
            generator.writeStartObject();
        }
        if( object.eventType != null ) {
            generator.writeFieldName( "eventType" );
            // Enums are written as codes whatever form was read, so "Typing" comes back out as 2
            // and an unlisted 42 as 8, the code of Unknown.
            generator.writeNumber( object.eventType.getValue() );
        }

        if( object.conversationId != null ) {
            generator.writeFieldName( "conversationId" );
            generator.writeString( object.conversationId );
        }

        if( object.messageId != null ) {
            generator.writeFieldName( "messageId" );
            generator.writeString( object.messageId );
        }

        if( object.whoIsTyping != null ) {
            generator.writeFieldName( "whoIsTyping" );
            generator.writeString( object.whoIsTyping );
        }

        if( object.senderMembershipId != null ) {
            generator.writeFieldName( "senderMembershipId" );
            generator.writeString( object.senderMembershipId );
        }

        if( object.conversationType != null ) {
            generator.writeFieldName( "conversationType" );
            generator.writeNumber( object.conversationType.getValue() );
        }

        if( object.preview != null ) {
            generator.writeFieldName( "preview" );
            generator.writeString( object.preview );
        }

        if( object.notificationCount != null ) {
            generator.writeFieldName( "notificationCount" );
            generator.writeNumber( object.notificationCount );
        }

        if( object.privateMessageCount != null ) {
            generator.writeFieldName( "privateMessageCount" );
            generator.writeNumber( object.privateMessageCount );
        }

        if( object.externalMessageCount != null ) {
            generator.writeFieldName( "externalMessageCount" );
            generator.writeNumber( object.externalMessageCount );
        }

        if( object.friendCounts != null ) {
            generator.writeFieldName( "friendCounts" );
            generator.writeStartObject();
            for( final Map.Entry<BnetTorrinoCredentialType, Integer> el : object.friendCounts.entrySet() ) {
                // Each key is written through its toString, and that text is what parseFromJson
                // later passes to fromString when reading it back.
                generator.writeFieldName( el.getKey().toString() );
                generator.writeNumber( el.getValue() );
            }
            generator.writeEndObject();
        }

        if( object.needsReauth != null ) {
            generator.writeFieldName( "needsReauth" );
            generator.writeStartArray();
            for( final BnetTorrinoCredentialType el : object.needsReauth )  {
                generator.writeNumber( el.getValue() );
            }
            generator.writeEndArray();
        }

        if( object.announcements != null ) {
            generator.writeFieldName( "announcements" );
            generator.writeStartObject();
            for( final Map.Entry<BnetGlobalAcknowledgementItem, BnetAckState> el : object.announcements.entrySet() ) {
                generator.writeFieldName( el.getKey().toString() );
                // Each value is written as its own nested object under its key.
                BnetAckState.serializeToJson( generator, el.getValue(), true );
            }
            generator.writeEndObject();
        }

        if( object.targetMembershipId != null ) {
            generator.writeFieldName( "targetMembershipId" );
            generator.writeString( object.targetMembershipId );
        }

        if( object.isRemoved != null ) {
            generator.writeFieldName( "isRemoved" );
            generator.writeBoolean( object.isRemoved );
        }

        if( object.topicId != null ) {
            generator.writeFieldName( "topicId" );
            generator.writeString( object.topicId );
        }


        if( withStartAndEndObject ) {
            generator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Yields null when serialization throws, after logging a warning.
        String result = null;
        try {
            result = serializeToJson( this );
        } catch( IOException e ) {
            Log.w( "BnetRealTimeEventData", "Failed to serialize " );
        }
        return result;
    }


    public static class Deserializer implements ClassDeserializer<BnetRealTimeEventData>
    {
        @Override
        public BnetRealTimeEventData deserializer(JsonParser jp) {
            // Exceptions are printed and swallowed, so callers get null both on failure and when
            // the value was not an object.
            BnetRealTimeEventData result = null;
            try {
                result = BnetRealTimeEventData.parseFromJson( jp );
            } catch( IOException | JSONException e ) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
