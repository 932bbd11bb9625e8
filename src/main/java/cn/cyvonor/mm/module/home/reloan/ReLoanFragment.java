/*
 * Shows a loan screen where the user picks an amount and a term, sees the fees, and applies. After
 * injection in initView, the presenter loads tips and product data. showProduct parses that data
 * into amounts and their terms, preselects the largest amount and builds one radio button per
 * term. Picking a new amount resets the term and the fee lines, and tapping a term asks the
 * presenter for fees, which come back through showFee. The apply buttons send the current term and
 * amount, and a successful result opens the personal information screen.
 */
package cn.cyvonor.mm.module.home.reloan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.entity.RateBean;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.base.BaseFragment;
import cn.cyvonor.mm.module.information.personal.PersonalInfoActivity;
import cn.cyvonor.mm.widget.TipView;
import cn.cyvonor.mm.util.DialogHelper;
import cn.cyvonor.mm.util.JsonUtils;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.ToastUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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

public class ReLoanFragment extends BaseFragment implements View.OnClickListener, ReLoanContract.View2 {

  @Inject ReLoanPresenter presenter;
  @BindView(R.id.tv_title_name) AppCompatTextView mTvTitleName;
  @BindView(R.id.iv_title_right) AppCompatImageButton mIvTitleRight;
  @BindView(R.id.iv_new_message_status) ImageView mIvNewMessageStatus;
  @BindView(R.id.tip_view) TipView mTipView;
  @BindView(R.id.tv_user_name) TextView mTvUserName;
  @BindView(R.id.tv_loan_money) TextView mTvLoanMoney;
  @BindView(R.id.rl_loan_money) RelativeLayout mRlLoanMoney;
  @BindView(R.id.rg_term_container) RadioGroup mRgTermContainer;

  @BindView(R.id.tv_service_cost) TextView mTvServiceCost;
  @BindView(R.id.tv_interest) TextView mTvInterest;
  @BindView(R.id.tv_total_money) TextView mTvTotalMoney;
  @BindView(R.id.ll_one_key_apply) LinearLayout mLlOneKeyApply;
  @BindView(R.id.ll_update_apply) LinearLayout mLlUpdateApply;
  @BindView(R.id.tv_fast_hint) TextView mTvFastHint;
  @BindView(R.id.ll_fast_apply) LinearLayout mLlFastApply;

  private DialogHelper amountPicker;
  /**
   * Maps each amount to its ascending list of terms in days, ordered by amount; it stays null
   * until product data is parsed.
   */
  private Map<Integer, List<Integer>> termsByAmount;
  /**
   * All amounts in ascending order; the picker is given this list, so a dialog position indexes it
   * directly.
   */
  private List<Integer> amounts;
  /**
   * Kept as strings in the form sent to the presenter; selectedTerm is a button label with its
   * last character dropped, and it becomes empty whenever a new amount is picked.
   */
  private String selectedTerm, selectedAmount;
  /**
   * Ids are given to term buttons by position, and onClick dispatches on these same four ids.
   */
  private int[] termIds = {
    R.id.loan_term_01, R.id.loan_term_02, R.id.loan_term_03, R.id.loan_term_04
  };


  Unbinder unbinder;

  public static ReLoanFragment newInstance(Bundle bundle) {
    ReLoanFragment fragment = new ReLoanFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_reloan;
  }

  @Override
  protected void initView(Bundle savedState) {
    // The presenter must be injected before checkNetworkAndLoad, which calls it.
    DaggerReLoanComponent.builder()
        .setAppComponent(getAppComponent())
        .setReLoanModule(new ReLoanModule(this))
        .build()
        .inject(this);

    updateFeeTexts();
    checkNetworkAndLoad();
  }

  private void checkNetworkAndLoad() {
    boolean hasNetwork = NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext());
    // When offline, only a toast appears and nothing is requested, so termsByAmount stays null and
    // the amount picker does nothing.
    if (!hasNetwork) {
      ToastUtils.showToast(getActivity().getApplicationContext(), "无网络");
    } else {
      presenter.loadTipList();
      presenter.queryProduct("22");
    }
  }

  /**
   * Puts all three fee lines back to a zero amount in the same styled format that showFee uses, so
   * old fees do not stay visible after the amount changes.
   */
  public void updateFeeTexts(){
    int themeColor = ContextCompat.getColor(getActivity(),R.color.theme_color);
    mTvServiceCost.setText("放款服务费:" + JsonUtils
        .buildSuffixSpan(themeColor,JsonUtils.truncateDecimal("0.00"),20,16,3) + "元");
    mTvInterest.setText("利息:" + JsonUtils
        .buildSuffixSpan(themeColor,JsonUtils.truncateDecimal("0.00"),20,16,3) + "元");
    mTvTotalMoney.setText("到期应还: " + JsonUtils
        .buildSuffixSpan(themeColor,JsonUtils.truncateDecimal("0.00"),20,16,3)+ "元");
  }

  @OnClick({R.id.rl_loan_money, R.id.bt_one_key_apply, R.id.bt_update_apply, R.id.bt_fast_apply})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_loan_money:
        if (amountPicker == null) {
          amountPicker = new DialogHelper<>(getActivity());
        }
        List<String> data = new ArrayList<>();
        // Until product data has been parsed there is nothing to pick, so the tap does nothing.
        if (termsByAmount == null || termsByAmount.isEmpty()) {
          return;
        }
        amountPicker.showListDialog("请选择借款金额", amounts, new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // A new amount clears the chosen term, because showTermOptions rebuilds the term
            // buttons for that amount.
            selectedTerm = "";
            Integer amount = amounts.get(position);
            selectedAmount = String.valueOf(amount);
            mTvLoanMoney.setText(String.format("%d元", amount));
            // 设置期数
            showTermOptions(termsByAmount, amount);
            amountPicker.dismissDialog();
            updateFeeTexts();
          }
        });
        break;
      case R.id.bt_one_key_apply:
      case R.id.bt_update_apply:
      case R.id.bt_fast_apply:
        // Sends the selections as they stand: selectedAmount is null before any product loads, and
        // selectedTerm is null or empty until a term button is tapped.
        presenter.applyLoan(selectedTerm, selectedAmount);
        break;
    }
  }

  @Override
  public void showApplyResult(ResultBean resultBean) {
    // Only a successful result moves on; any other result leaves the screen unchanged.
    if(resultBean.isSuccessful()){
      Intent intent = new Intent(getActivity(),
          PersonalInfoActivity.class);
      startActivity(intent);
    }

  }

  @Override
  public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent fragmentEvent) {
    return bindUntilFragmentEvent(fragmentEvent);
  }

  @Override
  public void showTipList(JsonArray je) {
    // A null or empty array leaves the current tips in place.
    if (je != null && je.size() > 0) {
      List<String> tipList = new ArrayList<>();
      for (JsonElement e : je) {
        tipList.add(e.getAsString());
      }
      mTipView.setTipList(tipList);
    }
  }

  @Override
  public void showMessage(String msg, boolean error) {
  }

  @Override
  public void showProduct(String jsonData) {
    try {
      termsByAmount = parseLoanPlans(jsonData);
      // Because amounts is sorted ascending, this picks the largest amount:
      // {"500":[14,7],"1000":[7,14,21]} selects 1000 and shows buttons 7天, 14天 and 21天. An empty
      // object leaves amounts empty, so this get throws and the catch below swallows it.
      Integer amount = amounts.get(amounts.size() - 1);
      selectedAmount = String.valueOf(amount);
      mTvLoanMoney.setText(String.format("%d元", amount));
      // 设置期数
      showTermOptions(termsByAmount, amount);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Rebuilds the term radio buttons for one amount, clearing the earlier selection and buttons
   * first.
   */
  private void showTermOptions(Map<Integer, List<Integer>> termsByAmount, int amount) {
    if (termsByAmount == null || termsByAmount.isEmpty()) {
      return;
    }
    List<Integer> terms = termsByAmount.get(amount);
    // 先remove掉所有已经显示的期数选项
    if (mRgTermContainer.getChildCount() > 0) {
      mRgTermContainer.clearCheck();
      mRgTermContainer.removeAllViews();
    }
    //将期数显示在下方
    for (int i = 0; i < terms.size(); i++) {
      RadioButton rb = new RadioButton(new ContextThemeWrapper(getActivity(), R.style.loan_rb_style), null,
          0);
      // The weight is 12 divided by the number of terms in integer arithmetic: three terms get
      // weight 4 each, and four terms get 3 each.
      RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT, 12 / terms.size());

      rb.setText(String.format("%d天", terms.get(i)));
      // Ids follow position, so the first button gets loan_term_01, the second gets loan_term_02,
      // and so on.
      rb.setId(termIds[i]);
      rb.setOnClickListener(this);
      mRgTermContainer.addView(rb, lp);
    }
  }

  /**
   * Same format as updateFeeTexts, filled with the values from the response.
   */
  @Override
  public void showFee(RateBean bean) {
    int themeColor = ContextCompat.getColor(getActivity(),R.color.theme_color);
    mTvServiceCost.setText("放款服务费:" + JsonUtils
        .buildSuffixSpan(themeColor,JsonUtils.truncateDecimal(bean.getPoundageFee()),20,16,3) + "元");
    mTvInterest.setText("利息:" + JsonUtils
        .buildSuffixSpan(themeColor,JsonUtils.truncateDecimal(bean.getInterestFee()),20,16,3) + "元");
    mTvTotalMoney.setText("到期应还: " + JsonUtils
        .buildSuffixSpan(themeColor,JsonUtils.truncateDecimal(bean.getTotalAmount()),20,16,3)+ "元");
  }

  @Override
  public void hideLoading() {

  }
  /**
   * The TreeMap orders keys by the comparator's difference, which gives ascending amounts.
   */
  private Map<Integer, List<Integer>> parseLoanPlans(String data) throws JSONException {
    Map<Integer, List<Integer>> result = new TreeMap<>(new Comparator<Integer>() {
      @Override
      public int compare(Integer integer, Integer t1) {
        return compareIntegers(integer, t1);
      }

      public int compareIntegers(Integer int1, Integer int2) {
        return int1 - int2;
      }
    });
    JSONObject jo = new JSONObject(data);
    Iterator<String> keys = jo.keys();
    amounts = new ArrayList<>();
    while (keys.hasNext()) {
      String k = keys.next();
      // Each JSON key must parse as an integer, otherwise Integer.valueOf throws
      // NumberFormatException, which showProduct catches.
      amounts.add(Integer.valueOf(k));
      JSONArray ja = jo.getJSONArray(k);
      List<Integer> terms = new ArrayList<>();
      for (int i = 0; i < ja.length(); i++) {
        terms.add(ja.getInt(i));
      }
      // Sorting inside the loop keeps amounts ascending after every insertion, and each amount's
      // terms are sorted, so [14,7] becomes [7,14].
      Collections.sort(amounts);
      Collections.sort(terms);
      result.put(Integer.valueOf(k), terms);
    }
    return result;
  }

  // 释放资源
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mTipView != null) {
      // 中断TipView滚动
      mTipView.setStop(true);
    }
    // Clears the field bindings and click listeners; the binding allows this only once.
    unbinder.unbind();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.loan_term_01:
        RadioButton rb1 = (RadioButton) view;
        onTermSelected(rb1);
        break;
      case R.id.loan_term_02:
        RadioButton rb2 = (RadioButton) view;
        onTermSelected(rb2);
        break;
      case R.id.loan_term_03:
        RadioButton rb3 = (RadioButton) view;
        onTermSelected(rb3);
        break;
      case R.id.loan_term_04:
        RadioButton rb4 = (RadioButton) view;
        onTermSelected(rb4);
        break;
    }
  }

  private void onTermSelected(RadioButton rb) {
    selectedTerm = rb.getText().toString();
    if (!TextUtils.isEmpty(selectedTerm)) {
      // Drops the trailing unit character, turning a label such as 14天 into 14.
      selectedTerm = selectedTerm.substring(0, selectedTerm.length() - 1);
      if (!TextUtils.isEmpty(selectedTerm) && !TextUtils.isEmpty(selectedAmount)) {
        // Fees are queried only once both a term and an amount are known, and the answer arrives
        // in showFee.
        presenter.queryFee(selectedTerm, selectedAmount, "22");
      }
    }
  }
}
