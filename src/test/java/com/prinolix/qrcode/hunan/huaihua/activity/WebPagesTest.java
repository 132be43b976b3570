/*
 * Drives ActivityTitleWeb and ActivityNewsAndAdvertiseWeb through Robolectric and checks what each
 * WebView ends up loading, with the Wire.Backend rule answering the app's requests on loopback.
 * titleWebUrl and news build each activity from an Intent carrying its extras and run it through
 * setup. The tests then read the shadow WebView's last loaded URL or the latest dialog. Results
 * that arrive asynchronously are waited for with Wire.await, which idles the main looper until a
 * condition holds or 10 s pass. The last test calls RichText2Html directly, with no activity.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.net.Wire;
import com.valteren.whpe.qrcode.utils.RichText2Html;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The title web page with its special values, and the news page built from the backend's article. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @Rule
    public final Wire.Backend backend = new Wire.Backend();

    /**
     * Returns the URL ActivityTitleWeb gave its WebView for the given "weburl" extra; setup runs
     * create, start and resume, so the load has already happened when get returns.
     */
    private static String titleWebUrl(String weburl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityTitleWeb.class)
                .putExtra("weburl", weburl).putExtra("webtitle", "T");
        ActivityTitleWeb a = Robolectric.buildActivity(ActivityTitleWeb.class, intent).setup().get();
        return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void specialValuesOpenTheHelpPageAndTheAgreementOthersOpenAsGiven() {
        // "REQUEST_HELP" and "REQUEST_LOGIN" are mapped to bundled raw resources instead of being
        // loaded as URLs, while any other value is loaded exactly as given.
        assertEquals("file:///android_res/raw/usehelp.html", titleWebUrl("REQUEST_HELP"));
        assertEquals("file:///android_res/raw/user_agreement.html", titleWebUrl("REQUEST_LOGIN"));
        assertEquals("http://www.citybus.example/", titleWebUrl("http://www.citybus.example/"));
        assertTrue(RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.usehelp) != null);
    }

    private ActivityNewsAndAdvertiseWeb news(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNewsAndAdvertiseWeb.class)
                .putExtra("contentid", id).putExtra("title", "新闻");
        return Robolectric.buildActivity(ActivityNewsAndAdvertiseWeb.class, intent).setup().get();
    }

    @Test
    public void articleTextIsFetchedAndShownAsAnHtmlPage() throws Exception {
        ActivityNewsAndAdvertiseWeb a = news("11");
        WebView wv = a.findViewById(R.id.wv);
        // The article comes back over the network, so the URL is set only after the main looper
        // has handled the response.
        Wire.await(() -> shadowOf(wv).getLastLoadedUrl() != null);
        String url = shadowOf(wv).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file://") && url.endsWith("news11.html"));
        String page = new String(Files.readAllBytes(new File(url.substring("file://".length())).toPath()), StandardCharsets.UTF_8);
        assertTrue(page.contains("老年卡"));
    }

    @Test
    public void unknownArticleShowsTheBackendsMessage() {
        news("999");
        // Content id 999 has no article, so the test waits for a dialog whose content view exists
        // before reading the backend's message from it.
        Wire.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvShow_content) != null);
        android.widget.TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.tvShow_content);
        assertEquals("资讯不存在", msg.getText().toString());
    }

    @Test
    public void escapedUnicodeBecomesAnHtmlCharacterReference() {
        assertEquals("<p>&#x4e2d;&#x6587;</p>", RichText2Html.INSTANCE.transContent("<p>\\u4e2d\\u6587</p>"));
    }
}
