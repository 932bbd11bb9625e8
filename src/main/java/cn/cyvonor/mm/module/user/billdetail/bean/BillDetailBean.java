/*
 * Holds one bill's detail as a Serializable value: a loan amount, a delay status and a list of
 * per-installment refund records, each with plain getters and setters and no validation or derived
 * values. The nested RefundDetailsBean is a second Serializable record for one installment. It
 * splits amounts by kind into due and already-refunded parts, beside date, status, sequence and
 * loan record id fields. Neither class computes anything; callers fill them and read them back.
 */
package cn.cyvonor.mm.module.user.billdetail.bean;

import cn.cyvonor.mm.entity.RepayBean;

import java.io.Serializable;
import java.util.List;

/**
 * Instances can go through Java serialization, so every field's runtime type must be Serializable;
 * the list's element type is RepayBean.RefundBean.RefundDetailsBean, not the nested class declared
 * below.
 */
public class BillDetailBean implements Serializable{

    /**
     * Changing this value makes previously serialized BillDetailBean data fail to deserialize with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = 100555L;
    /**
     * loanAmount is an int, so it cannot hold fractional amounts, unlike the double amounts in
     * RefundDetailsBean.
     */
    private int loanAmount;
    private int delayStatus;
    /**
     * Null until setRefundDetails is called; the getter returns this same list reference, so a
     * caller that modifies it changes this bean's state.
     */
    private List<RepayBean.RefundBean.RefundDetailsBean> refundDetails;

    public int getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(int loanAmount) {
        this.loanAmount = loanAmount;
    }

    public int getDelayStatus() {
        return delayStatus;
    }

    public void setDelayStatus(int delayStatus) {
        this.delayStatus = delayStatus;
    }

    public List<RepayBean.RefundBean.RefundDetailsBean> getRefundDetails() {
        return refundDetails;
    }

    /**
     * Stores the caller's list without copying it, so later changes the caller makes to that list
     * show through this bean.
     */
    public void setRefundDetails(List<RepayBean.RefundBean.RefundDetailsBean> refundDetails) {
        this.refundDetails = refundDetails;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, so element output depends on
        // RepayBean.RefundBean.RefundDetailsBean's toString; a null list prints as null.
        return "BillDetailBean{" +
                "loanAmount=" + loanAmount +
                ", delayStatus=" + delayStatus +
                ", refundDetails=" + refundDetails +
                '}';
    }

    /**
     * Per-installment record with its own serialVersionUID; it is a separate type from
     * RepayBean.RefundBean.RefundDetailsBean, so filling one never fills the other.
     */
    public static class RefundDetailsBean implements Serializable{

        /**
         * Same rule as the outer class: changing this id breaks the reading of stored instances of
         * this nested class.
         */
        private static final long serialVersionUID = 1005543L;
        /**
         * Each date is held as a long, and the actual and refund dates are also held as a String;
         * the setters are independent, so nothing keeps the two forms in step.
         */
        private long actualDate;
        private String actualDateStr;
        private long agreementEnd;
        private long agreementStart;
        /**
         * Each alreadyRefund amount pairs with a due amount of the same kind below (interest,
         * management, overdue, principal, service); the class stores them separately and computes
         * no remaining balance.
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
         * Stored as given, not derived from the parts; adding doubles yourself can differ from it
         * by rounding, for example 0.1 + 0.2 gives 0.30000000000000004.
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
            // String fields are wrapped in single quotes and numbers are not, so a null string
            // prints as 'null'.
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
