/*
 * Parses one meter frame, given as a string that ElectricityUtil.splitString breaks into byte
 * tokens, by fixed token positions. The address is at tokens 1–6, the control code at 8, the data
 * length at 9, the data identifier at 10–13, data from 14 up to the last two tokens, and the
 * checksum second from last. Each getter reads the datas array on demand and stores its result in
 * the matching public field. getData decodes according to the dataFlag field, so getDataFlag must
 * run before it, as toString does. Per-phase results go to the data_elc_*, data_vol_* and
 * data_pow_* fields rather than the return value.
 */
package com.belderix.anxin.bean;

import android.util.Log;

import com.belderix.anxin.utils.ElectricityUtil;
import com.belderix.anxin.utils.Util;

public class DataAreaAnalysisBean {

    /**
     * Byte tokens of the frame; every getter indexes into it, so a frame shorter than the highest
     * index a getter reads (25 for the three-phase power case) throws
     * ArrayIndexOutOfBoundsException.
     */
    public String[] datas;

    public String electricMac, controlCode, dataLength, dataFlag, data, electricCs;

    /**
     * Per-phase current strings, set only when getData decodes the THREEELEC identifier.
     */
    public String data_elc_a, data_elc_b, data_elc_c;

    /**
     * Per-phase voltage strings, set only when getData decodes the THREEVOL identifier.
     */
    public String data_vol_a, data_vol_b, data_vol_c;

    /**
     * Total and per-phase power strings, set only when getData decodes the THREEPOW identifier.
     */
    public String data_pow_total, data_pow_a, data_pow_b, data_pow_c;

    /**
     * Scratch buffer shared by getElectricMac, getDataFlag and getData; each clears it before
     * appending, so text never carries over between calls.
     */
    StringBuffer sb;

    public DataAreaAnalysisBean(String input) {
        datas = ElectricityUtil.splitString(input);
        sb = new StringBuffer();
    }

    public String[] getDatas() {
        return datas;
    }

    /**
     * 获取电表地址
     *
     * @return
     */
    public String getElectricMac() {
        // Tokens 1 to 6 are joined in received order without reversal, so the address string keeps
        // the frame's byte order.
        sb.delete(0, sb.length());
        for (int i = 1; i < 7; i++) {
            sb.append(datas[i]);
        }
        electricMac = String.valueOf(sb);
        return electricMac;
    }

    /**
     * 获取控制码
     *
     * @return
     */
    public String getControlCode() {
        controlCode = datas[8];
        return controlCode;
    }

    /**
     * 获取数据域长度
     *
     * @return
     */
    public String getDataLength() {
        dataLength = datas[9];
        return dataLength;
    }

    /**
     * 获取数据标识
     *
     * @return
     */
    public String getDataFlag() {
        // A length of 4 or less leaves no bytes after the four identifier tokens, so an empty
        // string is returned and dataFlag keeps its previous value.
        if (Util.toTen(getDataLength()) <= 4) {
            return "";
        }
        sb.delete(0, sb.length());
        for (int i = 10; i < 14; i++) {

            // Removes the 0x33 offset from each byte, wrapping values below 0x33 by adding 256,
            // and writes the result in decimal: a token worth 0x35 gives "2", and one worth 0x32
            // gives 0x32 + 256 - 0x33 = 255.
            String str = Util.toTen(datas[i]) < 0x33 ? String.valueOf(Util.toTen(datas[i]) + 256 - 0x33) : String.valueOf(Util.toTen(datas[i]) - 0x33);
            // Only 255 is rewritten, as "ff"; any other result keeps its decimal digits.
            str = str.equals("255") ? "ff":str;
            // Single-digit results get a leading zero so they take two characters in the
            // identifier compared against the ElectricityUtil constants in getData.
            sb.append(str.length() < 2 ? ("0" + str) : str);
        }
        dataFlag = String.valueOf(sb);
        Log.d("==dataflag", dataFlag);
        return dataFlag;
    }

    /**
     * 获取数据域内容
     *
     * @return
     */
    public String getData() {
        if (Util.toTen(getDataLength()) <= 4) {
            return "";
        }
        sb.delete(0, sb.length());
        Log.d("==dataflag",dataFlag);
        int mode;
        // dataFlag is null until getDataFlag has run, and a switch on a null String throws
        // NullPointerException, so call getDataFlag first; an identifier matching no case leaves
        // mode -1, which assigns nothing.
        switch (dataFlag) {
            case ElectricityUtil.VOLTAGE:
                mode = 2;
                break;
            case ElectricityUtil.ELECTRIC:
                mode = 1;
                break;
            case ElectricityUtil.ACTIVE_POWER:
                mode = 3;
                break;
            case ElectricityUtil.TOTAL_QUANTITY:
                mode = 0;
                break;
            case ElectricityUtil.SWITCH_STATE:
                mode = 4;
                break;
            case ElectricityUtil.THREEVOL:
                mode = 6;
                break;
            case ElectricityUtil.THREEELEC:
                mode = 5;
                break;
            case ElectricityUtil.THREEPOW:
                mode = 7;
                break;
            default:
                mode = -1;
                break;
        }
        switch (mode){
            case 0:
                // Walks from the third-from-last token back to index 14, reversing byte order,
                // removes the 0x33 offset and joins two hex digits per byte; tokens worth 0x67 at
                // 14 and 0x45 at 15 become 0x34 and 0x12, joined as "1234".
                for (int i = datas.length-1-2; i >=14; i--) {
                    String str = Util.toHexString(Util.toTen(datas[i]) - 0x33);
                    sb.append(str.length() < 2 ? ("0" + str) : str);
                }
                // The digit string is parsed as a decimal number and scaled by 0.01 to two places,
                // so "1234" gives "12.34"; Integer.parseInt throws NumberFormatException if any
                // byte yields a hex digit a–f.
                data = String.format("%.2f", (double) Integer.parseInt(sb.toString()) * 0.01);
                break;
            case 1:
                for (int i = datas.length-1-2; i >=14; i--) {
                    String str = Util.toHexString(Util.toTen(datas[i]) - 0x33);
                    sb.append(str.length() < 2 ? ("0" + str) : str);
                }
                // Scaled by 0.001 to three places, so "1234" gives "1.234".
                data = String.format("%.3f", (double) Integer.parseInt(sb.toString()) * 0.001);
                break;
            case 2:
                for (int i = datas.length-1-2; i >=14; i--) {
                    String str = Util.toHexString(Util.toTen(datas[i]) - 0x33);
                    sb.append(str.length() < 2 ? ("0" + str) : str);
                }
                // Scaled by 0.1 to one place, so "1234" gives "123.4".
                data = String.format("%.1f", (double) Integer.parseInt(sb.toString()) * 0.1);
                break;
            case 3:
                for (int i = datas.length-1-2; i >=14; i--) {
                    String str = Util.toHexString(Util.toTen(datas[i]) - 0x33);
                    sb.append(str.length() < 2 ? ("0" + str) : str);
                }
                // Scaled by 0.0001 to four places, so "1234" gives "0.1234".
                data = String.format("%.4f", (double) Integer.parseInt(sb.toString()) * 0.0001);
                break;
            case 4:
                for (int i = datas.length-1-2; i >=14; i--) {
                    String str = Util.toHexString(Util.toTen(datas[i]) - 0x33);
                    sb.append(str.length() < 2 ? ("0" + str) : str);
                }
                // Switch state keeps the joined hex digits as they are, without parsing or
                // scaling.
                data = sb.toString();
                break;
            case 5:
                //a相
                sb.delete(0,sb.length());
                // Current uses three bytes per phase at fixed tokens 14–16, 17–19 and 20–22, each
                // read high byte first and scaled by 0.001; data itself is not set in this mode.
                for (int i = 16;i>=14; i--) {
                    String str = Util.toHexString(Util.toTen(datas[i]) - 0x33);
                    sb.append(str.length() < 2 ? ("0" + str) : str);
                }
                data_elc_a = String.format("%.3f", (double) Integer.parseInt(sb.toString()) * 0.001);
                Log.d("===elca",data_elc_a);
                //b相
                sb.delete(0,sb.length());
                for (int i = 19;i>=17; i--) {
                    String str = Util.toHexString(Util.toTen(datas[i]) - 0x33);
                    sb.append(str.length() < 2 ? ("0" + str) : str);
                }
                data_elc_b = String.format("%.3f", (double) Integer.parseInt(sb.toString()) * 0.001);
                Log.d("===elcb",data_elc_b);
                //c相
                sb.delete(0,sb.length());
                for (int i = 22;i>=20; i--) {
                    String str = Util.toHexString(Util.toTen(datas[i]) - 0x33);
                    sb.append(str.length() < 2 ? ("0" + str) : str);
                }
                data_elc_c = String.format("%.3f", (double) Integer.parseInt(sb.toString()) * 0.001);
                Log.d("===elcc",data_elc_c);
                break;
            case 6:
                //a相
                sb.delete(0,sb.length());
                // Voltage uses two bytes per phase at tokens 14–15, 16–17 and 18–19, scaled by
                // 0.1.
                for (int i = 15;i>=14; i--) {
                    String str = Util.toHexString(Util.toTen(datas[i]) - 0x33);
                    sb.append(str.length() < 2 ? ("0" + str) : str);
                }
                data_vol_a = String.format("%.1f", (double) Integer.parseInt(sb.toString()) * 0.1);
                Log.d("===data==b",data_vol_a);
                //b相
                sb.delete(0,sb.length());
                for (int i = 17;i>=16; i--) {
                    String str = Util.toHexString(Util.toTen(datas[i]) - 0x33);
                    sb.append(str.length() < 2 ? ("0" + str) : str);
                }
                data_vol_b = String.format("%.1f", (double) Integer.parseInt(sb.toString()) * 0.1);
                //c相
                sb.delete(0,sb.length());
                for (int i = 19;i>=18; i--) {
                    String str = Util.toHexString(Util.toTen(datas[i]) - 0x33);
                    sb.append(str.length() < 2 ? ("0" + str) : str);
                }
                data_vol_c = String.format("%.1f", (double) Integer.parseInt(sb.toString()) * 0.1);
                Log.d("===data==b",data_vol_b);
                break;
            case 7:
                //总
                sb.delete(0,sb.length());
                // Power uses four three-byte groups: total at 14–16, then phases at 17–19, 20–22
                // and 23–25, each scaled by 0.0001.
                for (int i = 16;i>=14; i--) {
                    String str = Util.toHexString(Util.toTen(datas[i]) - 0x33);
                    sb.append(str.length() < 2 ? ("0" + str) : str);
                }
                data_pow_total = String.format("%.4f", (double) Integer.parseInt(sb.toString()) * 0.0001);
                //a相
                sb.delete(0,sb.length());
                for (int i = 19;i>=17; i--) {
                    String str = Util.toHexString(Util.toTen(datas[i]) - 0x33);
                    sb.append(str.length() < 2 ? ("0" + str) : str);
                }
                data_pow_a = String.format("%.4f", (double) Integer.parseInt(sb.toString()) * 0.0001);
                // b相
                sb.delete(0,sb.length());
                for (int i = 22;i>=20; i--) {
                    String str = Util.toHexString(Util.toTen(datas[i]) - 0x33);
                    sb.append(str.length() < 2 ? ("0" + str) : str);
                }
                data_pow_b = String.format("%.4f", (double) Integer.parseInt(sb.toString()) * 0.0001);
                //c相
                sb.delete(0,sb.length());
                for (int i = 25;i>=23; i--) {
                    String str = Util.toHexString(Util.toTen(datas[i]) - 0x33);
                    sb.append(str.length() < 2 ? ("0" + str) : str);
                }
                data_pow_c = String.format("%.4f", (double) Integer.parseInt(sb.toString()) * 0.0001);
        }

        // For the three-phase modes and unknown identifiers this returns whatever an earlier
        // decode left, or null if there was none.
        return data;
    }

    /**
     * 校验码
     *
     * @return
     */
    public String getElectricCs() {
        // Second-to-last token; no getter reads the last token.
        electricCs = datas[datas.length - 2];
        return electricCs;
    }

    @Override
    public String toString() {
        // Calls getDataFlag before getData, which sets the identifier getData switches on.
        return ("electricMac: " + getElectricMac() +
                ", dataLength: " + getDataLength() +
                ", dataFlag: " + getDataFlag() +
                ", data: " + getData() +
                ", electricCs: " + getElectricCs());
    }
}
