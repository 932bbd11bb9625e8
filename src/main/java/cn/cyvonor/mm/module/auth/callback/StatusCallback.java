package cn.cyvonor.mm.module.auth.callback;

/**
 * A card binding's answer: onBindSucceeded adds the agreement number to the code and message.
 */
public interface StatusCallback {
    void onBindFailed(String code, String message);

    void onBindSucceeded(String code, String message, String noAgree);
}
