package cn.cyvonor.app.api;

import cn.cyvonor.mm.config.ApiConfig;

/**
 * The URLs the app builds outside LoanApi's relative paths: config documents, pages opened in a
 * WebView, and the carrier, identity, card and payment services. All of them hang off the one
 * setting, ApiConfig.BASE_URL (scheme, host and port, no trailing slash). The two fields are read
 * when this class is first used; the getters read the setting each time.
 */
public class ApiUrls {

    /** The API root, used as a Retrofit base with "/" appended (OperatorPresenter). */
    public static String apiBase = ApiConfig.BASE_URL;

    /** Static resources: the fast-application page and relative download paths. */
    public static String resourceBase = ApiConfig.BASE_URL + "/res";

    private static String url(String path) {
        return ApiConfig.BASE_URL + path;
    }

    /** Prefix for a relative APK path such as "/apk/app.apk". */
    public static String getResourceUrl() {
        return url("/res");
    }

    // Config documents (GET, plain JSON)

    public static String getSwitchConfigUrl() {
        return url("/config/switch.json");
    }

    public static String getRadioConfigUrl() {
        return url("/config/radio.json");
    }

    public static String getBannerConfigUrl() {
        return url("/config/banner.json");
    }

    public static String getLockTextConfigUrl() {
        return url("/config/lock-text.json");
    }

    public static String getProductConfigUrl() {
        return url("/config/product.json");
    }

    public static String getConstantsConfigUrl() {
        return url("/config/constants.json");
    }

    public static String getAuditTimeConfigUrl() {
        return url("/config/audit-time.json");
    }

    public static String getCommonProblemConfigUrl() {
        return url("/config/common-problem.json");
    }

    public static String getLoanPurposeConfigUrl() {
        return url("/config/loan-purpose.json");
    }

    // Carrier (mobile operator) check

    public static String getPhoneAttributionUrl() {
        return url("/operator/phoneAttribution");
    }

    public static String getPhoneCertificationUrl() {
        return url("/operator/phoneCertification");
    }

    public static String getPhoneVerificationUrl() {
        return url("/operator/phoneVerification");
    }

    // Identity and card checks, payment signing

    public static String getYoudunBindCardUrl() {
        return url("/youdun/bindCard");
    }

    public static String getYoudunIsAutherUrl() {
        return url("/youdun/isAuther");
    }

    public static String getZhimaAutherUrl() {
        return url("/zhima/zmAuther");
    }

    public static String getZhimaIsAutherUrl() {
        return url("/zhima/isAuther");
    }

    public static String getLianWapSignUrl() {
        return url("/lianpay/wapSign");
    }

    // Pages opened in a WebView

    public static String getPayUrl() {
        return url("/h5/pay");
    }

    public static String getDelayIndexUrl() {
        return url("/h5/delay");
    }

    public static String getDelayContractUrl() {
        return url("/h5/delayContract");
    }

    public static String getLoanAgreementUrl() {
        return url("/h5/loanAgreement");
    }

    public static String getSecurityUrl() {
        return url("/h5/security");
    }

    public static String getMyBorrowUrl() {
        return url("/h5/myBorrow");
    }

    public static String getDataControlUrl() {
        return url("/h5/dataControl");
    }
}
