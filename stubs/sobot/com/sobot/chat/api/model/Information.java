// Stand-in for the Sobot chat SDK's start parameters (com.sobot.chat.api.model.Information): the
// user the chat is for.
package com.sobot.chat.api.model;

public class Information {
    private String uid;
    private String tel;
    private String realname;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
