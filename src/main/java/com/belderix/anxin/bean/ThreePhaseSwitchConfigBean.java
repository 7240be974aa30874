/*
 * Holds thirteen configuration values as plain fields with getters and setters and no logic. The
 * names and types match the thirteen config fields of ThreePhaseSwitchMqttResponseBean.Value,
 * which upDateConfigReport copies as a group.
 */
package com.belderix.anxin.bean;

public class ThreePhaseSwitchConfigBean {

    /**
     * Every field starts at 0 or 0.0 until its setter runs, so an unset value cannot be told apart
     * from a reported zero.
     */
    private int r1_t;
    private int r2;
    /**
     * uv, ov and il_val are the only double fields; the other ten are int and take whole numbers
     * only.
     */
    private double uv;
    private int r2_t;
    private int r3;
    private int lp_val;
    private int on_p;
    private double ov;
    private int shut_p;
    private double il_val;
    private int il_gra;
    private int il_type;
    private int r1;

    public int getR1_t() {
        return r1_t;
    }

    public void setR1_t(int r1_t) {
        this.r1_t = r1_t;
    }

    public int getR2() {
        return r2;
    }

    public void setR2(int r2) {
        this.r2 = r2;
    }

    public double getUv() {
        return uv;
    }

    public void setUv(double uv) {
        this.uv = uv;
    }

    public int getR2_t() {
        return r2_t;
    }

    public void setR2_t(int r2_t) {
        this.r2_t = r2_t;
    }

    public int getR3() {
        return r3;
    }

    public void setR3(int r3) {
        this.r3 = r3;
    }

    public int getLp_val() {
        return lp_val;
    }

    public void setLp_val(int lp_val) {
        this.lp_val = lp_val;
    }

    public int getOn_p() {
        return on_p;
    }

    public void setOn_p(int on_p) {
        this.on_p = on_p;
    }

    public double getOv() {
        return ov;
    }

    public void setOv(double ov) {
        this.ov = ov;
    }

    public int getShut_p() {
        return shut_p;
    }

    public void setShut_p(int shut_p) {
        this.shut_p = shut_p;
    }

    public double getIl_val() {
        return il_val;
    }

    public void setIl_val(double il_val) {
        this.il_val = il_val;
    }

    public int getIl_gra() {
        return il_gra;
    }

    public void setIl_gra(int il_gra) {
        this.il_gra = il_gra;
    }

    public int getIl_type() {
        return il_type;
    }

    public void setIl_type(int il_type) {
        this.il_type = il_type;
    }

    public int getR1() {
        return r1;
    }

    public void setR1(int r1) {
        this.r1 = r1;
    }
}
