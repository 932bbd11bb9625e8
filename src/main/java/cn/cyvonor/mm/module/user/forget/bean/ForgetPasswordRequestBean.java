package cn.cyvonor.mm.module.user.forget.bean;

/**
 * JSON body of user/changePassword. changeType 0 changes a known password (oldPwd, newPwd), 1
 * resets a forgotten one (phoneMob, smsCode, newPwd). Unset fields are left out of the JSON.
 */
public class ForgetPasswordRequestBean {

    private String phoneMob;

    private String smsCode;

    private String oldPwd;

    private String newPwd;

    private int changeType;

    public void setPhoneMob(String phoneMob) {
        this.phoneMob = phoneMob;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }
}
