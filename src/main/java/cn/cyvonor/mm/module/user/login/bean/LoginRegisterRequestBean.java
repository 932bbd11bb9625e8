package cn.cyvonor.mm.module.user.login.bean;

/**
 * JSON body of user/login and user/regist. A login carries either password or smsCode; a
 * registration carries both. Unset fields are left out of the JSON.
 */
public class LoginRegisterRequestBean {

    private String phoneMob;

    private String password;

    /**
     * 短信验证码
     */
    private String smsCode;

    /**
     * 渠道名
     */
    private String channelName;

    private String appName;

    public String getPhoneMob() {
        return phoneMob;
    }

    public void setPhoneMob(String phoneMob) {
        this.phoneMob = phoneMob;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
