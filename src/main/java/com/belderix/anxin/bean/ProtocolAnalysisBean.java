/*
 * Splits a collector frame into byte tokens at construction and fills every public field at once.
 * The collector address comes from tokens 2–7, the function and control codes from 8 and 9, a
 * two-token length from 10 and 11, then the data area, and the checksum from the second-from-last
 * token.
 */
package com.belderix.anxin.bean;

import com.belderix.anxin.utils.ElectricityUtil;

public class ProtocolAnalysisBean {

    public String[] values;//分割出来的字符集

    //protocol parameter
    public String collectorMac, functionCode, controlCode, LengthArea, dataArea, collectorCs;

    public ProtocolAnalysisBean(String input) {
        values = ElectricityUtil.splitString(input);
        initData();
    }

    private void initData() {
        StringBuffer sb = new StringBuffer();
        for (int i = 2; i < 8; i++) {
            sb.append(values[i]);
        }

        collectorMac = String.valueOf(sb);
        sb.delete(0, sb.length());
        functionCode = values[8];
        controlCode = values[9];
        LengthArea = values[10] + values[11];

        // data area starts at the first "68" after the header, or at 0 if none
        int i = 0;
        // Searches from token 12 for the first "68" before the last three tokens; if none is found
        // i stays 0, and the data area then covers the whole frame from token 0 up to the
        // checksum.
        for (int j = 12; j < values.length - 2 - 1; j++) {
            if (values[j].equals("68")) {
                i = j;
                break;
            }
        }
        for (int j = i; j < values.length - 2; j++) {
            sb.append(values[j]);
        }
        dataArea = String.valueOf(sb);
        collectorCs = values[values.length - 2];
    }

    @Override
    public String toString() {
        return (
                "collectorMac: " + collectorMac +
                        ", functionCode: " + functionCode +
                        ", controlCode: " + controlCode +
                        ", LengthArea: " + LengthArea +
                        ", dataArea: " + dataArea +
                        ", collectorCs: " + collectorCs
        );
    }
}
