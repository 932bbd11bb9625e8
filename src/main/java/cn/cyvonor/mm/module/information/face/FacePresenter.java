package cn.cyvonor.mm.module.information.face;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;

import com.google.gson.JsonObject;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Liveness-check presenter: uploads the address book, reads the retry thresholds and runs the
 * check, counting its failures.
 */
public class FacePresenter implements FaceContract.Presenter {
    private static final String SUCCESS = "成功";
    private static final String CANCELLED = "用户取消操作";

    @Inject
    LoanApi api;
    private FaceContract.View2 view;
    private Context context;
    private int failCount;

    /**
     * api is set by the inject call, so nothing before it may use it. The application context
     * must be a NewLoanApplication.
     */
    public FacePresenter(FaceContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
        AppComponentImpl.builder()
                .appComponent(((NewLoanApplication) context.getApplicationContext()).getAppComponent())
                .build().inject(this);
    }

    /**
     * Reads every phone contact off the main thread and uploads them (POST user/saveContacts). An
     * address book that cannot be read (no permission) or is empty gets the view's dialog.
     */
    @Override
    public void checkAddressBook() {
        Observable.fromCallable(new Callable<JSONArray>() {
                    @Override
                    public JSONArray call() throws JSONException {
                        return readContacts();
                    }
                })
                .compose(RxSchedulers.<JSONArray>applySchedulers())
                .compose(view.<JSONArray>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<JSONArray>(view.getContext(), "", false, false) {
                    @Override
                    public void onSuccess(JSONArray contacts) {
                        if (contacts.length() == 0) {
                            view.onContactsUnavailable(true);
                        } else {
                            uploadContacts(contacts);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.onContactsUnavailable(true);
                    }
                });
    }

    /**
     * [{"name":..., "phone":...}, ...]; a provider that answers null gives an empty array.
     */
    private JSONArray readContacts() throws JSONException {
        JSONArray contacts = new JSONArray();
        Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                contacts.put(new JSONObject()
                        .put("name", cursor.getString(0))
                        .put("phone", cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }

    /**
     * The check goes on whatever the upload answers.
     */
    private void uploadContacts(JSONArray contacts) {
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), contacts.toString());
        api.saveContacts(body)
                .compose(RxSchedulers.<ResultBean>applySchedulers())
                .compose(view.<ResultBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResultBean>(view.getContext(), "", false, false) {
                });
    }

    /**
     * The thresholds come from the switch config, the same file that holds "youdunAuther". A key
     * the config lacks keeps the activity's default (0, 5, 0).
     */
    @Override
    public void loadYoudunInfo() {
        api.getUrlAsJson(ApiUrls.getSwitchConfigUrl())
                .compose(RxSchedulers.<JsonObject>applySchedulers())
                .compose(view.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<JsonObject>(view.getContext(), "", false, false) {
                    @Override
                    public void onSuccess(JsonObject config) {
                        if (config == null) {
                            return;
                        }
                        view.showYoudunInfo(intOf(config, "manualReviewStart", 0),
                                intOf(config, "maxFailCount", 5),
                                intOf(config, "productType", 0));
                    }
                });
    }

    private static int intOf(JsonObject json, String key, int def) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsInt() : def;
    }

    /**
     * A cancel is not counted as a failure; any other answer but success is.
     */
    @Override
    public void startFaceAuth(int productType, String loanRecordId) {
        runLiveness(view.getContext(), productType, loanRecordId)
                .compose(RxSchedulers.<String>applySchedulers())
                .compose(view.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<String>(view.getContext(), "", false, false) {
                    @Override
                    public void onSuccess(String result) {
                        showResult(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        showResult(e.getMessage() + "");
                    }
                });
    }

    private void showResult(String result) {
        if (!SUCCESS.equals(result) && !CANCELLED.equals(result)) {
            failCount++;
        }
        view.showFaceResult(result, failCount);
    }

    /**
     * The liveness SDK's answer for one check: "成功", "用户取消操作" or a failure text. The tree
     * names no liveness SDK, so none is called here yet and every check fails with this text.
     */
    private Observable<String> runLiveness(Context activity, int productType, String loanRecordId) {
        return Observable.error(new IllegalStateException("活体检测不可用"));
    }
}
