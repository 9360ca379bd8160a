/*
 * Stand-in for the phone's web engine (Robolectric shadow), as far as the app's pages need it:
 * Robolectric's WebView loads nothing. A page the app opens on this machine (the server stand-in,
 * see the apses.server setting) is fetched with the WebView's cookies; the page's clients then hear
 * that it loaded (progress 100, its title, page finished) and its text becomes the view's
 * description, so the phone's show lists it; the view takes the room its layout gives it. No script
 * runs and nothing is drawn.
 */
package com.galvera.stubs.phone;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(WebView.class)
public class ShadowPageWebView extends ShadowWebView {
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL);

    @RealObject
    private WebView view;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        String html = fetch(url);
        if (html == null) {
            return;
        }
        Matcher title = TITLE.matcher(html);
        String body = html.replaceAll("(?s)<(head|script)[^>]*>.*?</\\1>", " ").replaceAll("<[^>]*>", " ");
        view.setContentDescription(body.replaceAll("\\s+", " ").trim());
        if (getWebChromeClient() != null) {
            getWebChromeClient().onProgressChanged(view, 100);
            if (title.find()) {
                getWebChromeClient().onReceivedTitle(view, title.group(1).trim());
            }
        }
        if (getWebViewClient() != null) {
            getWebViewClient().onPageFinished(view, url);
        }
    }

    @Implementation
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        reflector(ViewReflector.class, view).setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),
                View.MeasureSpec.getSize(heightMeasureSpec));
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewReflector.class, view).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface ViewReflector {
        @Direct
        void setMeasuredDimension(int measuredWidth, int measuredHeight);

        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    /** The page, if it is on this machine and answers 200. */
    private static String fetch(String url) {
        try {
            URL u = new URL(url);
            if (!"127.0.0.1".equals(u.getHost()) && !"localhost".equals(u.getHost())) {
                return null;
            }
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            String cookie = CookieManager.getInstance().getCookie(url);
            if (cookie != null) {
                c.setRequestProperty("Cookie", cookie);
            }
            if (c.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
