/*
 * Holds one user's profile as a flat set of mutable fields covering identity, contact, employment,
 * family, banking and verification progress, each read and written through a plain getter and
 * setter pair. No method validates, converts or links fields, so whatever a caller stores is
 * returned unchanged, and unset fields stay null, 0 or false. The class is Serializable and
 * follows JavaBeans naming, so bean-based tools can copy it by property name. toString renders
 * every instance field on one line for inspection.
 */
package cn.cyvonor.mm.entity;

import java.io.Serializable;

/**
 * Implements Serializable so instances can be written with standard Java serialization; every
 * non-static field, whether a String, an int or the one boolean, goes into the stream.
 */
public class AccountInfo implements Serializable {
    /**
     * Version stamp for Java serialization; changing it makes streams written with the old value
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 10000211553L;
    /**
     * Stored as text with no format check; it stays null until setAvatar is called.
     */
    private String avatar;
    /**
     * 开户行名称
     */
    private String cardIssuingBank;
    /**
     * Kept apart from companyDetailedAddress and companyAreaCode; no method combines them, so a
     * caller that needs one full address must join the parts itself.
     */
    private String companyAddress;
    /**
     * 公司区域编码
     */
    private String companyAreaCode;
    /**
     * 公司电话
     */
    private String companyCellNum;
    /**
     * 公司详细地址
     */
    private String companyDetailedAddress;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 公司类型
     */
    private String companyType;
    /**
     * 当前地址
     */
    private String currentAdd;
    /**
     * 目前居住城市
     */
    private String currentCity;
    /**
     * 银行卡
     */
    private String debitCard;
    /**
     * 所属部门
     */
    private String department;
    /**
     * 学历
     */
    private int education;
    /**
     * 紧急联系人
     */
    private String emergencyContact;
    /**
     * 紧急联系人电话
     */
    private String emergencyContactPhone;
    /**
     * 入职时间
     */
    private String entryTime;
    /**
     * 家庭月收入
     */
    private int familymonthIncome;
    /**
     * 毕业时间
     */
    private String graduateYear;
    /**
     * 身份证ID
     */
    private String idNum;
    /**
     * The three idcardImage fields are independent strings with no order enforced between them;
     * any one may be set while the others stay null.
     */
    private String idcardImage1;
    private String idcardImage2;
    private String idcardImage3;
    /**
     * 收入
     */
    private int income;
    /**
     * 行业
     */
    private String industry;
    /**
     * 录入时间
     */
    private String inputDate;
    /**
     * 亲属姓名
     */
    private String kinshipName;
    /**
     * 亲属电话
     */
    private String kinshipTel;
    /**
     * 贷款次数
     */
    private int loanTimes;
    /**
     * 婚姻状况
     */
    private int maritalStatus;
    /**
     * nativeCity and nativePlace are stored independently, and nothing in this class keeps them
     * consistent with each other or with currentCity.
     */
    private String nativeCity;
    private String nativePlace;
    /**
     * Held as free text; this class attaches no meaning to its value and stores whatever is passed
     * in.
     */
    private String noAgree;
    /**
     * 职业
     */
    private String occupation;
    /**
     * Stored and returned exactly as passed to setPassword; this class applies no transformation
     * to it.
     */
    private String password;
    /**
     * Separate from reservedPhoneNum, companyCellNum and the contact phone fields; setting one
     * never updates the others.
     */
    private String phoneNum;
    /**
     * 职位
     */
    private String position;
    /**
     * 姓名
     */
    private String realName;

    /**
     * Primitive boolean, so it reads false until setRepeatLoan(true) is called, and an unset value
     * cannot be told apart from an explicit false.
     */
    private boolean repeatLoan;
    /**
     * 预留手机号
     */
    private String reservedPhoneNum;
    /**
     * 配偶姓名
     */
    private String spouseName;
    /**
     * 配偶电话
     */
    private String spouseTel;

    /**
     * Primitive int, so an unset id reads as 0 rather than null, and a caller cannot tell an unset
     * id from a real id of 0.
     */
    private int userId;

    /**
     * 在现居住地居住时间
     */
    private int liveTime;

    /**
     * qq号码
     */
    private String qqNum;

    /**
     * 孩子数量
     */
    private int childTotal;

    /**
     * 认证进度
     */
    private int step;

    /**
     * Last field declared, and toString also ends with it; a new field needs its own entry in
     * toString to keep that output complete.
     */
    private String wechatNumber;

    public String getAvatar() {
        return avatar;
    }

    /**
     * Each setter stores the reference as given, so passing null clears the field and a later
     * getter returns null.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCardIssuingBank() {
        return cardIssuingBank;
    }

    public void setCardIssuingBank(String cardIssuingBank) {
        this.cardIssuingBank = cardIssuingBank;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyCellNum() {
        return companyCellNum;
    }

    public void setCompanyCellNum(String companyCellNum) {
        this.companyCellNum = companyCellNum;
    }

    public String getCompanyDetailedAddress() {
        return companyDetailedAddress;
    }

    public void setCompanyDetailedAddress(String companyDetailedAddress) {
        this.companyDetailedAddress = companyDetailedAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getCurrentAdd() {
        return currentAdd;
    }

    public void setCurrentAdd(String currentAdd) {
        this.currentAdd = currentAdd;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    /**
     * Held as a String, so any leading zeros or non-digit characters in the card value are kept
     * exactly as set.
     */
    public String getDebitCard() {
        return debitCard;
    }

    public void setDebitCard(String debitCard) {
        this.debitCard = debitCard;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * Returns the stored code as a bare int; this class defines no mapping from codes to levels
     * and no range check.
     */
    public int getEducation() {
        return education;
    }

    /**
     * Accepts any int, negatives included, and overwrites the previous value unconditionally.
     */
    public void setEducation(int education) {
        this.education = education;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public String getEmergencyContactPhone() {
        return emergencyContactPhone;
    }

    public void setEmergencyContactPhone(String emergencyContactPhone) {
        this.emergencyContactPhone = emergencyContactPhone;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    /**
     * Held as an int, so only whole units fit and a value beyond Integer.MAX_VALUE cannot be
     * represented.
     */
    public int getFamilymonthIncome() {
        return familymonthIncome;
    }

    public void setFamilymonthIncome(int familymonthIncome) {
        this.familymonthIncome = familymonthIncome;
    }

    /**
     * Returned as raw text; no year parsing or range check happens in this class.
     */
    public String getGraduateYear() {
        return graduateYear;
    }

    public void setGraduateYear(String graduateYear) {
        this.graduateYear = graduateYear;
    }

    /**
     * A String rather than a number, so leading zeros and any letters in the id survive unchanged.
     */
    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getIdcardImage1() {
        return idcardImage1;
    }

    public void setIdcardImage1(String idcardImage1) {
        this.idcardImage1 = idcardImage1;
    }

    public String getIdcardImage2() {
        return idcardImage2;
    }

    public void setIdcardImage2(String idcardImage2) {
        this.idcardImage2 = idcardImage2;
    }

    public String getIdcardImage3() {
        return idcardImage3;
    }

    public void setIdcardImage3(String idcardImage3) {
        this.idcardImage3 = idcardImage3;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    /**
     * Like entryTime, this is plain text; no date parsing or ordering against other dates happens
     * here.
     */
    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getKinshipName() {
        return kinshipName;
    }

    public void setKinshipName(String kinshipName) {
        this.kinshipName = kinshipName;
    }

    public String getKinshipTel() {
        return kinshipTel;
    }

    public void setKinshipTel(String kinshipTel) {
        this.kinshipTel = kinshipTel;
    }

    /**
     * Returns the stored count; nothing here increments it, so it changes only when setLoanTimes
     * is called.
     */
    public int getLoanTimes() {
        return loanTimes;
    }

    public void setLoanTimes(int loanTimes) {
        this.loanTimes = loanTimes;
    }

    /**
     * An int code with no constants or mapping defined in this class; 0 is both the default and
     * whatever code 0 means to callers.
     */
    public int getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getNativeCity() {
        return nativeCity;
    }

    public void setNativeCity(String nativeCity) {
        this.nativeCity = nativeCity;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getNoAgree() {
        return noAgree;
    }

    public void setNoAgree(String noAgree) {
        this.noAgree = noAgree;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Uses the JavaBeans is- prefix for a boolean getter, so bean tools expose this pair as the
     * property repeatLoan.
     */
    public boolean isRepeatLoan() {
        return repeatLoan;
    }

    public void setRepeatLoan(boolean repeatLoan) {
        this.repeatLoan = repeatLoan;
    }

    public String getReservedPhoneNum() {
        return reservedPhoneNum;
    }

    public void setReservedPhoneNum(String reservedPhoneNum) {
        this.reservedPhoneNum = reservedPhoneNum;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public void setSpouseName(String spouseName) {
        this.spouseName = spouseName;
    }

    public String getSpouseTel() {
        return spouseTel;
    }

    public void setSpouseTel(String spouseTel) {
        this.spouseTel = spouseTel;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * An int with no unit fixed by this class; callers must agree on what one unit means.
     */
    public int getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(int liveTime) {
        this.liveTime = liveTime;
    }

    public String getQqNum() {
        return qqNum;
    }

    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    public int getChildTotal() {
        return childTotal;
    }

    /**
     * Any int is accepted, including negatives; no range check is made.
     */
    public void setChildTotal(int childTotal) {
        this.childTotal = childTotal;
    }

    public String getCompanyAreaCode() {
        return companyAreaCode;
    }

    public void setCompanyAreaCode(String companyAreaCode) {
        this.companyAreaCode = companyAreaCode;
    }

    /**
     * Returns the stored progress value; nothing here advances it, so it moves only through
     * setStep.
     */
    public int getStep() {
        return step;
    }

    /**
     * Overwrites unconditionally, so a value lower than the current one is accepted as well.
     */
    public void setStep(int step) {
        this.step = step;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }

    public void setWechatNumber(String wechatNumber) {
        this.wechatNumber = wechatNumber;
    }

    /**
     * Builds one line listing every instance field in declaration order; String values are wrapped
     * in single quotes and null ones print as 'null', while ints and the boolean print bare. For a
     * fresh instance this yields avatar='null', then education=0, and later repeatLoan=false.
     */
    @Override
    public String toString() {
        return "AccountInfo{" +
                "avatar='" + avatar + '\'' +
                ", cardIssuingBank='" + cardIssuingBank + '\'' +
                ", companyAddress='" + companyAddress + '\'' +
                ", companyAreaCode='" + companyAreaCode + '\'' +
                ", companyCellNum='" + companyCellNum + '\'' +
                ", companyDetailedAddress='" + companyDetailedAddress + '\'' +
                ", companyName='" + companyName + '\'' +
                ", companyType='" + companyType + '\'' +
                ", currentAdd='" + currentAdd + '\'' +
                ", currentCity='" + currentCity + '\'' +
                ", debitCard='" + debitCard + '\'' +
                ", department='" + department + '\'' +
                ", education=" + education +
                ", emergencyContact='" + emergencyContact + '\'' +
                ", emergencyContactPhone='" + emergencyContactPhone + '\'' +
                ", entryTime='" + entryTime + '\'' +
                ", familymonthIncome=" + familymonthIncome +
                ", graduateYear='" + graduateYear + '\'' +
                ", idNum='" + idNum + '\'' +
                ", idcardImage1='" + idcardImage1 + '\'' +
                ", idcardImage2='" + idcardImage2 + '\'' +
                ", idcardImage3='" + idcardImage3 + '\'' +
                ", income=" + income +
                ", industry='" + industry + '\'' +
                ", inputDate='" + inputDate + '\'' +
                ", kinshipName='" + kinshipName + '\'' +
                ", kinshipTel='" + kinshipTel + '\'' +
                ", loanTimes=" + loanTimes +
                ", maritalStatus=" + maritalStatus +
                ", nativeCity='" + nativeCity + '\'' +
                ", nativePlace='" + nativePlace + '\'' +
                ", noAgree='" + noAgree + '\'' +
                ", occupation='" + occupation + '\'' +
                ", password='" + password + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", position='" + position + '\'' +
                ", realName='" + realName + '\'' +
                ", repeatLoan=" + repeatLoan +
                ", reservedPhoneNum='" + reservedPhoneNum + '\'' +
                ", spouseName='" + spouseName + '\'' +
                ", spouseTel='" + spouseTel + '\'' +
                ", userId=" + userId +
                ", liveTime=" + liveTime +
                ", qqNum='" + qqNum + '\'' +
                ", childTotal=" + childTotal +
                ", step=" + step +
                ", wechatNumber='" + wechatNumber + '\'' +
                '}';
    }
}
