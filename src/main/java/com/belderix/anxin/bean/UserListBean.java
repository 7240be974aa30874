/*
 * Holds one user list entry as four public fields with no accessors or logic.
 */
package com.belderix.anxin.bean;

public class UserListBean {

    public String cellphone;
    public int role;
    public String enduser_id;
    public String nick_name;
}
