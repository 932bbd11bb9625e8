package cn.cyvonor.mm.module.information;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.Screens;
import cn.cyvonor.mm.SignedInUser;
import cn.cyvonor.mm.StandInLoan;
import cn.cyvonor.mm.app.TestNewLoanApplication;
import cn.cyvonor.mm.module.information.personal.PersonalInfoActivity;
import cn.cyvonor.mm.util.SpUtils;

import com.google.gson.JsonObject;


import cn.cyvonor.server.LoanState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Test steps of the application flow: an applicant on the stand-in at some step, the flow's pickers. */
final class Applicant {
    static final String PHONE = "13800138000";
    static final String NAME = "张三";
    static final String ID = "110101199001011237";
    static final String CARD = "6222020000000000000";

    private Applicant() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static LoanState backend() {
        return TestNewLoanApplication.backend().state();
    }

    /** What the stand-in holds for the applicant (user/queryUser), with "step". */
    static JsonObject account() {
        return backend().queryUser(backend().userByPhone(PHONE), 0, "");
    }

    /** The applicant's latest application's status on the stand-in (0 when none). */
    static int loanStatus() {
        return backend().home(backend().userByPhone(PHONE)).get("status").getAsInt();
    }

    /**
     * Registers and logs in the applicant, with the first {@code steps} information steps done on
     * the stand-in as the screens do them: 1 personal, 2 carrier, 3 company, 4 contacts.
     */
    static SignedInUser signedIn(int steps) {
        SignedInUser user = SignedInUser.register(PHONE, "secret1");
        LoanState s = backend();
        if (steps >= 1) {
            s.youdunBindCard(s.userByPhone(PHONE), CARD, NAME, ID, PHONE);
            s.savePersonal(s.userByPhone(PHONE), StandInLoan.form("realName", NAME, "idNum", ID, "debitCard", CARD,
                    "maritalStatus", "3"));
        }
        if (steps >= 2) {
            s.carrierLogin(s.userByPhone(PHONE), PHONE, "123456");
            s.carrierCode(s.userByPhone(PHONE), s.smsCode(PHONE, "operator"));
            SpUtils.put(app(), "isOperator", true);
        }
        if (steps >= 3) {
            s.saveCompany(s.userByPhone(PHONE), StandInLoan.form("companyName", "某公司", "companyAreaCode", "021",
                    "companyCellNum", "12345678", "companyAddress", "上海", "companyDetailedAddress", "某路1号",
                    "entryTime", "2020-01", "occupation", "司机"));
        }
        if (steps >= 4) {
            s.saveContact(s.userByPhone(PHONE), StandInLoan.form("kinshipName", "李四", "kinshipTel", "13900000001",
                    "emergencyContact", "王五", "emergencyContactPhone", "13900000002"));
        }
        return user;
    }

    /** An application of 1000 for 14 days saved (status 0), its id kept as the loan screens keep it. */
    static String draft() {
        String id = backend().saveLoan(backend().userByPhone(PHONE), 1, "1000", "22", "14", 1)
                .get("loanRecordId").getAsString();
        SpUtils.put(app(), "loanRecordId", id);
        return id;
    }

    /** The screen a starter just opened from the application, shown as Android would. */
    static Activity opened() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        try {
            Activity shown = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            Screens.idle();
            return shown;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The flow's personal-information screen, once the switch config has answered with the phone row shown. */
    static Activity personalInfo() {
        PersonalInfoActivity.start(app(), true);
        Activity personal = opened();
        // The switch config's answer (the row is shown by default) decides whether the phone is checked.
        Screens.await(() -> personal.findViewById(R.id.rl_bank_phone).isShown()
                && !ReflectionHelpers.<Boolean>getField(personal, "hideBankPhone"));
        return personal;
    }

    /** The class of the screen {@code from} started last, once it has started one. */
    static String startedFrom(Activity from) {
        Screens.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).peekNextStartedActivity().getComponent().getClassName();
    }

    /** Fills in the personal information form (bank phone included), single, with this ID and card. */
    static void fillPersonal(View form, String id, String card, String bankPhone) {
        Screens.type(form, R.id.et_real_name, NAME);
        Screens.type(form, R.id.et_identity_card, id);
        Screens.type(form, R.id.et_bank_card, card);
        Screens.type(form, R.id.et_bank_phone, bankPhone);
        Screens.tap(form, R.id.rl_option_education);
        pick(4);
        Screens.tap(form, R.id.rl_personal_graduate_time);
        pickMonth();
        Screens.tap(form, R.id.rl_marriage_status);
        pick(2);
        Screens.tap(form, R.id.rl_current_city);
        pick(0);
        Screens.type(form, R.id.et_current_detail_address, "某路2号");
        Screens.type(form, R.id.et_live_time, "wx123");
        Screens.type(form, R.id.et_qq_number, "12345");
    }

    /** Turns the wheel picker now showing to {@code row} (and its second wheel to 0) and confirms. */
    static void pick(int row) {
        Dialog wheel = ShadowDialog.getLatestDialog();
        View root = wheel.getWindow().getDecorView();
        ((NumberPicker) find(root, NumberPicker.class, null)).setValue(row);
        find(root, TextView.class, "确定").performClick();
        Screens.idle();
    }

    /** Confirms the year-month dialog now showing (this month). */
    static void pickMonth() {
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The phone's address book holds one contact (the liveness screen uploads it first). */
    static void phoneHasAContact() {
        shadowOf(app().getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new BaseCursor() {
                    private int row = -1;

                    @Override
                    public boolean moveToNext() {
                        return ++row < 1;
                    }

                    @Override
                    public String getString(int column) {
                        return column == 0 ? "赵六" : "13900000003";
                    }

                    @Override
                    public void close() {
                    }
                });
    }
}
