/*
 * Tests the 我的 tab. The first test checks that the tab shows the signed-in phone and that each
 * menu row opens a screen with the expected title, with the coupon screen empty. The second test
 * feeds a picked picture back to the tab as the image selector's result. It then checks that the
 * upload succeeds, that the server stores the avatar path, and that the avatar view loads it from
 * the backend's base URL.
 */
package cn.cyvonor.mm.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.Screens;
import cn.cyvonor.mm.SignedInUser;
import cn.cyvonor.mm.app.TestNewLoanApplication;
import cn.cyvonor.mm.module.common.main.MainActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hy.teshehui.libimgsel.view.ImageSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The 我的 tab and its menu, a new avatar, the coupon screen. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    private static final String PHONE = "13800138010";

    @Test
    public void theMyTabShowsTheAccountAndItsRowsOpenTheirScreens() {
        SignedInUser.register(PHONE, "secret1");
        final MainActivity main = UserScreens.openMyTab();
        // The phone arrives with the account answer, so the test waits until it matches the
        // registered phone.
        Screens.await(() -> PHONE.equals(UserScreens.text(main, R.id.tv_user_phone)));

        // rows and titles are parallel arrays: the screen opened by rows[i] must be titled
        // titles[i].
        int[] rows = {R.id.rl_my_bills, R.id.rl_my_cards, R.id.rl_message, R.id.rl_my_bank,
                R.id.rl_help_center, R.id.rl_setting, R.id.rl_about_us};
        String[] titles = {"我的账单", "我的卡券", "系统消息", "我的银行卡", "帮助中心", "设置", "关于我们"};
        for (int i = 0; i < rows.length; i++) {
            Screens.tap(main, rows[i]);
            // The main activity stays open, so each following row can be tapped from it in turn.
            Activity screen = Screens.follow(main);
            assertEquals(titles[i], UserScreens.text(screen, R.id.tv_title_name));
            if (rows[i] == R.id.rl_my_cards) {
                // A newly registered user has no coupons, so the coupon screen shows its empty
                // view.
                assertTrue(screen.findViewById(R.id.ll_empty_view).isShown());
            }
        }
    }

    @Test
    public void aPickedPictureBecomesTheAvatar() throws Exception {
        SignedInUser.register(PHONE, "secret1");
        MainActivity main = UserScreens.openMyTab();
        Screens.tap(main, R.id.iv_user_image_icon);
        // The tap starts the selector for a result; its intent is kept so the result can be
        // delivered against it.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());

        // A real 8×8 JPEG is written to the cache directory so the upload has a readable file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        // RESULT_OK, with the path list under OUTPUT_LIST_KEY, stands for the user choosing that
        // picture.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(ImageSelectorActivity.OUTPUT_LIST_KEY, chosen));

        Screens.await(() -> UserScreens.shows(main, "上传头像成功"));
        // The server stores the avatar as /face/ followed by the uploaded file's name.
        assertEquals("/face/me.jpg", TestNewLoanApplication.backend().state().dump().getAsJsonArray("users")
                .get(0).getAsJsonObject().get("avatar").getAsString());
        String url = TestNewLoanApplication.backend().baseUrl() + "/face/me.jpg";
        SimpleDraweeView avatar = main.findViewById(R.id.iv_user_image_icon);
        // The controller's string form is checked for the full URL, and the same string is the
        // failure message.
        assertTrue(String.valueOf(avatar.getController()), String.valueOf(avatar.getController()).contains(url));
    }
}
