/*
 * Drives the app's second bottom tab, which holds a WebView, under Robolectric. Each test signs a
 * user in, launches MainActivity and clicks the tab. It then calls the page's "sesame" JavaScript
 * interface by reflection, the way page script would. Results are read from the shadow activity's
 * queue of started intents and from the backend's state dump. The photo tests pass each result up
 * by hand with receiveResult: preview to camera, then camera to main.
 */
package cn.cyvonor.mm.module.authentication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.webkit.WebView;

import cn.cyvonor.app.R;
import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.Screens;
import cn.cyvonor.mm.SignedInUser;
import cn.cyvonor.mm.app.TestNewLoanApplication;
import cn.cyvonor.mm.module.camera.CustomCamera2Activity;
import cn.cyvonor.mm.module.camera.CustomCameraActivity;
import cn.cyvonor.mm.module.camera.ShowPicture;
import cn.cyvonor.mm.module.common.main.MainActivity;
import cn.cyvonor.mm.module.information.fastloan.FastLoanActivity;
import cn.cyvonor.mm.module.user.login.LoginActivity;
import cn.cyvonor.mm.widget.BottomBar;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

/** The 加急 tab: its page and the page's bridge; an ID photo from the camera to the user's record. */
@RunWith(RobolectricTestRunner.class)
public class AuthTabTest {

    /**
     * Used to register the user and, in the last test, to look up the same user on the backend to
     * expire its token.
     */
    private static final String PHONE = "13800138001";
    /**
     * Set by openAuthTab, and read by nextStarted and by the receiveResult calls, so every test
     * must call openAuthTab first.
     */
    private MainActivity main;

    /** A logged-in user starts the app from the launcher and taps 加急; the tab's WebView. */
    private WebView openAuthTab() {
        SignedInUser.register(PHONE, "secret1");
        main = (MainActivity) Screens.launch();
        ((BottomBar) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        Screens.idle();
        AuthFragment tab = main.findFragment(AuthFragment.class);
        // Fails here if the click did not bring the tab's fragment on screen.
        assertTrue(tab.isVisible());
        return tab.getView().findViewById(R.id.web_view);
    }

    /** Calls a bridge method as the page's script does: sesame.name(args). */
    private static void page(WebView page, String name, Object... args) throws Exception {
        // Returns the object the tab registered on its WebView under the name "sesame".
        Object bridge = shadowOf(page).getJavascriptInterface("sesame");
        // Every public method with a matching name is invoked with the same arguments. An overload
        // taking a different number of arguments would make invoke throw IllegalArgumentException.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name)) {
                // getMethods lists only public methods, but their class may itself be non-public,
                // and then invoke would otherwise fail with IllegalAccessException.
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
        // Runs the work the bridge call posted to the main looper, so the started-intent queue is
        // complete before the caller checks it.
        Screens.idle();
    }

    private String nextStarted() {
        // getNextStartedActivity removes the intent it returns, so successive calls walk the
        // queue. It returns null once the queue is empty.
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String uploaded() {
        // Only one user is registered per test, so entry 0 of "users" is that user. idcardImage1
        // holds the path the upload stored.
        return TestNewLoanApplication.backend().state().dump().getAsJsonArray("users").get(0).getAsJsonObject()
                .get("idcardImage1").getAsString();
    }

    @Test
    public void theTabLoadsTheFastPageWhoseBridgeOpensTheApplicationAndTheLogin() throws Exception {
        WebView page = openAuthTab();
        assertEquals(ApiUrls.resourceBase + "/fast.html", shadowOf(page).getLastLoadedUrl());

        page(page, "toFast");
        Intent fast = shadowOf(main).getNextStartedActivity();
        assertEquals(FastLoanActivity.class.getName(), fast.getComponent().getClassName());
        // The step is passed as the string "0", not as an int extra.
        assertEquals("0", fast.getStringExtra("step"));

        page(page, "toRelogin");
        assertEquals(LoginActivity.class.getName(), nextStarted());
        // The login screen is open now: a second call opens no other.
        page(page, "toRelogin");
        // The queue is empty after the second call, so nextStarted returns null.
        assertNull(nextStarted());
    }

    @Test
    public void openAppStartsAnInstalledAppAndNothingForAnUnknownOne() throws Exception {
        WebView page = openAuthTab();
        // This package exists only in the shadow package manager.
        ComponentName wallet = new ComponentName("com.example.wallet", "com.example.wallet.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering both the activity and a MAIN/LAUNCHER filter lets a launcher lookup for
        // com.example.wallet resolve to this activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(wallet);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(wallet, launcher);

        // An unknown package must start nothing, and must not throw: page would rethrow any
        // exception, wrapped by invoke.
        page(page, "openApp", "com.example.unknown");
        assertNull(nextStarted());
        page(page, "openApp", "com.example.wallet");
        assertEquals(wallet.getClassName(), nextStarted());
    }

    @Test
    public void anIdPhotoGoesFromTheCameraThroughThePreviewToTheUsersRecord() throws Exception {
        WebView page = openAuthTab();
        // Granting the permission first sends takeAPicture straight to a camera screen, not to the
        // permission request seen in the last test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page(page, "takeAPicture");
        IntentForResult toCamera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CustomCameraActivity.class.getName(), toCamera.intent.getComponent().getClassName());

        // Robolectric records the start but does not create the activity, so the test builds it
        // from the captured intent.
        Activity camera = Robolectric.buildActivity(CustomCameraActivity.class, toCamera.intent).setup().get();
        camera.findViewById(R.id.take_photo).performClick();
        IntentForResult toPreview = shadowOf(camera).getNextStartedActivityForResult();
        Activity preview = Robolectric.buildActivity(ShowPicture.class, toPreview.intent).setup().get();
        // Finishing the preview sets its result code and intent, which the next call hands back to
        // the camera.
        preview.findViewById(R.id.rl_show_image_finish).performClick();
        assertTrue(preview.isFinishing());
        // receiveResult matches toPreview.intent to the request code recorded when the camera
        // started the preview.
        shadowOf(camera).receiveResult(toPreview.intent, shadowOf(preview).getResultCode(),
                shadowOf(preview).getResultIntent());
        assertTrue(camera.isFinishing());
        // The camera's result carries the photo's path in "path", and that file must exist.
        File photo = new File(shadowOf(camera).getResultIntent().getStringExtra("path"));
        assertTrue(photo.isFile());

        // Handing the camera's result to main starts the upload. It is asynchronous, so the next
        // line polls for the toast.
        shadowOf(main).receiveResult(toCamera.intent, shadowOf(camera).getResultCode(),
                shadowOf(camera).getResultIntent());
        Screens.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The backend stores the upload as "face/" followed by the photo's file name.
        assertEquals("face/" + photo.getName(), uploaded());
    }

    @Test
    public void theCameraNeedsItsPermissionItsCamera2ScreenAndARefusedUploadSaysSo() throws Exception {
        WebView page = openAuthTab();
        // No permission is granted yet in this test, so takeAPicture asks for CAMERA instead of
        // opening a camera.
        page(page, "takeAPicture");
        // Android's permission screen, no camera.
        assertNull(shadowOf(main).getNextStartedActivityForResult().intent.getComponent());
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A camera "0" reporting the FULL hardware level makes the second takeAPicture open
        // CustomCamera2Activity rather than CustomCameraActivity.
        CameraCharacteristics full = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(full).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        shadowOf((CameraManager) main.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", full);
        page(page, "takeAPicture");
        IntentForResult toCamera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CustomCamera2Activity.class.getName(), toCamera.intent.getComponent().getClassName());

        Activity camera = Robolectric.buildActivity(CustomCamera2Activity.class, toCamera.intent).setup().get();
        camera.findViewById(R.id.take_photo).performClick();
        // This camera's photo path is read from the "filePath" extra of the screen it starts. That
        // screen is never built.
        String photo = shadowOf(camera).getNextStartedActivityForResult().intent.getStringExtra("filePath");
        // Expiring the user's token makes the backend refuse the upload that follows.
        TestNewLoanApplication.backend().state().expireToken(
                TestNewLoanApplication.backend().state().userByPhone(PHONE));
        // Result code 1 with a hand-built intent carrying only "path" stands in for the camera's
        // own result.
        shadowOf(main).receiveResult(toCamera.intent, 1, new Intent().putExtra("path", photo));
        Screens.await(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
