/*
 * Holds one loan application record as plain mutable fields, plus a list of DetailListBean entries
 * that each carry their own id, record id, time and state. No method computes or checks anything:
 * every getter returns the stored field and every setter overwrites it. A new instance therefore
 * has 0 in every number field and null in every String field and in the list until something sets
 * them.
 */
package cn.cyvonor.mm.module.home.borrow.bean;

import java.util.List;

/**
 * Amounts and rates are doubles, so sums can pick up binary rounding (0.1 + 0.2 gives
 * 0.30000000000000004); round before display or comparison. Ids, types and durations are ints, and
 * times are longs, returned exactly as stored.
 */
public class LoanPlanBean {

    private int appUserId;
    /**
     * A double amount, kept as given; nothing here keeps it non-negative or relates it to
     * payAmount.
     */
    private double applyAmount;
    private long applyTime;
    private int approvalResult;
    private String debitCard;
    private int duration;
    private int durationType;
    private String idNum;
    private double interestRate;
    private int lendWay;
    private int loanProductId;
    private String loanProductName;
    /**
     * Kept as a String, unlike the int loanProductId, so it must be compared with equals rather
     * than ==.
     */
    private String loanRecordId;
    private int loanTimeLimit;
    /**
     * lock, lockType and lockDay are three independent ints; no method in this class reads one to
     * set another, so keeping them consistent is up to the code that fills them.
     */
    private int lock;
    private double managementRate;
    private String name;
    private String noAgree;
    private double overdueRate;
    private double payAmount;
    private String phoneNum;
    private double poundageRate;
    private String reason;

    /**
     * This getter and getLockType sit above their field declarations. Java resolves instance
     * fields regardless of their order in the class, so moving them changes nothing.
     */
    public int getLockDay() {
        return lockDay;
    }

    public void setLockDay(int lockDay) {
        this.lockDay = lockDay;
    }

    private int lockDay;
    private double serviceRate;
    private int sourceUserId;

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    private int lockType;

    private int step;
    private int userId;

    /**
     * Stored and returned unchanged; no unit conversion happens in this class.
     */
    private long unlockDate;
    /**
     * Null until setDetailList runs, so check it for null before iterating.
     */
    private List<DetailListBean> detailList;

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

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getUnlockDate() {
        return unlockDate;
    }

    public void setUnlockDate(long unlockDate) {
        this.unlockDate = unlockDate;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getDetailList.
     */
    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    /**
     * Static, so an entry holds no reference to an outer LoanPlanBean and can be created on its
     * own. Its loanRecordId is a separate field from the outer one, and nothing keeps the two
     * equal.
     */
    public static class DetailListBean {

        private int loanDetailId;
        private String loanRecordId;
        private long processTime;
        /**
         * A plain int, returned as set, with no range check.
         */
        private int state;

        public int getLoanDetailId() {
            return loanDetailId;
        }

        public void setLoanDetailId(int loanDetailId) {
            this.loanDetailId = loanDetailId;
        }

        public String getLoanRecordId() {
            return loanRecordId;
        }

        public void setLoanRecordId(String loanRecordId) {
            this.loanRecordId = loanRecordId;
        }

        public long getProcessTime() {
            return processTime;
        }

        public void setProcessTime(long processTime) {
            this.processTime = processTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
