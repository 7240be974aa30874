package com.belderix.anxin.bean;

/**
 * Fields are filled by field name from outside.
 */
public class StatusQueryBean {
    //在线状态
    public int online;
    //漏电动作标志
    public int LeakTpye;
    //故障状态
    public int Fault_type;
    //开关状态
    public int Switch_state;
    //开关报警模式
    public int Switch_mode;
    //当前功率
    public int Power_state;
}
