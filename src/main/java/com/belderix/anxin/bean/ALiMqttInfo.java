/*
 * Carries the name, secret, key and four topic strings for an MQTT connection and lets them pass
 * between Android components as a Parcelable. writeToParcel writes the seven strings, and the
 * Parcel constructor, reached through CREATOR, reads them back; both must keep the same order, or
 * values land in the wrong fields. Null strings survive the round trip, since Parcel writes and
 * reads them as null.
 */
package com.belderix.anxin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ALiMqttInfo implements Parcelable {

    /**
     * All seven fields start as null when built with the no-argument constructor and are filled
     * through the setters.
     */
    private String iot_name;
    private String iot_secret;
    private String iot_key;
    private String command_up_topic;
    private String command_down_topic;
    private String status_topic;
    private String online_topic;

    public ALiMqttInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must be added at the same
     * position in both methods, or every later field shifts by one.
     */
    protected ALiMqttInfo(Parcel in) {
        iot_name = in.readString();
        iot_secret = in.readString();
        iot_key = in.readString();
        command_up_topic = in.readString();
        command_down_topic = in.readString();
        status_topic = in.readString();
        online_topic = in.readString();
    }

    /**
     * Android looks this static field up by name to rebuild instances; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<ALiMqttInfo> CREATOR = new Creator<ALiMqttInfo>() {
        @Override
        public ALiMqttInfo createFromParcel(Parcel in) {
            return new ALiMqttInfo(in);
        }

        @Override
        public ALiMqttInfo[] newArray(int size) {
            return new ALiMqttInfo[size];
        }
    };

    public String getIot_name() {
        return iot_name;
    }

    public void setIot_name(String iot_name) {
        this.iot_name = iot_name;
    }

    public String getIot_secret() {
        return iot_secret;
    }

    public void setIot_secret(String iot_secret) {
        this.iot_secret = iot_secret;
    }

    public String getIot_key() {
        return iot_key;
    }

    public void setIot_key(String iot_key) {
        this.iot_key = iot_key;
    }

    public String getCommand_up_topic() {
        return command_up_topic;
    }

    public void setCommand_up_topic(String command_up_topic) {
        this.command_up_topic = command_up_topic;
    }

    public String getCommand_down_topic() {
        return command_down_topic;
    }

    public void setCommand_down_topic(String command_down_topic) {
        this.command_down_topic = command_down_topic;
    }

    public String getStatus_topic() {
        return status_topic;
    }

    public void setStatus_topic(String status_topic) {
        this.status_topic = status_topic;
    }

    public String getOnline_topic() {
        return online_topic;
    }

    public void setOnline_topic(String online_topic) {
        this.online_topic = online_topic;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iot_name);
        dest.writeString(iot_secret);
        dest.writeString(iot_key);
        dest.writeString(command_up_topic);
        dest.writeString(command_down_topic);
        dest.writeString(status_topic);
        dest.writeString(online_topic);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }
}
