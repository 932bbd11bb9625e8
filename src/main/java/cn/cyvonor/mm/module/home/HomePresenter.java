/*
 * Fetches the home screen's banner list and tip list and hands each result to the view. The
 * constructor pulls Gson and LoanApi into its fields from the application's component, so neither
 * load method works before construction finishes. Both requests use the shared scheduler
 * transformer and are cut off once the fragment stops.
 */
package cn.cyvonor.mm.module.home;

import android.content.Context;

import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.JsonUtils;
import cn.cyvonor.mm.util.RxSchedulers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 首页Presenter
 */

public class HomePresenter implements HomeContract.Presenter {


    @Inject
     Gson gson;
    /**
     * Package-visible rather than private so the members injector can assign api and gson
     * directly.
     */
    @Inject
     LoanApi api;

    HomeContract.View2 view;
    Context context;

    public HomePresenter(Context context, HomeContract.View2 view) {
        this.context = context;
        this.view = view;
        // The application context must be a NewLoanApplication, or this cast throws
        // ClassCastException.
        NewLoanApplication application = (NewLoanApplication) this.context.getApplicationContext();
        AppComponent appComponent = application.getAppComponent();
        // Fills the injected fields; until this line api and gson are null.
        AppComponentImpl.builder().appComponent(appComponent).build().inject(this);
    }


    @Override
    public void loadBanner() {
        api.getPlainByUrl(ApiUrls.getBannerConfigUrl())
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(FragmentEvent.STOP))
                .subscribe(new ApiSubscriber<JsonObject>(context.getApplicationContext(), "", true, false) {

                    @Override
                    public void onSuccess(JsonObject jsonObject) {

                        // Reads the array under the "banner" key from the serialized object; when
                        // the result is null or empty, showBanners is not called.
                        List<Map<String, String>> data = JsonUtils.parseJsonArrayByKey("banner", jsonObject.toString());
                        if (null != data && data.size() > 0) {
                            view.showBanners(data);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    @Override
    public void loadTipList() {
        api.getJsonElementByUrl(ApiUrls.getRadioConfigUrl())
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(FragmentEvent.STOP))
                .subscribe(new ApiSubscriber<JsonElement>(context, "", false, false) {
                               @Override
                               public void onSuccess(JsonElement jsonElement) {
                                   // Expects the response to be a JSON array; getAsJsonArray
                                   // throws IllegalStateException for any other element type.
                                   view.showTipList(jsonElement.getAsJsonArray());
                               }

                               @Override
                               public void onFailure(Throwable e) {
                                   // Failures are only logged; the view receives nothing.
                                   JLog.e("onFailed");
                               }
                           }
                );
    }

}
