/*
 * Holds a repayment snapshot as a plain serializable bean: a set of flags and counters, lock
 * settings, and an optional RefundBean that carries a loan amount and a list of RefundDetailsBean
 * rows of amounts and dates. No method computes anything; each accessor reads or writes one field
 * as given, with no checks. The toString methods nest, so printing the outer bean prints the whole
 * tree.
 */
package cn.cyvonor.mm.entity;

import java.io.Serializable;
import java.util.List;

public class RepayBean implements Serializable {

    /**
     * Java serialization compares this value when reading a stream back, so changing it makes
     * earlier serialized RepayBean data fail to load with InvalidClassException. Adding a field
     * while keeping the value stays readable, and the new field takes its default.
     */
    private static final long serialVersionUID = 1002L;
    /**
     * Each primitive field starts at false or 0, so an unset value cannot be told apart from one
     * that was set to false or 0.
     */
    private boolean running;

    private boolean repeatLoan;

    /**
     * status and step are stored exactly as set. No range is checked here, and nothing in this
     * class gives the numbers a meaning.
     */
    private int status;

    private int step;

    /**
     * Stays null until setRefund is called. Callers that go through getRefund().getRefundDetails()
     * need a null check at both steps.
     */
    private RefundBean refund;

    /**
     * Kept as raw text. Nothing here parses it or relates it to lockType or lockDay.
     */
    private String lockTime;
    /**
     * The accessors drop the "is" prefix. isContinue()/setContinue() give the bean property
     * "continue", while the field is named isContinue, and isOperators and isDelay follow the same
     * pattern. A field-based mapper therefore sees a different name than an accessor-based one.
     */
    private boolean isContinue;
    private boolean isOperators;

    private int lockType;
    private int lockDay;
    private boolean isDelay;

    public boolean isDelay() {
        return isDelay;
    }

    public void setDelay(boolean delay) {
        isDelay = delay;
    }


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

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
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

    public RefundBean getRefund() {
        return refund;
    }

    public void setRefund(RefundBean refund) {
        this.refund = refund;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public boolean isOperators() {
        return isOperators;
    }

    public void setOperators(boolean operators) {
        this.isOperators = operators;
    }

    public boolean isContinue() {
        return isContinue;
    }

    public void setContinue(boolean aContinue) {
        isContinue = aContinue;
    }

    @Override
    public String toString() {
        // refund is printed through RefundBean.toString, which prints its list and so each
        // RefundDetailsBean. A null refund prints as "null", and lockTime is wrapped in single
        // quotes even when it is null.
        return "RepayBean{" +
                "running=" + running +
                ", repeatLoan=" + repeatLoan +
                ", status=" + status +
                ", step=" + step +
                ", refund=" + refund +
                ", lockTime='" + lockTime + '\'' +
                ", isContinue=" + isContinue +
                ", isOperators=" + isOperators +
                ", lockType=" + lockType +
                ", lockDay=" + lockDay +
                ", isDelay=" + isDelay +
                '}';
    }

    /**
     * This is a static nested class, so it can be created and serialized without a RepayBean. It
     * has its own serialVersionUID, which must be kept for the same reason as the outer one.
     */
    public static class RefundBean implements Serializable {
        private static final long serialVersionUID = 100555L;

        /**
         * This is an int, while the per-row amounts in RefundDetailsBean are doubles. Comparing a
         * total of rows with it needs a conversion.
         */
        private int loanAmount;

        private List<RefundDetailsBean> refundDetails;

        public int getLoanAmount() {
            return loanAmount;
        }

        public void setLoanAmount(int loanAmount) {
            this.loanAmount = loanAmount;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made through it are seen
         * by this bean. It is null until set.
         */
        public List<RefundDetailsBean> getRefundDetails() {
            return refundDetails;
        }

        public void setRefundDetails(List<RefundDetailsBean> refundDetails) {
            this.refundDetails = refundDetails;
        }

        @Override
        public String toString() {
            return "RefundBean{" +
                    "loanAmount=" + loanAmount +
                    ", refundDetails=" + refundDetails +
                    '}';
        }

        /**
         * One row of the refund list. Amounts are doubles, dates are held both as long values and
         * as strings, and seq and refundStatus are ints that are kept as given.
         */
        public static class RefundDetailsBean implements Serializable {
            private static final long serialVersionUID = 1005543L;

            /**
             * Each long/String pair, such as actualDate and actualDateStr or refundDate and
             * refundDateStr, is set separately. Setting one never updates the other.
             */
            private long actualDate;
            private String actualDateStr;
            private long agreementEnd;
            private long agreementStart;
            /**
             * The already-refunded amounts and the due amounts below are separate fields. Nothing
             * here subtracts them, and as binary doubles, adding 0.1 and 0.2 yields
             * 0.30000000000000004.
             */
            private double alreadyRefundInterest;
            private double alreadyRefundManagement;
            private double alreadyRefundOverdue;
            private double alreadyRefundPrincipal;
            private double alreadyRefundService;
            private double interest;
            private double management;
            private double overdue;
            private double principal;
            private long refundDate;
            private String refundDateStr;
            private int refundStatus;
            private int seq;
            private double service;
            /**
             * Stored as given and never computed from principal, interest, service, management or
             * overdue, so it need not equal their sum.
             */
            private double sumRefundAmount;
            private String loanRecordId;

              public String getLoanRecordId() {
                return loanRecordId;
            }

            public void setLoanRecordId(String loanRecordId) {
                this.loanRecordId = loanRecordId;
            }

                public long getActualDate() {
                return actualDate;
            }

            public void setActualDate(long actualDate) {
                this.actualDate = actualDate;
            }

            public String getActualDateStr() {
                return actualDateStr;
            }

            public void setActualDateStr(String actualDateStr) {
                this.actualDateStr = actualDateStr;
            }

            public long getAgreementEnd() {
                return agreementEnd;
            }

            public void setAgreementEnd(long agreementEnd) {
                this.agreementEnd = agreementEnd;
            }

            public long getAgreementStart() {
                return agreementStart;
            }

            public void setAgreementStart(long agreementStart) {
                this.agreementStart = agreementStart;
            }

            public double getAlreadyRefundInterest() {
                return alreadyRefundInterest;
            }

            public void setAlreadyRefundInterest(double alreadyRefundInterest) {
                this.alreadyRefundInterest = alreadyRefundInterest;
            }

            public double getAlreadyRefundManagement() {
                return alreadyRefundManagement;
            }

            public void setAlreadyRefundManagement(double alreadyRefundManagement) {
                this.alreadyRefundManagement = alreadyRefundManagement;
            }

            public double getAlreadyRefundOverdue() {
                return alreadyRefundOverdue;
            }

            public void setAlreadyRefundOverdue(double alreadyRefundOverdue) {
                this.alreadyRefundOverdue = alreadyRefundOverdue;
            }

            public double getAlreadyRefundPrincipal() {
                return alreadyRefundPrincipal;
            }

            public void setAlreadyRefundPrincipal(double alreadyRefundPrincipal) {
                this.alreadyRefundPrincipal = alreadyRefundPrincipal;
            }

            public double getAlreadyRefundService() {
                return alreadyRefundService;
            }

            public void setAlreadyRefundService(double alreadyRefundService) {
                this.alreadyRefundService = alreadyRefundService;
            }

            public double getInterest() {
                return interest;
            }

            public void setInterest(double interest) {
                this.interest = interest;
            }

            public double getManagement() {
                return management;
            }

            public void setManagement(double management) {
                this.management = management;
            }

            public double getOverdue() {
                return overdue;
            }

            public void setOverdue(double overdue) {
                this.overdue = overdue;
            }

            public double getPrincipal() {
                return principal;
            }

            public void setPrincipal(double principal) {
                this.principal = principal;
            }

            public long getRefundDate() {
                return refundDate;
            }

            public void setRefundDate(long refundDate) {
                this.refundDate = refundDate;
            }

            public String getRefundDateStr() {
                return refundDateStr;
            }

            public void setRefundDateStr(String refundDateStr) {
                this.refundDateStr = refundDateStr;
            }

            public int getRefundStatus() {
                return refundStatus;
            }

            public void setRefundStatus(int refundStatus) {
                this.refundStatus = refundStatus;
            }

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public double getService() {
                return service;
            }

            public void setService(double service) {
                this.service = service;
            }

            public double getSumRefundAmount() {
                return sumRefundAmount;
            }

            public void setSumRefundAmount(double sumRefundAmount) {
                this.sumRefundAmount = sumRefundAmount;
            }

            @Override
            public String toString() {
                // Lists the fields in declaration order, and wraps the string fields in single
                // quotes.
                return "RefundDetailsBean{" +
                        "actualDate=" + actualDate +
                        ", actualDateStr='" + actualDateStr + '\'' +
                        ", agreementEnd=" + agreementEnd +
                        ", agreementStart=" + agreementStart +
                        ", alreadyRefundInterest=" + alreadyRefundInterest +
                        ", alreadyRefundManagement=" + alreadyRefundManagement +
                        ", alreadyRefundOverdue=" + alreadyRefundOverdue +
                        ", alreadyRefundPrincipal=" + alreadyRefundPrincipal +
                        ", alreadyRefundService=" + alreadyRefundService +
                        ", interest=" + interest +
                        ", management=" + management +
                        ", overdue=" + overdue +
                        ", principal=" + principal +
                        ", refundDate=" + refundDate +
                        ", refundDateStr='" + refundDateStr + '\'' +
                        ", refundStatus=" + refundStatus +
                        ", seq=" + seq +
                        ", service=" + service +
                        ", sumRefundAmount=" + sumRefundAmount +
                        ", loanRecordId='" + loanRecordId + '\'' +
                        '}';
            }
        }
    }


}
