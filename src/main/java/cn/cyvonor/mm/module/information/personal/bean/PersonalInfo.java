/*
 * Mutable holder for identity, bank card, family, residence, contact and consent details, filled
 * field by field through setters before being handed on. Each field has a plain getter and setter
 * with no checks or conversion, and toString prints all thirteen fields.
 */
package cn.cyvonor.mm.module.information.personal.bean;

/**
 * 个人信息 bean
 */
public class PersonalInfo {
    /**
     * Passed as a whole to saveUserRealAuthentication by savePersonalInfo. No field is validated here.
     */
    private String realName;//用户姓名
    private String idNum;//用户身份证号
    private String debitCard;//用户借记卡号
    /**
     * The three int fields default to 0 when never set, and no range is enforced, so any int a
     * caller passes is kept.
     */
    private int education;//教育程度
    private int maritalStatus;//婚姻状态
    private int childTotal;//小孩总量
    private String currentCity;//现居城市
    private String currentAdd;//现居城市详细地址
    /**
     * Contact IDs are held as text, so leading zeros or letters survive exactly as given.
     */
    private String qqNum;//QQ 号码
    private String wechatNumber;//微信号码
    /**
     * noAgree is free text; no allowed values are defined or checked here.
     */
    private String noAgree;//是否同意授权
    /**
     * The year is text, not a number, and nothing checks its format.
     */
    private String graduateYear;//毕业年份
    private String reservedPhoneNum;//银行预留手机号码

    /**
     * Setters store the reference as given and getters return it, so a null that was set comes
     * back as null and the ints read back exactly.
     */
    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getDebitCard() {
        return debitCard;
    }

    public void setDebitCard(String debitCard) {
        this.debitCard = debitCard;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public int getChildTotal() {
        return childTotal;
    }

    public void setChildTotal(int childTotal) {
        this.childTotal = childTotal;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getCurrentAdd() {
        return currentAdd;
    }

    public void setCurrentAdd(String currentAdd) {
        this.currentAdd = currentAdd;
    }

    public String getQqNum() {
        return qqNum;
    }

    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }

    public void setWechatNumber(String wechatNumber) {
        this.wechatNumber = wechatNumber;
    }

    public String getNoAgree() {
        return noAgree;
    }

    public void setNoAgree(String noAgree) {
        this.noAgree = noAgree;
    }

    public String getGraduateYear() {
        return graduateYear;
    }

    public void setGraduateYear(String graduateYear) {
        this.graduateYear = graduateYear;
    }

    public String getReservedPhoneNum() {
        return reservedPhoneNum;
    }

    public void setReservedPhoneNum(String reservedPhoneNum) {
        this.reservedPhoneNum = reservedPhoneNum;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints printed bare; a null string still gets
        // quotes, so an empty object prints realName='null' and education=0. The ID number, card
        // number and reserved phone number appear in full.
        return "PersonalInfo{" +
                "realName='" + realName + '\'' +
                ", idNum='" + idNum + '\'' +
                ", debitCard='" + debitCard + '\'' +
                ", education=" + education +
                ", maritalStatus=" + maritalStatus +
                ", childTotal=" + childTotal +
                ", currentCity='" + currentCity + '\'' +
                ", currentAdd='" + currentAdd + '\'' +
                ", qqNum='" + qqNum + '\'' +
                ", wechatNumber='" + wechatNumber + '\'' +
                ", noAgree='" + noAgree + '\'' +
                ", graduateYear='" + graduateYear + '\'' +
                ", reservedPhoneNum='" + reservedPhoneNum + '\'' +
                '}';
    }
}
