/*
 * Drives the loan application screen. It asks the injected presenter for product options and
 * banners, then builds an amount picker and one radio button per term from the returned JSON. Each
 * complete amount-and-term choice triggers a service-cost query whose result fills the cost
 * fields. The submit button sends the choice once both parts are set. selectedAmount,
 * selectedTerm, termsByAmount and loanAmounts are the state shared between these steps. Two
 * event-bus subscriptions pause or resume the banner and reload the product data; they are
 * released when the view or the fragment is destroyed.
 */
package cn.cyvonor.mm.module.home.loan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.ContextThemeWrapper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.RateBean;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.event.BooleanHolder;
import cn.cyvonor.mm.event.ResultDataHolder;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.base.BaseFragment;
import cn.cyvonor.mm.module.common.LoanProtocolActivity;
import cn.cyvonor.mm.module.common.h5.CommonWebActivity;
import cn.cyvonor.mm.module.information.fastloan.FastLoanActivity;
import cn.cyvonor.mm.module.information.personal.PersonalInfoActivity;
import cn.cyvonor.mm.module.user.message.SystemMessageActivity;
import cn.cyvonor.mm.util.DialogHelper;
import cn.cyvonor.mm.util.JsonUtils;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.ToastUtils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.Subscriber;

public class LoanFragment extends BaseFragment implements View.OnClickListener, LoanContract.View {
    Unbinder unbinder;
    private DialogHelper dialog;
    private Subscription eventSubscription;
    private Subscription refreshSubscription;

    @BindView(R.id.banner)
    ConvenientBanner mBanner;
    @BindView(R.id.iv_new_message_status)
    ImageView mIvNewMessageStatus;
    @BindView(R.id.iv_news)
    ImageView mIvNews;
    @BindView(R.id.new_loan_bt)
    Button mNewLoanBt;
    @BindView(R.id.rg_term_container)
    RadioGroup mRgTermContainer;
    @BindView(R.id.rl_loan_message)
    RelativeLayout mRlLoanMessage;
    @BindView(R.id.rl_loan_money)
    RelativeLayout mRlLoanMoney;
    @BindView(R.id.tv_interest)
    TextView mTvInterest;
    @BindView(R.id.tv_loan_money)
    TextView mTvLoanMoney;
    @BindView(R.id.tv_service_cost)
    TextView mTvServiceCost;
    @BindView(R.id.tv_service_rule)
    TextView mTvServiceRule;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @Inject
    LoanPresenter presenter;
    /**
     * Holds digits only, such as "14" and "1000". An empty or null value means nothing is chosen
     * yet, which submitLoan and onTermSelected check.
     */
    private String selectedTerm;
    private String selectedAmount;
    /**
     * Ids given in order to the generated term buttons so onClick can recognise them. Because
     * there are four, a product can show at most four terms per amount.
     */
    private int[] termViewIds = {R.id.loan_term_01, R.id.loan_term_02, R.id.loan_term_03, R.id.loan_term_04};
    /**
     * Maps each amount to its ascending term list. It is null before product data arrives and
     * after the data fails to parse, and the amount picker does nothing while it is null or empty.
     */
    private Map<Integer, List<Integer>> termsByAmount;
    /**
     * Amounts in ascending order; positions in the amount list dialog index into this list.
     */
    private List<Integer> loanAmounts;

    public static LoanFragment newInstance(Bundle arguments) {
        LoanFragment fragment = new LoanFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_loan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter is injected first because requestLoanInfo uses it right after. The dialog
        // is created last, while showMessage and the amount picker create one themselves if it is
        // still null.
        LoanComponentImpl.builder().appComponent(getAppComponent()).module(new LoanModule(this)).build().inject(this);
        setProductId();
        addProtocolText();
        requestLoanInfo();
        subscribeEvents();
        dialog = new DialogHelper(getActivity());
    }

    private void setProductId() {
    }

    private void subscribeEvents() {
        subscribeBannerEvents();
        subscribeRefreshEvents();
    }

    private void addProtocolText() {
        //借款协议
        final String protocol = "提交申请视为同意 《服务协议及隐私条款》";
        // Offsets 9 to 20 span the bracketed agreement title that ends the 20-character text, so
        // only the title is coloured and tappable. A tap opens the protocol screen, and
        // updateDrawState removes the underline.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(protocol);
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), LoanProtocolActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setUnderlineText(false);
            }
        }, 9, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color)), 9, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvServiceRule.setText(stringBuilder);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mTvServiceRule.setMovementMethod(LinkMovementMethod.getInstance());
        updateCostTextViews();
    }

    /**
     * Shows zero for service cost, interest and total. It runs at start and whenever a new amount
     * is chosen, so figures from an earlier amount are not left on screen.
     */
    private void updateCostTextViews() {
        int textColor = ContextCompat.getColor(getActivity(), R.color.text_gray_light);
        mTvServiceCost.setText(JsonUtils.buildSuffixSpan(textColor, JsonUtils.truncateDecimal("0.00"), 20, 16, 3));
        mTvInterest.setText(JsonUtils.buildSuffixSpan(textColor, JsonUtils.truncateDecimal("0.00"), 20, 16, 3));
        mTvTotalMoney.setText(JsonUtils.buildSuffixSpan(textColor, JsonUtils.truncateDecimal("0.00"), 20, 16, 3));
    }

    private void setupBanner(final List<Map<String, String>> banners) {
        // Only the first call configures the banner. Once an adapter is set, later calls, such as
        // those after a refresh, return without using the new list.
        if (mBanner.getViewPager().getAdapter() == null) {
            mBanner.setPages(new CBViewHolderCreator() {
                @Override
                public BannerViewHolder createHolder() {
                    return new BannerViewHolder();
                }
            }, banners);
            mBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The listener reads the list captured at setup, so a position maps to that
                    // list's entry. The entry opens in the web screen only if it has a non-empty
                    // url.
                    if (banners != null) {
                        Map<String, String> banner = banners.get(position);
                        if (banner != null && banner.size() > 0 && !TextUtils.isEmpty(banner.get("url"))) {
                            Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                            intent.putExtra("url", TextUtils.isEmpty(banner.get("url")) ? "" : banner.get("url"));
                            intent.putExtra("title", getResources().getString(R.string.app_name));
                            startActivity(intent);
                        }
                    }
                }
            });
            mBanner.setScrollDuration(2000);
            mBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
            // Skipped when already turning, the same check made in onResume and the banner event
            // handler.
            if (!mBanner.isTurning()) {
                mBanner.startTurning(3000);
            }
        }
    }

    private void requestLoanInfo() {
        // Without a network only a toast is shown and nothing is requested. The "22" passed to
        // loadProduct is the same product id that onTermSelected sends with cost queries.
        if (!NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            ToastUtils.showToast(getActivity().getApplicationContext(), "无网络");
        } else {
            presenter.loadProduct("22");
            presenter.loadBanners();

            updateMessageBadge();
        }
    }

    private void updateMessageBadge() {
        // Reads the application-wide flag. Opening the messages screen in onViewClicked also hides
        // the badge directly.
        if (NewLoanApplication.hasNewMessage) {
            mIvNewMessageStatus.setVisibility(View.VISIBLE);
        } else {
            mIvNewMessageStatus.setVisibility(View.GONE);
        }
    }

    private void showTermOptions(Map<Integer, List<Integer>> terms, int loanAmount) {
        // With no terms loaded, the existing buttons are left untouched.
        if (terms == null || terms.isEmpty()) {
            return;
        }
        List<Integer> termList = terms.get(loanAmount);
        if (mRgTermContainer == null) {
            return;
        }
        // Old buttons are unchecked and removed, so switching amounts replaces the terms instead
        // of appending to them.
        if (mRgTermContainer.getChildCount() > 0) {
            mRgTermContainer.clearCheck();
            mRgTermContainer.removeAllViews();
        }
        for (int i = 0; i < termList.size(); i++) {
            RadioButton rb = new RadioButton(new ContextThemeWrapper(
                    getActivity(), R.style.loan_rb_style), null, 0);
            // The integer weight 12 / count gives 3 each for 4 terms, 4 for 3 terms and 6 for 2
            // terms, so the buttons share the row evenly.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, 12 / termList.size());
            // The label is the term plus a one-character unit; for example, 14 becomes "14天".
            // onTermSelected relies on that single trailing character when it strips it.
            rb.setText(String.format("%d天", termList.get(i)));
            rb.setId(termViewIds[i]);
            rb.setOnClickListener(this);
            mRgTermContainer.addView(rb, params);
        }
    }

    /**
     * Reads a JSON object whose keys are amounts and whose values are arrays of terms, and
     * replaces loanAmounts as a side effect. For {"1000":[14,7],"500":[7]} it yields loanAmounts
     * [500, 1000] and the map {500=[7], 1000=[7, 14]}. A key that is not an integer throws
     * NumberFormatException, and a value that is not an integer array throws JSONException.
     */
    private Map<Integer, List<Integer>> parseLoanTerms(String infoJson)
            throws JSONException {
        // Keeps the map ordered by ascending amount.
        Map<Integer, List<Integer>> terms = new TreeMap<Integer, List<Integer>>(new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                return lhs - rhs;
            }
        });
        JSONObject infoObject = new JSONObject(infoJson);
        Iterator<String> iter = infoObject.keys();
        loanAmounts = new ArrayList<Integer>();
        while (iter.hasNext()) {
            String loanAmount = iter.next();
            loanAmounts.add(Integer.valueOf(loanAmount));
            JSONArray loanTermArray = infoObject.getJSONArray(loanAmount);
            List<Integer> terms2 = new ArrayList<Integer>();
            for (int i = 0; i < loanTermArray.length(); i++) {
                terms2.add(loanTermArray.getInt(i));
            }
            // loanAmounts is re-sorted after every key, so it is ascending once the loop ends,
            // whatever order the keys arrive in.
            Collections.sort(loanAmounts);
            Collections.sort(terms2);
            terms.put(Integer.valueOf(loanAmount), terms2);
        }
        return terms;
    }

    @OnClick({R.id.rl_loan_money, R.id.tv_service_rule, R.id.iv_news, R.id.new_loan_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_news:
                mIvNewMessageStatus.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), SystemMessageActivity.class));
                break;
            case R.id.new_loan_bt:
                submitLoan();
                break;
            case R.id.rl_loan_money:
                if (dialog == null) {
                    dialog = new DialogHelper<Object>(getActivity());
                }
                List<String> amountList = new ArrayList<String>();
                // There is nothing to pick until product data has parsed.
                if (termsByAmount == null || termsByAmount.isEmpty()) {
                    break;
                }
                dialog.showListDialog("请选择借款金额", loanAmounts,
                        new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                // Choosing an amount clears the term, because the term buttons are
                                // rebuilt for the new amount with none checked. The cost fields
                                // return to zero until a term is picked again.
                                selectedTerm = "";
                                Integer amount = loanAmounts.get(position);
                                selectedAmount = String.valueOf(amount);
                                // If the views are already unbound, nothing is updated and the
                                // dialog stays open.
                                if (mTvLoanMoney != null) {
                                    mTvLoanMoney.setText(String.format("%d元", amount));
                                    showTermOptions(termsByAmount, amount);
                                    dialog.dismissDialog();
                                    updateCostTextViews();
                                }
                            }
                        });
                break;
            case R.id.tv_service_rule:
                startActivity(new Intent(getActivity(), LoanProtocolActivity.class));
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Every generated term button routes to onTermSelected; other views are ignored.
        switch (v.getId()) {
            case R.id.loan_term_01:
                onTermSelected((RadioButton) v);
                break;
            case R.id.loan_term_02:
                onTermSelected((RadioButton) v);
                break;
            case R.id.loan_term_03:
                onTermSelected((RadioButton) v);
                break;
            case R.id.loan_term_04:
                onTermSelected((RadioButton) v);
                break;

            default:
                break;
        }
    }

    private void submitLoan() {
        // Checks run in the order network, amount, term, and only the first failure is reported.
        if (!NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            ToastUtils.showToast(getActivity().getApplicationContext(), "无网络");
        } else if (TextUtils.isEmpty(selectedAmount)) {
            showMessage("请选择借款金额", false);
        } else if (TextUtils.isEmpty(selectedTerm)) {
            showMessage("请选择借款期限", false);
        } else {
            presenter.applyLoan(selectedTerm, selectedAmount);
        }
    }

    private void onTermSelected(RadioButton rb) {
        // For example, "14天" becomes "14". An empty label leaves selectedTerm empty and returns
        // early.
        selectedTerm = rb.getText().toString();
        if (!TextUtils.isEmpty(selectedTerm)) {
            // Drop the trailing unit character
            selectedTerm = selectedTerm.substring(0, selectedTerm.length() - 1);
        } else {
            return;
        }
        // A cost query needs both parts. Without an amount, the term is kept but no query is sent.
        if (TextUtils.isEmpty(selectedTerm) || TextUtils.isEmpty(selectedAmount)) {
            return;
        }
        String term = selectedTerm;
        String amount = selectedAmount;
        presenter.queryServiceCost(term, amount, "22");
    }


    @Override
    public void showProductInfo(String productInfo) {
        try {
            // Parsing replaces both termsByAmount and loanAmounts. The highest amount is then
            // preselected with no term chosen.
            termsByAmount = parseLoanTerms(productInfo);
            // Preselect the last entry of the ascending amount list
            Integer highestAmount = loanAmounts.get(loanAmounts.size() - 1);
            selectedAmount = String.valueOf(highestAmount);
            selectedTerm = "";
            mTvLoanMoney.setText(String.format("%d元", highestAmount));
            showTermOptions(termsByAmount, highestAmount);
        } catch (Exception e) {
            e.printStackTrace();
            termsByAmount = null;
            showMessage("产品信息加载失败", true);
        }

    }

    @Override
    public void showBanners(List<Map<String, String>> banners) {
        setupBanner(banners);
    }

    @Override
    public void showApplyResult(ResultBean result) {
        // A failed result is ignored. The saved "step" decides the next screen: "4" opens
        // FastLoanActivity with "4", while empty, "0" or any other value opens
        // PersonalInfoActivity.
        if (result.isSuccessful()) {
            String step = SpUtils.getString(getActivity().getApplicationContext(), "step", "");
            if (TextUtils.isEmpty(step) || "0".equals(step)) {
                PersonalInfoActivity.start(getActivity(), true);
            } else if ("4".equals(step)) {
                FastLoanActivity.start(getActivity(), "4");
            } else {
                PersonalInfoActivity.start(getActivity(), true);
            }
        }
    }

    @Override
    public void showServiceCost(RateBean rateBean) {
        // Uses the same formatting as updateCostTextViews, now with the fees and total taken from
        // the RateBean.
        int textColor = ContextCompat.getColor(getActivity(), R.color.text_gray_light);
        mTvServiceCost.setText(JsonUtils.buildSuffixSpan(textColor, JsonUtils.truncateDecimal(rateBean.getPoundageFee()), 20, 16, 3));
        mTvInterest.setText(JsonUtils.buildSuffixSpan(textColor, JsonUtils.truncateDecimal(rateBean.getInterestFee()), 20, 16, 3));
        mTvTotalMoney.setText(JsonUtils.buildSuffixSpan(textColor, JsonUtils.truncateDecimal(rateBean.getTotalAmount()), 20, 16, 3));
    }

    @Override
    public void showMessage(String message, boolean error) {
        if (dialog == null) {
            dialog = new DialogHelper<Object>(getActivity());

        }
        // Confirming dismisses the dialog through hideLoading. The error flag is passed straight
        // to the dialog helper.
        dialog.showConfirmDialog(" — 提示 —", message, "朕知道了", error, new DialogHelper.ConfirmListener() {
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
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return bindUntilFragmentEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner rotation runs only while the fragment is resumed. The isTurning checks keep start
        // and stop from being repeated.
        if (!mBanner.isTurning()) {
            mBanner.startTurning(3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBanner.isTurning()) {
            mBanner.stopTurning();
        }
    }

    private void subscribeBannerEvents() {
        // A true flag stops the banner and a false flag restarts it. When the stream completes or
        // errors, the method subscribes again and replaces eventSubscription, so the fragment
        // keeps listening.
        eventSubscription = RxBus.getInstance().toObservable(BooleanHolder.class).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                JLog.e("RxBus onCompleted");
                subscribeBannerEvents();
            }

            @Override
            public void onError(Throwable e) {
                JLog.e("RxBus error" + e.getMessage());
                subscribeBannerEvents();
            }

            @Override
            public void onNext(Object o) {
                handleEvent((BooleanHolder) o);
            }

            public void handleEvent(BooleanHolder holder) {
                boolean flag = holder.getFlag();
                JLog.e("RxBus onNext" + flag);
                if (flag) {
                    if (mBanner.isTurning()) {
                        mBanner.stopTurning();
                    }
                } else {
                    if (!mBanner.isTurning()) {
                        mBanner.startTurning(3000);
                    }
                }
            }
        });
    }

    public void subscribeRefreshEvents() {
        // Any ResultDataHolder event reloads the product, banner and badge data through
        // requestLoanInfo. Like subscribeBannerEvents, it subscribes again on completion or error
        // and replaces refreshSubscription.
        refreshSubscription = RxBus.getInstance().toObservable(ResultDataHolder.class).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                JLog.e("RxBus onCompleted");
                subscribeRefreshEvents();
            }

            @Override
            public void onError(Throwable e) {
                JLog.e("RxBus error" + e.getMessage());
                subscribeRefreshEvents();
            }

            @Override
            public void onNext(Object o) {
                handleEvent((ResultDataHolder) o);
            }

            public void handleEvent(ResultDataHolder o) {
                requestLoanInfo();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both subscriptions are released before unbind, so their handlers stop using views that
        // unbind is about to clear.
        unsubscribeIfNeeded(eventSubscription);
        unsubscribeIfNeeded(refreshSubscription);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Both subscriptions are also released here in case the view was never destroyed.
        unsubscribeIfNeeded(eventSubscription);
        unsubscribeIfNeeded(refreshSubscription);
        super.onDestroy();
    }
}
