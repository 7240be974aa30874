/*
 * Models one MQTT reply about a three-phase switch line: identity strings and a device type at the
 * top, and a Status holding an action name and a Value. Value is a single holder for several kinds
 * of data. Each upDate method copies just one group of fields from another Value into this one, so
 * replies of different kinds can be merged into one object. Identity for equals and hashCode comes
 * only from enduserId, deviceId, deviceType and lineId, which lets these objects act as keys in
 * hash-based collections.
 */
package com.belderix.anxin.bean;

import android.text.TextUtils;

import java.util.Objects;

public class ThreePhaseSwitchMqttResponseBean {

    private String enduserId;
    /**
     * reqId, line_alias and status are left out of equals, hashCode and isNull, so two replies for
     * the same line with different request ids compare equal.
     */
    private String reqId;
    private String deviceId;
    private int deviceType;
    private String lineId;
    private String line_alias;
    private Status status;

    public void setEnduserId(String enduserId) {
        this.enduserId = enduserId;
    }

    public String getEnduserId() {
        return enduserId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getReqId() {
        return reqId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getLineId() {
        return lineId;
    }

    public String getLine_alias() {
        return line_alias;
    }

    public void setLine_alias(String line_alias) {
        this.line_alias = line_alias;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Pairs the action string with the Value payload; both are null until set.
     */
    public static class Status {

        private String action;
        private Value value;

        public void setAction(String action) {
            this.action = action;
        }

        public String getAction() {
            return action;
        }

        public void setValue(Value value) {
            this.value = value;
        }

        public Value getValue() {
            return value;
        }
    }

    /**
     * Fields fall into groups: the thirteen config fields, lineTotal, switchState, ratedCurrent,
     * and eleven electrical readings. Each group has its own upDate method.
     */
    public static class Value {

        private int r1_t;
        private int r2;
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

        /**
         * lineTotal and switchState stay null until set, unlike the numeric fields, which start at
         * 0.
         */
        private String lineTotal;

        private String switchState;

        private int ratedCurrent;

        private double pa;
        private double pb;
        private double pc;
        /**
         * il and ia are int, while the other electrical readings are double.
         */
        private int il;
        private double in;
        private int ia;
        private double ib;
        private double ic;
        private double va;
        private double vb;
        private double vc;

        /**
         * Copies the thirteen config fields from value and leaves lineTotal, switchState,
         * ratedCurrent and the readings untouched. value must not be null, since its getters are
         * called directly.
         */
        public void upDateConfigReport(Value value){
            setR1_t(value.getR1_t());
            setR2(value.getR2());
            setUv(value.getUv());
            setR2_t(value.getR2_t());
            setR3(value.getR3());
            setLp_val(value.getLp_val());
            setOn_p(value.getOn_p());
            setOv(value.getOv());
            setShut_p(value.getShut_p());
            setIl_val(value.getIl_val());
            setIl_gra(value.getIl_gra());
            setIl_type(value.getIl_type());
            setR1(value.getR1());
        }

        public void setR1_t(int r1_t) {
            this.r1_t = r1_t;
        }

        public int getR1_t() {
            return r1_t;
        }

        public void setR2(int r2) {
            this.r2 = r2;
        }

        public int getR2() {
            return r2;
        }

        public void setUv(double uv) {
            this.uv = uv;
        }

        public double getUv() {
            return uv;
        }

        public void setR2_t(int r2_t) {
            this.r2_t = r2_t;
        }

        public int getR2_t() {
            return r2_t;
        }

        public void setR3(int r3) {
            this.r3 = r3;
        }

        public int getR3() {
            return r3;
        }

        public void setLp_val(int lp_val) {
            this.lp_val = lp_val;
        }

        public int getLp_val() {
            return lp_val;
        }

        public void setOn_p(int on_p) {
            this.on_p = on_p;
        }

        public int getOn_p() {
            return on_p;
        }

        public void setOv(double ov) {
            this.ov = ov;
        }

        public double getOv() {
            return ov;
        }

        public void setShut_p(int shut_p) {
            this.shut_p = shut_p;
        }

        public int getShut_p() {
            return shut_p;
        }

        public void setIl_val(double il_val) {
            this.il_val = il_val;
        }

        public double getIl_val() {
            return il_val;
        }

        public void setIl_gra(int il_gra) {
            this.il_gra = il_gra;
        }

        public int getIl_gra() {
            return il_gra;
        }

        public void setIl_type(int il_type) {
            this.il_type = il_type;
        }

        public int getIl_type() {
            return il_type;
        }

        public void setR1(int r1) {
            this.r1 = r1;
        }

        public int getR1() {
            return r1;
        }

        /**
         * These string helpers use String.valueOf, so an int of 16 gives "16" while a double uv of
         * 220 gives "220.0". A field that was never set gives "0" or "0.0".
         */
        public String getR1_tToString() {
            return String.valueOf(getR1_t());
        }

        public String getR2ToString() {
            return String.valueOf(getR2());
        }

        public String getUvToString() {
            return String.valueOf(getUv());
        }

        public String getR2_tToString() {
            return String.valueOf(getR2_t());
        }

        public String getR3ToString() {
            return String.valueOf(getR3());
        }

        public String getLp_valToString() {
            return String.valueOf(getLp_val());
        }

        public String getOn_pToString() {
            return String.valueOf(getOn_p());
        }

        public String getOvToString() {
            return String.valueOf(getOv());
        }

        public String getShut_pToString() {
            return String.valueOf(getShut_p());
        }

        public String getIl_valToString() {
            return String.valueOf(getIl_val());
        }

        public String getIl_graToString() {
            return String.valueOf(getIl_gra());
        }

        public String getIl_typeToString() {
            return String.valueOf(getIl_type());
        }

        public String getR1ToString() {
            return String.valueOf(getR1());
        }


        /**
         * Each of the next three methods copies a single field from value. lineTotal and
         * switchState are copied even when they are null there, replacing what this object held.
         */
        public void upDateGatewayQuery(Value value) {
            setLineTotal(value.getLineTotal());
        }

        public void upDateStatusQuery(Value value) {
            setSwitchState(value.getSwitchState());
        }

        /**
         * ratedCurrent is an int, so the copy is 0 when value never had it set, and
         * getRatedCurrentToString then reports "0".
         */
        public void upDateSubsetQuery(Value value) {
            setRatedCurrent(value.getRatedCurrent());
        }

        /**
         * Copies all eleven electrical readings, zeros included, so copying from a Value whose
         * readings were never set overwrites earlier readings with 0; isNotElectrical detects that
         * all-zero state.
         */
        public void upDateElectricalQuery(Value value) {
            setPa(value.getPa());
            setPb(value.getPb());
            setPc(value.getPc());
            setIl(value.getIl());
            setIn(value.getIn());
            setIa(value.getIa());
            setIb(value.getIb());
            setIc(value.getIc());
            setVa(value.getVa());
            setVb(value.getVb());
            setVc(value.getVc());
        }

        public void setPa(double pa) {
            this.pa = pa;
        }

        public double getPa() {
            return pa;
        }

        public void setPb(double pb) {
            this.pb = pb;
        }

        public double getPb() {
            return pb;
        }

        public void setPc(double pc) {
            this.pc = pc;
        }

        public double getPc() {
            return pc;
        }

        public void setIl(int il) {
            this.il = il;
        }

        public int getIl() {
            return il;
        }

        public void setIn(double in) {
            this.in = in;
        }

        public double getIn() {
            return in;
        }

        public void setIa(int ia) {
            this.ia = ia;
        }

        public int getIa() {
            return ia;
        }

        public void setIb(double ib) {
            this.ib = ib;
        }

        public double getIb() {
            return ib;
        }

        public void setIc(double ic) {
            this.ic = ic;
        }

        public double getIc() {
            return ic;
        }

        public void setVa(double va) {
            this.va = va;
        }

        public double getVa() {
            return va;
        }

        public void setVb(double vb) {
            this.vb = vb;
        }

        public double getVb() {
            return vb;
        }

        public void setVc(double vc) {
            this.vc = vc;
        }

        public double getVc() {
            return vc;
        }

        public void setLineTotal(String lineTotal) {
            this.lineTotal = lineTotal;
        }

        public String getLineTotal() {
            return lineTotal;
        }

        public String getSwitchState() {
            return switchState;
        }

        public void setSwitchState(String switchState) {
            this.switchState = switchState;
        }

        public int getRatedCurrent() {
            return ratedCurrent;
        }

        /**
         * Reads the field directly instead of calling getRatedCurrent; the result is the same.
         */
        public String getRatedCurrentToString() {
            return String.valueOf(ratedCurrent);
        }

        public void setRatedCurrent(int ratedCurrent) {
            this.ratedCurrent = ratedCurrent;
        }

        /**
         * True only when all eleven readings equal zero, for example on a new Value or after
         * copying from a Value with no readings. Any single nonzero reading, or a NaN in a double
         * field, makes it false.
         */
        public boolean isNotElectrical() {
            return 0 == pa && 0 == pb && 0 == pc && il == 0 && 0 == in && ia == 0 && 0 == ib && 0 == ic && 0 == va && 0 == vb && 0 == vc;
        }


    }

    /**
     * Compares deviceType with == and the three id strings with Objects.equals, so two nulls
     * match. The instanceof test lets a subclass instance equal a base instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ThreePhaseSwitchMqttResponseBean)) return false;
        ThreePhaseSwitchMqttResponseBean that = (ThreePhaseSwitchMqttResponseBean) o;
        return getDeviceType() == that.getDeviceType() && Objects.equals(getEnduserId(), that.getEnduserId()) && Objects.equals(getDeviceId(), that.getDeviceId()) && Objects.equals(getLineId(), that.getLineId());
    }

    /**
     * True only when enduserId, deviceId and lineId are all null or empty. deviceType is ignored,
     * so a reply that carries only a device type still counts as null.
     */
    public boolean isNull() {
        return TextUtils.isEmpty(getEnduserId()) && TextUtils.isEmpty(getDeviceId()) && TextUtils.isEmpty(getLineId());
    }

    /**
     * Hashes the same four fields that equals compares, so equal objects always have equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getEnduserId(), getDeviceId(), getDeviceType(), getLineId());
    }
}
