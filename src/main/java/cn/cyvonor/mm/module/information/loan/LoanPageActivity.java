/*
 * Runs the loan application screen. initView binds the views, injects the presenter and asks it
 * for the product and the loan purposes, then listens for close events. Presenter callbacks fill
 * the screen state: the amount list and the term days for each amount, the purpose map with its
 * labels, the fee texts, and where to go after submitting. The user picks an amount from a dialog,
 * which rebuilds the term radio buttons and zeroes the fees. Picking a term asks for the fee.
 * Submit checks the amount, term and purpose, then calls the presenter. A successful submit leads
 * to checkAuth, whose answer opens photo authorization or face recognition.
 */
package cn.cyvonor.mm.module.information.loan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.event.EventSubscriber;
import cn.cyvonor.mm.event.PageCloseEvent;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.entity.RateBean;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.module.common.LoanProtocolActivity;
import cn.cyvonor.mm.module.information.face.FaceRecognitionActivity;
import cn.cyvonor.mm.module.information.photo.PhotoAuthorizationActivity;
import cn.cyvonor.mm.util.DialogHelper;
import cn.cyvonor.mm.util.JsonUtils;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.ToastUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * 发起申请借款
 */
public class LoanPageActivity extends BaseActivity implements View.OnClickListener, LoanContract.LoanView {

    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.tv_loan_money)
    TextView mTvLoanMoney;
    @BindView(R.id.rg_term_container)
    RadioGroup mRgTermContainer;
    @BindView(R.id.ll_term)
    LinearLayout mLlTerm;
    @BindView(R.id.tv_loan_use)
    TextView mTvLoanUse;
    @BindView(R.id.ll_use)
    LinearLayout mLlUse;
    @BindView(R.id.tv_service_cost)
    TextView mTvServiceCost;
    @BindView(R.id.tv_interest)
    TextView mTvInterest;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.ll_cost)
    LinearLayout mLlCost;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_service_rule)
    TextView mTvServiceRule;

    @Inject
    LoanPresenterImpl presenter;

    /**
     * Amounts in ascending order, filled by parseTerms; dialog positions index into it, and its
     * last entry becomes the default amount.
     */
    private List<Integer> amountOptions;

    /**
     * Created lazily and shared by the list dialogs and the message dialog; hideLoading assumes it
     * already exists.
     */
    private DialogHelper dialog;

    /**
     * -1 means no purpose is chosen, and submitLoan refuses to submit in that state.
     */
    private int selectedUseKey = -1;

    /**
     * Both are kept as strings and passed straight to the presenter; selectedTerm holds only the
     * day count without its unit, and empty means no term is chosen.
     */
    private String selectedAmount, selectedTerm;

    /**
     * Sorted by amount; each value is that amount's term days in ascending order.
     */
    private Map<Integer, List<Integer>> termsByAmount;

    /**
     * Purpose key to label; the keys come from the JSON object keys parsed as integers.
     */
    private SparseArray<String> useOptions;

    /**
     * Labels in JSON iteration order; the purpose dialog shows this list, so a tapped position
     * indexes into it.
     */
    private ArrayList<String> useLabels;

    private Subscription subscription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan;
    }


    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mTvTitleName.setText("借款申请");
        DaggerLoanPageComponent.builder()
                .setAppComponent(getAppComponent())
                .setModule(new LoanModule(this))
                .build()
                .inject(this);
        //查询产品
        loadData();

        subscribeFinishEvent();
    }

    /**
     * Product code "22" is also sent with every fee query, so all three must agree.
     */
    private void loadData() {
        if (presenter != null) {
            presenter.queryProduct("22");
            presenter.queryLoanPurposes();
        }
    }

    /**
     * Each term button takes the id at its own index, so one amount can offer at most four terms;
     * onClick only reacts to these four ids.
     */
    private int[] termButtonIds = {R.id.loan_term_01,R.id.loan_term_02,R.id.loan_term_03,R.id.loan_term_04};

    /**
     * RxBus订阅
     */
    private void subscribeFinishEvent() {
        // Any PageCloseEvent posted on the bus closes this screen; the subscription is released in
        // onDestroy.
        subscription = RxBus.getInstance().toObservable
                (PageCloseEvent.class)
                .subscribe(new EventSubscriber<PageCloseEvent>() {
                    @Override
                    protected void onEvent(PageCloseEvent finishEvent) {
                        finish();
                    }
                });
    }

    /**
     * Called after the amount changes: the term was cleared, so the old fees are replaced with
     * zero amounts until a new term asks for fresh ones.
     */
    private void updateFeeTexts() {
        int color = ContextCompat.getColor(getApplicationContext(), R.color.text_gray_light);

        mTvServiceCost.setText(JsonUtils.buildSuffixSpan(color, JsonUtils.truncateDecimal("0.00"), 20, 16, 3));
        mTvInterest.setText(JsonUtils.buildSuffixSpan(color, JsonUtils.truncateDecimal("0.00"), 20, 16, 3));
        mTvTotalMoney.setText(JsonUtils.buildSuffixSpan(color, JsonUtils.truncateDecimal("0.00"), 20, 16, 3));
    }


    @OnClick({R.id.iv_title_left, R.id.rl_loan_money, R.id.rl_loan_use, R.id.new_loan_bt, R.id.tv_service_rule})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_service_rule:
                //借款协议
                startActivity(new Intent(this, LoanProtocolActivity.class));
                break;
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.rl_loan_money:
                //选择借款金额
                if (dialog == null) {
                    dialog = new DialogHelper<>(this);
                }
                // Before the product has loaded, the click only creates the dialog helper and
                // shows nothing.
                if (termsByAmount == null || termsByAmount.isEmpty()) {
                    return;
                }
                dialog.showListDialog("请选择借款金额", amountOptions, new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // A new amount clears the term, so submitLoan blocks until a term from the
                        // rebuilt buttons is picked.
                        selectedTerm = "";

                        Integer select = amountOptions.get(position);
                        // For example, picking 1000 stores "1000" here and shows "1000元".
                        selectedAmount =String.valueOf(select);
                        if(mTvLoanMoney != null){
                            mTvLoanMoney.setText(String.format("%d元", select));
                            fillTermButtons(termsByAmount,select);

                            dialog.dismissDialog();
                            updateFeeTexts();
                        }

                    }
                });
                break;
            case R.id.rl_loan_use:
                //借款用途 选择
                if (dialog == null) {
                    dialog = new DialogHelper<>(this);
                }
                // Until the purposes have loaded, the purpose dialog is not shown.
                if (useOptions == null || useOptions.size() <= 0) {
                    return;
                }
                dialog.showListDialog("请选择借款用途", useLabels, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        String name = useLabels.get(position);

                        // Maps the tapped label back to its key, e.g. useOptions {3:"A", 5:"B"}
                        // with useLabels ["B","A"]: position 0 gives "B", which sits at index 1,
                        // so the key is 5.
                        int index = useOptions.indexOfValue(name);

                        selectedUseKey = useOptions.keyAt(index);
                        if(mTvLoanUse != null){
                            mTvLoanUse.setText(name);
                            dialog.dismissDialog();
                        }
                    }
                });
                break;
            case R.id.new_loan_bt:
                //申请借款
                submitLoan();
                break;
        }
    }

    @Override
    public void showMessage(String message, boolean isSuccess) {
        if (dialog == null) {
            dialog = new DialogHelper<>(this);
        }
        // Confirming the message closes the dialog through hideLoading.
        dialog.showConfirmDialog(" — 提示 —", message, "朕知道了", isSuccess, new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                hideLoading();
            }
        });
    }

    @Override
    public void hideLoading() {
        dialog.dismissDialog();
    }


    @Override
    public void showProduct(String productJson) {
        try {
            termsByAmount = parseTerms(productJson);
            // Ascending order puts the largest amount last; an empty product makes this index -1
            // and throws into the catch below.
            Integer amount = amountOptions.get(amountOptions.size() - 1);

            selectedAmount = String.valueOf(amount);

            selectedTerm = "";

            mTvLoanMoney.setText(String.format("%d元", amount));

            fillTermButtons(termsByAmount,amount);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void showSubmitResult(ResultBean result) {
        // Only a successful submit goes on to the auth check; a failure does nothing here.
        if (result.isSuccessful()) {
            //提交成功
            presenter.checkAuth();
        }
    }

    @Override
    public void showServiceFee(RateBean bean) {
        // Shows the three fee values from the rate bean with the same formatting as
        // updateFeeTexts.
        int color = ContextCompat.getColor(getApplicationContext(), R.color.text_gray_light);
        mTvServiceCost.setText(JsonUtils.buildSuffixSpan(color,JsonUtils.truncateDecimal(bean.getPoundageFee()), 20, 16, 3));
        mTvInterest.setText(JsonUtils.buildSuffixSpan(color, JsonUtils.truncateDecimal(bean.getInterestFee()), 20, 16, 3));
        mTvTotalMoney.setText(JsonUtils.buildSuffixSpan(color, JsonUtils.truncateDecimal(bean.getTotalAmount()), 20, 16, 3));
    }

    @Override
    public void showAuthResult(String json) {

        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                String flag = object.optString("youdunAuther");
                String recordId = object.optString("loanRecordId");

                if (!TextUtils.isEmpty(flag) && "1".equals(flag)) {
                    PhotoAuthorizationActivity.start(this);
                } else if (!TextUtils.isEmpty(recordId)) {
                    FaceRecognitionActivity.start(this, recordId);
                } else {
                    PhotoAuthorizationActivity.start(this);
                }

            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
                PhotoAuthorizationActivity.start(this);
            }
        } else {
            PhotoAuthorizationActivity.start(this);
        }
    }

    @Override
    public void showUseOptions(JsonObject useJson) {

        Set<Map.Entry<String, JsonElement>> set = useJson.entrySet();

        Iterator<Map.Entry<String, JsonElement>> iterator = set.iterator();

        this.useOptions = new SparseArray<>();

        useLabels = new ArrayList<>();

        while(iterator.hasNext()){
            Map.Entry<String, JsonElement> entry = iterator.next();

            String key = entry.getKey();

            JsonElement e =  entry.getValue();

            String value = e.getAsString();

            useOptions.put(Integer.valueOf(key),value);

            useLabels.add(value);
        }

        // The default purpose is the one with the smallest key, since the SparseArray sorts by
        // key; in the example above that is 3, "A".
        selectedUseKey = useOptions.keyAt(0);

        String label = useOptions.get(selectedUseKey);

        mTvLoanUse.setText(label);

    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return bindUntilActivityEvent(event);
    }

    @Override
    public Context getContext() {
        return this;
    }


    /**
     * 解析JSON数据
     */
    private Map<Integer, List<Integer>> parseTerms(String json) throws JSONException {

        // The TreeMap with this comparator keeps the amounts ascending, so iterating over the
        // result goes from the smallest amount to the largest.
        Map<Integer, List<Integer>> map = new TreeMap<Integer, List<Integer>>(new Comparator<Integer>() {
            @Override
            public int compare(Integer integer, Integer t1) {
                return compareIntegers(integer, t1);
            }
            public int compareIntegers(Integer x, Integer y) {
                return x.intValue() - y.intValue();
            }
        });

        // The product JSON maps each amount as a key to an array of term days.
        JSONObject jsonObject = new JSONObject(json);
        Iterator<String> iterator = jsonObject.keys();

        // Replaced on every parse as a side effect; showProduct reads it right after this returns.
        amountOptions = new ArrayList<>();

        while (iterator.hasNext()) {

            String key = iterator.next();

            // A key that is not an integer throws NumberFormatException, not JSONException;
            // showProduct catches both.
            amountOptions.add(Integer.valueOf(key));// 金额

            // Throws JSONException if the value is not an array, or from getInt if an element is
            // not numeric.
            JSONArray terms = jsonObject.getJSONArray(key);

            List<Integer> termList = new ArrayList<>();

            for (int i = 0; i < terms.length(); i++) {
                termList.add(terms.getInt(i));
            }

            // Sorting inside the loop repeats work but leaves the list ascending once the loop
            // ends.
            Collections.sort(amountOptions);
            Collections.sort(termList);

            map.put(Integer.valueOf(key), termList);
        }
        return map;
    }


    /**
     * 创建RadioGroup子控件
     */
    private void fillTermButtons(Map<Integer, List<Integer>> terms,int amount) {

        // Without terms there is nothing to show, and any existing buttons stay as they are.
        if (terms == null || terms.isEmpty()) {
            return;
        }

        // amount is expected to be a key of terms, since the only callers pass an entry of
        // amountOptions.
        List<Integer> termList = terms.get(amount);

        if(mRgTermContainer != null){
            if(mRgTermContainer.getChildCount() > 0){
                // The check is cleared before the old buttons go, so no checked id is left over
                // for the new buttons.
                mRgTermContainer.clearCheck();
                mRgTermContainer.removeAllViews();
            }

            for (int i =0;i < termList.size();i++){
                // The themed context gives each button the loan_rb_style look without a layout
                // file.
                RadioButton rb = new RadioButton(new ContextThemeWrapper(this, R.style.loan_rb_style),
                        null,0);
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,12/termList.size());
                rb.setText(String.format("%d天",termList.get(i)));
                rb.setId(termButtonIds[i]);
                // Routes taps to onClick in this activity, not to onViewClicked.
                rb.setOnClickListener(this);
                mRgTermContainer.addView(rb,layoutParams);
            }
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.loan_term_01:{
                onTermSelected((RadioButton) v);
                break;
            }
            case R.id.loan_term_02:{
                onTermSelected((RadioButton) v);
                break;
            }
            case R.id.loan_term_03:{
                onTermSelected((RadioButton) v);
                break;
            }
            case R.id.loan_term_04:{
                onTermSelected((RadioButton) v);
                break;
            }
        }
    }

    private void onTermSelected(RadioButton rb){
        // Drops the one-character unit, e.g. "14天" becomes "14", then asks for the fee for that
        // term and the current amount.
        selectedTerm = rb.getText().toString();

        if(!TextUtils.isEmpty(selectedTerm)){

            selectedTerm = selectedTerm.substring(0,selectedTerm.length()-1);
            if(!TextUtils.isEmpty(selectedTerm) && !TextUtils.isEmpty(selectedAmount)){
                presenter.queryServiceFee(selectedTerm,selectedAmount,"22");
            }

        }
    }

    /**
     * Checks run in this order: network, amount, term, purpose. Only the first failure is
     * reported, as a toast for the network and as a dialog for the rest.
     */
    private void submitLoan() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtils.showToast(getApplicationContext(), "无网络");
            return;
        } else if (TextUtils.isEmpty(selectedAmount)) {
            showMessage("请选择借款金额", false);
            return;
        } else if (TextUtils.isEmpty(selectedTerm)) {
            showMessage("请选择借款期限", false);
            return;
        } else if (selectedUseKey == -1) {
            showMessage("请选择借款用途", false);
            return;
        }

        presenter.submitLoan(selectedTerm, selectedAmount,selectedUseKey);
    }


    @Override
    protected void onDestroy() {

        // Unsubscribes before the activity is torn down, so a late PageCloseEvent does not reach a
        // destroyed screen.
        unsubscribeIfNeeded(subscription);

        super.onDestroy();
    }


    /**
     * 跳转到当前启动类
     */
    public static void start(Context context) {
        // No extras are passed; the screen loads everything it needs in initView.
        Intent intent = new Intent(context, LoanPageActivity.class);
        context.startActivity(intent);
    }

}
