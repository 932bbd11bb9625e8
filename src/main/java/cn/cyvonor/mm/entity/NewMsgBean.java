/*
 * Holds three independent counters for messages, records and refunds, with getters, setters and a
 * one-line toString; unset counts read 0.
 */
package cn.cyvonor.mm.entity;

/**
 * Unlike the other entity beans, it does not implement Serializable, so standard Java
 * serialization of an instance fails with NotSerializableException.
 */
public class NewMsgBean {
    private int messageNumber;
    private int recordNumber;
    private int refundNumber;

    public int getMessageNumber() {
        return messageNumber;
    }

    public void setMessageNumber(int messageNumber) {
        this.messageNumber = messageNumber;
    }

    public int getRecordNumber() {
        return recordNumber;
    }

    public void setRecordNumber(int recordNumber) {
        this.recordNumber = recordNumber;
    }

    public int getRefundNumber() {
        return refundNumber;
    }

    public void setRefundNumber(int refundNumber) {
        this.refundNumber = refundNumber;
    }

    @Override
    public String toString() {
        return "NewMsgBean{" +
                "messageNumber=" + messageNumber +
                ", recordNumber=" + recordNumber +
                ", refundNumber=" + refundNumber +
                '}';
    }
}
