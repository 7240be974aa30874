/*
 * Holds static lookup tables and string helpers that turn breaker setting codes into display text
 * and back. Most tables are LinkedHashMaps from a code string ("0", "1", ...) to a value. They are
 * built lazily on the first getter call and cached in public static fields, so all callers share
 * the same instances; the IR2 and IR3 multiplier tables are rebuilt on each call instead. A rated
 * current (125, 250, 400, 630 or 800) selects which IR1 or leakage table applies, and the lookup
 * methods fall back to the 125 or 125/250/400 table for any other rating. The number helpers
 * classify strings with regexes, then parse them as int or float to divide, multiply or round.
 */
package com.belderix.anxin.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Every member is static, so each cached table below exists once per class loader and is shared by
 * all callers.
 */
public class ConstansUtils {

    public static final String OFF = "off";
    //三相智能开关的productID
    public static final String PRODUCT_ID_THREE_PHASE_SWITCH="a109efcd2f9bb53dc2607fba51d157";
    //单相插座的productID
    public static final String PRODUCT_ID_SINGLE_PHASE_SWITCH="056f13d8b3965eefaa683c09cc769b";

    //三相智能开关的信息传递标识
    public static final String THREE_PHASE_SWITCH_CONFIG_INFO="three_phase_switch_config_info";
    //三相智能开关查询状态的action
    public static final String THREE_PHASE_SWITCH_ACTION_GATEWAY_QUERY="gatewayQuery";

    /**
     * 合闸
     */
    public static final int HE_ZHA=0;
    /**
     * 拉闸
     */
    public static final int LA_ZHA=1;


    /**
     * 特性类型-不跟踪
     */
    public static int TRCK_TYPE_NO_TRACK=0;
    /**
     * 特性类型-自动1
     */
    public static int TRCK_TYPE_AUTO_1=1;
    /**
     * 特性类型-自动2
     */
    public static int TRCK_TYPE_AUTO_2=2;
    /**
     * 特性类型-自动3
     */
    public static int TRCK_TYPE_AUTO_3=3;
    /**
     * 特性类型-自动4
     */
    public static int TRCK_TYPE_AUTO_4=4;
    /**
     * 特性类型-关闭保护
     */
    public static int TRCK_TYPE_AUTO_OFF=5;

    /**
     * 搂电的跟踪特性
     */
    public static Map<String, String> LOU_DIAN_INFO_TRACK_TYPE_MAP;
    /**
     * 开关状态
     */
    public static Map<String, String> SWITCH_STATUS_MAP;

    /**
     * 开关状态未知状态
     */
    public static final String SWITCH_STATE_UNKNOWN="0";
    /**
     * 开关状态合闸运行
     */
    public static final String HE_ZHA_YUN_XING="合闸运行";
    /**
     * 开关状态分闸待机
     */
    public static final String FEN_ZHA_DAI_JI="分闸待机";

    /**
     * 可以合闸的状态
     */
    public static ArrayList<String> CAN_ON_LIST;
    /**
     * 可以分闸的状态
     */
    public static ArrayList<String> CAN_OFF_LIST;

    /**
     * Rounds half-up to percisionNumber decimal places and returns the plain toString form. For
     * example 2.345 with 2 gives "2.35", and 2.3 with 2 gives "2.30" because setScale pads with
     * zeros.
     */
    public static String getRoundUp(BigDecimal b,int percisionNumber){
        b=b.setScale(percisionNumber, BigDecimal.ROUND_HALF_UP);
        return b.toString();
    }
    public static String  getRoundUp(double d,int percisionNumber){
        // new BigDecimal(double) takes the exact binary value of d, not its decimal text, so
        // rounding acts on that exact value; 0.125 is exact in binary and gives "0.13" at two
        // places.
        BigDecimal b=new BigDecimal(d);
        b=b.setScale(percisionNumber, BigDecimal.ROUND_HALF_UP);
        return b.toString();
    }
    /**
     * Counts non-overlapping occurrences of key in str: after each hit the search resumes just
     * past the match, so "aaaa" with key "aa" gives 2, not 3.
     */
    public static int getKeyTime(String str,String key){
        int index=0;
        int count=0;
        while((index=str.indexOf(key,index))!=-1){
            index=index+key.length();
            count++;
        }
        return count;
    }

    /**
     * Returns three flags for num: [0] integer or decimal, [1] integer, [2] decimal. For example
     * "12" gives {true, true, false}, "-0.5" gives {true, false, true}, and "007" gives all false.
     */
    public static Boolean[] isInt(String num) {
        // Integers here take an optional minus sign and no leading zero, so "0" on its own does
        // not match this pattern.
        Pattern pattern = Pattern.compile("^-?[1-9]\\d*$");
        // Decimals need a dot, except for the bare "0" alternative, which makes "0" count as a
        // decimal with flags {true, false, true}. Forms such as "0.0", ".00" and "3." also match.
        Pattern pattern1 = Pattern.compile("^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$");
        Boolean isInt=pattern.matcher(num).find();//是整数
        // Runs the same integer pattern a second time, so rightInt always equals isInt.
        Boolean rightInt=pattern.matcher(num).find();//是整数
        Boolean littleInt=pattern1.matcher(num).find();//是小数
        Boolean[] matchArray={isInt||littleInt,rightInt,littleInt};
        return matchArray;
    }

    /**
     * 判断浮点数（double和float）
     * @param str
     * @return
     */
    public static boolean isDecimal(String str){
        // The empty string is rejected here because the pattern below, with every part optional,
        // would match it.
        if(str == null || "".equals(str)){
            return false;
        }
        // Allows no sign and at most one dot anywhere, so it accepts "12", "1.5", ".5", "5." and a
        // lone "." as well. Plain integers also pass, which is why callers test isInteger first.
        Pattern pattern = Pattern.compile("[0-9]*(\\.?)[0-9]*");
        return pattern.matcher(str).matches();
    }
    /**
     * 判断是否为整数
     * @param str 传入的字符串
     * @return 是整数返回true,否则返回false
     */
    public static boolean isInteger(String str) {
        if(str == null){
            return false;
        }
        // Accepts digits only, with no sign, so "-3" and "" are false while "007", with a leading
        // zero, is true.
        Pattern pattern = Pattern.compile("[0-9]+");
        return pattern.matcher(str).matches();
    }

    /**
     * Divides dest by src and returns the quotient as text, or "" when dest is neither an integer
     * nor a decimal string. src is parsed in the same form as dest, so an integer dest needs an
     * integer src.
     */
    public static String getNumBerMultiple(String dest,String src){
        String numBer="";
        if(isInteger(dest)){
            // The integer path truncates, so "7" / "2" gives "3"; an integer src of "0" throws
            // ArithmeticException.
            numBer=String.valueOf(Integer.parseInt(dest)/Integer.parseInt(src));
        }else if(isDecimal(dest)){
            // The float path keeps the fraction, so "7.5" / "2" gives "3.75"; dividing by "0" here
            // yields "Infinity" instead of throwing.
            numBer=String.valueOf(Float.parseFloat(dest)/Float.parseFloat(src));
        }
        return numBer;
    }

    /**
     * 搂电的跟踪特性
     * @return
     */
    public static Map<String, String> getLouDianInfoTrackTypeMap(){
        // The map is built only on the first call and then kept in the public field, so reading
        // the field directly before any getter call sees null. Keys "0" to "5" line up with the
        // TRCK_TYPE_* values.
        if(null==LOU_DIAN_INFO_TRACK_TYPE_MAP) {
            LOU_DIAN_INFO_TRACK_TYPE_MAP=new LinkedHashMap<String, String>();
            LOU_DIAN_INFO_TRACK_TYPE_MAP.put("0", "不跟踪");
            LOU_DIAN_INFO_TRACK_TYPE_MAP.put("1", "自动1");
            LOU_DIAN_INFO_TRACK_TYPE_MAP.put("2", "自动2");
            LOU_DIAN_INFO_TRACK_TYPE_MAP.put("3", "自动3");
            LOU_DIAN_INFO_TRACK_TYPE_MAP.put("4", "自动4");
            LOU_DIAN_INFO_TRACK_TYPE_MAP.put("5", "关闭保护");
        }
        return LOU_DIAN_INFO_TRACK_TYPE_MAP;
    }
    /**
     * 开关状态
     * @return
     */
    public static Map<String, String> getSwitchStatusMap(){
        // Maps status codes "0" to "13" to display labels; insertion order keeps the codes
        // ascending for list display.
        if(null==SWITCH_STATUS_MAP) {
            SWITCH_STATUS_MAP=new LinkedHashMap<String, String>();
            SWITCH_STATUS_MAP.put("0", "未知");
            SWITCH_STATUS_MAP.put("1", "合闸运行");
            SWITCH_STATUS_MAP.put("2", "已经分闸");
            SWITCH_STATUS_MAP.put("3", "正在合闸");
            SWITCH_STATUS_MAP.put("4", "合闸失败");
            SWITCH_STATUS_MAP.put("5", "重合闸");
            SWITCH_STATUS_MAP.put("6", "重合闸失败");
            SWITCH_STATUS_MAP.put("7", "正在分闸");
            SWITCH_STATUS_MAP.put("8", "分闸失败");
            SWITCH_STATUS_MAP.put("9", "分闸闭锁");
            SWITCH_STATUS_MAP.put("10", "试合闸");
            SWITCH_STATUS_MAP.put("11", "试分闸");
            SWITCH_STATUS_MAP.put("12", "试合闸失败");
            SWITCH_STATUS_MAP.put("13", "试分闸失败");
        }
        return SWITCH_STATUS_MAP;
    }

    /**
     * 获取可以合闸的状态
     * @return
     */
    public static ArrayList<String> getCanOnList(){
        // Holds the status codes from which closing is offered. Together with getCanOffList, every
        // code from "1" to "13" falls in exactly one list, and "0" falls in neither.
        if(null==CAN_ON_LIST) {
            CAN_ON_LIST=new ArrayList<String>();
            CAN_ON_LIST.add("2");
            CAN_ON_LIST.add("4");
            CAN_ON_LIST.add("6");
            CAN_ON_LIST.add("7");
            CAN_ON_LIST.add("9");
            CAN_ON_LIST.add("11");
            CAN_ON_LIST.add("12");
        }
        return CAN_ON_LIST;
    }

    /**
     * 获取可以分闸的状态
     * @return
     */
    public static ArrayList<String> getCanOffList(){
        // Codes are compared by string equality, so a status must arrive as the same text, for
        // example "10" and not "010".
        if(null==CAN_OFF_LIST) {
            CAN_OFF_LIST=new ArrayList<String>();
            CAN_OFF_LIST.add("1");
            CAN_OFF_LIST.add("3");
            CAN_OFF_LIST.add("5");
            CAN_OFF_LIST.add("8");
            CAN_OFF_LIST.add("10");
            CAN_OFF_LIST.add("13");
        }
        return CAN_OFF_LIST;
    }

    /**
     * Returns the label for a status code, or "" for an unknown or null key, so this lookup never
     * returns null.
     */
    public static String getSwitchStatusMapValueByKey(String key){
        String switchValue="";
        if(getSwitchStatusMap().containsKey(key)){
            switchValue=getSwitchStatusMap().get(key);
        }
        return switchValue;
    }

    /**
     * 根据跟踪类型获取保护级数
     * @param trackType
     * @return
     */
    public static Map<String, String> getProtectionLevelMapByTrackType(int trackType){
        // Reads the TRCK_TYPE_* fields at call time; they are not final, so reassigning one
        // changes which input selects each table.
        if(TRCK_TYPE_NO_TRACK==trackType){
            return getProtectionLevelNoTrackMap();
        }
        if(TRCK_TYPE_AUTO_1==trackType){
            return getProtectionLevelAuto1Map();
        }
        if(TRCK_TYPE_AUTO_2==trackType){
            return getProtectionLevelAuto2Map();
        }
        if(TRCK_TYPE_AUTO_3==trackType){
            return getProtectionLevelAuto3Map();
        }
        if(TRCK_TYPE_AUTO_4==trackType){
            return getProtectionLevelAuto4Map();
        }
        // The closing-protection type and any unlisted type both produce null, so callers must
        // check for null before reading levels.
        if(TRCK_TYPE_AUTO_OFF==trackType){
            return null;
        }
        return null;
    }

    /**
     * 保护级数
     */
    public static Map<String, String> PROTECTION_LEVEL_NO_TRACK_MAP;
    /**
     * 特性类型-自动1的保护级数
     */
    public static Map<String, String> PROTECTION_LEVEL_AUTO_1_MAP;
    /**
     * 特性类型-自动2的保护级数
     */
    public static Map<String, String> PROTECTION_LEVEL_AUTO_2_MAP;
    /**
     * 特性类型-自动3的保护级数
     */
    public static Map<String, String> PROTECTION_LEVEL_AUTO_3_MAP;
    /**
     * 特性类型-自动4的保护级数
     */
    public static Map<String, String> PROTECTION_LEVEL_AUTO_4_MAP;

    /**
     * 保护级数
     * @return
     */
    public static Map<String, String> getProtectionLevelAuto1Map(){
        // Holds five levels, keys "0" to "4" (50 to 400); a key from an eight-level table, such as
        // "7", is absent here.
        if(null==PROTECTION_LEVEL_AUTO_1_MAP) {
            PROTECTION_LEVEL_AUTO_1_MAP=new LinkedHashMap<String, String>();
            PROTECTION_LEVEL_AUTO_1_MAP.put("0", "50");
            PROTECTION_LEVEL_AUTO_1_MAP.put("1", "100");
            PROTECTION_LEVEL_AUTO_1_MAP.put("2", "200");
            PROTECTION_LEVEL_AUTO_1_MAP.put("3", "300");
            PROTECTION_LEVEL_AUTO_1_MAP.put("4", "400");
        }
        return PROTECTION_LEVEL_AUTO_1_MAP;
    }
    /**
     * 保护级数
     * @return
     */
    public static Map<String, String> getProtectionLevelAuto2Map(){
        // Uses the same five keys as auto 1, with every value one step higher, 100 to 500.
        if(null==PROTECTION_LEVEL_AUTO_2_MAP) {
            PROTECTION_LEVEL_AUTO_2_MAP=new LinkedHashMap<String, String>();
            PROTECTION_LEVEL_AUTO_2_MAP.put("0", "100");
            PROTECTION_LEVEL_AUTO_2_MAP.put("1", "200");
            PROTECTION_LEVEL_AUTO_2_MAP.put("2", "300");
            PROTECTION_LEVEL_AUTO_2_MAP.put("3", "400");
            PROTECTION_LEVEL_AUTO_2_MAP.put("4", "500");
        }
        return PROTECTION_LEVEL_AUTO_2_MAP;
    }
    /**
     * 保护级数
     * @return
     */
    public static Map<String, String> getProtectionLevelAuto3Map(){
        // The values are not evenly spaced: 200, 300, 400, then 600 and 800.
        if(null==PROTECTION_LEVEL_AUTO_3_MAP) {
            PROTECTION_LEVEL_AUTO_3_MAP=new LinkedHashMap<String, String>();
            PROTECTION_LEVEL_AUTO_3_MAP.put("0", "200");
            PROTECTION_LEVEL_AUTO_3_MAP.put("1", "300");
            PROTECTION_LEVEL_AUTO_3_MAP.put("2", "400");
            PROTECTION_LEVEL_AUTO_3_MAP.put("3", "600");
            PROTECTION_LEVEL_AUTO_3_MAP.put("4", "800");
        }
        return PROTECTION_LEVEL_AUTO_3_MAP;
    }
    /**
     * 保护级数
     * @return
     */
    public static Map<String, String> getProtectionLevelAuto4Map(){
        // Has the same eight keys and values as the no-track table but is cached in its own field,
        // so a change to one map does not show in the other.
        if(null==PROTECTION_LEVEL_AUTO_4_MAP) {
            PROTECTION_LEVEL_AUTO_4_MAP=new LinkedHashMap<String, String>();
            PROTECTION_LEVEL_AUTO_4_MAP.put("0", "50");
            PROTECTION_LEVEL_AUTO_4_MAP.put("1", "100");
            PROTECTION_LEVEL_AUTO_4_MAP.put("2", "200");
            PROTECTION_LEVEL_AUTO_4_MAP.put("3", "300");
            PROTECTION_LEVEL_AUTO_4_MAP.put("4", "400");
            PROTECTION_LEVEL_AUTO_4_MAP.put("5", "500");
            PROTECTION_LEVEL_AUTO_4_MAP.put("6", "600");
            PROTECTION_LEVEL_AUTO_4_MAP.put("7", "800");
        }
        return PROTECTION_LEVEL_AUTO_4_MAP;
    }
    /**
     * 保护级数
     * @return
     */
    public static Map<String, String> getProtectionLevelNoTrackMap(){
        // This table is returned for track type 0; it has eight entries, keys "0" to "7".
        if(null==PROTECTION_LEVEL_NO_TRACK_MAP) {
            PROTECTION_LEVEL_NO_TRACK_MAP=new LinkedHashMap<String, String>();
            PROTECTION_LEVEL_NO_TRACK_MAP.put("0", "50");
            PROTECTION_LEVEL_NO_TRACK_MAP.put("1", "100");
            PROTECTION_LEVEL_NO_TRACK_MAP.put("2", "200");
            PROTECTION_LEVEL_NO_TRACK_MAP.put("3", "300");
            PROTECTION_LEVEL_NO_TRACK_MAP.put("4", "400");
            PROTECTION_LEVEL_NO_TRACK_MAP.put("5", "500");
            PROTECTION_LEVEL_NO_TRACK_MAP.put("6", "600");
            PROTECTION_LEVEL_NO_TRACK_MAP.put("7", "800");
        }
        return PROTECTION_LEVEL_NO_TRACK_MAP;
    }
    /**
     * 过载长延时电流IR3map ir3
     * @return
     */
    public static Map<String, String> getIr3Map(){
        // Builds a fresh map on each call, unlike the cached tables, so a caller can change the
        // result without affecting other callers.
        Map<String, String> ir3Map=new LinkedHashMap<String, String>();
        ir3Map.put("0", "4");
        ir3Map.put("1", "6");
        ir3Map.put("2", "7");
        ir3Map.put("3", "8");
        ir3Map.put("4", "10");
        ir3Map.put("5", "11");
        ir3Map.put("6", "12");
        ir3Map.put("7", "13");
        ir3Map.put("8", "14");
        return ir3Map;
    }
    /**
     * 过载长延时电流IR2map ir2
     * @return
     */
    public static Map<String, String> getIr2Map(){
        // Builds a fresh map per call. Every value is whole except "2.5", which sends
        // getIr2ShowTextList down its float branch.
        Map<String, String> ir2Map=new LinkedHashMap<String, String>();
        ir2Map.put("0", "2");
        ir2Map.put("1", "2.5");
        ir2Map.put("2", "3");
        ir2Map.put("3", "4");
        ir2Map.put("4", "5");
        ir2Map.put("5", "6");
        ir2Map.put("6", "7");
        ir2Map.put("7", "8");
        ir2Map.put("8", "10");
        ir2Map.put("9", "12");
        return ir2Map;
    }

    /**
     * Filled lazily by getIr2Tmap and getIr1Tmap; each stays null until its getter has run once.
     */
    public static Map<String, String> IR2_TMAP;
    public static Map<String, String> IR1_TMAP;

    /**
     * Multiplies each IR2 multiplier, in key order, by the rated-current string to build display
     * text. Whole numbers stay int, so "3" with "100" gives "300". Any float operand gives float
     * text: "2.5" with "100" gives "250.0", and "2" with "63.5" gives "127.0".
     */
    public static ArrayList<String> getIr2ShowTextList(String guozaiRatedCurrentVal){
        ArrayList<String> ir2List=new ArrayList<String>();
        // The list follows the map's insertion order, so position i in the result matches key
        // String.valueOf(i) only while every entry produces a value.
        ArrayList<String> ir2DoubleList=getMapValues(getIr2Map());
        // If guozaiRatedCurrentVal is null, empty or not numeric, no branch adds anything and the
        // result is empty.
        for(int i=0;i<ir2DoubleList.size();i++){
            if(null!=ir2DoubleList&&ir2DoubleList.size()>i){
                if(isInteger(ir2DoubleList.get(i))){
                    if(isInteger(guozaiRatedCurrentVal)){
                        ir2List.add(String.valueOf(Integer.parseInt(ir2DoubleList.get(i))*Integer.parseInt(guozaiRatedCurrentVal)));
                    }else if(isDecimal(guozaiRatedCurrentVal)){
                        ir2List.add(String.valueOf(Integer.parseInt(ir2DoubleList.get(i))*Float.parseFloat(guozaiRatedCurrentVal)));
                    }
                }else  if(isDecimal((ir2DoubleList.get(i)))){
                    if(isInteger(guozaiRatedCurrentVal)){
                        ir2List.add(String.valueOf(Float.parseFloat(ir2DoubleList.get(i))*Integer.parseInt(guozaiRatedCurrentVal)));
                    }else if(isDecimal((guozaiRatedCurrentVal))){
                        ir2List.add(String.valueOf(Float.parseFloat(ir2DoubleList.get(i))*Float.parseFloat(guozaiRatedCurrentVal)));
                    }
                }
            }
        }
        return ir2List;
    }

    /**
     * Follows the same scheme as getIr2ShowTextList with the IR3 multipliers, which are all whole
     * numbers, so only the integer-multiplier branches run. For example "4" with "100" gives
     * "400", and "4" with "12.5" gives "50.0".
     */
    public static ArrayList<String> getIr3ShowTextList(String duanlu_ir1){
        ArrayList<String> ir3List=new ArrayList<String>();
        ArrayList<String> ir3DoubleList=getMapValues(getIr3Map());
        for(int i=0;i<ir3DoubleList.size();i++){
            if(null!=ir3DoubleList&&ir3DoubleList.size()>i){
                if(isInteger(ir3DoubleList.get(i))){
                    if(isInteger(duanlu_ir1)){
                        ir3List.add(String.valueOf(Integer.parseInt(ir3DoubleList.get(i))*Integer.parseInt(duanlu_ir1)));
                    }else if(isDecimal(duanlu_ir1)){
                        ir3List.add(String.valueOf((Integer.parseInt(ir3DoubleList.get(i))*Float.parseFloat(duanlu_ir1))));
                    }
                }else if(isDecimal((ir3DoubleList.get(i)))){
                    if(isInteger(duanlu_ir1)){
                        ir3List.add(String.valueOf(Float.parseFloat(ir3DoubleList.get(i))*Integer.parseInt(duanlu_ir1)));
                    }else if(isDecimal(duanlu_ir1)){
                        ir3List.add(String.valueOf(Float.parseFloat(ir3DoubleList.get(i))*Float.parseFloat(duanlu_ir1)));
                    }
                }
            }
        }
        return ir3List;
    }

    /**
     * IR2断路长延时吸合时间Tmap
     * @return
     */
    public static Map<String, String> getIr2Tmap() {
        if(null==IR2_TMAP) {
            IR2_TMAP=new LinkedHashMap<String, String>();
            // Keys "0" and "1" both map to "0.1", so a reverse lookup of "0.1" through
            // getMapKeyByValue returns "0", the first match.
            IR2_TMAP.put("0", "0.1");
            IR2_TMAP.put("1", "0.1");
            IR2_TMAP.put("2", "0.2");
            IR2_TMAP.put("3", "0.3");
            IR2_TMAP.put("4", "0.4");
            IR2_TMAP.put("5", "0.6");
            IR2_TMAP.put("6", "0.8");
            IR2_TMAP.put("7", "1.0");
        }
        return IR2_TMAP;
    }

    /**
     * 过载长延时电流TMap
     * @return
     */
    public static Map<String, String> getIr1Tmap() {
        // Holds eight entries, "0" to "7". The values are kept as text, so callers parse them when
        // they need numbers.
        if(null==IR1_TMAP) {
            IR1_TMAP=new LinkedHashMap<String, String>();
            IR1_TMAP.put("0", "3");
            IR1_TMAP.put("1", "4");
            IR1_TMAP.put("2", "6");
            IR1_TMAP.put("3", "8");
            IR1_TMAP.put("4", "10");
            IR1_TMAP.put("5", "12");
            IR1_TMAP.put("6", "16");
            IR1_TMAP.put("7", "18");
        }
        return IR1_TMAP;
    }

    /**
     * Cached IR1 option tables, one per rated current; each stays null until its getter runs.
     */
    public static Map<String, String> IR1_125AMAP;
    public static Map<String, String> IR1_250AMAP;

    /**
     * 额定电流IR1_125A
     * @return
     */
    public static Map<String, String> getIr1125amap() {
        // The options go up to 125 itself. This is also the fallback table for unknown ratings in
        // the IR1 lookups below.
        if(null==IR1_125AMAP) {
            IR1_125AMAP=new LinkedHashMap<String, String>();
            IR1_125AMAP.put("0", "50");
            IR1_125AMAP.put("1", "63");
            IR1_125AMAP.put("2", "80");
            IR1_125AMAP.put("3", "100");
            IR1_125AMAP.put("4", "125");
        }
        return IR1_125AMAP;
    }
    /**
     * 额定电流IR1_250A
     * @return
     */
    public static Map<String, String> getIr1250amap() {
        // Holds eight options from 100 to 250. "125" appears both here and in the 125 table under
        // different keys: "1" here and "4" there.
        if(null==IR1_250AMAP) {
            IR1_250AMAP=new LinkedHashMap<String, String>();
            IR1_250AMAP.put("0", "100");
            IR1_250AMAP.put("1", "125");
            IR1_250AMAP.put("2", "140");
            IR1_250AMAP.put("3", "160");
            IR1_250AMAP.put("4", "180");
            IR1_250AMAP.put("5", "200");
            IR1_250AMAP.put("6", "225");
            IR1_250AMAP.put("7", "250");
        }
        return IR1_250AMAP;
    }
    public static Map<String, String> IR1_400AMAP;

    /**
     * 额定电流IR1_400A
     * @return
     */
    public static Map<String, String> getIr1400amap() {
        // Holds six options, keys "0" to "5".
        if(null==IR1_400AMAP) {
            IR1_400AMAP=new LinkedHashMap<String, String>();
            IR1_400AMAP.put("0", "200");
            IR1_400AMAP.put("1", "225");
            IR1_400AMAP.put("2", "250");
            IR1_400AMAP.put("3", "315");
            IR1_400AMAP.put("4", "350");
            IR1_400AMAP.put("5", "400");
        }
        return IR1_400AMAP;
    }

    public static Map<String, String> IR1_630AMAP;


    /**
     * 额定电流IR1_630A
     * @return
     */
    public static Map<String, String> getIr1630amap() {
        // Holds five options ending at 630; "315" is key "0" here but key "3" in the 400 table.
        if(null==IR1_630AMAP) {
            IR1_630AMAP=new LinkedHashMap<String, String>();
            IR1_630AMAP.put("0", "315");
            IR1_630AMAP.put("1", "350");
            IR1_630AMAP.put("2", "400");
            IR1_630AMAP.put("3", "500");
            IR1_630AMAP.put("4", "630");
        }
        return IR1_630AMAP;
    }
    public static Map<String, String> IR1_800AMAP;
    /**
     * 额定电流IR1_800A
     * @return
     */
    public static Map<String, String> getIr1800amap() {
        // Holds five options ending at 800; "400" is key "0" here but key "5" in the 400 table.
        if(null==IR1_800AMAP) {
            IR1_800AMAP=new LinkedHashMap<String, String>();
            IR1_800AMAP.put("0", "400");
            IR1_800AMAP.put("1", "500");
            IR1_800AMAP.put("2", "630");
            IR1_800AMAP.put("3", "700");
            IR1_800AMAP.put("4", "800");
        }
        return IR1_800AMAP;
    }

    /**
     * Cached leakage tables: ratings 125, 250 and 400 share the first, and 630 and 800 share the
     * second.
     */
    public static Map<String, String> LOU_DIAN_DONG_ZUO_ZHI_125_250_400_AMAP;
    public static Map<String, String> LOU_DIAN_DONG_ZUO_ZHI_630_800_AMAP;

    /**
     * 漏电动作值
     * @return
     */
    public static Map<String, String> getLouDianDongZuoZhi125250400Amap() {
        // Has the same eight values as the no-track protection table, 50 to 800, kept in its own
        // cached map.
        if(null==LOU_DIAN_DONG_ZUO_ZHI_125_250_400_AMAP) {
            LOU_DIAN_DONG_ZUO_ZHI_125_250_400_AMAP=new LinkedHashMap<String, String>();
            LOU_DIAN_DONG_ZUO_ZHI_125_250_400_AMAP.put("0", "50");
            LOU_DIAN_DONG_ZUO_ZHI_125_250_400_AMAP.put("1", "100");
            LOU_DIAN_DONG_ZUO_ZHI_125_250_400_AMAP.put("2", "200");
            LOU_DIAN_DONG_ZUO_ZHI_125_250_400_AMAP.put("3", "300");
            LOU_DIAN_DONG_ZUO_ZHI_125_250_400_AMAP.put("4", "400");
            LOU_DIAN_DONG_ZUO_ZHI_125_250_400_AMAP.put("5", "500");
            LOU_DIAN_DONG_ZUO_ZHI_125_250_400_AMAP.put("6", "600");
            LOU_DIAN_DONG_ZUO_ZHI_125_250_400_AMAP.put("7", "800");
        }
        return LOU_DIAN_DONG_ZUO_ZHI_125_250_400_AMAP;
    }
    /**
     * 漏电动作值
     * @return
     */
    public static Map<String, String> getLouDianDongZuoZhi630800Amap() {
        // Each value sits one notch above the matching entry of the smaller table, running 100 to
        // 1000.
        if(null==LOU_DIAN_DONG_ZUO_ZHI_630_800_AMAP) {
            LOU_DIAN_DONG_ZUO_ZHI_630_800_AMAP=new LinkedHashMap<String, String>();
            LOU_DIAN_DONG_ZUO_ZHI_630_800_AMAP.put("0", "100");
            LOU_DIAN_DONG_ZUO_ZHI_630_800_AMAP.put("1", "200");
            LOU_DIAN_DONG_ZUO_ZHI_630_800_AMAP.put("2", "300");
            LOU_DIAN_DONG_ZUO_ZHI_630_800_AMAP.put("3", "400");
            LOU_DIAN_DONG_ZUO_ZHI_630_800_AMAP.put("4", "500");
            LOU_DIAN_DONG_ZUO_ZHI_630_800_AMAP.put("5", "600");
            LOU_DIAN_DONG_ZUO_ZHI_630_800_AMAP.put("6", "800");
            LOU_DIAN_DONG_ZUO_ZHI_630_800_AMAP.put("7", "1000");
        }
        return LOU_DIAN_DONG_ZUO_ZHI_630_800_AMAP;
    }

    /**
     * 漏电动作值
     * @return
     * @param breakRatedCurrent
     */
    public static Map<String, String> getLouDianDongZuoZhiMapByRatedCurrent(int breakRatedCurrent) {
        // Starts from the 125/250/400 table, so any rating other than 630 or 800 keeps it; the
        // first branch assigns the same instance again.
        Map<String, String> louDianMap=getLouDianDongZuoZhi125250400Amap();
        if(125==breakRatedCurrent||250==breakRatedCurrent||400==breakRatedCurrent){
            louDianMap=getLouDianDongZuoZhi125250400Amap();
        }else if(630==breakRatedCurrent||800==breakRatedCurrent){
            louDianMap=getLouDianDongZuoZhi630800Amap();
        }
        return louDianMap;
    }

    public static Map<String, String> getIr1MapByRatedCurrent(int breakRatedCurrent){
        // Picks the IR1 table for an exact rating; any other value, such as 160, falls back to the
        // 125 table.
        Map<String, String> Ir1Mapp=getIr1125amap();
        if(125==breakRatedCurrent){
            Ir1Mapp=getIr1125amap();
        }else if(250==breakRatedCurrent){
            Ir1Mapp=getIr1250amap();
        }else if(400==breakRatedCurrent){
            Ir1Mapp=getIr1400amap();
        }else if(630==breakRatedCurrent){
            Ir1Mapp=getIr1630amap();
        }else if(800==breakRatedCurrent){
            Ir1Mapp=getIr1800amap();
        }
        return Ir1Mapp;
    }

    /**
     * Copies values in the map's iteration order, which for these LinkedHashMaps runs from key "0"
     * upward; a null map gives an empty list.
     */
    public static ArrayList<String> getMapValues(Map<String,String> Map){
        ArrayList<String> arrayList=new ArrayList<String>();
        if(null!=Map) {
            for (String key : Map.keySet()) {
                arrayList.add(Map.get(key));
            }
        }
        return arrayList;
    }

    /**
     * Performs a reverse lookup of an IR1 option: it returns the first key whose value equals
     * value, or "" when none does. The same value can give different keys by rating, so "100" is
     * "3" at 125 but "0" at 250.
     */
    public static String getIr1KeyByValue(int breakRatedCurrent,String value){
        String key="";
        if(125==breakRatedCurrent){
            for(String keyValue:getIr1125amap().keySet()){
                if(TextUtils.equals(getIr1125amap().get(keyValue),value)){
                    key=keyValue;
                    break;
                }
            }
        }else if(250==breakRatedCurrent){
            for(String keyValue:getIr1250amap().keySet()){
                if(TextUtils.equals(getIr1250amap().get(keyValue),value)){
                    key=keyValue;
                    break;
                }
            }
        }else if(400==breakRatedCurrent){
            for(String keyValue:getIr1400amap().keySet()){
                if(TextUtils.equals(getIr1400amap().get(keyValue),value)){
                    key=keyValue;
                    break;
                }
            }
        }else if(630==breakRatedCurrent){
            for(String keyValue:getIr1630amap().keySet()){
                if(TextUtils.equals(getIr1630amap().get(keyValue),value)){
                    key=keyValue;
                    break;
                }
            }
        }else if(800==breakRatedCurrent){
            for(String keyValue:getIr1800amap().keySet()){
                if(TextUtils.equals(getIr1800amap().get(keyValue),value)){
                    key=keyValue;
                    break;
                }
            }
        }else{
            // Any other rating searches the 125 table, in line with getIr1MapByRatedCurrent.
            for(String keyValue:getIr1125amap().keySet()){
                if(TextUtils.equals(getIr1125amap().get(keyValue),value)){
                    key=keyValue;
                    break;
                }
            }
        }
        return key;
    }
    /**
     * Looks up a leakage value by key, splitting ratings the same way as
     * getLouDianDongZuoZhiMapByRatedCurrent. For example key "7" gives "800" at 125 and "1000" at
     * 630, and a missing key gives "".
     */
    public static String getLouDianDongZuoZhiValueByKey(int breakRatedCurrent,String key){
        String value="";
        if(125==breakRatedCurrent||250==breakRatedCurrent||400==breakRatedCurrent){
            if(getLouDianDongZuoZhi125250400Amap().containsKey(key)){
                value=getLouDianDongZuoZhi125250400Amap().get(key);
            }
        }else if(630==breakRatedCurrent||800==breakRatedCurrent){
            if(getLouDianDongZuoZhi630800Amap().containsKey(key)){
                value=getLouDianDongZuoZhi630800Amap().get(key);
            }
        }else{
            if(getLouDianDongZuoZhi125250400Amap().containsKey(key)){
                value=getLouDianDongZuoZhi125250400Amap().get(key);
            }
        }
        return value;
    }

    /**
     * Performs a forward IR1 lookup by rating; for example 400 with "3" gives "315", while 125
     * with "5" gives "" because that table stops at key "4".
     */
    public static String getIr1ValueByKey(int breakRatedCurrent,String key){
        String value="";
        if(125==breakRatedCurrent){
            if(getIr1125amap().containsKey(key)){
                value=getIr1125amap().get(key);
            }
        }else if(250==breakRatedCurrent){
            if(getIr1250amap().containsKey(key)){
                value=getIr1250amap().get(key);
            }
        }else if(400==breakRatedCurrent){
            if(getIr1400amap().containsKey(key)){
                value=getIr1400amap().get(key);
            }
        }else if(630==breakRatedCurrent){
            if(getIr1630amap().containsKey(key)){
                value=getIr1630amap().get(key);
            }
        }else if(800==breakRatedCurrent){
            if(getIr1800amap().containsKey(key)){
                value=getIr1800amap().get(key);
            }
        }else{
            // Unknown ratings read the 125 table here too, so this method and getIr1KeyByValue
            // stay inverse for the same rating.
            if(getIr1125amap().containsKey(key)){
                value=getIr1125amap().get(key);
            }
        }
        return value;
    }

    /**
     * Generic reverse lookup that scans keys in iteration order. With duplicate values the
     * earliest key wins, and TextUtils.equals lets a null value match only a null entry.
     */
    public static String getMapKeyByValue(Map<String, String> map,String value) {
        if (map == null) {
            return "";
        }
        String key = "";
        for (String str: map.keySet()) {
            if (TextUtils.equals(map.get(str),value)) {
                key = str;
                break;
            }
        }
        return key;
    }
    /**
     * Returns "" rather than null when the map is null or lacks the key.
     */
    public static String getMapValueByKey(Map<String, String> map,String key){
        String value="";
        if(null!=map&&map.containsKey(key)){
            value=map.get(key);
        }
        return value;
    }

    /**
     * Fixed string keys; each value is its constant name in lowercase.
     */
    public static final String CHILD_DEVICE_RESPONSE_BEAN = "child_device_response_bean";
    public static final String DEVICE_MQTT_INFO = "device_mqtt_info";
    public static final String DEVICE_DETAILS_ADDRESS="device_details_address";
    public static final String DEVICE_INFO = "device_info";

}
