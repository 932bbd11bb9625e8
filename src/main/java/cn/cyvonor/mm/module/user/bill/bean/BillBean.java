/*
 * Holds one bill record as a plain mutable object, with one private field and a matching getter
 * and setter for each field. No setter validates, converts or rounds its argument, so every getter
 * returns exactly the last value stored. Until a setter runs, numeric fields read as zero and
 * String fields read as null, and callers cannot tell an unset field from a real zero.
 */
package cn.cyvonor.mm.module.user.bill.bean;

public class BillBean {

    private int appUserId;
    /**
     * Money amounts and rates in this class are doubles, so sums and products built from them
     * carry binary rounding, and callers needing exact decimals must convert them, for example
     * through BigDecimal.
     */
    private double applyAmount;
    /**
     * The only long field: its getter and setter pass the full 64-bit value through unchanged,
     * while every other whole-number field is an int.
     */
    private long applyTime;
    /**
     * Stored as a bare int; nothing in this class limits which values are allowed, so any meaning
     * of the codes lives with the callers.
     */
    private int approvalResult;
    private String debitCard;
    private int duration;
    private int durationType;
    private String idNum;
    private double interestRate;
    private int lendWay;
    private double loanAmount;
    private int loanProductId;
    private String loanProductName;
    private String loanRecordId;
    private int loanTimeLimit;
    /**
     * An int rather than a boolean, so any integer, not just 0 or 1, can be stored and read back.
     */
    private int lock;
    private double managementRate;
    private String name;
    /**
     * Kept as a String even though the neighbouring flags are ints, so it can be null or empty as
     * well as hold text.
     */
    private String noAgree;
    private double overdueRate;
    private double payAmount;
    private String phoneNum;
    private double poundageRate;
    private String reason;
    private double serviceRate;
    /**
     * Sits alongside appUserId and userId as a third user id; the three are set independently and
     * are never checked against each other.
     */
    private int sourceUserId;
    private int userId;

    public int getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(int appUserId) {
        this.appUserId = appUserId;
    }

    public double getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(double applyAmount) {
        this.applyAmount = applyAmount;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public int getApprovalResult() {
        return approvalResult;
    }

    public void setApprovalResult(int approvalResult) {
        this.approvalResult = approvalResult;
    }

    public String getDebitCard() {
        return debitCard;
    }

    public void setDebitCard(String debitCard) {
        this.debitCard = debitCard;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDurationType() {
        return durationType;
    }

    public void setDurationType(int durationType) {
        this.durationType = durationType;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    public int getLendWay() {
        return lendWay;
    }

    public void setLendWay(int lendWay) {
        this.lendWay = lendWay;
    }

    public double getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(double loanAmount) {
        this.loanAmount = loanAmount;
    }

    public int getLoanProductId() {
        return loanProductId;
    }

    public void setLoanProductId(int loanProductId) {
        this.loanProductId = loanProductId;
    }

    public String getLoanProductName() {
        return loanProductName;
    }

    public void setLoanProductName(String loanProductName) {
        this.loanProductName = loanProductName;
    }

    public String getLoanRecordId() {
        return loanRecordId;
    }

    public void setLoanRecordId(String loanRecordId) {
        this.loanRecordId = loanRecordId;
    }

    public int getLoanTimeLimit() {
        return loanTimeLimit;
    }

    public void setLoanTimeLimit(int loanTimeLimit) {
        this.loanTimeLimit = loanTimeLimit;
    }

    /**
     * Returns the raw int last given to setLock, or 0 if setLock was never called.
     */
    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public double getManagementRate() {
        return managementRate;
    }

    public void setManagementRate(double managementRate) {
        this.managementRate = managementRate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNoAgree() {
        return noAgree;
    }

    public void setNoAgree(String noAgree) {
        this.noAgree = noAgree;
    }

    public double getOverdueRate() {
        return overdueRate;
    }

    public void setOverdueRate(double overdueRate) {
        this.overdueRate = overdueRate;
    }

    /**
     * A plain stored value: it is not derived from loanAmount or the rate fields, so updating them
     * does not change it.
     */
    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public double getPoundageRate() {
        return poundageRate;
    }

    public void setPoundageRate(double poundageRate) {
        this.poundageRate = poundageRate;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public double getServiceRate() {
        return serviceRate;
    }

    public void setServiceRate(double serviceRate) {
        this.serviceRate = serviceRate;
    }

    public int getSourceUserId() {
        return sourceUserId;
    }

    public void setSourceUserId(int sourceUserId) {
        this.sourceUserId = sourceUserId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
