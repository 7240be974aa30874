/*
 * A flat pair of strings for the nickname and the avatar; both start null until their setters run.
 */
package com.belderix.anxin.bean;

/**
 * 用户信息：昵称和头像地址。
 */
public class UserInfoBean {
    private String nick_name;
    private String avatar;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
