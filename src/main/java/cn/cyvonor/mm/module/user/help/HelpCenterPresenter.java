/*
 * Fetches the service phone and the audit-time text from two config endpoints and pushes each
 * result to the view. The constructor injects apiService through AppComponentImpl straight away,
 * so the load methods work as soon as construction returns. Both requests are composed with the
 * view's STOP transformer, so a reply that comes after the activity stops is not delivered.
 */
package cn.cyvonor.mm.module.user.help;

import android.content.Context;

import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;

import com.google.gson.JsonObject;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

public class HelpCenterPresenter implements HelpCenterContract.Presenter {
    private HelpCenterContract.View view;
    private Context context;


    @Inject
    LoanApi apiService;


    public HelpCenterPresenter(HelpCenterContract.View view, Context context) {
        this.view = view;
        this.context = context;
        // The cast requires the application to be a NewLoanApplication; any other Application
        // class throws ClassCastException here.
        NewLoanApplication application = (NewLoanApplication) this.context.getApplicationContext();
        AppComponentImpl.builder()
                .appComponent(application.getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void  loadServicePhone() {

        apiService.getConstantsConfig(ApiUrls.getConstantsConfigUrl())
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<JsonObject>(context, "", false, false) {

                    @Override
                    public void onSuccess(JsonObject data) {
                        if(data!=null){

                            // A missing servicePhone key becomes an empty string, which makes the
                            // view hide its phone row; a null body changes nothing.
                            String servicePhone   =  data.has("servicePhone")?data.get("servicePhone").getAsString():"";

                            view.setServicePhone(servicePhone);
                        }

                    }

                    // On failure the view is not called, so the phone row keeps whatever
                    // visibility it had.
                    @Override
                    public void onFailure(Throwable e) {


                    }
                });

    }

    @Override
    public void  loadAuditTime() {

        apiService.fetchJson(ApiUrls.getAuditTimeConfigUrl())
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<JsonObject>(context, "", false, false) {

                    @Override
                    public void onSuccess(JsonObject data) {

                        if(data!=null){

                            // A missing auditTime key gives an empty string, which the view
                            // ignores, keeping its current text.
                            String  auditTime   =  data.has("auditTime")?data.get("auditTime").getAsString():"";

                            view.setAuditTime(auditTime);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Unlike the phone request, a failure here still fills the view, using a
                        // fixed hours string.
                        view.setAuditTime("周一至周五 8:30 -17:30");


                    }
                });

    }
}
