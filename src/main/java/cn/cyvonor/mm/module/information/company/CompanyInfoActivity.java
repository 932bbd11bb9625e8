/*
 * Collects a user's employer details (company name, area code and phone, city, street address,
 * industry, occupation, start date, monthly income) on one form and hands them to an injected
 * CompanyInfoPresenter for saving. Fields can arrive prefilled from an AccountInfoHolder event on
 * the RxBus, and each picker row writes its choice back into the form. Industry and income are
 * kept both as shown labels and as numeric ids in fields, and submission sends those ids. The
 * "sequence" flag, read from the launching intent, decides where the user goes after a save and
 * which back-navigation event is reported.
 */
package cn.cyvonor.mm.module.information.company;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.event.AccountInfoHolder;
import cn.cyvonor.mm.event.EventSubscriber;
import cn.cyvonor.mm.event.PageCloseEvent;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.entity.AccountInfo;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.module.information.company.bean.CompanyInfo;
import cn.cyvonor.mm.module.information.contact.ContactInfoActivity;
import cn.cyvonor.mm.report.BehaviorStatus;
import cn.cyvonor.mm.report.ReportManager;
import cn.cyvonor.mm.util.CityUtils;
import cn.cyvonor.mm.util.DateUtil;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.StringUtils;
import cn.cyvonor.mm.util.ToastUtils;
import cn.cyvonor.mm.util.ValidateUtils;
import cn.cyvonor.mm.wheel.WheelPicker;
import cn.cyvonor.mm.wheel.bean.NameId;
import cn.cyvonor.mm.wheel.bean.Province;
import cn.cyvonor.mm.widget.YearMonthDialog;

import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class CompanyInfoActivity extends BaseActivity implements CompanyInfoContract.View2 {
    @BindView(R.id.iv_title_left)
    AppCompatImageButton mIvTitleLeft;
    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.et_my_company_number_area)
    EditText mEtMyCompanyNumberArea;
    @BindView(R.id.et_company_phone_number)
    EditText mEtCompanyPhoneNumber;
    @BindView(R.id.tv_company_city)
    TextView mTvCompanyCity;
    @BindView(R.id.et_company_detail_address)
    EditText mEtCompanyDetailAddress;
    @BindView(R.id.tv_company_industry)
    TextView mTvCompanyIndustry;
    @BindView(R.id.tv_company_duty)
    TextView mTvCompanyDuty;
    @BindView(R.id.tv_company_come_time)
    TextView mTvCompanyComeTime;
    @BindView(R.id.tv_personal_income)
    TextView mTvPersonalIncome;
    @BindView(R.id.bt_save_next)
    Button mBtSaveNext;
    /**
     * Industry choices, filled in initData; the NameId number is what the picker returns as
     * optionValue and ends up in industryId.
     */
    List<NameId> industryOptions = new ArrayList<>();
    List<NameId> dutyOptions = new ArrayList<>();
    private YearMonthDialog datePickerDialog;
    /**
     * Captured when the activity is created, so the first date dialog opens on today's date.
     */
    Calendar calendar = Calendar.getInstance();
    // Year, month and day last picked in the date dialog
    int[] date = {calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)};
    /**
     * Province and city data loaded in initData; the city picker uses it, and fillCompanyInfo uses
     * it to turn a numeric company address into a city name.
     */
    private List<Province> provinces;
    /**
     * One lazily created wheel picker is shared by the industry, duty, income and city rows, and
     * each click passes in its own option list and listener.
     */
    private WheelPicker optionPicker;
    private Subscription accountSubscription;
    private Subscription finishSubscription;
    /**
     * Industry id that is submitted; set by the industry picker or parsed from prefilled account
     * data, and stays 0 if neither happened.
     */
    private int industryId;
    /**
     * Income option id (1 to 5) that is submitted, set by the income picker or by fillCompanyInfo;
     * 0 when the prefilled income was outside 1..5.
     */
    private long income;
    private List<NameId> incomeOptions;
    @Inject
    CompanyInfoPresenter companyInfoPresenter;
    /**
     * True unless the launching intent says otherwise; see onInfoSaved and the back handlers for
     * what it changes.
     */
    private boolean sequence = true;

    /**
     * The caller's flag is stored as the "sequence" extra, which initView reads back with true as
     * its default.
     */
    public static void start(Context context, boolean sequence) {
        Intent intent = new Intent(context, CompanyInfoActivity.class);
        intent.putExtra("sequence", sequence);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_info;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            sequence = intent.getBooleanExtra("sequence", true);
        }
        ButterKnife.bind(this);
        DaggerCompanyInfoComponent.builder().appComponent(getAppComponent())
                .module(new CompanyInfoModule(this)).build().inject(this);
        mTvTitleName.setText("单位信息");
        initData();
        subscribeEvents();
        ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.INTO_COMPANY_INFO.getKey(), 1, "", "");
    }

    private void initData() {
        provinces = CityUtils.loadProvinces(getApplicationContext());
        industryOptions.add(new NameId("餐饮／酒店／旅游／美容美发保健", 1));
        industryOptions.add(new NameId("农业／林业／畜牧业和渔业", 2));
        industryOptions.add(new NameId("建筑／装修", 3));
        industryOptions.add(new NameId("文化／运动／娱乐／传媒／广告设计", 4));
        industryOptions.add(new NameId("教育", 5));
        industryOptions.add(new NameId("金融机构／专业性事务机构", 6));
        industryOptions.add(new NameId("政府机构／社会团体", 7));
        industryOptions.add(new NameId("计算机／电信／通讯／互联网", 8));
        industryOptions.add(new NameId("制造／快速消费品／耐用消费品", 9));
        industryOptions.add(new NameId("军队", 10));
        industryOptions.add(new NameId("能源／化工／矿产", 11));
        industryOptions.add(new NameId("电力／煤气／水的生产和供应", 12));
        industryOptions.add(new NameId("个体／自营／退休／居住／家政和其他服务", 13));
        industryOptions.add(new NameId("房地产", 14));
        industryOptions.add(new NameId("科研／技术服务／地质勘探", 15));
        industryOptions.add(new NameId("事业单位／公共设施／医疗卫生／社会保障和社会福利业", 16));
        industryOptions.add(new NameId("交通／运输／仓储／邮电／物流", 17));
        industryOptions.add(new NameId("批发和零售贸易", 18));
        industryOptions.add(new NameId("其它", 19));

        dutyOptions.add(new NameId("营业员/销售/业务员", 1));
        dutyOptions.add(new NameId("一线操作工", 2));
        dutyOptions.add(new NameId("个体/法人", 3));
        dutyOptions.add(new NameId("行政/人事/秘书", 4));
        dutyOptions.add(new NameId("服务员", 5));
        dutyOptions.add(new NameId("文员/客服", 6));
        dutyOptions.add(new NameId("维修工", 7));
        dutyOptions.add(new NameId("司机", 8));
        dutyOptions.add(new NameId("厨师/后厨", 9));
        dutyOptions.add(new NameId("工程师", 10));
        dutyOptions.add(new NameId("采购员", 11));
        dutyOptions.add(new NameId("理发师/美容师", 12));
        dutyOptions.add(new NameId("教练", 13));
        dutyOptions.add(new NameId("快递/外卖", 14));
        dutyOptions.add(new NameId("策划师/设计师", 15));
        dutyOptions.add(new NameId("房产中介/保险经纪人", 16));
        dutyOptions.add(new NameId("教师", 17));
        dutyOptions.add(new NameId("医生", 18));
        dutyOptions.add(new NameId("律师", 19));
        dutyOptions.add(new NameId("记者", 20));
        dutyOptions.add(new NameId("公务员", 21));
        dutyOptions.add(new NameId("其他", 22));

        incomeOptions = new ArrayList<>();
        incomeOptions.add(new NameId("<=2000元/月", 1));
        incomeOptions.add(new NameId("<=4000元/月", 2));
        incomeOptions.add(new NameId("<=6000元/月", 3));
        incomeOptions.add(new NameId("<=8000元/月", 4));
        incomeOptions.add(new NameId(">8000元/月", 5));
    }

    public void subscribeEvents() {
        subscribeAccountEvent();
        subscribeFinishEvent();
    }

    /**
     * The reference is kept so onDestroy can release it.
     */
    private void subscribeFinishEvent() {
        // Any PageCloseEvent posted on the bus closes this screen, whatever step it is at.
        finishSubscription = RxBus.getInstance().toObservable(PageCloseEvent.class)
                .subscribe(new EventSubscriber<PageCloseEvent>() {

                    @Override
                    protected void onEvent(PageCloseEvent event) {
                        CompanyInfoActivity.this.finish();
                    }
                });
    }

    private void subscribeAccountEvent() {
        // Prefilled values come through the sticky observable of AccountInfoHolder; events whose
        // account info is null are ignored.
        accountSubscription = RxBus.getInstance().toObservableSticky(AccountInfoHolder.class)
                .subscribe(new EventSubscriber<AccountInfoHolder>() {
                    @Override
                    protected void onEvent(AccountInfoHolder event) {
                        if (event.getAccountInfo() != null) {
                            JLog.e("AccountEvent：" + event.getAccountInfo());
                            fillCompanyInfo(event.getAccountInfo());
                        }
                    }
                });
    }

    /**
     * Copies each non-empty AccountInfo value into its view, so empty values leave whatever the
     * user already entered.
     */
    private void fillCompanyInfo(AccountInfo accountInfo) {
        if (accountInfo != null) {
            String companyName = accountInfo.getCompanyName();
            if (!TextUtils.isEmpty(companyName)) {
                mEtCompanyName.setText(companyName);
                // Places the cursor after the prefilled name instead of at its start.
                mEtCompanyName.setSelection(companyName.length());
            }
            String companyAreaCode = accountInfo.getCompanyAreaCode();
            if (!TextUtils.isEmpty(companyAreaCode)) {
                mEtMyCompanyNumberArea.setText(companyAreaCode);
            }
            String companyCellNum = accountInfo.getCompanyCellNum();
            if (!TextUtils.isEmpty(companyCellNum)) {
                mEtCompanyPhoneNumber.setText(companyCellNum);
            }
            String companyDetailedAddress = accountInfo.getCompanyDetailedAddress();
            if (!TextUtils.isEmpty(companyDetailedAddress)) {
                mEtCompanyDetailAddress.setText(companyDetailedAddress);
            }
            String companyAddress = accountInfo.getCompanyAddress();
            if (!TextUtils.isEmpty(companyAddress)) {
                // A numeric address is treated as a city code and turned into a name through the
                // loaded provinces; any other text is shown as it is.
                if (ValidateUtils.isNumeric(companyAddress)) {
                    String cityName = CityUtils.findCityName(companyAddress, provinces);
                    mTvCompanyCity.setText(cityName);
                }else {
                    mTvCompanyCity.setText(companyAddress);
                }
            }
            String industry = accountInfo.getIndustry();
            // The industry is shown by its label and also parsed into industryId, so a non-numeric
            // industry string makes Integer.parseInt throw here.
            if (!TextUtils.isEmpty(industry)) {
                String industryLabel = StringUtils.getIndustryLabel(industry);
                industryId = Integer.parseInt(industry);
                mTvCompanyIndustry.setText(industryLabel);
            }
            String occupation = accountInfo.getOccupation();
            if (!TextUtils.isEmpty(occupation)) {
                mTvCompanyDuty.setText(occupation);
            }
            String entryTime = accountInfo.getEntryTime();
            if (!TextUtils.isEmpty(entryTime)) {
                // A numeric entry time is read as epoch milliseconds and shown as year and month;
                // any other value is shown verbatim.
                if (ValidateUtils.isNumeric(entryTime)) {
                    String timeLabel = DateUtil.formatMillis(Long.parseLong(entryTime), DateUtil.FORMAT_YEAR_MONTH);
                    mTvCompanyComeTime.setText(timeLabel);
                }else {
                    mTvCompanyComeTime.setText(entryTime);
                }
            }
            int income = accountInfo.getIncome();
            // Only 1 to 5 match the ids in incomeOptions. For example, an income of 3 sets
            // this.income to 3 and shows the label StringUtils gives for 3, while 12000 sets
            // this.income to 0 and shows "12000".
            if (income > 0 && income <= 5) {
                String incomeLabel = StringUtils.getIncomeLabel(income);
                this.income = income;
                mTvPersonalIncome.setText(incomeLabel);
            } else {
                this.income = 0;
                // A zero income leaves the income text untouched, so it stays empty unless the
                // user picks a value.
                if(income != 0){
                    mTvPersonalIncome.setText(String.valueOf(income));
                }
            }
        }
    }

    @OnClick({R.id.iv_title_left, R.id.rl_company_city, R.id.rl_company_duty, R.id.rl_company_income, R.id.rl_company_come_time, R.id.rl_company_industry, R.id.bt_save_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_save_next:
                submitCompanyInfo();
                break;
            case R.id.rl_company_come_time:
                // The dialog is built once and reused; later opens move it to the last date set
                // through dateSetListener, which is kept in the date array.
                if (datePickerDialog == null) {
                    datePickerDialog = new YearMonthDialog(this, dateSetListener, date[0], date[1], date[2]);
                    datePickerDialog.setCancelListener(new YearMonthDialog.CancelCallback() {
                        @Override
                        public void onCancel() {
                            // Cancelling clears the shown start date, so submitCompanyInfo then
                            // asks for it again.
                            mTvCompanyComeTime.setText("");
                        }
                    });
                } else {
                    datePickerDialog.updateDate(date[0], date[1], date[2]);
                }
                datePickerDialog.show();
                break;
            case R.id.rl_company_industry:
                if (optionPicker == null) {
                    optionPicker = new WheelPicker(this);
                }
                optionPicker.showOptions(industryOptions, new WheelPicker.OnWheelSelectListener() {
                    @Override
                    public void onOptionSelected(String optionName, String optionValue) {
                        // optionValue is the NameId number as a string, for example "8" for the
                        // computer and telecom entry.
                        industryId = Integer.valueOf(optionValue);
                        mTvCompanyIndustry.setText(optionName);
                    }
                });
                break;
            case R.id.rl_company_duty:
                if (optionPicker == null) {
                    optionPicker = new WheelPicker(this);
                }
                optionPicker.showOptions(dutyOptions, new WheelPicker.OnWheelSelectListener() {
                    @Override
                    public void onOptionSelected(String optionName, String optionValue) {
                        // Only the occupation text is kept; submitCompanyInfo sends this label,
                        // not an id.
                        mTvCompanyDuty.setText(optionName);
                    }
                });
                break;
            case R.id.rl_company_income:
                if (optionPicker == null) {
                    optionPicker = new WheelPicker(this);
                }
                optionPicker.showOptions(incomeOptions, new WheelPicker.OnWheelSelectListener() {
                    @Override
                    public void onOptionSelected(String optionName, String optionValue) {
                        // The stored value is the option id (1 to 5), not an amount; for example,
                        // choosing the third entry stores 3.
                        income = Long.valueOf(optionValue);
                        mTvPersonalIncome.setText(optionName);
                    }
                });
                break;
            case R.id.rl_company_city:
                if (optionPicker == null) {
                    optionPicker = new WheelPicker(this);
                }
                optionPicker.showProvinces(provinces, new WheelPicker.OnWheelSelectListener() {
                    @Override
                    public void onOptionSelected(String label, String value) {
                        // Only the label is kept, and that text is what gets submitted as the
                        // company address.
                        mTvCompanyCity.setText(label);
                    }
                });
                break;
            case R.id.iv_title_left:
                // Back navigation is reported under one of two keys depending on sequence;
                // onKeyDown does the same for the hardware back key.
                if(sequence){
                    ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.COMPANY_INFO_BACK_OPERATORS.getKey(), 1, "", "");
                }else{
                    ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.COMPANY_INFO_BACK_RAPIDLY.getKey(), 1, "", "");
                }
                finish();
                break;
        }
    }

    /**
     * Checks the fields in screen order and stops at the first empty one with a toast naming it;
     * network availability is checked only after every field passes. Text fields are trimmed, so
     * input made only of spaces counts as empty.
     */
    private void submitCompanyInfo() {
        String companyName = mEtCompanyName.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.showToast(getApplicationContext(), "请输入您的单位名称");
            return;
        }
        String areaCode = mEtMyCompanyNumberArea.getText().toString().trim();
        if (TextUtils.isEmpty(areaCode)) {
            ToastUtils.showToast(getApplicationContext(), "请输入您的单位电话区号");
            return;
        }
        String phoneNumber = mEtCompanyPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast(getApplicationContext(), "请输入您的单位电话");
            return;
        }
        String companyAddress = mTvCompanyCity.getText().toString().trim();
        if (TextUtils.isEmpty(companyAddress)) {
            ToastUtils.showToast(getApplicationContext(), "请选择您的单位地址");
            return;
        }
        String detailedAddress = mEtCompanyDetailAddress.getText().toString().trim();
        if (TextUtils.isEmpty(detailedAddress)) {
            ToastUtils.showToast(getApplicationContext(), "请输入您单位电话的详细地址");
            return;
        }
        // The check uses the shown label, but the value sent is industryId.
        String industry = mTvCompanyIndustry.getText().toString().trim();
        if (TextUtils.isEmpty(industry)) {
            ToastUtils.showToast(getApplicationContext(), "请选择您的行业");
            return;
        }
        String duty = mTvCompanyDuty.getText().toString().trim();
        if (TextUtils.isEmpty(duty)) {
            ToastUtils.showToast(getApplicationContext(), "请选择您的职业");
            return;
        }
        String entryTime = mTvCompanyComeTime.getText().toString().trim();
        if (TextUtils.isEmpty(entryTime)) {
            ToastUtils.showToast(getApplicationContext(), "请选择您的入职时间");
            return;
        }
        // As with industry, the shown label is checked while the stored income id is what gets
        // sent.
        String salary = mTvPersonalIncome.getText().toString().trim();
        if (TextUtils.isEmpty(salary)) {
            ToastUtils.showToast(getApplicationContext(), "请选择您的收入");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtils.showToast(getApplicationContext(), "无网络");
            return;
        }
        CompanyInfo companyInfo = new CompanyInfo();
        companyInfo.setCompanyName(companyName);
        companyInfo.setCompanyAddress(companyAddress);
        companyInfo.setCompanyDetailedAddress(detailedAddress);
        companyInfo.setCompanyAreaCode(areaCode);
        companyInfo.setCompanyCellNum(phoneNumber);
        companyInfo.setEntryTime(entryTime);
        companyInfo.setIndustry(industryId);
        companyInfo.setIncome(income);
        companyInfo.setOccupation(duty);
        // The presenter does the saving; onInfoSaved is the View2 callback for what comes next.
        companyInfoPresenter.saveCompanyInfo(companyInfo);
    }

    @Override
    public void onInfoSaved() {
        if (sequence) {
            ContactInfoActivity.start(this, true);
        } else {
            finish();
        }
    }

    /**
     * Records the picked date so the dialog reopens on it, then shows year and month as "yyyy-MM".
     * DatePicker months start at 0, so monthOfYear 2 becomes "03".
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            date[0] = year;
            date[1] = monthOfYear;
            date[2] = dayOfMonth;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(year).append("-")
                    .append(monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : monthOfYear + 1);
            mTvCompanyComeTime.setText(stringBuilder.toString());
            stringBuilder.append("-").append(dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
        }
    };


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showMessage(String message, boolean force) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return bindUntilActivityEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(sequence){
                ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.COMPANY_INFO_BACK_OPERATORS.getKey(), 1, "", "");
            }else{
                ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.COMPANY_INFO_BACK_RAPIDLY.getKey(), 1, "", "");
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases both bus subscriptions taken in subscribeEvents, so later account or close
        // events don't reach this destroyed activity.
        super.onDestroy();
        unsubscribeIfNeeded(accountSubscription);
        unsubscribeIfNeeded(finishSubscription);
    }
}
