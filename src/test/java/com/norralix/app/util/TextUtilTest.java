/*
 * Checks that byteArrayToInt reads back an int packed by either intToByteArray1 or intToByteArray,
 * for positive, negative and small values.
 */
package com.norralix.app.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TextUtilTest {

    @Test
    public void byteArrayToIntReadsBothPackings() {
        // Each check packs and then reads back, so byteArrayToInt must understand the byte layout
        // of both packers.
        assertEquals(1234, TextUtil.byteArrayToInt(TextUtil.intToByteArray1(1234)));
        assertEquals(-123, TextUtil.byteArrayToInt(TextUtil.intToByteArray1(-123)));
        assertEquals(42, TextUtil.byteArrayToInt(TextUtil.intToByteArray1(42)));
        assertEquals(1234, TextUtil.byteArrayToInt(TextUtil.intToByteArray(1234)));
        assertEquals(3, TextUtil.byteArrayToInt(TextUtil.intToByteArray(3)));
        assertEquals(-1, TextUtil.byteArrayToInt(TextUtil.intToByteArray(-1)));
    }
}
