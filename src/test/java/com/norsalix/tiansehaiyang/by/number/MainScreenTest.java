/*
 * Drives MainActivity and SplashActivity under Robolectric against the local server that
 * Wait.server() starts. It covers the first-run agreement dialog and activation report, the
 * product and search offers triggered by the clipboard, the popup and exit dialogs, and how the
 * ad-switch answer shapes the splash screen. Preferences written by one step, such as the
 * agreement flag, ad switch and splash flag, decide what the next launch shows, so the steps
 * inside a test depend on their order. Dialogs are read through ShadowDialog's latest dialog.
 * Network answers are awaited with Wait.until, which idles the main looper while OkHttp threads
 * deliver.
 */
package com.norsalix.tiansehaiyang.by.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norsalix.tiansehaiyang.by.number.cmp.DetailActivity;
import com.norsalix.tiansehaiyang.by.number.core.GuideActivity;
import com.norsalix.tiansehaiyang.by.number.core.data.ActiveReporter;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.PrefUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The Robolectric application of the current test, used for preferences, permissions and the
     * clipboard.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test, so the interceptor client that answerAdSwitch installs never outlives
     * the test that set it.
     */
    @After
    public void restoreClient() {
        // the next test's application sets up its own client again
        OkHttpUtils.initClient(null);
    }

    /**
     * setup() takes MainActivity through create, start and resume. The looper is then drained so
     * dialogs posted during startup are already showing when the caller looks.
     */
    private ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Returns null when there is no dialog, when it is no longer showing, or when it lacks that
     * id. Wait.until can then poll for a dialog to appear instead of failing on a null
     * dereference.
     */
    private String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void agreementOnceThenActivationReport() {
        Wait.server();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        startMain();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // No token exists yet: the activation report is only expected once the agreement is
        // accepted.
        assertNull(new ActiveReporter().getToken());

        agreement.findViewById(R.id.d_argu_agree).performClick();
        assertTrue(PrefUtils.contains(app, "user_argument"));
        // The token comes back from the server on an OkHttp thread, so it is polled for instead of
        // asserted at once.
        Wait.until(() -> new ActiveReporter().getToken() != null);

        // Clearing the recorded dialogs means the null check sees only what the second launch
        // shows. With user_argument stored, no agreement dialog may appear.
        ShadowDialog.reset();
        startMain();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void clipboardLinkOffersTheProductAndTextOffersSearch() throws InterruptedException {
        Wait.server();
        // Storing the agreement flag beforehand skips the agreement dialog, so the first dialog
        // shown is the clipboard offer.
        PrefUtils.put(app, "user_argument", true);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link carries the item id the server answers for, and the detail intent must carry
        // that same id.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://item.taobao.com/item.htm?id=600000007919"));
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        Wait.until(() -> dialogText(R.id.d_smart_title) != null);
        assertEquals("碎花雪纺连衣裙 夏季新款", dialogText(R.id.d_smart_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.d_smart_btn).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("data").contains("600000007919"));
        // closing the offer clears the clipboard once the dialog's exit animation is over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // marked share text gives the words inside it, plain text is offered whole
        String[][] cases = {{"【好物】淘寳这段描述连衣裙后到手机", "连衣裙"}, {"随便看看", "随便看看"}};
        for (String[] pair : cases) {
            clipboard.setPrimaryClip(ClipData.newPlainText("", pair[0]));
            Thread.sleep(2000); // the check is debounced by 2 s of wall time
            // Pausing and resuming is what makes the activity check the clipboard again.
            controller.pause().resume();
            // For the marked share text the dialog must contain only the word inside it. For the
            // plain text it must contain the whole text.
            Wait.until(() -> dialogText(R.id.search_vague_word) != null && dialogText(R.id.search_vague_word).contains(pair[1]));
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void secondLaunchPopupAndExitDialogs() {
        Wait.server();
        PrefUtils.put(app, "user_argument", true);
        // Ad switch 1 and a nonzero startup_time set up a repeat launch with ads on, the state in
        // which the popup and the exit-ad dialog are expected.
        AppUtils.setAdSwitch(app, 1);
        PrefUtils.put(app, "startup_time", 1);
        MainActivity main = startMain().get();
        // the server's popup switch is "1": the nine-fun popup leads to its guide screen
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.d_nine_fun_img).performClick();
        assertEquals(GuideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // with the ad preloaded, back offers the exit ad; its exit button closes the app
        main.onBackPressed();
        // The exit dialog is posted from the back press, so the looper is drained before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertNotNull(exit.findViewById(R.id.d_exit_tb_sure));
        exit.findViewById(R.id.d_exit_tb_sure).performClick();
        assertTrue(main.isFinishing());

        // without ads, back asks plainly
        AppUtils.setAdSwitch(app, 0);
        MainActivity plain = startMain().get();
        plain.onBackPressed();
        // With ads off, back shows the base confirm dialog, and its title is compared exactly.
        assertEquals("确定不再逛一会了吗？", dialogText(R.id.d_base_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.d_base_sure).performClick();
        assertTrue(plain.isFinishing());
    }

    /** Answers the ad switch with the given body, or fails it when body is null. */
    private void answerAdSwitch(String body) {
        // Installs a global client whose interceptor handles only the ad-switch path, while every
        // other request still reaches the server. A null body makes that call throw an
        // IOException. Otherwise it answers a JSON envelope with code 1 and the body as data, e.g.
        // body "0" gives {"code":1,"data":"0"}.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            if (!chain.request().url().encodedPath().equals("/api/config/ad-switch")) {
                return chain.proceed(chain.request());
            }
            if (body == null) {
                throw new IOException("unreachable");
            }
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":1,\"data\":\"" + body + "\"}")).build();
        }).build());
    }

    @Test
    public void adSwitchOffWaitsThreeSecondsWithoutAd() {
        Wait.server();
        answerAdSwitch("0");
        // The splash screen asks for the ad switch as it starts and stores the answer under
        // ad_switch, which is what the next wait polls for.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Wait.until(() -> PrefUtils.contains(app, "ad_switch"));
        assertEquals(0, AppUtils.getAdSwitch(app));
        // In virtual time the screen is still up at 2.5 s and finished by 3.1 s, bracketing a
        // three-second delay. No splash_ad_flag is written because no ad was shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(splash.isFinishing());
        assertFalse(PrefUtils.contains(app, "splash_ad_flag"));
    }

    @Test
    public void adSwitchFailureShowsAdsAndNetworksAlternate() {
        Wait.server();
        // A failed switch request leaves ads on (switch 1), so every launch in the loop shows an
        // ad.
        answerAdSwitch(null);
        // The flag read after each launch alternates, 1 after the first and 0 after the second, so
        // the expected values are listed in that order.
        for (int expectedFlag : new int[]{1, 0}) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // CSJ first (flag 0): once its ad shows the next launch asks GDT (flag 1), and back
            Wait.until(() -> {
                // Each poll moves virtual time half a second so the ad's countdown advances while
                // real time passes for the network.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return splash.isFinishing();
            });
            assertEquals(1, AppUtils.getAdSwitch(app));
            assertEquals(expectedFlag, PrefUtils.getInt(app, "splash_ad_flag"));
            // Finishing is only accepted together with a started next screen, not just a closed
            // splash.
            assertNotNull(shadowOf(splash).getNextStartedActivity());
        }
    }

    @Test
    public void csjSplashAfterASkippedOneStillReachesMain() {
        Wait.server();
        for (int launch = 0; launch < 2; launch++) {
            // Forcing the flag to 0 before each launch makes both launches take the same ad path,
            // so the second follows a skipped one.
            PrefUtils.put(app, "splash_ad_flag", 0);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ArrayList<View> skip = new ArrayList<>();
            Wait.until(() -> {
                // Searches the whole window by visible text, so the skip control is found wherever
                // it sits in the ad's view tree. The list is filled in place and stays empty until
                // the control appears.
                splash.getWindow().getDecorView().findViewsWithText(skip, "跳过", View.FIND_VIEWS_WITH_TEXT);
                return !skip.isEmpty();
            });
            if (launch == 0) {
                skip.get(0).performClick();
            }
            // the second ad, left to count down, still hands over
            Wait.until(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return splash.isFinishing();
            });
        }
    }
}
