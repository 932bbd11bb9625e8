/*
 * Declares the loan app's HTTP endpoints for Retrofit, which builds the implementation at runtime,
 * one request per method, sent when the returned Observable is subscribed. Three request styles
 * appear: @FormUrlEncoded methods send their @Field arguments as a form body, @Body methods hand a
 * whole object to the converter registered on the Retrofit instance, and POST methods with neither
 * send an empty body. Most responses are parsed into a ResultBean envelope whose type argument
 * names the payload. The @Url-only GET methods at the end instead return the JSON of whatever
 * address the caller passes.
 */
package cn.cyvonor.mm.network.api;

import cn.cyvonor.mm.entity.AccountInfo;
import cn.cyvonor.mm.entity.NewMsgBean;
import cn.cyvonor.mm.entity.RateBean;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.home.borrow.bean.LoanPlanBean;
import cn.cyvonor.mm.module.home.postpone.bean.DelayBean;
import cn.cyvonor.mm.module.information.company.bean.CompanyInfo;
import cn.cyvonor.mm.module.information.contact.bean.ContactInfo;
import cn.cyvonor.mm.module.information.face.bean.FaceReportInfo;
import cn.cyvonor.mm.module.information.personal.bean.PersonalInfo;
import cn.cyvonor.mm.module.user.bank.bean.BankBean;
import cn.cyvonor.mm.module.user.bill.bean.BillBean;
import cn.cyvonor.mm.module.user.billdetail.bean.BillDetailBean;
import cn.cyvonor.mm.module.user.forget.bean.ForgetPasswordRequestBean;
import cn.cyvonor.mm.module.user.login.bean.LoginRegisterRequestBean;
import cn.cyvonor.mm.module.user.login.bean.TokenInfoBean;
import cn.cyvonor.mm.module.user.message.bean.SystemMessage;
import cn.cyvonor.mm.module.user.setting.bean.UpdateBean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit service for the loan backend. Paths without a leading slash resolve against the
 * Retrofit base URL, and every call is wrapped in an Observable that is built from the response body.
 */
public interface LoanApi {

    @FormUrlEncoded
    @POST("user/sendSmsMessage")
    Observable<ResultBean> sendSmsMessage(
            @Field("phoneMob") String phoneMob,
            @Field("type") String type);

    /**
     * The request bean is turned into the body by the registered converter; login posts the same
     * bean type to a different path.
     */
    @POST("user/regist")
    Observable<ResultBean<TokenInfoBean>> regist(@Body LoginRegisterRequestBean requestBean);

    @POST("user/login")
    Observable<ResultBean<TokenInfoBean>> login(@Body LoginRegisterRequestBean requestBean);

    /**
     * With no body and no fields, Retrofit still sends a POST, using an empty request body.
     */
    @POST("user/logout")
    Observable<ResultBean> logout();


    /**
     * resetPassword and changePassword post to the same path with the same bean type, so the two
     * names differ only on the client side.
     */
    @POST("user/changePassword")
    Observable<ResultBean> resetPassword(@Body ForgetPasswordRequestBean requestBean);

    @POST("user/changePassword")
    Observable<ResultBean> changePassword(@Body ForgetPasswordRequestBean requestBean);


    /**
     * The payload is read as a List of BillBean, whereas queryLoan leaves ResultBean raw, so its
     * payload has no declared type.
     */
    @POST("loanRecord/query")
    Observable<ResultBean<List<BillBean>>> queryLoans();

    @POST("loanRecord/queryLoan")
    Observable<ResultBean> queryLoan();

    /**
     * The int is sent as its decimal text, for example 42 becomes userId=42.
     */
    @FormUrlEncoded
    @POST("user/queryUser")
    Observable<ResultBean<AccountInfo>> queryUser(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("message/queryMessage")
    Observable<ResultBean<List<SystemMessage>>> queryMessages(@Field("sentTime") String sentTime);

    /**
     * A boxed Long is taken here, so a null timestamp drops sentTime from the form, while
     * queryMessages sends the same key as a String the caller has already formatted.
     */
    @FormUrlEncoded
    @POST("message/messageNumber")
    Observable<ResultBean<NewMsgBean>> queryMessageNumber(@Field("sentTime") Long sentTime);

    @FormUrlEncoded
    @POST("message/disposeMessage")
    Observable<ResultBean> disposeMessage(@Field("messageId") int messageId, @Field("type") String type);

    @FormUrlEncoded
    @POST("user/reportTokenKey")
    Observable<ResultBean> reportTokenKey(@Field("tokenKey") String tokenKey,
                                   @Field("os") String os);

    /**
     * Each int is written as decimal text, for example code 3 and result 0 give code=3&result=0;
     * requestParam and responseParam go out as whatever text the caller built.
     */
    @FormUrlEncoded
    @POST("user/behaviorReport")
    Observable<ResultBean> behaviorReport(@Field("userId") int userId,
                                   @Field("code") int code,
                                   @Field("result") int result,
                                   @Field("requestParam") String requestParam,
                                   @Field("responseParam") String responseParam);

    /**
     * updateAvatar and updateIdcardImages both post to user/updateUser; each sends only its own
     * keys, avatar here and the three idcardImage keys in the other.
     */
    @FormUrlEncoded
    @POST("user/updateUser")
    Observable<ResultBean> updateAvatar(@Field("avatar") String avatar);

    @FormUrlEncoded
    @POST("credit/queryLoanConfigV2")
    Observable<ResultBean> queryLoanConfig(@Field("productId") String productId);

    /**
     * A ready-made OkHttp RequestBody is sent unchanged, with the caller's media type and no
     * converter step.
     */
    @POST("user/saveContacts")
    Observable<ResultBean> saveContacts(@Body RequestBody body);

    /**
     * loanTimeLimit and loanPurpose are ints sent as decimal text; the amount, product id and
     * duration are strings, so their formatting is up to the caller.
     */
    @FormUrlEncoded
    @POST("loanRecord/save")
    Observable<ResultBean> saveLoanRecord(@Field("loanTimeLimit") int loanTimeLimit,
                                   @Field("applyAmount") String applyAmount,
                                   @Field("loanProductId") String loanProductId,
                                   @Field("duration") String duration,
                                   @Field("loanPurpose") int loanPurpose);

    /**
     * term and money are strings, so the caller decides how amounts and terms are written before
     * they reach the server.
     */
    @FormUrlEncoded
    @POST("loan/queryReimbursementDetail")
    Observable<ResultBean<RateBean>> queryReimbursementDetail(@Field("term") String term,
                                                       @Field("money") String money,
                                                       @Field("productId") String productId);


    @POST("loanRecord/cancelLoan")
    Observable<ResultBean> cancelLoan();


    @FormUrlEncoded
    @POST("loanRecord/signing")
    Observable<ResultBean> signLoan(@Field("loanRecordId") String loanRecordId, @Field("type") String type);

    @FormUrlEncoded
    @POST("user/bindLianPay")
    Observable<ResultBean<String>> bindLianPay(@Field("debitCard") String debitCard,
                                        @Field("noAgree") String noAgree);

    @POST("user/getBindCardList")
    Observable<ResultBean<List<BankBean>>> getBindCardList();

    @FormUrlEncoded
    @POST("user/deleteBindCard")
    Observable<ResultBean> deleteBindCard(@Field("bindCardId") long bindCardId);

    /**
     * The Java parameter is named loanId, but the form key is loanRecordId, taken from the
     * annotation.
     */
    @FormUrlEncoded
    @POST("user/changeBindCard")
    Observable<ResultBean> changeBindCard(@Field("bindCardId") long bindCardId,
                                   @Field("loanRecordId") String loanId);

    @FormUrlEncoded
    @POST("loanRecord/queryProcess")
    Observable<ResultBean<LoanPlanBean>> queryLoanProcess(@Field("loanRecordId") String loanRecordId);

    /**
     * As in changeBindCard, the parameter loanId goes out under the key loanRecordId.
     */
    @FormUrlEncoded
    @POST("loanRecord/submit")
    Observable<ResultBean> submitLoan(@Field("loanRecordId") String loanId, @Field("afSwiftNumber") String afSwiftNumber);

    @FormUrlEncoded
    @POST("user/updateUser")
    Observable<ResultBean> updateIdcardImages(@Field("idcardImage1") String idcardImage1, @Field("idcardImage2") String idcardImage2, @Field("idcardImage3") String idcardImage3);

    @FormUrlEncoded
    @POST
    Observable<ResultBean<JsonObject>> sendPhoneByUrl(@Url String url, @Field("phoneMob") String phoneMob);

    @FormUrlEncoded
    @POST
    Observable<ResultBean<JsonObject>> postSmsVerification(@Url String url, @Field("smsCode") String smsCode, @Field("imageCode") String imageCode);


    /**
     * The four identity and card fields are sent together, and the payload is read as a plain
     * String.
     */
    @FormUrlEncoded
    @POST
    Observable<ResultBean<String>> bindBankCard(@Url String url,
                                         @Field("bankCardNo") String bankCardNo,
                                         @Field("idName") String idName,
                                         @Field("idNo") String idNo,
                                         @Field("mobile") String mobile
    );

    @FormUrlEncoded
    @POST
    Observable<ResultBean<JsonObject>> loginByPhoneUrl(@Url String url,
                                       @Field("phoneMob") String phoneMob, @Field("password") String password);

    @FormUrlEncoded
    @POST("delay/queryConfigs")
    Observable<ResultBean<List<DelayBean>>> queryDelayConfigs(@Field("loanRecordId") String loanRecordId);

    @FormUrlEncoded
    @POST("delay/submitDelay")
    Observable<ResultBean<String>> submitDelay(@Field("loanRecordId") String loanRecordId, @Field("userId") int userId,
                                        @Field("delayConfigId") int delayConfigId);

    @POST("user/saveUserContact")
    Observable<ResultBean> saveContact(@Body ContactInfo contactInfo);



    @POST("user/saveUserCompany")
    Observable<ResultBean> saveCompany(@Body CompanyInfo companyInfo);


    /**
     * The declared type is JsonObject rather than a ResultBean, so the caller gets the response's
     * top-level object directly.
     */
    @GET
    Observable<JsonObject> getConstantsConfig(@Url String url);



    /**
     * This POST and the GET in queryInitiativeRefund target the same refund/initiativeRefund path.
     */
    @POST("refund/initiativeRefund")
    Observable<ResultBean> initiateRefund();

    @FormUrlEncoded
    @POST("refund/queryRefundDetail")
    Observable<ResultBean<BillDetailBean>> queryRefundDetail(@Field("loanRecordId") String loanRecordId);

    @FormUrlEncoded
    @POST("refund/consciouslyRefund")
    Observable<ResultBean> consciouslyRefund(@Field("noAgree") String noAgree);

    /**
     * The two fixed headers are added to every call of this method only.
     */
    @GET("refund/initiativeRefund")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })

    Observable<ResultBean> queryInitiativeRefund();

    @POST("operator/queryOperator")
    Observable<ResultBean> queryOperator();

    @POST("user/reportLock")
    Observable<ResultBean> reportLock();

    /**
     * Joins a URL chosen by the caller with a FaceReportInfo body serialized by the converter.
     */
    @POST
    Observable<ResultBean<JsonObject>> uploadFaceReport(
            @Url String url,
            @Body FaceReportInfo reportInfo);

    /**
     * verifyRealName and verifyIdentity send the same name and idNo keys; they differ in the
     * payload type, a String here and an Integer in verifyIdentity.
     */
    @FormUrlEncoded
    @POST
    Observable<ResultBean<String>> verifyRealName(@Url String url, @Field("name") String name,
                                           @Field("idNo") String idNo);

    @FormUrlEncoded
    @POST
    Observable<ResultBean<Integer>> verifyIdentity(@Url String url, @Field("name") String name,
                                            @Field("idNo") String idNo);

    @POST("user/saveUserRealAuthentication")
    Observable<ResultBean> saveUserRealAuthentication(@Body PersonalInfo personalInfo);

    @FormUrlEncoded
    @POST("user/checkUserBindLianPay")
    Observable<ResultBean> checkLianPayBinding(@Field("debitCard") String debitCard,
                                        @Field("realName") String realName,
                                        @Field("idNum") String idNum);

    @FormUrlEncoded
    @POST("credit/compareVersions")
    Observable<ResultBean<UpdateBean>> compareVersions(@Field("equipment") String equipment,
                                                @Field("versions") String versions);

    /**
     * token and clientType are sent as form text to whatever URL the caller passes.
     */
    @FormUrlEncoded
    @POST
    Observable<ResultBean> postWithToken(@Url String url, @Field("token") String token,
                                  @Field("clientType") String clientType);



    /**
     * Posts an empty body to the given URL and reads the payload as a JsonObject.
     */
    @POST
    Observable<ResultBean<JsonObject>> postJson(@Url String url);



    @FormUrlEncoded
    @POST("user/getLianPaySign")
    Observable<ResultBean> getLianPaySign(@Field("realName") String realName,
                                   @Field("idNum") String idNum,
                                   @Field("debitCard") String debitCard);


    @FormUrlEncoded
    @POST("message/addFeedback")
    Observable<ResultBean> addFeedback(@Field("feedbackContent") String feedbackContent);


    /**
     * getJsonElementByUrl declares JsonElement, which also admits arrays and primitives, while
     * every other URL-only GET below declares JsonObject.
     */
    @GET
        Observable<JsonElement>    getJsonElementByUrl(@Url String url);
    @GET
    Observable<JsonObject>    getUrlAsJson(@Url String url);

    @GET
    Observable<JsonObject> getPlainByUrl(@Url String url);

    @GET
    Observable<JsonObject> getProductConfig(@Url String url);


    @GET
    Observable<JsonObject> fetchJson(@Url String url);

    @GET
    Observable<JsonObject> fetchRaw(@Url String url);

    @GET
    Observable<JsonObject> fetchAsset(@Url String url);

    @GET
    Observable<JsonObject> fetchPage(@Url String url);

    @GET
    Observable<JsonObject> fetchDocument(@Url String url);
}
