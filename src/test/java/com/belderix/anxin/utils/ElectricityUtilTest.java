package com.belderix.anxin.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ElectricityUtilTest {

    /** A read is 68, the meter address low byte first, 68, 11, length, identifier +0x33, byte sum, 16. */
    @Test
    public void readFrame() {
        assertEquals("6878563412000068110433333333c516",
                ElectricityUtil.getElectricCommand("000012345678", "11", "00000000", false, false));
    }

    /** The on/off frame's length covers password, operator code, command and the seven time bytes. */
    @Test
    public void switchFrameLength() {
        String f = ElectricityUtil.getElectricCommand("000012345678", "1C", "02000000" + "00000001" + "1A", false, true);
        assertEquals("1C10" + "35333333" + "33333334" + "4d", f.substring(16, 38));
        assertEquals(2 * (12 + 0x10), f.length());
        assertEquals(ElectricityUtil.calculateCS(ElectricityUtil.splitString(f.substring(0, f.length() - 4))),
                f.substring(f.length() - 4, f.length() - 2));
    }

    /** A shorter set frame: the length byte is hex, two digits, payload plus time; an offset byte that wraps keeps two digits. */
    @Test
    public void shortSetFrameLength() {
        String f = ElectricityUtil.getElectricCommand("000012345678", "1C", "D0000000", false, true);
        assertEquals("1C0b" + "03333333", f.substring(16, 28));
        assertEquals(2 * (12 + 11), f.length());
    }

    /** The collector frame is C0 31 collector 02 00, the data area's length, the data area, its byte sum from 31, D0. */
    @Test
    public void collectorFrame() {
        assertEquals("C0310000000001010200001C000000000000" + "0009600801026878563412000068110433333333C516" + "65D0",
                ElectricityUtil.collector("000000000101", "000000000000", null, "00", "0960", "08", "01", "02",
                        "6878563412000068110433333333C516"));
    }

    /** The valve frame carries the collector, function 42, the meter number and the command, summed from 31. */
    @Test
    public void waterSwitchFrame() {
        assertEquals("C0" + "31000000000101" + "4200000C000000000000" + "000098765432" + "0200" + "17" + "D0",
                ElectricityUtil.waterSwitch("000000000101", "000098765432", "0200"));
    }
}
