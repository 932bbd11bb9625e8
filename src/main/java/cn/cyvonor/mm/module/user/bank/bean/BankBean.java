package cn.cyvonor.mm.module.user.bank.bean;

/**
 * One bound bank card from user/getBindCardList. selected is 1 for the card ticked in a list and 0
 * otherwise; the adapters set it locally.
 */
public class BankBean {

    private long bindCardId;

    /**
     * 银行名称
     */
    private String bankName;

    /**
     * 银行卡号
     */
    private String cardNo;

    /**
     * 连连签约协议号
     */
    private String noAgree;

    private int selected;

    public long getBindCardId() {
        return bindCardId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getNoAgree() {
        return noAgree;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
