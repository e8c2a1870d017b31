/*
 * Robolectric tests drive the ad helpers against a plain activity whose content is one
 * FrameLayout. The tests advance the paused main looper with run and press rendered controls with
 * tap, as a user would. Every callback appends a short tag to the shared events list, so each test
 * checks both which callbacks fired and their order. The tests cover the csj splash, the gdt
 * splash, the reward video activity and the native express loader. They also check the gdt view
 * that arrives once TTAdSdk.init has run, and that the getInstance singletons build views on the
 * latest activity given rather than an earlier, destroyed one.
 */
package com.norsalix.tiansehaiyang.by.number.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.norsalix.tiansehaiyang.by.number.core.ad.AdCallback;
import com.norsalix.tiansehaiyang.by.number.core.ad.AdLoader;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.CVideoActivity;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.AdEventCallback;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.CsjSplashListener;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.NativeExpressAdHelper;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.NativeExpressLoadListener;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.SplashAdHelper;
import com.norsalix.tiansehaiyang.by.number.core.adv.tencent.SplashAdManager;
import com.norsalix.tiansehaiyang.by.number.core.util.PrefUtils;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Holds ordered tags from every callback; JUnit builds a new test instance per method, so each
     * test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Built in a field initialiser, so each test gets its own activity and container; the instance
     * block below makes the container the content view, which tap relies on because isShown is
     * false for detached views.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);

    {
        activity.setContentView(container);
    }

    /**
     * Advances fake time on the paused main looper, running any delayed posts such as countdowns
     * that fall due; run(0) only drains work that is already due.
     */
    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the first shown text view whose text starts with text, as a user would. */
    private static boolean tap(View view, String text) {
        // Matches only visible TextViews whose text has the prefix; performClick returns true only
        // if a click listener ran, so a label with no listener still fails the caller's assertion.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(text)) {
            return view.performClick();
        }
        // The instanceof check in the loop condition makes leaf views skip the loop, and the first
        // child that reports a tap ends the depth-first search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Callback shared by the native tests: it tags each rendered view gdt for a
     * NativeExpressADView and csj for anything else, then adds it to the container so tap can
     * reach it.
     */
    private AdCallback recorder() {
        return new AdCallback() {
            @Override
            public void onRendered(View adView) {
                events.add(adView instanceof NativeExpressADView ? "gdt" : "csj");
                container.addView(adView);
            }

            @Override public void onClicked() { events.add("click"); }
        };
    }

    @Test
    public void csjSplashReachesShowAndSkip() {
        SplashAdHelper helper = new SplashAdHelper(activity);
        CsjSplashListener listener = new CsjSplashListener() {
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdSkip() { events.add("skip"); }
            @Override public void onAdTimeOver() { events.add("timeover"); }
        };
        helper.loadSplashAd(1080, 1920, 3000, new SplashAdHelper.SplashAdCallback() {
            @Override
            public void onSplashLoaded(TTSplashAd ad) {
                // The listener is bound before the splash view is added; the test expects only
                // show after run(0), and skip only after the tap.
                helper.bindSplashAd(ad, listener);
                container.addView(ad.getSplashView());
            }

            @Override public void onError(int code, String message) { events.add("error"); }
        });
        run(0);
        // Only show may be present after draining; no error or timeover.
        assertEquals(Arrays.asList("show"), events);
        assertTrue(tap(container, "跳过"));
        // After the tap and 5000 ms more, skip must follow show with no timeover after it.
        run(5000);
        assertEquals(Arrays.asList("show", "skip"), events);
    }

    @Test
    public void gdtSplashShowsThenClosesAfterCountdown() {
        new SplashAdManager(activity).fetchAd(container, new SplashAdManager.SplashCallback() {
            @Override public void onShow() { events.add("show"); }
            @Override public void onFail() { events.add("fail"); }
            @Override public void onClick() { events.add("click"); }
            @Override public void onClose() { events.add("close"); }
        });
        run(0);
        // The click lands between show and close, so close has not fired yet when the view is
        // tapped.
        assertTrue(tap(container, "广告"));
        assertEquals(Arrays.asList("show", "click"), events);
        // Close arrives only after 4000 ms of looper time, so the countdown runs on the main
        // looper.
        run(4000);
        assertEquals(Arrays.asList("show", "click", "close"), events);
    }

    @Test
    public void rewardVideoFinishesWith4002AndState() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CVideoActivity.class).putExtra("callback", "onVideo");
        CVideoActivity video = Robolectric.buildActivity(CVideoActivity.class, intent).setup().get();
        // Back is swallowed while the video plays: the activity must not start finishing.
        video.onBackPressed();
        assertFalse(video.isFinishing());
        run(4000);
        // After 4000 ms a close control is tappable; the test expects that tap to finish with
        // result code 4002 and an intent that echoes the callback extra with state 1 and req 4001,
        // and the insp_video_flag preference set to 1.
        assertTrue(tap(video.getWindow().getDecorView(), "关闭"));
        assertTrue(video.isFinishing());
        assertEquals(4002, shadowOf(video).getResultCode());
        Intent result = shadowOf(video).getResultIntent();
        assertEquals(1, result.getIntExtra("state", 0));
        assertEquals(4001, result.getIntExtra("req", 0));
        assertEquals("onVideo", result.getStringExtra("callback"));
        assertEquals(1, PrefUtils.getInt(video, "insp_video_flag"));
    }

    @Test
    public void nativeExpressAdIsRenderedIntoCallback() {
        // Without prior SDK init this load yields a csj view, and tapping its label adds click
        // after the csj tag.
        new AdLoader(activity).loadAd(0, 1, 356, recorder());
        run(0);
        assertTrue(tap(container, "广告"));
        assertEquals(Arrays.asList("csj", "click"), events);
    }

    @Test
    public void csjErrorFallsBackToGdt() {
        // Once the SDK is initialised from an empty config, the csj path fails and the loader is
        // expected to deliver a gdt view instead.
        TTAdSdk.init(activity, new TTAdConfig.Builder().build());
        new AdLoader(activity).loadAd(1, 1, 312, recorder());
        run(0);
        assertEquals(Arrays.asList("gdt"), events);
    }

    @Test
    public void skippedRewardVideoIsNoSuccess() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CVideoActivity.class).putExtra("callback", "onVideo");
        CVideoActivity video = Robolectric.buildActivity(CVideoActivity.class, intent).setup().get();
        // Skipping before the close tap turns state into 0; the default of 1 in getIntExtra makes
        // a missing extra fail the check too.
        video.onSkippedVideo();
        run(4000);
        assertTrue(tap(video.getWindow().getDecorView(), "关闭"));
        assertEquals(0, shadowOf(video).getResultIntent().getIntExtra("state", 1));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void adsAreBuiltOnTheCallersActivityAtThePixelWidthGiven() {
        // A destroyed activity is passed to each getInstance first; the later calls with activity
        // must switch to it, or the views would carry the dead context.
        Activity first = Robolectric.buildActivity(Activity.class).setup().destroy().get();
        AdLoader.getInstance(first);
        AdLoader.getInstance(activity).loadAd(0, 1, 300, recorder());
        NativeExpressAdHelper.getInstance(first);
        NativeExpressAdHelper.getInstance(activity).loadAd(0, 1, 300, new NativeExpressLoadListener() {
            @Override
            protected void onAdsLoaded(List<TTNativeExpressAd> ads) {
                NativeExpressAdHelper.getInstance(activity).renderAd(ads.get(0), new AdEventCallback() {
                    @Override protected void onRendered(View view) { container.addView(view); }
                });
            }

            @Override protected void onLoadFailed() { }
        });
        SplashAdManager.getInstance(first);
        // A null callback is passed here; the test only needs the splash view to land in the
        // container without throwing.
        SplashAdManager.getInstance(activity).fetchAd(container, null);
        run(0);
        TTAdSdk.init(activity, new TTAdConfig.Builder().build());
        // As in csjErrorFallsBackToGdt, the load after init yields gdt, so events read csj then
        // gdt.
        AdLoader.getInstance(activity).loadAd(0, 1, 300, recorder());
        run(0);
        assertEquals(Arrays.asList("csj", "gdt"), events);
        // Four children are expected: the two recorded views, the one from renderAd and the splash
        // view.
        assertEquals(4, container.getChildCount());
        for (int i = 0; i < 4; i++) {
            View ad = container.getChildAt(i);
            assertEquals(activity, ad.getContext());
            // -1 is MATCH_PARENT, accepted for views that fill the container instead of taking the
            // pixel width.
            assertTrue(ad.getLayoutParams().width == 300 || ad.getLayoutParams().width == -1);
        }
    }
}
