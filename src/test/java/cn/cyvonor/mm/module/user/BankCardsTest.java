/*
 * Tests the bank-card list reached from the 我的 tab: listing and deleting cards, the empty state, a
 * card that cannot be deleted, and adding a card either with the form's reserved phone or through
 * the LianLian payment service. Each test registers its own user in the field initialiser, writes
 * cards and personal data straight into the server's LoanState, then works through the screens and
 * compares the result with state.dump(). openCards opens the tab once and reuses main for later
 * calls. openAdd waits until the switch config has decided whether the phone row is used.
 */
package cn.cyvonor.mm.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.view.ViewGroup;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.Screens;
import cn.cyvonor.mm.SignedInUser;
import cn.cyvonor.mm.StandInLoan;
import cn.cyvonor.mm.app.TestNewLoanApplication;
import cn.cyvonor.mm.module.common.main.MainActivity;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.widget.BottomBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yintong.secure.service.PayService;

import cn.cyvonor.server.LoanState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The bank-card list and deleting a card, adding one (bind-card form or LianLian signing). */
@RunWith(RobolectricTestRunner.class)
public class BankCardsTest {

    private static final String PHONE = "13800138050";
    private static final String ID_NUM = "110101199001011234";
    /**
     * The server state behind the app's backend; cards written here appear when the list next
     * loads.
     */
    private final LoanState state = TestNewLoanApplication.backend().state();
    /**
     * JUnit makes a new instance per test, so every test registers this user afresh.
     */
    private final SignedInUser user = SignedInUser.register(PHONE, "secret1");
    /**
     * Set by the first openCards or by a test that launches the main screen itself; later
     * openCards calls reuse it.
     */
    private MainActivity main;

    private void card(String cardNo) {
        // Binds the card straight on the server under this user with the fixed name and ID,
        // skipping the add screen.
        state.youdunBindCard(state.userByPhone(PHONE), cardNo, "张三", ID_NUM, PHONE);
    }

    /** The personal information (name, ID, a bound card) saved on the server earlier. */
    private void identityOnServer() {
        // The card saved as debitCard is also bound, so the list shows one card before anything is
        // added.
        card(StandInLoan.CARD);
        JsonObject personal = new JsonObject();
        personal.addProperty("realName", "张三");
        personal.addProperty("idNum", ID_NUM);
        personal.addProperty("debitCard", StandInLoan.CARD);
        state.savePersonal(state.userByPhone(PHONE), personal);
    }

    /** 我的 → 我的银行卡, once the list has loaded. */
    private Activity openCards() {
        if (main == null) {
            main = UserScreens.openMyTab();
        }
        Screens.tap(main, R.id.rl_my_bank);
        Activity cards = Screens.follow(main);
        // The list has loaded once either the empty label shows or a delete button's text appears.
        Screens.await(() -> cards.findViewById(R.id.tv_bank_empty).isShown()
                || UserScreens.shows(cards, "删除"));
        return cards;
    }

    /** 添加 on the card list, once the switch has picked the flow. */
    private Activity openAdd(Activity cards, boolean phoneRow) {
        Screens.tap(cards, R.id.bt_bank_add);
        Activity add = Screens.follow(cards);
        // The row is shown by default: the switch config's answer decides whether the phone is checked.
        Screens.await(() -> add.findViewById(R.id.ll_bank_phone).isShown() == phoneRow
                && ReflectionHelpers.<Boolean>getField(add, "phoneHidden") != phoneRow);
        return add;
    }

    private JsonArray cardsOnServer() {
        // The card array of the first user in the server's dump.
        return state.dump().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("cards");
    }

    private static void deleteCard(Activity cards, int row) {
        ViewGroup list = cards.findViewById(R.id.ll_bank_cards);
        // Each row of the list holds its own delete button; the deletion goes through only after
        // the confirm dialog.
        list.getChildAt(row).findViewById(R.id.bt_bank_delete).performClick();
        Screens.tapInDialog(R.id.check_tv_sure);
    }

    @Test
    public void theCardListShowsTheCardsAndDeletesOne() {
        card("6225880000000000002");
        card("6217000000000000004");
        Activity cards = openCards();
        // Each card is shown by its last four digits.
        assertTrue(UserScreens.shows(cards, "尾号 0002"));
        assertTrue(UserScreens.shows(cards, "尾号 0004"));

        deleteCard(cards, 1);
        Screens.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserScreens.shows(cards, "尾号 0004"));
        // The server is left with only the first card.
        assertEquals(1, cardsOnServer().size());
    }

    @Test
    public void noCardsShowTheEmptyStateAndACardInUseStays() {
        assertTrue(openCards().findViewById(R.id.tv_bank_empty).isShown());

        // After disbursed the list shows a card ending 0000, and deleting it is refused with the
        // card-in-use toast.
        StandInLoan.disbursed(user);
        Activity cards = openCards();
        deleteCard(cards, 0);
        Screens.await(() -> "该卡正在使用中，不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserScreens.shows(cards, "尾号 0000"));
    }

    @Test
    public void aCardAddedWithItsReservedPhoneJoinsTheList() {
        main = (MainActivity) Screens.launch();
        // The phone text shows that the 我的 tab has finished its first load before the identity is
        // saved.
        Screens.await(() -> !UserScreens.text(main, R.id.tv_user_phone).isEmpty());
        identityOnServer();
        // Saved after the 我的 tab first loaded, as the application flow saves it: choosing the tab reloads.
        BottomBar bar = main.findViewById(R.id.bottomBar);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        // The ID number in preferences shows that the reload picked up the saved identity.
        Screens.await(() -> ID_NUM.equals(SpUtils.get(main, "idNum", "")));
        Activity cards = openCards();
        Activity add = openAdd(cards, true);
        // The add form is pre-filled with the saved name and ID.
        assertEquals("张三", UserScreens.text(add, R.id.et_real_name));
        assertEquals(ID_NUM, UserScreens.text(add, R.id.et_id_card));

        Screens.type(add, R.id.et_bank_card, "6225880000000000002");
        Screens.type(add, R.id.et_bank_phone, PHONE);
        Screens.tap(add, R.id.bt_submit);
        Screens.await(add::isFinishing);
        // The card list opened the add screen for a result; passing that result back makes it
        // reload and show the new card.
        ShadowActivity.IntentForResult request = shadowOf(cards).getNextStartedActivityForResult();
        shadowOf(cards).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Screens.await(() -> UserScreens.shows(cards, "尾号 0002"));
        // The identity card plus the added one.
        assertEquals(2, cardsOnServer().size());
    }

    @Test
    public void theAddFormChecksItsInputAndShowsTheServersRefusal() {
        identityOnServer();
        Activity add = openAdd(openCards(), true);
        // Each row holds the card number, the reserved phone and the toast it must produce, in the
        // order the form checks them; the last card number is refused by the server.
        String[][] steps = {
                {"", "", "请输入银行卡号"},
                {"6225880000000000002", "", "请输入您的银行卡预留号码"},
                {"6225880000000000002", "12345", "请输入正确的手机号码"},
                {"6225880000000000001", PHONE, "请输入正确的银行卡号码"},
        };
        for (String[] step : steps) {
            Screens.type(add, R.id.et_bank_card, step[0]);
            Screens.type(add, R.id.et_bank_phone, step[1]);
            Screens.tap(add, R.id.bt_submit);
            Screens.await(() -> step[2].equals(ShadowToast.getTextOfLatestToast()));
        }
        // No step closes the form or adds a card on the server.
        assertFalse(add.isFinishing());
        assertEquals(1, cardsOnServer().size());
    }

    @Test
    public void withTheLianLianSwitchTheCardIsBoundOnlyOnceThePaymentServiceSaysPaid() {
        StandInLoan.setSwitch("lianlianFourElements", true);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PayService.class),
                Robolectric.setupService(PayService.class).onBind(null));
        identityOnServer();
        // With the LianLian switch the phone row stays hidden, so only the card number is typed.
        Activity add = openAdd(openCards(), false);

        Screens.type(add, R.id.et_bank_card, "6225880000000000002");
        Screens.tap(add, R.id.bt_submit);
        Screens.await(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(1, cardsOnServer().size());

        PayService.setPaidForTest(true);
        // The paid flag is static and this class has no reset after each test, so finally clears
        // it even if the await fails.
        try {
            Screens.tap(add, R.id.bt_submit);
            Screens.await(add::isFinishing);
        } finally {
            PayService.setPaidForTest(false);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The new card is the server's second entry, after the identity card.
        assertEquals("6225880000000000002", cardsOnServer().get(1).getAsJsonObject().get("cardNo").getAsString());
    }
}
