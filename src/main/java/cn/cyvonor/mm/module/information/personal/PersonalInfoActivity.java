/*
 * Collects a user's personal details (name, ID number, debit card, optional reserved phone,
 * education, graduation month, marital status, children, city, address, and the mEtWechat and
 * mEtQqNumber fields) and submits them. initView injects the presenter, loads option lists and
 * provinces, and asks the presenter whether the reserved-phone row is needed. It also attaches
 * text watchers that enable the save button only while every watched field is non-empty, then
 * prefills from an AccountInfoHolder bus event. Saving validates the fields, builds a
 * PersonalInfo, and either checks an existing binding or binds the card with the phone. The
 * presenter answers through showResult, which leads to savePersonalInfo and then onSaveSuccess.
 * The hideBankPhone flag, set by the presenter, picks both the phone validation and the submit
 * path.
 */
package cn.cyvonor.mm.module.information.personal;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.event.AccountInfoHolder;
import cn.cyvonor.mm.event.BackToHomeEvent;
import cn.cyvonor.mm.event.EventSubscriber;
import cn.cyvonor.mm.event.PageCloseEvent;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.util.CityUtils;
import cn.cyvonor.mm.util.DateUtil;
import cn.cyvonor.mm.util.DeviceUtils;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.StringUtils;
import cn.cyvonor.mm.util.ToastUtils;
import cn.cyvonor.mm.util.ValidateUtils;
import cn.cyvonor.mm.entity.AccountInfo;
import cn.cyvonor.mm.module.auth.RepayResultHandler;
import cn.cyvonor.mm.module.auth.callback.StatusCallback;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.module.information.company.CompanyInfoActivity;
import cn.cyvonor.mm.module.information.operator.MobileOperatorAuthActivity;
import cn.cyvonor.mm.module.information.personal.bean.PersonalInfo;
import cn.cyvonor.mm.report.BehaviorStatus;
import cn.cyvonor.mm.report.ReportManager;
import cn.cyvonor.mm.wheel.WheelPicker;
import cn.cyvonor.mm.wheel.bean.NameId;
import cn.cyvonor.mm.wheel.bean.Province;
import cn.cyvonor.mm.widget.YearMonthDialog;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Implements PersonalInfoContract.View2 so the presenter can report the four-elements state,
 * submit results, save success and lock-upload results back to this screen.
 */
public class PersonalInfoActivity extends BaseActivity implements PersonalInfoContract.View2 {


    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.et_identity_card)
    EditText mEtIdentityCard;
    @BindView(R.id.et_bank_card)
    EditText mEtBankCard;
    @BindView(R.id.rl_bank_phone)
    RelativeLayout mRlBankPhone;
    @BindView(R.id.tv_education)
    TextView mTvEducation;
    @BindView(R.id.rl_option_education)
    RelativeLayout mRlOptionEducation;
    @BindView(R.id.tv_marriage_status)
    TextView mTvMarriageStatus;
    @BindView(R.id.rl_marriage_status)
    RelativeLayout mRlMarriageStatus;
    @BindView(R.id.tv_children_number)
    TextView mTvChildrenNumber;
    @BindView(R.id.rl_children_number)
    RelativeLayout mRlChildrenNumber;
    @BindView(R.id.et_live_time)
    EditText mEtWechat;
    @BindView(R.id.tv_current_city)
    TextView mTvCurrentCity;
    @BindView(R.id.rl_current_city)
    RelativeLayout mRlCurrentCity;
    @BindView(R.id.bt_save_next)
    Button mBtSaveNext;
    @BindView(R.id.et_qq_number)
    EditText mEtQqNumber;
    @BindView(R.id.iv_title_left)
    AppCompatImageButton mIvTitleLeft;
    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @BindView(R.id.et_bank_phone)
    EditText mEtBankPhone;
    @BindView(R.id.et_current_detail_address)
    EditText mEtCurrentDetailAddress;
    @BindView(R.id.tv_personal_graduate_time)
    TextView mTvPersonalGraduateTime;
    @BindView(R.id.rl_personal_graduate_time)
    RelativeLayout mRlPersonalGraduateTime;

    /**
     * Filled in by the component inside initView; that must happen before loadOptions, which calls
     * presenter.checkFourElements.
     */
    @Inject
    PersonalInfoPresenter presenter;
    private Subscription accountSubscription;
    private Subscription exitSubscription;
    /**
     * Each NameId pairs a label with an id; the picker callbacks parse that id into education,
     * maritalStatus or childrenNumber, and fillAccountInfo compares stored ids against these list
     * sizes.
     */
    List<NameId> educationOptions = new ArrayList<>();
    List<NameId> maritalOptions = new ArrayList<>();
    List<NameId> childrenOptions = new ArrayList<>();
    /**
     * These three hold ids, not labels, and stay 0 until a picker or prefill sets them; an
     * untouched picker therefore submits 0.
     */
    private int education; // 学历
    private int maritalStatus;
    private int childrenNumber;
    /**
     * Set only by the marital picker callback; it decides whether the children count is validated
     * on save.
     */
    private boolean hasChildren = false;
    private WheelPicker wheelPicker;
    private Action1<TextViewTextChangeEvent> textChangeListener; // 输入框字符改变监听器
    private Subscription childrenTextSubscription;
    /**
     * Maps a view id to whether its text is non-empty; only views that have emitted a text event
     * have an entry, and only those entries decide the save button.
     */
    private SparseBooleanArray filledFields = new SparseBooleanArray();
    private List<Province> provinces;
    private PersonalInfo personalInfo;
    /**
     * Taken from prefilled account info or from a successful binding's extra value, then copied
     * into the submitted PersonalInfo.
     */
    private String noAgree;
    private boolean sequential = true; // 按流程进入,为 true, 否则为 false
    private YearMonthDialog dateDialog;
    /**
     * Starts at today with a zero-based month, as Calendar returns it; each pick overwrites it so
     * the date dialog reopens at the last choice.
     */
    Calendar calendar = Calendar.getInstance();
    int[] currentDate = {calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)};
    /**
     * Starts true, so until showFourElementsState reports otherwise the bank phone row is treated
     * as hidden and submission takes the checkLianPayBinding path.
     */
    private boolean hideBankPhone = true;
    private android.app.DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Remembers the pick so a later updateDate call on the reused dialog starts from it.
            currentDate[0] = year;
            currentDate[1] = monthOfYear;
            currentDate[2] = dayOfMonth;
            StringBuilder builder = new StringBuilder();
            // The month arrives zero-based, so one is added and padded to two digits: monthOfYear
            // 8 shows "09" and 10 shows "11". Only year and month reach the text view.
            builder.append(year).append("-").append((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1));
            mTvPersonalGraduateTime.setText(builder.toString());
            builder.append("-").append((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth);
        }
    };

    /**
     * The boolean travels as the "sequence" extra and decides back navigation and what follows a
     * successful save.
     */
    public static void start(Context context, boolean sequential) {
        Intent starter = new Intent(context, PersonalInfoActivity.class);
        starter.putExtra("sequence", sequential);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra leaves sequential true, so the screen behaves as part of the flow.
        if (intent != null) sequential = intent.getBooleanExtra("sequence", true);
        ButterKnife.bind(this);
        // Injection has to come before loadOptions, which calls the presenter.
        PersonalInfoComponentImpl.builder().appComponent(getAppComponent())
                .module(new PersonalInfoModule(this)).build().inject(this);
        mTvTitleName.setText("个人信息");
        mIvTitleRight.setVisibility(View.GONE);
        wheelPicker = new WheelPicker(this);
        // fillAccountInfo, reached through subscribeEvents, reads provinces and the option list
        // sizes, so these are loaded first. The watchers are attached before it so prefilled text
        // also updates the save button.
        loadOptions();
        bindTextWatchers();
        subscribeEvents();

        ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.INTO_USER_INFO.getKey(), 1, "", "");
    }

    /**
     * 加载选项数据
     */
    private void loadOptions() {
        provinces = CityUtils.loadProvinces(getApplicationContext());
        educationOptions.add(new NameId("初中及以下", 1));
        educationOptions.add(new NameId("中专", 6));
        educationOptions.add(new NameId("高中", 2));
        educationOptions.add(new NameId("大专", 3));
        educationOptions.add(new NameId("本科", 4));
        educationOptions.add(new NameId("硕士及以上", 5));

        maritalOptions.add(new NameId("已婚有子女", 1));
        maritalOptions.add(new NameId("已婚无子女", 2));
        maritalOptions.add(new NameId("未婚", 3));
        maritalOptions.add(new NameId("丧偶", 4));
        maritalOptions.add(new NameId("离异", 5));

        childrenOptions.add(new NameId("1", 1));
        childrenOptions.add(new NameId("2", 2));
        childrenOptions.add(new NameId("3", 3));
        childrenOptions.add(new NameId("4", 4));
        childrenOptions.add(new NameId("5", 5));

        // The answer comes back through showFourElementsState, which sets hideBankPhone and shows
        // or hides the reserved-phone row.
        presenter.checkFourElements();
    }

    private void bindTextWatchers() {
        // One listener is shared by every watched field; each event refreshes that field's entry
        // in filledFields and sets the button from the combined result.
        textChangeListener = new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                onTextChanged(textViewTextChangeEvent);
            }

            public void onTextChanged(TextViewTextChangeEvent event) {
                TextView target = event.view();
                if (updateFilledState(target.getId(), target.getText().toString())) {
                    mBtSaveNext.setEnabled(true);
                } else {
                    mBtSaveNext.setEnabled(false);
                }
            }
        };
        // RxBinding emits the current text as soon as a view is subscribed, so each field gets a
        // filledFields entry at bind time, usually false. The streams end at DESTROY. The bank
        // phone and children count are added later, only when their rows are shown.
        RxTextView.textChangeEvents(mEtBankCard)
                .compose(this.<TextViewTextChangeEvent>bindUntilActivityEvent(ActivityEvent.DESTROY))
                .subscribe(textChangeListener);
        RxTextView.textChangeEvents(mEtCurrentDetailAddress)
                .compose(this.<TextViewTextChangeEvent>bindUntilActivityEvent(ActivityEvent.DESTROY))
                .subscribe(textChangeListener);
        RxTextView.textChangeEvents(mEtIdentityCard)
                .compose(this.<TextViewTextChangeEvent>bindUntilActivityEvent(ActivityEvent.DESTROY))
                .subscribe(textChangeListener);
        RxTextView.textChangeEvents(mEtWechat)
                .compose(this.<TextViewTextChangeEvent>bindUntilActivityEvent(ActivityEvent.DESTROY))
                .subscribe(textChangeListener);
        RxTextView.textChangeEvents(mEtQqNumber)
                .compose(this.<TextViewTextChangeEvent>bindUntilActivityEvent(ActivityEvent.DESTROY))
                .subscribe(textChangeListener);
        RxTextView.textChangeEvents(mEtRealName)
                .compose(this.<TextViewTextChangeEvent>bindUntilActivityEvent(ActivityEvent.DESTROY))
                .subscribe(textChangeListener);
        RxTextView.textChangeEvents(mTvCurrentCity)
                .compose(this.<TextViewTextChangeEvent>bindUntilActivityEvent(ActivityEvent.DESTROY))
                .subscribe(textChangeListener);
        RxTextView.textChangeEvents(mTvEducation)
                .compose(this.<TextViewTextChangeEvent>bindUntilActivityEvent(ActivityEvent.DESTROY))
                .subscribe(textChangeListener);
        RxTextView.textChangeEvents(mTvMarriageStatus)
                .compose(this.<TextViewTextChangeEvent>bindUntilActivityEvent(ActivityEvent.DESTROY))
                .subscribe(textChangeListener);
    }

    /**
     * 判断字段是否填写完毕
     *
     * @param fieldId  字段id
     * @param newValue 字段新的值
     * @return 只有全部的填写完毕才返回true
     */
    public boolean updateFilledState(@IdRes int fieldId, String newValue) {
        // Records this field first, then returns true only when every recorded field is non-empty.
        // For example, with all fields filled, clearing the address stores false and the button
        // disables until it is refilled.
        if (!TextUtils.isEmpty(newValue)) {
            filledFields.put(fieldId, true);
        } else {
            filledFields.put(fieldId, false);
        }
        for (int i = 0; i < filledFields.size(); i++) {
            int key = filledFields.keyAt(i);
            if (!filledFields.get(key)) return false;
        }
        return true;
    }

    /**
     * Both bus subscriptions are kept in fields and released in onDestroy.
     */
    public void subscribeEvents() {
        subscribeAccount();
        subscribeCloseEvent();
    }

    private void subscribeCloseEvent() {
        // Any PageCloseEvent closes this screen, including one posted from this screen.
        exitSubscription = RxBus.getInstance().toObservable(PageCloseEvent.class)
                .subscribe(new EventSubscriber<PageCloseEvent>() {
                    @Override
                    protected void onEvent(PageCloseEvent event) {
                        finish();
                    }
                });
    }

    /**
     * 订阅认证信息事件
     */
    private void subscribeAccount() {
        // A holder without AccountInfo is ignored, so existing input stays untouched.
        accountSubscription = RxBus.getInstance().toObservableSticky(AccountInfoHolder.class)
                .subscribe(new EventSubscriber<AccountInfoHolder>() {
            @Override
            protected void onEvent(AccountInfoHolder holder) {
                if (holder.getAccountInfo() == null) return;
                JLog.e("AccountEvent：" + holder.getAccountInfo());
                fillAccountInfo(holder.getAccountInfo());
            }
        });
    }

    /**
     * Only non-empty values overwrite the form. Each setText also fires the shared text watcher,
     * which keeps the save button in step with the prefilled data.
     */
    private void fillAccountInfo(AccountInfo info) {
        if (info == null) return;
        String name = info.getRealName();
        if (!TextUtils.isEmpty(name)) {
            mEtRealName.setText(name);
            mEtRealName.setSelection(name.length());
        }
        String debitCard = info.getDebitCard();
        if (!TextUtils.isEmpty(debitCard)) {
            mEtBankCard.setText(debitCard);
        }
        String identity = info.getIdNum();
        if (!TextUtils.isEmpty(identity)) {
            mEtIdentityCard.setText(identity);
        }
        int education = info.getEducation();
        // Zero means unset, and ids above the option count are skipped: with six options, id 6
        // passes and 7 does not. The label comes from StringUtils, not from educationOptions.
        if (education != 0 && education <= educationOptions.size()) {
            String educationText = StringUtils.getEducationLabel(String.valueOf(education));
            this.education = education;
            mTvEducation.setText(educationText);
        }
        int maritalStatus = info.getMaritalStatus();
        if (maritalStatus != 0 && maritalStatus <= maritalOptions.size()) {
            String marry = StringUtils.getMaritalLabel(String.valueOf(maritalStatus));
            mTvMarriageStatus.setText(marry);
            this.maritalStatus = maritalStatus;
            // Id 1 is the married-with-children status, so only it reveals the children row and
            // shows the stored count as a number.
            if (maritalStatus == 1) {
                mRlChildrenNumber.setVisibility(View.VISIBLE);
                childrenNumber = info.getChildTotal();
                mTvChildrenNumber.setText(String.valueOf(childrenNumber));
            } else
                mRlChildrenNumber.setVisibility(View.GONE);
        } else
            mRlChildrenNumber.setVisibility(View.GONE);
        String currentCity = info.getCurrentCity();
        if (!TextUtils.isEmpty(currentCity)) {
            // A numeric city value is looked up in provinces and its name shown; any other value
            // is shown as stored.
            if (ValidateUtils.isNumeric(currentCity)) {
                String city = CityUtils.findCityName(currentCity, provinces);
                mTvCurrentCity.setText(city);
            } else {
                mTvCurrentCity.setText(currentCity);
            }
        }
        String currentAdd = info.getCurrentAdd();
        if (!TextUtils.isEmpty(currentAdd)) {
            mEtCurrentDetailAddress.setText(currentAdd);
        }
        String wechat = info.getWechatNumber();
        if (!TextUtils.isEmpty(wechat)) {
            mEtWechat.setText(wechat);
        }
        String qq = info.getQqNum();
        if (!TextUtils.isEmpty(qq)) {
            mEtQqNumber.setText(qq);
        }
        // May be null here; validateAndSubmit substitutes an empty string when building
        // PersonalInfo.
        noAgree = info.getNoAgree();
        String graduateTime = info.getGraduateYear();
        if (!TextUtils.isEmpty(graduateTime)){
            // A numeric value is parsed as a long and formatted as year-month by
            // DateUtil.formatMillis; other text is shown unchanged.
            if (ValidateUtils.isNumeric(graduateTime)){
                String o = DateUtil.formatMillis(Long.parseLong(graduateTime), DateUtil.FORMAT_YEAR_MONTH);
                mTvPersonalGraduateTime.setText(o);
            }else {
                mTvPersonalGraduateTime.setText(graduateTime);
            }
        }
        String bankPhone = info.getReservedPhoneNum();
        if (!TextUtils.isEmpty(bankPhone) ){
            mEtBankPhone.setText(bankPhone);
        }
    }

    @OnClick({R.id.iv_title_left, R.id.rl_option_education, R.id.rl_marriage_status, R.id.rl_children_number,
            R.id.rl_current_city, R.id.bt_save_next,R.id.rl_personal_graduate_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                // Inside the flow, going back posts BackToHomeEvent; outside it only a different
                // behaviour key is reported. Both paths then close the screen.
                if (sequential) {
                    RxBus.getInstance().post(new BackToHomeEvent());
                    ReportManager.getInstance(getApplicationContext())
                            .report(BehaviorStatus.USER_INFO_BACK_INDEX.getKey(), 1, "", "");
                } else
                    ReportManager.getInstance(getApplicationContext())
                            .report(BehaviorStatus.USER_INFO_BACK_RAPIDLY.getKey(), 1, "", "");
                finish();
                break;
            case R.id.rl_option_education:
                // Recreates the picker if it was cleared; the same guard appears in every picker
                // case.
                if (wheelPicker == null) wheelPicker = new WheelPicker(this);
                wheelPicker.showOptions(educationOptions, new WheelPicker.OnWheelSelectListener() {
                    @Override
                    public void onOptionSelected(String name, String id) {
                        // The id string from NameId is parsed back to the numeric education id
                        // that gets submitted.
                        education = Integer.valueOf(id);
                        mTvEducation.setText(name);
                    }
                });
                break;
            case R.id.rl_marriage_status:
                if (wheelPicker == null) wheelPicker = new WheelPicker(this);
                wheelPicker.showOptions(maritalOptions, new WheelPicker.OnWheelSelectListener() {
                    @Override
                    public void onOptionSelected(String name, String id) {
                        // An empty selection changes nothing.
                        if (!TextUtils.isEmpty(name)) {
                            mTvMarriageStatus.setText(name);
                            maritalStatus = Integer.valueOf(id);
                            // Matching is by label, which is the option with id 1. Subscribing to
                            // the children view registers it in filledFields at once, usually
                            // empty, so saving stays disabled until a count is picked.
                            if ("已婚有子女".equals(name)) {
                                hasChildren = true;
                                mRlChildrenNumber.setVisibility(View.VISIBLE);
                                childrenTextSubscription = RxTextView.textChangeEvents(mTvChildrenNumber)
                                        .subscribe(textChangeListener);
                            } else {
                                hasChildren = false;
                                mRlChildrenNumber.setVisibility(View.GONE);
                                // setText above already ran the watcher while the children entry
                                // still existed, so the entry is dropped here and the state
                                // recomputed; otherwise a stale empty children entry would keep
                                // the button disabled.
                                filledFields.delete(mTvChildrenNumber.getId());
                                unsubscribeIfNeeded(childrenTextSubscription);
                                mBtSaveNext.setEnabled(updateFilledState(mTvMarriageStatus.getId(), name));
                            }
                        }
                    }
                });
                break;
            case R.id.rl_children_number:
                if (wheelPicker == null) wheelPicker = new WheelPicker(this);
                wheelPicker.showOptions(childrenOptions, new WheelPicker.OnWheelSelectListener() {
                    @Override
                    public void onOptionSelected(String name, String id) {
                        // Parsed from the picker's id; it is submitted even if the user later
                        // switches to a status without children.
                        childrenNumber = Integer.valueOf(id);
                        mTvChildrenNumber.setText(name);
                    }
                });
                break;
            case R.id.rl_current_city:
                if (wheelPicker == null) wheelPicker = new WheelPicker(this);
                wheelPicker.showProvinces(provinces, new WheelPicker.OnWheelSelectListener() {
                    @Override
                    public void onOptionSelected(String name, String id) {
                        // Only the displayed name is kept, so currentCity is submitted as a name,
                        // not as an id.
                        mTvCurrentCity.setText(name);
                    }
                });
                break;
            case R.id.bt_save_next:
                onSaveClick();
                break;
            case R.id.rl_personal_graduate_time:
                // The dialog is built once at today's date and reused, moved to the last pick on
                // later opens. Cancelling clears the text, so saving then asks for the graduation
                // time again.
                if (dateDialog == null) {
                    dateDialog = new YearMonthDialog(this, dateSetListener,
                            currentDate[0], currentDate[1], currentDate[2]);
                    dateDialog.setCancelListener(new YearMonthDialog.CancelCallback() {
                        @Override
                        public void onCancel() {
                            mTvPersonalGraduateTime.setText("");
                        }
                    });
                } else {
                    dateDialog.updateDate(currentDate[0], currentDate[1], currentDate[2]);
                }
                dateDialog.show();
                break;
        }
    }

    /**
     * Thin entry point for the save button; all work happens in validateAndSubmit.
     */
    private void onSaveClick() {
        validateAndSubmit();
    }

    private void validateAndSubmit() {
        // 实名认证
        final String name = mEtRealName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(getApplicationContext(), "请输入您的姓名");
            return;
        }
        // 身份证号码正确性
        final String idNumber = mEtIdentityCard.getText().toString().trim();
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtils.showToast(getApplicationContext(), "请输入您的身份证");
            return;
        }
        // Format is checked only after emptiness, so an empty field and a malformed one get
        // different messages.
        if (!ValidateUtils.isValidIdCard(idNumber)) {
            ToastUtils.showToast(getApplicationContext(), "请输入正确的身份证号码");
            return;
        }
        // 借记卡号码
        final String debitCardNumber = mEtBankCard.getText().toString().trim();
        if (TextUtils.isEmpty(debitCardNumber)) {
            ToastUtils.showToast(getApplicationContext(), "请输入您的银行卡号");
            return;
        }
        if (!ValidateUtils.isValidBankCard(debitCardNumber)) {
            ToastUtils.showToast(getApplicationContext(), "请输入正确的银行卡号码");
            return;
        }
        // 借记卡预留手机号
        final String debitCardPhoneNumber = mEtBankPhone.getText().toString().trim();
        // The phone is validated only when its row is shown, but it is always read and placed into
        // PersonalInfo, possibly empty.
        if (!hideBankPhone) {
            if (TextUtils.isEmpty(debitCardPhoneNumber)) {
                ToastUtils.showToast(getApplicationContext(), "请输入您的银行卡预留号码");
                return;
            }
            if (!DeviceUtils.isMobileNumber(debitCardPhoneNumber)) {
                ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
                return;
            }
        }
        // 学历
        if (TextUtils.isEmpty(mTvEducation.getText().toString().trim())) {
            ToastUtils.showToast(getApplicationContext(), "请选择您的学历");
            return;
        }
        final String graduateTime = mTvPersonalGraduateTime.getText().toString().trim();
        if (TextUtils.isEmpty(graduateTime)) {
            ToastUtils.showToast(getApplicationContext(), "请选择您的毕业时间");
            return;
        }
        // 婚姻状况
        if (TextUtils.isEmpty(mTvMarriageStatus.getText().toString().trim())) {
            ToastUtils.showToast(getApplicationContext(), "请选择您的婚姻状况");
            return;
        }
        // 子女数
        if (hasChildren)
            if (TextUtils.isEmpty(mTvChildrenNumber.getText().toString().trim())) {
                ToastUtils.showToast(getApplicationContext(), "请选择您的子女数目");
                return;
            }
        // 现居城市
        final String currentCity = mTvCurrentCity.getText().toString().trim();
        if (TextUtils.isEmpty(currentCity)) {
            ToastUtils.showToast(getApplicationContext(), "请选择您的现居城市");
            return;
        }
        final String currentAddress = mEtCurrentDetailAddress.getText().toString().trim();
        if (TextUtils.isEmpty(currentAddress)) {
            ToastUtils.showToast(getApplicationContext(), "请输入您的详细地址");
            return;
        }
        // 微信id
        final String wechat = mEtWechat.getText().toString().trim();
        if (TextUtils.isEmpty(wechat)) {
            ToastUtils.showToast(getApplicationContext(), "请输入您的微信号码");
            return;
        }
        // QQ 号
        final String qq = mEtQqNumber.getText().toString().trim();
        if (TextUtils.isEmpty(qq)) {
            ToastUtils.showToast(getApplicationContext(), "请输入您的QQ号码");
            return;
        }
        // 判断网络
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(getApplicationContext());
        // Without a network the user sees a toast and nothing is submitted.
        if (!networkAvailable) {
            ToastUtils.showToast(getApplicationContext(), "无网络");
            return;
        }
        PersonalInfo personalInfo = new PersonalInfo();
        // Kept in a field because showResult and the bindAccount callback later save this same
        // object.
        this.personalInfo = personalInfo;
        personalInfo.setRealName(name);
        personalInfo.setIdNum(idNumber);
        personalInfo.setDebitCard(debitCardNumber);
        personalInfo.setReservedPhoneNum(debitCardPhoneNumber);
        // Sends whatever count was last picked or prefilled, even when the children row is hidden.
        personalInfo.setChildTotal(childrenNumber);
        personalInfo.setCurrentAdd(currentAddress);
        personalInfo.setCurrentCity(currentCity);
        personalInfo.setWechatNumber(wechat);
        personalInfo.setEducation(education);
        personalInfo.setMaritalStatus(maritalStatus);
        if (noAgree != null) {
            personalInfo.setNoAgree(noAgree);
        } else
            personalInfo.setNoAgree("");
        personalInfo.setQqNum(qq);
        personalInfo.setGraduateYear(graduateTime);
        // Without the phone row only an existing binding is checked; with it the card is bound
        // using the reserved phone. showResult reads the same flag to interpret the result.
        if (hideBankPhone) {
            presenter.checkLianPayBinding(debitCardNumber, name, idNumber);
        } else
            presenter.bindBankCard(debitCardNumber,name,idNumber,debitCardPhoneNumber);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the title back button's navigation and reporting, then leaves the key to the
        // base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (sequential) {
                RxBus.getInstance().post(new BackToHomeEvent());
                ReportManager.getInstance(getApplicationContext())
                        .report(BehaviorStatus.USER_INFO_BACK_INDEX.getKey(), 1, "", "");
            }else
                ReportManager.getInstance(getApplicationContext())
                        .report(BehaviorStatus.USER_INFO_BACK_RAPIDLY.getKey(), 1, "", "");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showResult(String code, String message) {
        // The success code differs by path: "0" after checkLianPayBinding, "1" after bindBankCard.
        if (hideBankPhone){
            // Any code other than "0" starts bindAccount, whose success callback saves the same
            // PersonalInfo.
            if ("0".equals(code)) savePersonalInfo(personalInfo);
            else bindAccount();
        }else {
            // On this path a failure only shows the message; the user stays on the screen to
            // retry.
            if ("1".equals(code)) savePersonalInfo(personalInfo);
            else ToastUtils.showToast(getApplicationContext(),message);
        }
    }

    @Override
    public void onUploadLockSuccess(String code) {
        // "10011" closes this screen and every screen subscribed to PageCloseEvent; other codes are
        // only logged.
        if ("10011".equals(code)){
            RxBus.getInstance().post(new PageCloseEvent());
            finish();
        }else {
            JLog.i("上报锁定信息成功");
        }
    }

    /**
     * Presenter messages and the end of loading are ignored here; outcomes arrive through
     * showResult and onSaveSuccess.
     */
    @Override
    public void showMessage(String message, boolean success) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Saves through the presenter; success comes back through onSaveSuccess.
     */
    public void savePersonalInfo(PersonalInfo personalInfo) {
        presenter.savePersonalInfo(personalInfo);
    }

    /**
     * Starts a card binding through RepayResultHandler, with the outcome delivered to the
     * StatusCallback. An exception during setup reports INTO_LIAN_BINDING with 0 instead of 1.
     */
    private void bindAccount() {
        try {
            RepayResultHandler resultHandler = new RepayResultHandler(this);
            resultHandler.setCallback(new StatusCallback() {
                @Override
                public void onBindSucceeded(String code, String message, String extra) {
                    Log.i("绑定成功", code + message + extra);
                    // The extra value becomes noAgree in both the field and the pending
                    // PersonalInfo before it is saved.
                    noAgree = extra;
                    personalInfo.setNoAgree(extra);
                    savePersonalInfo(personalInfo);
                    ReportManager.getInstance(getApplicationContext())
                            .report(BehaviorStatus.LIAN_BINDING.getKey(), 1, "", "");
                }

                @Override
                public void onBindFailed(String code, String message) {
                    // A failed binding: lock info is uploaded and the message shown.
                    JLog.i("绑定失败", code + message);
                    presenter.uploadLockInfo();
                    Toast.makeText(PersonalInfoActivity.this, message, Toast.LENGTH_LONG).show();
                    ReportManager.getInstance(getApplicationContext())
                            .report(BehaviorStatus.LIAN_BINDING.getKey(), 0, "", "");
                }
            });
            // Passes the raw field text, not the trimmed values checked in validateAndSubmit.
            resultHandler.bindCard(mEtRealName.getText().toString(),
                    mEtIdentityCard.getText().toString(),
                    mEtBankCard.getText().toString());
            ReportManager.getInstance(getApplicationContext())
                    .report(BehaviorStatus.INTO_LIAN_BINDING.getKey(), 1, "", "");
        } catch (Exception e) {
            ReportManager.getInstance(getApplicationContext())
                    .report(BehaviorStatus.INTO_LIAN_BINDING.getKey(), 0, "", "");
        }
    }

    /**
     * 保存成功后按流程跳转: 返回码为 0 进入公司信息, 否则进入运营商认证
     * @param code 返回码
     */
    @Override
    public void onSaveSuccess(String code) {
        // Outside the flow, a successful save simply closes the screen.
        if (sequential) {
            if ("0".equals(code)) {
                CompanyInfoActivity.start(this, true);
            } else MobileOperatorAuthActivity.start(this, true);
        } else finish();
    }

    @Override
    public void showFourElementsState(boolean flag) {
        // True hides the phone row. False shows it and starts watching the phone field, which
        // gives it a filledFields entry, so saving needs it non-empty too.
        hideBankPhone = flag;
        if (this.hideBankPhone){
            mRlBankPhone.setVisibility(View.GONE);
        }else {
            mRlBankPhone.setVisibility(View.VISIBLE);
            RxTextView.textChangeEvents(mEtBankPhone)
                    .compose(this.<TextViewTextChangeEvent>bindUntilActivityEvent(ActivityEvent.DESTROY))
                    .subscribe(textChangeListener);
        }
    }

    @Override
    public Context getContext() {
        // Returns the activity itself rather than the application context.
        return PersonalInfoActivity.this;
    }

    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        // Lets callers holding the View2 interface tie streams to this activity's lifecycle
        // through the base class.
        return super.bindUntilActivityEvent(event);
    }

    @Override
    protected void onDestroy() {
        // The bus subscriptions are not bound to the lifecycle, so they are released here; the
        // text watchers end through their DESTROY binding.
        unsubscribeIfNeeded(accountSubscription);
        unsubscribeIfNeeded(exitSubscription);
        super.onDestroy();
    }
}
