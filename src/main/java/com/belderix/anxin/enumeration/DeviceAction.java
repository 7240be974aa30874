/*
 * Collects the action strings used in device messages. They cover commands the app sends, such as
 * switching, reconnecting, clock, power limit, queries, settings, fault clearing, leak test, key
 * lock and report interval. They also cover reports a device pushes after startup or on change:
 * timeAction, status, electrical and config. Each value is a plain String constant.
 */
package com.belderix.anxin.enumeration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the annotation leaves no trace in class files, and the String constants
 * are inlined wherever they are used.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DeviceAction {

        /* 子集查询 */
        String SUBSETQUERY = "subsetQuery";

    /*网关查询gatewayQuery*/
    String GATEWAYQUERY = "gatewayQuery";


    /*

     * 远程开关操作switch
     	重连resetLine
	设置钟点setclock
	用电上限操作power
	全状态查询 ,AllQuery
      电参数查询electricalQuery
      状态查询statusQuery
      配置查询configQuery
      定时开关时间查询timeQuery
      参数查询parameterQuery*/

        String SWITCH = "switch";
        String RESETLINE = "resetLine";
        String SETCLOCK = "setclock";
        String POWER = "power";
        String ALLQUERY = "AllQuery";
        String ELECTRICAL_QUERY = "electricalQuery";
        String STATUSQUERY = "statusQuery";
        String CONFIGQUERY = "configQuery";
        String TIMEQUERY = "timeQuery";
        String PARAMETERQUERY = "parameterQuery";


        /*
               设备初始化后上报timeAction
               状态主动上报statusReport
               电参数上报electricalReport
              配置上报configReport*/

            String TIMEACTION = "timeAction";
            String STATUS_REPORT = "statusReport";
            String ELECTRICAL_REPORT = "electricalReport";
            String CONFIG_REPORT = "configReport";

                String SETTIME="setTime";
                String CONFIG="config";
            String SETPARAMATER="setParamater";
            String CLEARFAULT="clearFault";
    /*泄露测试命令（发给子设备的）*/
    String LEAKTEST="leakTest";
    /*查询属性（App发送的命令）*/
    String ATTRIBUTEQUERY="attributeQuery";
    /*按键锁定状态设置*/
    String SETLOCK= "setLock";

    /*设置数据上报频率*/
    String SETREPORTTIME="setReportTime";

}
