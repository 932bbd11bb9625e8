/*
 * Shows the screen for a user returning to an unfinished loan application. initView injects
 * ComeBackPresenter, then asks it for the account info and a tip list unless the network is down.
 * The presenter answers through showAccountInfo, which keeps the AccountInfo and saves its debit
 * card in preferences, and through showTipList, which fills the TipView. Three buttons resume the
 * application at the saved step, cancel it after a confirm dialog, or open LoanDetailActivity with
 * the kept AccountInfo.
 */
package cn.cyvonor.mm.module.home.comeback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.event.RefreshHomeEvent;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.util.DialogHelper;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.ToastUtils;
import cn.cyvonor.mm.entity.AccountInfo;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.base.BaseFragment;
import cn.cyvonor.mm.module.home.loandetail.LoanDetailActivity;
import cn.cyvonor.mm.module.information.fastloan.FastLoanActivity;
import cn.cyvonor.mm.module.information.personal.PersonalInfoActivity;
import cn.cyvonor.mm.widget.TipView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ComeBackFragment extends BaseFragment implements
        ComeBackContract.View2{

    @Inject
    ComeBackPresenter presenter;

    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @BindView(R.id.tip_view)
    TipView mTipView;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Null until showAccountInfo runs; a detail tap before the response arrives passes a null
     * extra.
     */
    private AccountInfo accountInfo;
    /**
     * Created in initView; showCancelDialog creates it again if it is still null.
     */
    private DialogHelper dialog;

    /**
     * Android recreates fragments through a public no-argument constructor, so arguments must go
     * through newInstance and setArguments to survive recreation.
     */
    public ComeBackFragment(){

    }

    public static ComeBackFragment newInstance(Bundle bundle){
        ComeBackFragment fragment = new ComeBackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comeback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitleName.setText(getResources().getString(R.string.app_name));
        mIvTitleRight.setVisibility(View.GONE);
        mIvTitleLeft.setVisibility(View.GONE);

        NewLoanApplication application = (NewLoanApplication) getActivity().getApplication();

        // Injection must come before loadAccountInfo, because presenter stays null until inject
        // runs.
        DaggerComeBackComponent.builder()
                .appComponent(application.getAppComponent())
                .module(new ComeBackModule(this))
                .build().inject(this);
        loadAccountInfo();

        dialog = new DialogHelper<>(getActivity());
    }


    private void loadAccountInfo(){
        // Without a network only a toast shows; neither request is sent, and nothing here retries
        // later.
        if(!NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())){
            ToastUtils.showToast(getActivity().getApplicationContext(),"无网络");
            return;
        }
        // The two requests are independent, so showAccountInfo and showTipList may arrive in
        // either order.
        presenter.loadAccountInfo();
        presenter.loadTipList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this root and keeps the Unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if(mTipView != null){
            // Stops the tip view before its field is cleared by unbind below.
            mTipView.setStop(true);
        }
        super.onDestroyView();
        // After this call the bound view fields are null, so no callback may touch them
        // afterwards.
        unbinder.unbind();
    }

    @OnClick({R.id.bt_continue, R.id.bt_cancel,R.id.come_back_detail})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.bt_continue:
                goNextStep();
                break;
            case R.id.bt_cancel:
                //cancel application
                showCancelDialog();
                break;
            case R.id.come_back_detail:
                intent = new Intent(getActivity(), LoanDetailActivity.class);
                // Passes whatever showAccountInfo stored, which may still be null.
                intent.putExtra("accountInfo",accountInfo);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void showCancelDialog() {
        // Checks the network before asking for confirmation, so the user never confirms a request
        // that cannot be sent.
        if(!NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())){
            ToastUtils.showToast(getActivity().getApplicationContext(),"无网络");
            return;
        }
        if(dialog == null){
            dialog = new DialogHelper<>(getActivity());
        }
        // Confirm dismisses the dialog and then calls cancelApply; cancel only dismisses it.
        dialog.showConfirmCancelDialog("提示", "您确定要取消申请？", "确定", "我知道了", true, new DialogHelper
                .ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                dialog.dismissDialog();
                if(presenter!=null){
                    presenter.cancelApply();
                }
            }

            @Override
            public void onCancel() {
                dialog.dismissDialog();
            }
        });
    }


    // resume the application at the step saved in preferences
    private void goNextStep() {
        // The saved step is read as a String, with "" when none was saved.
        String step = SpUtils.getString(getActivity().getApplicationContext(), "step","");
        // Only "4" leads to FastLoanActivity. "", "0" and any other value, for example "2",
        // restart at PersonalInfoActivity.
        if (TextUtils.isEmpty(step) || "0".equals(step)) {
            PersonalInfoActivity.start(getActivity(), true);
        }else if("4".equals(step)){
            FastLoanActivity.start(getActivity(), "4");
        } else {
            PersonalInfoActivity.start(getActivity(), true);
        }
    }

    @Override
    public void showAccountInfo(ResultBean<AccountInfo> resultBean) {
        // getData may be null, which overwrites any earlier AccountInfo with null and skips the
        // save below.
        this.accountInfo = resultBean.getData();
        // The loan detail screen shows the payee's card from this key.
        if (accountInfo != null) {
            SpUtils.putString(getActivity().getApplicationContext(), "bankNumber", accountInfo.getDebitCard());
        }
    }

    @Override
    public void showTipList(JsonArray jsonArray) {
        // A null or empty array leaves the tip view as it was.
        if(jsonArray != null && jsonArray.size()>0){
            List<String> tipList = new ArrayList<>();
            for(JsonElement jsonElement:jsonArray){
                // Gson's getAsString throws for an element that is an object or an array, so each
                // entry must be a primitive.
                tipList.add(jsonElement.getAsString());
            }
            mTipView.setTipList(tipList);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        // The presenter uses this with STOP, so subscriptions end when the fragment stops and late
        // results never reach released views.
        return bindUntilFragmentEvent(event);
    }

    @Override
    public void hideLoading() {

    }

    // the cancellation succeeded: the home tab reloads the loan state
    @Override
    public void onApplyCancelled(String message) {
        // The message is ignored; MainActivity reloads the loan state on this event.
        RxBus.getInstance().post(new RefreshHomeEvent());
    }

    @Override
    public void showMessage(String message, boolean finish) {

    }
}
