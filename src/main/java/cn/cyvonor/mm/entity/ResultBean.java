package cn.cyvonor.mm.entity;

import java.io.Serializable;

/**
 * The envelope every backend answer comes in: {"status":0,"message":"...","code":"...","data":...}.
 * status 0 means success, any other value a failure whose reason is in message and code (for
 * example "10011" for a locked account). data is whatever T the call declares; used raw it is what
 * Gson makes of the JSON (a LinkedTreeMap, a String, a Double).
 */
public class ResultBean<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 请求结果(0-成功/其它-失败)
     */
    private int status;

    private String message;

    private String code;

    private T data;

    public boolean isSuccessful() {
        return status == 0;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResultBean{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", code='" + code + '\'' +
                ", data=" + data +
                '}';
    }
}
