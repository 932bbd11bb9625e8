/*
 * Holds one extension option for a loan: the number of days, an id, the fee parts, the totals and
 * a status. They are exposed through plain getters and setters with no validation.
 * PostponePresenter receives a list of these from the delay-config query and hands it to the view
 * unchanged.
 */
package cn.cyvonor.mm.module.home.postpone.bean;

/**
 * No relation among the amounts is computed or checked here; totalMoney and refundAmount are
 * stored as given, not summed from interest, handling fee and service fee.
 */
public class DelayBean {
    /**
     * 展期天数
     */
    private int delayNum;

    private int id;

    /**
     * 利息
     */
    private double interestMoney;

    /**
     * 手续费
     */
    private double poundageMoney;

    /**
     * 服务费
     */
    private double serviceMoney;

    /**
     * 展期还款金额
     */
    private double refundAmount;

    /**
     * 展期状态
     */
    private int status;

    /**
     * 总金额
     */
    private double totalMoney;

    public int getDelayNum() {
        return delayNum;
    }

    public void setDelayNum(int delayNum) {
        this.delayNum = delayNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getInterestMoney() {
        return interestMoney;
    }

    public void setInterestMoney(double interestMoney) {
        this.interestMoney = interestMoney;
    }

    public double getPoundageMoney() {
        return poundageMoney;
    }

    public void setPoundageMoney(double poundageMoney) {
        this.poundageMoney = poundageMoney;
    }

    /**
     * Status is a raw int, and this class defines no values for it.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(double serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    @Override
    public String toString() {
        // Prints all eight fields in declaration order, with amounts in Java's default double
        // formatting.
        return "DelayBean{" +
                "delayNum=" + delayNum +
                ", id=" + id +
                ", interestMoney=" + interestMoney +
                ", poundageMoney=" + poundageMoney +
                ", serviceMoney=" + serviceMoney +
                ", refundAmount=" + refundAmount +
                ", status=" + status +
                ", totalMoney=" + totalMoney +
                '}';
    }
}
