package com.norsalix.tiansehaiyang.by.number.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.norsalix.tiansehaiyang.by.number.Wait;
import com.norsalix.tiansehaiyang.by.number.cmp.SearchActivity;
import com.norsalix.tiansehaiyang.by.number.core.adv.csj.CVideoActivity;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.UrlBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    private CategoryFragment fragment;
    private WebView page;
    private ShadowActivity host;

    @Before
    public void setUp() {
        Wait.server();
        fragment = Page.host(new CategoryFragment());
        page = fragment.getView().findViewById(R.id.active_webview);
        host = shadowOf(fragment.getActivity());
    }

    @Test
    public void categoryLinkOpensSearchByMaterial() throws Exception {
        assertEquals(UrlBuilder.getCategoryUrl(), shadowOf(page).getLastLoadedUrl());
        Page.tap(page, "母婴");

        Intent search = host.getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(13374, search.getIntExtra("materialId", 0));
        assertEquals("母婴", search.getStringExtra("materialName"));

        fragment.getView().findViewById(R.id.srch_edit).performClick();
        assertEquals(SearchActivity.class.getName(), host.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoLinkPlaysRewardVideoThenCallsPageBack() throws Exception {
        AppUtils.setAdSwitch(RuntimeEnvironment.getApplication(), 1);
        Page.tap(page, "看视频领红包");

        ShadowActivity.IntentForResult video = host.getNextStartedActivityForResult();
        assertEquals(CVideoActivity.class.getName(), video.intent.getComponent().getClassName());
        assertNull(shadowOf(page).getLastEvaluatedJavascript());
        Intent result = new Intent(video.intent).putExtra("state", 1);
        host.receiveResult(video.intent, 4002, result);
        Wait.until(() -> shadowOf(page).getLastEvaluatedJavascript() != null);
        assertEquals("javascript:videoDone(null)", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void videoLinkWithAdsOffCallsPageBackAndReloads() throws Exception {
        AppUtils.setAdSwitch(RuntimeEnvironment.getApplication(), 0);
        page.loadUrl("about:blank");
        Page.call(page, "base.videoAd('videoDone')");

        assertNull(host.getNextStartedActivity());
        Wait.until(() -> shadowOf(page).getLastEvaluatedJavascript() != null);
        assertEquals("javascript:videoDone()", shadowOf(page).getLastEvaluatedJavascript());
        assertEquals(UrlBuilder.getCategoryUrl(), shadowOf(page).getLastLoadedUrl());
    }
}
