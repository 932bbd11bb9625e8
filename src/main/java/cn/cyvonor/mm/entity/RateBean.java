/*
 * Holds a loan cost breakdown as strings: principal, the interest, management, poundage and
 * service fees, and the total repayment. Nothing here computes totalAmount or checks it against
 * the parts, so every value comes back exactly as set, formatting included.
 */
package cn.cyvonor.mm.entity;

public class RateBean {

    /**
     * Each fee is a String, so no arithmetic is possible on these values without parsing them
     * first.
     */
    private String interestFee;

    private String manageFee;

    private String poundageFee;

    /**
     * 本金
     */
    private String principal;

    /**
     * 服务费
     */
    private String serviceFee;

    /**
     * 还款总额
     */
    private String totalAmount;

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getManageFee() {
        return manageFee;
    }

    public void setManageFee(String manageFee) {
        this.manageFee = manageFee;
    }

    public String getInterestFee() {
        return interestFee;
    }

    public void setInterestFee(String interestFee) {
        this.interestFee = interestFee;
    }

    public String getPoundageFee() {
        return poundageFee;
    }

    public void setPoundageFee(String poundageFee) {
        this.poundageFee = poundageFee;
    }

    /**
     * Prints serviceFee, principal and totalAmount first and then the other three fees, which
     * differs from declaration order; null fields show as 'null'.
     */
    @Override
    public String toString() {
        return "RateBean{" +
                "serviceFee='" + serviceFee + '\'' +
                ", principal='" + principal + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", manageFee='" + manageFee + '\'' +
                ", interestFee='" + interestFee + '\'' +
                ", poundageFee='" + poundageFee + '\'' +
                '}';
    }
}
