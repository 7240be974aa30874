package com.belderix.anxin.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataAreaAnalysisBeanTest {

    /** A 91 reply to the total-energy read gives its identifier and the BCD value, low byte first, in kWh. */
    @Test
    public void readsTheTotal() {
        DataAreaAnalysisBean bean = new DataAreaAnalysisBean("687856341200006891083333333389674533B116");
        assertEquals("91", bean.getControlCode());
        assertEquals("00000000", bean.getDataFlag());
        assertEquals("1234.56", bean.getData());
    }

    /** A three-phase current reply splits into phases a, b and c of three bytes each. */
    @Test
    public void splitsThreePhaseCurrents() {
        DataAreaAnalysisBean bean = new DataAreaAnalysisBean("6878563412000068910D3332353533533433353433B733C416");
        assertEquals("00ff0202", bean.getDataFlag());
        bean.getData();
        assertEquals("12.000", bean.data_elc_a);
        assertEquals("10.200", bean.data_elc_b);
        assertEquals("8.400", bean.data_elc_c);
    }
}
