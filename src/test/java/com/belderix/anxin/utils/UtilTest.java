package com.belderix.anxin.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilTest {

    /** A reading loses its trailing zeros, or its whole fraction, as the rows show it; a blank one shows 0. */
    @Test
    public void formatNumDropsTrailingZeros() {
        assertEquals("2.5", Util.formatNum("2.50"));
        assertEquals("220", Util.formatNum("220.00"));
        assertEquals("80", Util.formatNum("80"));
        assertEquals("0", Util.formatNum(" "));
    }

    /** The baud rate in a collector frame, the 8 protection bits, the valve bits, a reply's code. */
    @Test
    public void hexBitsAndReplyCode() {
        assertEquals("0960", Util.toHex(2400, 4));
        assertEquals("00000101", Util.toBinaryString(5));
        assertEquals(251, Util.toValueOf(Util.toBinaryString(251)));
        assertEquals("00011111", Util.hexToTwo("1F"));
        assertEquals(10003, Util.getCode("{\"meta\":{\"code\":10003},\"data\":null}"));
    }
}
