package cn.cyvonor.mm.module.user.login.bean;

/**
 * data of a successful user/login or user/regist: the session token the app sends back on every
 * request, and the user's id.
 */
public class TokenInfoBean {

    private String token;

    private int userId;

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }
}
