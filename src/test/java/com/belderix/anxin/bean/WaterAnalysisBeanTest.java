package com.belderix.anxin.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WaterAnalysisBeanTest {

    /** Meter data ending in battery and status bytes gives the total, the valve bits and the voltage. */
    @Test
    public void readsTotalValveAndBattery() {
        WaterAnalysisBean bean = new WaterAnalysisBean("C03100000000010131000014000098765432" + "022E16003015120512260000B402");
        assertEquals(56.78, bean.waterValue, 1e-9);
        assertEquals("10", bean.valveStatus);
        assertEquals("3.60", bean.batteryVoltage);
    }
}
