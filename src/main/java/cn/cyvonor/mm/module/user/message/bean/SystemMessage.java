package cn.cyvonor.mm.module.user.message.bean;

/**
 * One entry of message/queryMessage. sendTime is in milliseconds since the epoch; readMessage is 0
 * while unread and 1 once read. messageType 1 to 4 picks the row icon.
 */
public class SystemMessage {

    private int messageId;

    private int messageType;

    private String title;

    private String content;

    private long sendTime;

    private int readMessage;

    public int getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getSendTime() {
        return sendTime;
    }

    public int getReadMessage() {
        return readMessage;
    }

    public void setReadMessage(int readMessage) {
        this.readMessage = readMessage;
    }
}
