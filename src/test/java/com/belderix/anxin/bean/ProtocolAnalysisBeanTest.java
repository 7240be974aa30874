package com.belderix.anxin.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolAnalysisBeanTest {

    /** A collector reply gives its collector and the meter frame from the first 68 to before the checksum. */
    @Test
    public void splitsAReply() {
        ProtocolAnalysisBean bean = new ProtocolAnalysisBean(
                "C03100000000010102000020000000000000000960080102" + "687856341200006891083333333389674533B116" + "41D0");
        assertEquals("000000000101", bean.collectorMac);
        assertEquals("687856341200006891083333333389674533B116", bean.dataArea);
    }
}
