/*
 * Checks the two decoders of the platform error-code enum. fromInt maps a wire number to the
 * constant holding that value, and fromString maps an exact constant name. Both give Unknown, not
 * an exception or null, when nothing matches.
 */
package com.valdelor.bungienet.platform.codegen.contracts.exceptions;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The platform's error codes decode from the wire number and from the name.
 */
public class BnetPlatformErrorCodesTest {

    @Test
    public void fromIntGivesTheConstantWithThatNumber() {
        assertEquals(BnetPlatformErrorCodes.None, BnetPlatformErrorCodes.fromInt(0));
        assertEquals(BnetPlatformErrorCodes.Success, BnetPlatformErrorCodes.fromInt(1));
        assertEquals(BnetPlatformErrorCodes.NotFound, BnetPlatformErrorCodes.fromInt(21));
        assertEquals(BnetPlatformErrorCodes.DestinyItemNotFound, BnetPlatformErrorCodes.fromInt(1623));
        // getValue gives back the same number fromInt decoded from.
        assertEquals(1623, BnetPlatformErrorCodes.DestinyItemNotFound.getValue());
    }

    @Test
    public void fromIntGivesUnknownForANumberNotListed() {
        // Neither -1 nor Integer.MAX_VALUE is a listed code, so both fall back to Unknown.
        assertEquals(BnetPlatformErrorCodes.Unknown, BnetPlatformErrorCodes.fromInt(-1));
        assertEquals(BnetPlatformErrorCodes.Unknown, BnetPlatformErrorCodes.fromInt(Integer.MAX_VALUE));
    }

    @Test
    public void fromStringGivesTheConstantOfThatNameAndUnknownOtherwise() {
        assertEquals(BnetPlatformErrorCodes.ThrottleLimitExceeded, BnetPlatformErrorCodes.fromString("ThrottleLimitExceeded"));
        assertEquals(BnetPlatformErrorCodes.SystemDisabled, BnetPlatformErrorCodes.fromString("SystemDisabled"));
        // A lowercase spelling of a valid name gives Unknown, so name matching is case-sensitive.
        assertEquals(BnetPlatformErrorCodes.Unknown, BnetPlatformErrorCodes.fromString("systemdisabled"));
    }
}
