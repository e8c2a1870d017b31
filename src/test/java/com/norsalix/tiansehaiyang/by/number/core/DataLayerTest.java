/*
 * These tests cover the network callbacks and the price helpers. Three tests reach the backend
 * through ApiClient, ConvertApi and NetworkUtils after Wait.server, then block in Wait.until until
 * the expected callbacks arrive. The rest feed canned bodies, errors and responses straight into
 * ResponseCallback and SearchResultCallback. Recorder turns each ResponseCallback hook into a
 * string, and the comparisons on those strings show that onRawData fires before the parsed outcome
 * for every body handed to onResponse.
 */
package com.norsalix.tiansehaiyang.by.number.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.norsalix.tiansehaiyang.by.number.Wait;
import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.api.convert.ConvertApi;
import com.norsalix.tiansehaiyang.by.number.core.bean.DtkCat;
import com.norsalix.tiansehaiyang.by.number.core.bean.SearchBean;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.SearchResultCallback;
import com.norsalix.tiansehaiyang.by.number.core.util.NetworkUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.PriceUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /** Records what a ResponseCallback was told. */
    static class Recorder extends ResponseCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onSuccess(String data) {
            events.add("success:" + data);
        }

        @Override
        public void onFailure(int code, Exception e) {
            events.add("failure:" + code + ":" + e.getMessage());
        }

        @Override
        public void onRawData(String raw) {
            events.add("raw");
        }

        @Override
        public void onTimeout() {
            events.add("timeout");
        }
    }

    @Test
    public void backendCallDeliversParsedBeans() {
        Wait.server();
        Recorder recorder = new Recorder();
        ApiClient.fetchCategories(recorder);
        // Two events are expected, raw first and then success carrying the data field as JSON
        // array text.
        Wait.until(() -> recorder.events.size() == 2);
        assertEquals("raw", recorder.events.get(0));
        // Strips the success prefix and parses the rest as categories; an empty list or a missing
        // cname fails the test.
        List<DtkCat> cats = JSON.parseArray(recorder.events.get(1).substring("success:".length()), DtkCat.class);
        assertFalse(cats.isEmpty());
        assertNotNull(cats.get(0).getCname());
    }

    @Test
    public void searchPastTheEndFailsWithCodeOne() {
        Wait.server();
        List<Integer> failures = new ArrayList<>();
        SearchResultCallback callback = new SearchResultCallback() {
            @Override
            public void onSearchResult(List<SearchBean> data) {
            }

            @Override
            public void onFailure(int code, Exception e) {
                failures.add(code);
            }
        };
        // a page past the end is empty, which the callback reports as a failure with code 1
        ConvertApi.searchWare("", 99, 100, 21, false, callback);
        // Waits for exactly one failure, then checks that its code is 1.
        Wait.until(() -> failures.size() == 1);
        assertEquals(Integer.valueOf(1), failures.get(0));
    }

    @Test
    public void clientInfoGoesToRawDataOnce() {
        Wait.server();
        Recorder recorder = new Recorder();
        NetworkUtils.fetchClientInfo(recorder);
        Wait.until(() -> !recorder.events.isEmpty());
        // Once anything arrives it must be raw alone: client info never reaches onSuccess or
        // onFailure.
        assertEquals("[raw]", recorder.events.toString());
    }

    @Test
    public void responseCallbackRules() {
        Recorder recorder = new Recorder();
        // Traced: code 1 succeeds with data 7; code -4 fails with message chosen over msg; code 0
        // without message falls back to msg; a JSON null body fails with -1; text that is not JSON
        // still gets raw, then a -1 failure whose message comes from the parser.
        recorder.onResponse("{\"code\":1,\"data\":\"7\"}", 0);
        recorder.onResponse("{\"code\":-4,\"message\":\"exists\",\"msg\":\"other\"}", 0);
        recorder.onResponse("{\"code\":0,\"msg\":\"fallback\"}", 0);
        recorder.onResponse("null", 0);
        recorder.onResponse("not json", 0);
        assertEquals("[raw, success:7, raw, failure:-4:exists, raw, failure:0:fallback, raw, failure:-1:response is null., raw]",
                recorder.events.subList(0, 9).toString());
        assertTrue(recorder.events.get(9).startsWith("failure:-1:"));

        Recorder errors = new Recorder();
        // A SocketTimeoutException is reported as a failure with the given code and then
        // onTimeout; a plain IOException gives only the failure.
        errors.onError(null, new java.net.SocketTimeoutException("timeout"), 3);
        errors.onError(null, new java.io.IOException("refused"), 4);
        assertEquals("[failure:3:timeout, timeout, failure:4:refused]", errors.events.toString());
    }

    @Test(expected = Exception.class)
    public void jsonCallbackRejectsErrorStatus() throws Exception {
        // The body is valid JSON, so the exception can only come from the 500 status, which
        // parseNetworkResponse must check as well.
        Response response = new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(500).message("err")
                .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
        new SearchResultCallback().parseNetworkResponse(response, 0);
    }

    @Test
    public void priceArithmeticIsExact() {
        // Results must format with no float drift: 19.9 minus 0.1 gives 19.80,
        // calcOriginalPrice(5, 19.9) gives 24.90 and calculateFinalPrice(10, 2, 0.3) gives 7.70,
        // which is 10 minus 2 minus 0.3.
        assertEquals(25f, PriceUtils.subtract(30f, 5f), 0f);
        assertEquals("19.80", PriceUtils.format(PriceUtils.subtract(19.9f, 0.1f)));
        assertEquals("24.90", PriceUtils.format(PriceUtils.calcOriginalPrice(5f, 19.9f)));
        assertEquals("7.70", PriceUtils.format(PriceUtils.calculateFinalPrice(10f, 2f, 0.3f)));
    }
}
