/*
 * Checks how DataClanChat merges pages of messages. After a first page is marked processed, a
 * second page is split into messages newer than the known ones (afterMessages) and older ones
 * (beforeMessages), and those inside the known range are dropped. The next markAsProcessed folds
 * everything into allMessages, newest first.
 */
package com.valdelor.bungiemobile.experiences.clan.chat.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.fasterxml.jackson.core.JsonParser;
import com.valdelor.bungienet.platform.JsonFactoryHolder;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetMessageSearchResult;
import com.valdelor.testing.CurrentApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The clan chat's pages of messages: newer and older pages go around the known ones, which stay newest first. */
@RunWith(RobolectricTestRunner.class)
public class DataClanChatTest {
    @Test
    public void placesNewerAndOlderMessagesAroundTheKnownOnesAndDropsTheKnownRange() throws IOException {
        CurrentApp.start();
        Context context = RuntimeEnvironment.getApplication();
        DataClanChat chat = new DataClanChat();

        chat.addResults(context, page(20, 10));
        chat.markAsProcessed();
        // 25 is above the known newest (20) and 5 below the known oldest (10); 15 lies between
        // them and is dropped.
        chat.addResults(context, page(25, 15, 5));

        assertEquals(Arrays.asList(25L), ids(chat.afterMessages));
        assertEquals(Arrays.asList(5L), ids(chat.beforeMessages));
        chat.markAsProcessed();
        assertEquals(Arrays.asList(25L, 20L, 10L, 5L), ids(chat.allMessages));
    }

    private static BnetMessageSearchResult page(long... ids) throws IOException {
        // Each id becomes a message with the id as a string, and nextToken puts the parser on the
        // opening brace before parsing.
        String results = Arrays.stream(ids).mapToObj(id -> "{\"messageId\": \"" + id + "\", \"conversationId\": \"700\", \"memberFromId\": \"44\", \"body\": \"m" + id + "\"}")
                .collect(Collectors.joining(", "));
        JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser("{\"results\": [" + results + "], \"users\": {}}");
        parser.nextToken();
        return BnetMessageSearchResult.Companion.parseFromJson(parser);
    }

    private static List<Long> ids(List<DataClanChatMessage> messages) {
        return messages.stream().map(DataClanChatMessage::getMessageId).collect(Collectors.toList());
    }
}
