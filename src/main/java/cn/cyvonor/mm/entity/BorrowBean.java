/*
 * Carries a borrower's loan state: an outer object with status, step, lock and continuation flags,
 * and a nested LoanBean holding the terms of one loan record such as amounts, rates, term and
 * product. Both levels are plain mutable holders with getters and setters and no logic, so a
 * caller fills them and reads them back unchanged. Each implements Serializable with its own
 * version stamp, and serializing the outer object also writes the nested loan. toString shows the
 * outer fields and embeds the loan.
 */
package cn.cyvonor.mm.entity;

import java.io.Serializable;

/**
 * 借款信息
 */
public class BorrowBean implements Serializable {
    /**
     * Serialization version stamp for the outer class only; LoanBean declares its own, so each can
     * change independently.
     */
    private static final long serialVersionUID = 1003L;
    /**
     * Nested loan record that may be null, in which case toString prints loan=null. Because the
     * field is not transient, serializing a BorrowBean also serializes this LoanBean, which is why
     * LoanBean must implement Serializable too.
     */
    private LoanBean loan;
    private boolean repeatLoan;
    // 借款状态
    private int status;
    /**
     * Separate from LoanBean.step; setting one never changes the other.
     */
    private int step;
    /**
     * Held as text with no parsing; nothing in this class relates it to lockType or lockDay.
     */
    private String lockTime;
    // 是否可以继续借款
    private boolean isContinue;
    /**
     * Like isContinue, the field name carries the is- prefix, which affects how bean tools name
     * the property; see its accessors.
     */
    private boolean isOperators;
    // 锁定类型
    private int lockType;
    // 锁定天数
    private int lockDay;

    /**
     * A plain int count; the setter has no range check, so zero or negative days are stored as
     * given.
     */
    public int getLockDay() {
        return lockDay;
    }

    public void setLockDay(int lockDay) {
        this.lockDay = lockDay;
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public String getLockTime() {
        return lockTime;
    }

    public void setLockTime(String lockTime) {
        this.lockTime = lockTime;
    }

    public LoanBean getLoan() {
        return loan;
    }

    public void setLoan(LoanBean loan) {
        this.loan = loan;
    }

    public boolean isRepeatLoan() {
        return repeatLoan;
    }

    public void setRepeatLoan(boolean repeatLoan) {
        this.repeatLoan = repeatLoan;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * With the field named isContinue, JavaBeans naming pairs isContinue() and setContinue(...)
     * into a property called continue, so mappers that go through bean properties use that name
     * rather than the field name.
     */
    public boolean isContinue() {
        return isContinue;
    }

    public void setContinue(boolean aContinue) {
        isContinue = aContinue;
    }

    public boolean isOperators() {
        return isOperators;
    }

    /**
     * Pairs with isOperators() as the bean property operators, in the same way as setContinue.
     */
    public void setOperators(boolean operators) {
        isOperators = operators;
    }

    /**
     * Lists the outer fields on one line; loan is appended through its own toString, and since
     * LoanBean does not override toString, that is Object's class-name-and-hash form, so loan
     * details do not appear.
     */
    @Override
    public String toString() {
        return "BorrowBean{" +
                "loan=" + loan +
                ", repeatLoan=" + repeatLoan +
                ", status=" + status +
                ", step=" + step +
                ", lockTime='" + lockTime + '\'' +
                ", isContinue=" + isContinue +
                ", isOperators=" + isOperators +
                ", lockType=" + lockType +
                ", lockDay=" + lockDay +
                '}';
    }

    /**
     * Static nested class, so it can be created and serialized on its own without an enclosing
     * BorrowBean instance.
     */
    public static class LoanBean implements Serializable {
        /**
         * Its own serialization version stamp; changing it invalidates previously serialized
         * LoanBean data even if BorrowBean's stamp stays the same.
         */
        private static final long serialVersionUID = 10066L;
        /**
         * 借款人id
         */
        private int appUserId;
        /**
         * 申请金额
         */
        private double applyAmount;
        /**
         * 申请时间
         */
        private String applyTime;
        /**
         * 审核结果
         */
        private int approvalResult;
        /**
         * 银行卡
         */
        private String debitCard;
        /**
         * 借款时长
         */
        private int duration;
        /**
         * 借款时长类型
         */
        private int durationType;
        /**
         * 证件号
         */
        private String idNum;
        /**
         * 利率
         */
        private double interestRate;
        /*
        提现方式
         */
        private int lendWay;
        /**
         * 授权金额
         */
        private double loanAmount;
        /**
         * 借款产品ID
         */
        private int loanProductId;
        /**
         * 借款产品名称
         */
        private String loanProductName;
        /**
         * 借款id
         */
        private String loanRecordId;
        /*
        借款期限
         */
        private int loanTimeLimit;
        // 是否已经锁定
        private int lock;
        /**
         * 管理费率
         */
        private double managementRate;
        private String name;
        private String noAgree;
        /**
         * 逾期费率
         */
        private double overdueRate;
        /**
         * 还款金额
         */
        private double payAmount;
        /**
         * 手机号
         */
        private String phoneNum;
        /**
         * 手续费率
         */
        private double poundageRate;
        /**
         * 服务费率
         */
        private double serviceRate;
        /**
         * 期数
         */
        private int term;
        /**
         * Sits alongside appUserId; both are plain ints with no link kept between them, and each
         * reads 0 when unset.
         */
        private int userId;

        /**
         * Progress value for this loan record, separate from the outer BorrowBean.step.
         */
        private int step;

        public int getAppUserId() {
            return appUserId;
        }

        public void setAppUserId(int appUserId) {
            this.appUserId = appUserId;
        }

        /**
         * Amounts and rates are doubles stored as given; this class applies no rounding or scaling
         * and never compares or derives applyAmount and loanAmount from each other.
         */
        public double getApplyAmount() {
            return applyAmount;
        }

        public void setApplyAmount(double applyAmount) {
            this.applyAmount = applyAmount;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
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

        /**
         * An int code; this class defines no mapping between duration and durationType, so callers
         * must read them together.
         */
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

        /**
         * A String id, unlike the int ids elsewhere in the class, so an unset value reads null
         * rather than 0.
         */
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
         * Returns the int lock field; since the JavaBeans is- prefix marks a reader only for
         * boolean properties, bean tools use getLock() as the reader for lock.
         */
        public int isLock() {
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
         * Stored rather than computed from loanAmount and the rates, so changing a rate does not
         * update it.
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

        public double getServiceRate() {
            return serviceRate;
        }

        public void setServiceRate(double serviceRate) {
            this.serviceRate = serviceRate;
        }

        public int getTerm() {
            return term;
        }

        public void setTerm(int term) {
            this.term = term;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Reads the same field as isLock(), so both always return the same value.
         */
        public int getLock() {
            return lock;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }
    }

}
