/*
 * Decodes a water total, battery voltage and status fields from a data string when the object is
 * constructed. The string is split by ElectricityUtil.splitString, and initData reads elements
 * counted from the end, so it needs at least fourteen elements.
 */
package com.belderix.anxin.bean;

import com.belderix.anxin.utils.ElectricityUtil;
import com.belderix.anxin.utils.Util;

public class WaterAnalysisBean {


    /**
     * 流量-总量
     * <p>
     * waterUnit: 倒数第14字节的第2个字符，总量乘以0.1的该值次方
     * <p>
     * waterValue: 倒数第11、12、13字节依次拼接后换算为十进制
     */
    public double waterValue;//总量
    public String waterUnit;//水的单位
    /**
     * status: 最后一个字节转为二进制的设备状态
     * <p>
     * valveStatus: 设备状态的第7、8位
     * <p>
     * batteryVoltage: 倒数第2字节换算为十进制，单位是0.02V
     */
    public String status;//设备状态
    public String valveStatus;//阀门状态

    public String batteryVoltage;//电池电压

    public String[] datas;

    public WaterAnalysisBean(String datas) {
        this.datas = ElectricityUtil.splitString(datas);
        initData();
    }

    private void initData() {
        this.waterUnit = datas[datas.length - 14].substring(1, 2);
        String value = "";
        // Visits indices L-11, L-12 and L-13 in that order, so with 20 elements the text is
        // datas[9]+datas[8]+datas[7].
        for (int i = datas.length - 11; i > datas.length - 14; i--) {
            value += datas[i];
        }
        // A unit character of 2 scales the total by 0.1 squared, giving 0.01 times the converted
        // value.
        this.waterValue = Util.toTen(value) * (Math.pow(0.1, Double.parseDouble(waterUnit)));
        this.batteryVoltage = String.format("%.2f", Util.toTen(datas[datas.length - 2]) * 0.02);
        this.status = Util.hexToTwo(datas[datas.length - 1]);
        // status needs at least eight characters here; valveStatus is the two characters at
        // positions 6 and 7.
        this.valveStatus = this.status.substring(6, 8);
    }

    @Override
    public String toString() {
        return "batteryVoltage: " + batteryVoltage + " status: " + status + " valveStatus: " + valveStatus;
    }
}
