// Stand-in for a valve-controlled water meter behind a collector.
package standin.device;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Unlike a real meter, consumption here is not measured. It grows at the fixed flow rate for as
 * long as the valve is open, and every reply reports a battery byte fixed at 180, which is 3.6 V
 * at 0.02 V per step.
 */
class WaterMeterDevice {
    final String id;
    private final DeviceStandIn hub;
    /** 阀开时的流量 m³/h */
    private final double flow;
    private boolean valveOpen = true;
    private double totalM3;
    private long since = System.currentTimeMillis();

    WaterMeterDevice(DeviceStandIn hub, JSONObject d) {
        this.hub = hub;
        this.id = d.getString("device_id");
        this.flow = d.containsKey("flow") ? d.getDoubleValue("flow") : 0.6;
        this.totalM3 = d.getDoubleValue("reading");
    }

    /**
     * 功能码 31 读表，42 开关阀（01 开，02 关）。应答的表数据共 14 字节：
     * 单位(指数，02 即 0.01m³) 累计量(3 字节，低字节在前) 抄表时间(6 字节 BCD) 保留(2) 电池电压(0.02V) 状态(低两位 01 阀开、10 阀关)
     */
    byte[] answer(int function, byte[] tail) {
        long now = System.currentTimeMillis();
        if (valveOpen) totalM3 += flow * (now - since) / 3600000.0;
        since = now;
        if (function == 0x42) {
            if (tail.length < 1 || (tail[0] != 0x01 && tail[0] != 0x02)) return null;
            boolean open = tail[0] == 0x01;
            if (open != valveOpen) {
                valveOpen = open;
                hub.event(id, 0, "operation", open ? "远程开阀" : "远程关阀");
            }
        } else if (function != 0x31) {
            return null;
        }
        long value = Math.round(totalM3 * 100);
        byte[] time = Collector.bytes(new SimpleDateFormat("ssmmHHddMMyy").format(new Date(now)));
        byte[] head = {0x02, (byte) value, (byte) (value >> 8), (byte) (value >> 16)};
        byte[] tailBytes = {0x00, 0x00, (byte) 180, (byte) (valveOpen ? 0x01 : 0x02)};
        return Collector.concat(Collector.concat(head, time), tailBytes);
    }
}
