package com.norsalix.tiansehaiyang.by.number.other;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;

/**
 * Taps links of the page a WebView shows, as the WebView would: the page comes from the stand-in
 * server, and a javascript: link calls the bridge object the app registered under that name.
 */
final class Page {

    static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    static Object tap(WebView view, String text) throws Exception {
        String url = shadowOf(view).getLastLoadedUrl();
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        Matcher link = Pattern.compile("href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(html);
        assertTrue(text, link.find());
        if (link.group(1).startsWith("#")) {
            view.loadUrl(url.replaceAll("#.*", "") + link.group(1));
            return null;
        }
        return call(view, link.group(1).substring("javascript:".length()));
    }

    /**
     * Runs one bridge call written as the page writes it, e.g. base.openCategoryItem(13367, '女装').
     */
    static Object call(WebView view, String js) throws Exception {
        Matcher call = Pattern.compile("(\\w+)\\.(\\w+)\\((.*)\\)").matcher(js);
        assertTrue(js, call.matches());
        Object bridge = shadowOf(view).getJavascriptInterface(call.group(1));
        String[] args = call.group(3).isEmpty() ? new String[0] : call.group(3).split("\\s*,\\s*");
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(call.group(2)) && method.getParameterCount() == args.length
                    && method.isAnnotationPresent(JavascriptInterface.class)) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = method.getParameterTypes()[i] == int.class ? (Object) Integer.parseInt(args[i]) : args[i].replace("'", "");
                }
                method.setAccessible(true);
                return method.invoke(bridge, values);
            }
        }
        throw new AssertionError("no bridge method for " + js);
    }
}
