/*
 * Builds command frames as hex strings in two layouts. Collector frames are wrapped in C0 ... D0
 * with a one-byte sum over the body. Meter frames use the 68 address 68 layout, shift payload and
 * time bytes by 0x33, and end with a sum and 16. Helpers split a hex string into two-character
 * byte pieces and compute the sums, and getTime supplies the timestamp for meter set commands.
 */
package com.belderix.anxin.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ElectricityUtil {
	public static final String START_CODE = "C0";
	public static final String TYPE_CODE = "31";
	public static final String FUNCTION_CODE = "02";
	public static final String FUNCTION_CODE_REPEATER = "30";
	public static final String CONTROL_CODE = "00";

	public static final String END_CODE = "D0";

	public static final String TOTAL_QUANTITY = "00000000";// 实时总量
	public static final String SWITCH_STATE = "03050004";// 开关状态

	public static final String ELECTRIC = "00010202";// 实时电流
	public static final String VOLTAGE = "00010102";// 电压
	public static final String ACTIVE_POWER = "00010302";// 有功功率
	public static final String REACTIVE_POWER = "00010402";// 无功功率
	public static final String THREEELEC = "00ff0202";// 三相电流
	public static final String THREEVOL = "00ff0102";// 三相电压
	public static final String THREEPOW = "00ff0302";// 三相功率

	/**
	 * Cuts the string into two-character pieces in order and drops an odd trailing character; for
	 * example "C031A" gives "C0", "31".
	 */
	public static String[] splitString(String str) {
		String[] s = new String[str.length() / 2];
		for (int i = 0; i < str.length() / 2; i++) {
			s[i] = str.substring(i * 2, i * 2 + 2);
		}
		return s;
	}

	// 计算cs
	public static String calculateCS(String[] str) {
		// Adds each piece reduced modulo 256, then reduces the total again, so the result is the
		// low byte of the sum written as two characters; a null array gives a sum of 0.
		int number = 0;
		if (str != null) {
			for (int i = 0; i < str.length; i++) {
				number += Util.toTen(str[i]) % 256;
			}
		}
		String scontrol = Util.toHexString(number % 256);
		if (scontrol.length() <= 1) {
			scontrol = "0" + scontrol;
		}
		return scontrol;
	}
/********************************************************水控*****************************************************/
	/** 组装采集器指令帧，smallheader 不为空时按中继器格式组帧 */
	public static String collector(String address, String head, String smallheader,
			String deviceAddress, String maddr, String dataareaid, String dataareaid2,
			String dataareav, String dataareav2) {
		String dataarea = "";
		String data;
		String dataLen;
		// A non-null smallheader selects the repeater layout. It is inserted after head, and the
		// first two byte pieces of maddr are swapped ("ABCD" becomes "CDAB"), so maddr needs at
		// least four characters. The length base becomes 16 instead of 12 and the function code 30
		// instead of 02.
		if (smallheader != null) {
			dataarea = head + smallheader + deviceAddress
					+ maddr.substring(2, 4) + maddr.substring(0, 2)  + dataareaid
					+ dataareaid2 + dataareav + dataareav2;
			dataLen = Util.toHexString(16 + dataareav2.length() / 2);
		} else {
			dataarea = head + deviceAddress + maddr + dataareaid
					+ dataareaid2 + dataareav + dataareav2;
			dataLen = Util.toHexString(12 + dataareav2.length() / 2);
		}
		// Left-pads the length to four characters, so "1A" becomes "001A"; longer values pass
		// through unchanged.
		for (; dataLen.length() < 4;) {
			dataLen = "0" + dataLen;
		}
		data = TYPE_CODE + address + (smallheader == null ? FUNCTION_CODE : FUNCTION_CODE_REPEATER)
				+ CONTROL_CODE + dataLen + dataarea;
		// The checksum covers only data, not the C0 start code, and is placed before the D0 end
		// code; the whole frame is then uppercased.
		String dataend = START_CODE + data + collectorCS(data) + END_CODE;
		return dataend.toUpperCase();
	}
	public static String collectorCS(String data) {
		int i, j = 0;
		String sumCollCS;
		String[] dataStr;
		dataStr = splitString(data);
		for (i = 0; i < dataStr.length; i++)
			j += Util.toTen(dataStr[i]);
		// Keeps the low byte of the sum and pads it to two characters.
		sumCollCS = Util.toHexString(j & 0xff);
		if (sumCollCS.length() < 2)
			sumCollCS = "0" + sumCollCS;
		return sumCollCS;
	}
	/********************************************************水控结束*****************************************************/

	/********************************************************电表*****************************************************/
	/** 获取电表的采集指令 */
	public static String getElectricCommand(String address, String ccode,
			String dataareav2, boolean dataareaid4, boolean isset) {
		// Each payload piece is raised by 0x33 and wrapped to one byte, so "00" becomes "33" and
		// "F0" becomes "23".
		String[] data = splitString(dataareav2);
		String tpdataareav2 = "";
		for (int i = 0; i < data.length; i++) {
			data[i] = Util.toHex((Util.toTen(data[i]) + 0x33) & 0xFF, 2);
			tpdataareav2 += data[i];
		}
		String dataLen = null;
		// The length is the payload byte count in hex, padded to two characters.
		if (Util.toHexString(tpdataareav2.length() / 2).length() > 1) {
			dataLen = Util.toHexString(tpdataareav2.length() / 2);
		} else {
			dataLen = "0" + Util.toHexString(tpdataareav2.length() / 2);
		}

		String[] addressBytes = splitString(address);
		address = "";
		// Reverses the order of the address pieces, so "112233" becomes "332211".
		for (int i = addressBytes.length - 1; i >= 0; i--) {
			address += addressBytes[i];
		}
		// The leading "00" plus the 12-character time gives seven pieces, each shifted by 0x33
		// like the payload.
		String time = "00" + getTime();
		String[] timedata = splitString(time);
		String tpdatatime = "";
		for (int i = 0; i < timedata.length; i++) {
			timedata[i] = Util
					.toHexString((Util.toTen(timedata[i]) + 0x33) & 0xFF);
			tpdatatime += timedata[i];
		}
		if (isset) {
			// The length byte covers the payload and the seven time bytes.
			int a = Util.toTen(dataLen);
			// For example, a four-byte payload gives 4 + 7 = 11, written as 0B.
			a += tpdatatime.length() / 2;
			String het = Util.toHex(a, 2);
			tpdataareav2 = "68" + address + "68" + ccode + het + tpdataareav2
					+ tpdatatime;
		} else {
			tpdataareav2 = "68" + address + "68" + ccode + dataLen
					+ tpdataareav2;
		}
		Log.d("===tag==", tpdataareav2);
		String[] dataStr = splitString(tpdataareav2);
		// The sum runs over the whole frame from the first 68 through the payload or time, and 16
		// then closes the frame.
		String scontrol = calculateCS(dataStr);
		tpdataareav2 += scontrol;
		tpdataareav2 += "16";
		return tpdataareav2;
	}
	/** 水控采集指令，操作电，用HEX */
	public static String getWaterCommand(String address, String ccode) {
		// A fixed body follows the address; the checksum covers everything from the first 31, and
		// C0 and D0 wrap the result.
		String dataarea = "31" + address + "3100000A000000000000" + ccode;
		dataarea = START_CODE + dataarea + collectorCS(dataarea) + END_CODE;
		return dataarea.toUpperCase();
	}
	/** 水控开关命令，合闸、断闸 */
	public static String waterSwitch(String address, String channel, String ccode) {
		// Uses the same framing as getWaterCommand, with channel placed before ccode inside the
		// checksummed body.
		String dataarea = "31" + address + "4200000C000000000000" + channel + ccode;
		dataarea = START_CODE + dataarea + collectorCS(dataarea) + END_CODE;
		return dataarea.toUpperCase();
	}
	public static String getTime() {
		// The current time plus two hours, formatted in the device's default time zone as seconds,
		// minutes, hours, day, month and two-digit year, two digits each, for 12 characters in
		// total.
		long stmp = System.currentTimeMillis() + 2 * 60 * 60 * 1000;
		Date timetp = new Date(stmp);
		SimpleDateFormat sdf = new SimpleDateFormat("ssmmHHddMMyy");
		return sdf.format(timetp);
	}
}
