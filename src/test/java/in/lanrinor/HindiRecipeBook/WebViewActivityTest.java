/*
 * Tests WebViewActivity by launching it for each test with a "url" extra, the same key that
 * MainActivityTest checks on the offer intents. It verifies the page load, the up arrow, and that
 * chrome-client progress reaches the progress bar. It also checks that back, up and the toolbar
 * back item each step through WebView history while any remains, and that the activity finishes
 * only once none is left.
 */
package in.lanrinor.HindiRecipeBook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.webkit.WebView;
import android.widget.ProgressBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String URL = "http://offers.example/offers/";
    private final WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
            new Intent().putExtra("url", URL)).setup().get();
    private final WebView webView = activity.findViewById(R.id.webView);
    private final ShadowWebView shadowWebView = shadowOf(webView);

    @Test
    public void opensUrlWithUpArrowAndFollowsProgress() {
        assertEquals(URL, shadowWebView.getLastLoadedUrl());
        // The display options are a bitmask, so this tests only the HOME_AS_UP bit.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Calls the client as the engine would during a load; a value of 45 should show as 45 on
        // the bar.
        shadowWebView.getWebChromeClient().onProgressChanged(webView, 45);
        assertEquals(45, ((ProgressBar) activity.findViewById(R.id.progressBarWeb)).getProgress());
    }

    @Test
    public void backUpAndMenuItemWalkHistoryThenLeave() {
        shadowWebView.setCanGoBack(true);
        activity.onBackPressed();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        shadowOf(activity).clickMenuItem(R.id.webview_back);
        // Each of the three actions ran while canGoBack was true, so each called goBack once: 1 +
        // 1 + 1 = 3.
        assertEquals(3, shadowWebView.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowWebView.setCanGoBack(false);
        // With no history left, up finishes the activity instead of going back.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
