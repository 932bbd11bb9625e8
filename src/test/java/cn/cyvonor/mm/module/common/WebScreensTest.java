/*
 * Checks the two web screens, CommonWebActivity and LoanProtocolActivity, from two sides. Reached
 * from the loan tab's banner and agreement link, each must show its title in tv_title_name and
 * load its URL. Opened through startForResult, CommonWebActivity's WebViewClient must hand non-web
 * schemes to the system as ACTION_VIEW. It must also report on finish, in a "result" extra,
 * whether the page loaded. The helpers read a title, the last URL the shadow WebView was told to
 * load, and the ViewPager inside the banner.
 */
package cn.cyvonor.mm.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.cyvonor.app.R;
import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.Screens;
import cn.cyvonor.mm.SignedInUser;
import cn.cyvonor.mm.app.TestNewLoanApplication;
import cn.cyvonor.mm.module.common.h5.CommonWebActivity;
import cn.cyvonor.mm.module.common.main.MainActivity;
import cn.cyvonor.mm.module.home.HomeFragment;
import cn.cyvonor.mm.module.home.loan.LoanFragment;

import com.bigkoo.convenientbanner.ConvenientBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The web screens show the title they are given over the page at the address they are given. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String loaded(Activity screen) {
        // Robolectric's WebView loads nothing; its shadow only records the last URL passed to it.
        return shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static ViewPager banner(View loanTab) {
        // The banner's pages are the children of its inner ViewPager.
        return ((ConvenientBanner) loanTab.findViewById(R.id.banner)).getViewPager();
    }

    @Test
    public void theLoanTabsBannerAndAgreementLinkOpenTheirPagesUnderTheirTitles() {
        SignedInUser.register("13800138040", "secret1");
        final MainActivity main = (MainActivity) Screens.launch();
        final HomeFragment home = main.findFragment(HomeFragment.class);
        // The home tab's child, its view and the banner pages all appear only after asynchronous
        // loads, so all three are polled together.
        Screens.await(() -> home.getTopChildFragment() instanceof LoanFragment
                && home.getTopChildFragment().getView() != null
                && banner(home.getTopChildFragment().getView()).getChildCount() > 0);
        View loan = home.getTopChildFragment().getView();

        banner(loan).getChildAt(0).performClick();
        Activity page = Screens.follow(main);
        assertTrue(page instanceof CommonWebActivity);
        // The banner page opens under the app's name, at the backend's /h5/security.
        assertEquals(main.getString(R.string.app_name), text(page, R.id.tv_title_name));
        assertEquals(TestNewLoanApplication.backend().baseUrl() + "/h5/security", loaded(page));
        Screens.tap(page, R.id.iv_title_left);
        // The back arrow in the title bar finishes the page.
        assertTrue(page.isFinishing());

        TextView rule = loan.findViewById(R.id.tv_service_rule);
        ((Spanned) rule.getText()).getSpans(0, rule.length(), ClickableSpan.class)[0].onClick(rule);
        Activity terms = Screens.follow(main);
        assertTrue(terms instanceof LoanProtocolActivity);
        assertEquals("服务协议及隐私条款", text(terms, R.id.tv_title_name));
        assertEquals(ApiUrls.resourceBase + "/protocol.html", loaded(terms));
    }

    @Test
    public void openedForAResultThePageAnswersWhetherItLoadedAndHandsOtherSchemesToTheSystem() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String url = TestNewLoanApplication.backend().baseUrl() + "/h5/zhima?ticket=t";
        // Started from a plain Activity, so its shadow records the request and the test can build
        // the page from that intent.
        CommonWebActivity.startForResult(from, "芝麻信用", url);
        IntentForResult opened = shadowOf(from).getNextStartedActivityForResult();
        Activity page = Robolectric.buildActivity(CommonWebActivity.class, opened.intent).setup().get();
        assertEquals("芝麻信用", text(page, R.id.tv_title_name));
        WebView web = page.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // True means the client keeps the alipays URL from the WebView and starts an ACTION_VIEW
        // intent with that URL as its data.
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp"));
        Intent toSystem = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, toSystem.getAction());
        assertEquals("alipays://platformapi/startapp", toSystem.getDataString());
        // The page's own URL is left to the WebView to load.
        assertFalse(client.shouldOverrideUrlLoading(web, url));

        // Start, then an error, then finish marks this load as failed.
        client.onPageStarted(web, url, null);
        client.onReceivedError(web, -2, "net::ERR", url);
        client.onPageFinished(web, url);
        page.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The default of true makes the check pass only if the extra is present and false.
        assertFalse(shadowOf(page).getResultIntent().getBooleanExtra("result", true));

        // A new activity from the same intent starts with no error recorded, so a plain start and
        // finish counts as loaded.
        Activity again = Robolectric.buildActivity(CommonWebActivity.class, opened.intent).setup().get();
        WebView web2 = again.findViewById(R.id.web_view);
        shadowOf(web2).getWebViewClient().onPageStarted(web2, url, null);
        shadowOf(web2).getWebViewClient().onPageFinished(web2, url);
        Screens.tap(again, R.id.iv_title_left);
        // Here the default is false, so the extra must be present and true. Leaving through the
        // back arrow also sets the result.
        assertTrue(shadowOf(again).getResultIntent().getBooleanExtra("result", false));
    }
}
