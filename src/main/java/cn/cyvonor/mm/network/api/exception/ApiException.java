/*
 * Unchecked exception that carries a string error code alongside its detail message, read back
 * through getErrorCode.
 */
package cn.cyvonor.mm.network.api.exception;

public class ApiException extends RuntimeException {

    private String errorCode;

    public ApiException(String errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public String getErrorCode(){
        return this.errorCode;
    }
}
