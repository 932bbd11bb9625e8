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

import com.google.gson.h;
import com.google.gson.m;

import java.util.List;

import okhttp3.ab;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.e_2;

/**
 * Retrofit service for the loan backend. Paths without a leading slash resolve against the
 * Retrofit base URL, and every call is wrapped in an e_2 that is built from the response body.
 */
public interface LoanApi {

    @FormUrlEncoded
    @POST("user/sendSmsMessage")
    e_2<ResultBean> sendSmsMessage(
            @Field("phoneMob") String phoneMob,
            @Field("type") String type);

    @POST("user/regist")
    e_2<ResultBean<TokenInfoBean>> regist(@Body LoginRegisterRequestBean requestBean);

    @POST("user/login")
    e_2<ResultBean<TokenInfoBean>> login(@Body LoginRegisterRequestBean requestBean);

    @POST("user/logout")
    e_2<ResultBean> logout();


    /**
     * resetPassword and changePassword send the same body type to the same path. Changing this
     * path or body changes both flows.
     */
    @POST("user/changePassword")
    e_2<ResultBean> resetPassword(@Body ForgetPasswordRequestBean requestBean);

    @POST("user/changePassword")
    e_2<ResultBean> changePassword(@Body ForgetPasswordRequestBean requestBean);


    @POST("loanRecord/query")
    e_2<ResultBean<List<BillBean>>> queryLoans();

    @POST("loanRecord/queryLoan")
    e_2<ResultBean> queryLoan();

    @FormUrlEncoded
    @POST("user/queryUser")
    e_2<ResultBean<AccountInfo>> queryUser(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("message/queryMessage")
    e_2<ResultBean<List<SystemMessage>>> queryMessages(@Field("sentTime") String sentTime);

    /**
     * The boxed Long lets a caller pass null. Retrofit then leaves sentTime out of the form
     * entirely.
     */
    @FormUrlEncoded
    @POST("message/messageNumber")
    e_2<ResultBean<NewMsgBean>> queryMessageNumber(@Field("sentTime") Long sentTime);

    /**
     * Int and long fields are sent as their decimal text.
     */
    @FormUrlEncoded
    @POST("message/disposeMessage")
    e_2<ResultBean> disposeMessage(@Field("messageId") int messageId, @Field("type") String type);

    @FormUrlEncoded
    @POST("user/reportTokenKey")
    e_2<ResultBean> reportTokenKey(@Field("tokenKey") String tokenKey,
                                   @Field("os") String os);

    @FormUrlEncoded
    @POST("user/behaviorReport")
    e_2<ResultBean> behaviorReport(@Field("userId") int userId,
                                   @Field("code") int code,
                                   @Field("result") int result,
                                   @Field("requestParam") String requestParam,
                                   @Field("responseParam") String responseParam);

    /**
     * updateAvatar and updateIdcardImages share user/updateUser and differ only in which form
     * fields they send.
     */
    @FormUrlEncoded
    @POST("user/updateUser")
    e_2<ResultBean> updateAvatar(@Field("avatar") String avatar);

    @FormUrlEncoded
    @POST("credit/queryLoanConfigV2")
    e_2<ResultBean> queryLoanConfig(@Field("productId") String productId);

    @POST("user/saveContacts")
    e_2<ResultBean> saveContacts(@Body ab body);

    @FormUrlEncoded
    @POST("loanRecord/save")
    e_2<ResultBean> saveLoanRecord(@Field("loanTimeLimit") int loanTimeLimit,
                                   @Field("applyAmount") String applyAmount,
                                   @Field("loanProductId") String loanProductId,
                                   @Field("duration") String duration,
                                   @Field("loanPurpose") int loanPurpose);

    @FormUrlEncoded
    @POST("loan/queryReimbursementDetail")
    e_2<ResultBean<RateBean>> queryReimbursementDetail(@Field("term") String term,
                                                       @Field("money") String money,
                                                       @Field("productId") String productId);


    @POST("loanRecord/cancelLoan")
    e_2<ResultBean> cancelLoan();


    @FormUrlEncoded
    @POST("loanRecord/signing")
    e_2<ResultBean> signLoan(@Field("loanRecordId") String loanRecordId, @Field("type") String type);

    @FormUrlEncoded
    @POST("user/bindLianPay")
    e_2<ResultBean<String>> bindLianPay(@Field("debitCard") String debitCard,
                                        @Field("noAgree") String noAgree);

    @POST("user/getBindCardList")
    e_2<ResultBean<List<BankBean>>> getBindCardList();

    @FormUrlEncoded
    @POST("user/deleteBindCard")
    e_2<ResultBean> deleteBindCard(@Field("bindCardId") long bindCardId);

    @FormUrlEncoded
    @POST("user/changeBindCard")
    e_2<ResultBean> changeBindCard(@Field("bindCardId") long bindCardId,
                                   @Field("loanRecordId") String loanId);

    @FormUrlEncoded
    @POST("loanRecord/queryProcess")
    e_2<ResultBean<LoanPlanBean>> queryLoanProcess(@Field("loanRecordId") String loanRecordId);

    @FormUrlEncoded
    @POST("loanRecord/submit")
    e_2<ResultBean> submitLoan(@Field("loanRecordId") String loanId, @Field("afSwiftNumber") String afSwiftNumber);

    @FormUrlEncoded
    @POST("user/updateUser")
    e_2<ResultBean> updateIdcardImages(@Field("idcardImage1") String idcardImage1, @Field("idcardImage2") String idcardImage2, @Field("idcardImage3") String idcardImage3);

    @FormUrlEncoded
    @POST
    e_2<ResultBean<m>> sendPhoneByUrl(@Url String url, @Field("phoneMob") String phoneMob);

    @FormUrlEncoded
    @POST
    e_2<ResultBean<m>> postSmsVerification(@Url String url, @Field("smsCode") String smsCode, @Field("imageCode") String imageCode);


    @FormUrlEncoded
    @POST
    e_2<ResultBean<String>> bindBankCard(@Url String url,
                                         @Field("bankCardNo") String bankCardNo,
                                         @Field("idName") String idName,
                                         @Field("idNo") String idNo,
                                         @Field("mobile") String mobile
    );

    @FormUrlEncoded
    @POST
    e_2<ResultBean<m>> loginByPhoneUrl(@Url String url,
                                       @Field("phoneMob") String phoneMob, @Field("password") String password);

    @FormUrlEncoded
    @POST("delay/queryConfigs")
    e_2<ResultBean<List<DelayBean>>> queryDelayConfigs(@Field("loanRecordId") String loanRecordId);

    @FormUrlEncoded
    @POST("delay/submitDelay")
    e_2<ResultBean<String>> submitDelay(@Field("loanRecordId") String loanRecordId, @Field("userId") int userId,
                                        @Field("delayConfigId") int delayConfigId);

    @POST("user/saveUserContact")
    e_2<ResultBean> saveContact(@Body ContactInfo contactInfo);



    @POST("user/saveUserCompany")
    e_2<ResultBean> saveCompany(@Body CompanyInfo companyInfo);


    /**
     * The raw response is returned here with no ResultBean envelope.
     */
    @GET
    e_2<m> getRefundUrl(@Url String url);



    @POST("refund/initiativeRefund")
    e_2<ResultBean> initiateRefund();

    @FormUrlEncoded
    @POST("refund/queryRefundDetail")
    e_2<ResultBean<BillDetailBean>> queryRefundDetail(@Field("loanRecordId") String loanRecordId);

    /**
     * The server sees the form name noAgree, not the parameter name bizNo.
     */
    @FormUrlEncoded
    @POST("refund/consciouslyRefund")
    e_2<ResultBean> consciouslyRefund(@Field("noAgree") String bizNo);

    /**
     * This is a GET on the same path that initiateRefund POSTs to. The static headers apply only
     * to this call.
     */
    @GET("refund/initiativeRefund")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })

    e_2<ResultBean> queryInitiativeRefund();

    @POST("operator/queryOperator")
    e_2<ResultBean> queryOperator();

    @POST("user/reportLock")
    e_2<ResultBean> reportLock();

    /**
     * The URL comes from the caller while the bean becomes the request body, so this call has no
     * form fields.
     */
    @POST
    e_2<ResultBean<m>> uploadFaceReport(
            @Url String url,
            @Body FaceReportInfo reportInfo);

    @FormUrlEncoded
    @POST
    e_2<ResultBean<String>> verifyRealName(@Url String url, @Field("name") String name,
                                           @Field("idNo") String idNo);

    @FormUrlEncoded
    @POST
    e_2<ResultBean<Integer>> verifyIdentity(@Url String url, @Field("name") String name,
                                            @Field("idNo") String idNo);

    @POST("user/saveUserRealAuthentication")
    e_2<ResultBean> saveUserRealAuthentication(@Body PersonalInfo personalInfo);

    @FormUrlEncoded
    @POST("user/checkUserBindLianPay")
    e_2<ResultBean> checkLianPayBinding(@Field("debitCard") String debitCard,
                                        @Field("realName") String realName,
                                        @Field("idNum") String idNum);

    @FormUrlEncoded
    @POST("credit/compareVersions")
    e_2<ResultBean<UpdateBean>> compareVersions(@Field("equipment") String equipment,
                                                @Field("versions") String versions);

    /**
     * The token travels as a form field here, not as a header.
     */
    @FormUrlEncoded
    @POST
    e_2<ResultBean> postWithToken(@Url String url, @Field("token") String token,
                                  @Field("clientType") String clientType);



    /**
     * This POST has no body and no fields.
     */
    @POST
    e_2<ResultBean<m>> postJson(@Url String url);



    @FormUrlEncoded
    @POST("user/getLianPaySign")
    e_2<ResultBean> getLianPaySign(@Field("realName") String realName,
                                   @Field("idNum") String idNum,
                                   @Field("debitCard") String debitCard);


    @FormUrlEncoded
    @POST("message/addFeedback")
    e_2<ResultBean> addFeedback(@Field("feedbackContent") String feedbackContent);


    /**
     * The GET-by-URL methods below are identical on the wire. They differ only in name and, for
     * this first one, in return type.
     */
    @GET
        e_2<h>    getJsonElementByUrl(@Url String url);
    @GET
    e_2<m>    getUrlAsJson(@Url String url);

    @GET
    e_2<m> getPlainByUrl(@Url String url);

    @GET
    e_2<m> getNewsByUrl(@Url String url);


    @GET
    e_2<m> fetchJson(@Url String url);

    @GET
    e_2<m> fetchRaw(@Url String url);

    @GET
    e_2<m> fetchAsset(@Url String url);

    @GET
    e_2<m> fetchPage(@Url String url);

    @GET
    e_2<m> fetchDocument(@Url String url);
}
