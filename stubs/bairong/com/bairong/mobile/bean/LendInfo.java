// Stand-in for BaiRong's LendInfo bean (com.bairong.mobile.bean): the setters the app calls.
package com.bairong.mobile.bean;

public class LendInfo {
    private String cid;
    private String user_id;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
