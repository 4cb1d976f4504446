/*
 * Checks that Installation.id makes a UUID string, writes it to an INSTALLATION file in the app's
 * files directory and returns the same value on a later call. It also checks that MurmurHash2.hash
 * gives fixed results for two short inputs with a second argument of 1.
 */
package com.valdelor.bungiemobile.platform.misc;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallationAndHashTest {

    @Test
    public void idIsMadeOnceAndKeptInTheAppFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String id = Installation.id(context);

        // UUID.fromString throws if the id is not in UUID form, failing the test.
        UUID.fromString(id);
        // The file holds exactly the id's UTF-8 bytes.
        assertEquals(id, new String(Files.readAllBytes(new File(context.getFilesDir(), "INSTALLATION").toPath()), StandardCharsets.UTF_8));
        // A second call gives the same id rather than a new one.
        assertEquals(id, Installation.id(context));
    }

    @Test
    public void murmurHash2OfKnownInputs() {
        // Worked out beforehand with a separate implementation of the algorithm; "hello" and
        // "abc" end in a one- and a three-byte tail.
        assertEquals(0xa631918e, MurmurHash2.hash("hello".getBytes(StandardCharsets.UTF_8), 1));
        assertEquals(0x60a4fcc1, MurmurHash2.hash("abc".getBytes(StandardCharsets.UTF_8), 1));
    }
}
