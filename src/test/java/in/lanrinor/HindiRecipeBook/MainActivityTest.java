/*
 * Tests the main screen under Robolectric, building a created and resumed activity in the field
 * initializers for each test and then driving it through the navigation drawer, the FAB, the
 * options menu, back presses and lifecycle steps. Each test checks the intents, dialogs and
 * WebView loads that follow. The select helper fires a drawer item and pops the next recorded
 * started intent, so each call uses up one intent. The assertShowsInterstitial helper judges that
 * an interstitial ran by the FAB returning from disabled to enabled. This works because
 * InterstitialAd.show() closes its ad synchronously.
 */
package in.lanrinor.HindiRecipeBook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String STORE = "play.google.com/store/apps/";
    /**
     * setup() runs the whole launch sequence through resume. JUnit builds a new instance for each
     * test, so every test starts from its own freshly launched activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final View fab = activity.findViewById(R.id.fab);
    private final WebView webView = activity.findViewById(R.id.webview_main);

    private void assertShowsInterstitial(Runnable action) {
        // The stand-in's ad closes once shown; the app then loads the next, which re-enables the FAB.
        fab.setEnabled(false);
        action.run();
        assertTrue(fab.isEnabled());
    }

    private Intent select(int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Fires the item's action as a tap would, which reaches the activity's navigation handler.
        nav.getMenu().performIdentifierAction(id, 0);
        // This pops the oldest recorded start, or gives null when the item opened no activity, as
        // with About.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertOpensStore(int id, String path) {
        assertEquals(Uri.parse("market://" + path), select(id).getData());
        Uri web = Uri.parse("http://" + STORE + path);
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        assertEquals(web, select(id).getData());
    }

    @Test
    public void launchLoadsHomePageBannerAndInterstitial() {
        // The home page comes from the app's bundled assets, not from the network.
        assertEquals("file:///android_asset/templates/index.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(((LinearLayout) activity.findViewById(R.id.overlayAds)).getChildAt(0) instanceof AdView);
        // The FAB is enabled right after launch because loadAd reports onAdLoaded at once during
        // setup.
        assertTrue(fab.isEnabled());
    }

    @Test
    public void homeRestartsMainShowsInterstitialAndClosesDrawer() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opening without animation makes the drawer open before the action runs.
        drawer.openDrawer(Gravity.START, false);
        assertShowsInterstitial(() -> {
            Intent intent = select(R.id.nav_home);
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            // An exact comparison, so CLEAR_TOP must be the only flag set.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        });
        // Nothing draws here, so the close animation is stepped to its end by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll normally runs while drawing; calling it moves the settling drawer on, and
        // the idle that follows runs whatever it posted.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void aboutShowsDialogThatCloseDismisses() {
        select(R.id.nav_about);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.about_title), ((TextView) dialog.findViewById(R.id.alertTitle)).getText());
        assertEquals(activity.getString(R.string.about_msg), ((TextView) dialog.findViewById(android.R.id.message)).getText());
        Button close = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Close", close.getText());
        close.performClick();
        // The dismissal may be queued on the main looper, so pending tasks are run before
        // isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareOffersAppLinkInChooser() {
        // The started activity is a chooser, and the ACTION_SEND intent that holds the subject and
        // text sits inside it under EXTRA_INTENT.
        Intent chooser = select(R.id.nav_share);
        assertEquals(activity.getString(R.string.share_menu), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.share_heading), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.share_msg), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensStorePageOfThisApp() {
        assertOpensStore(R.id.nav_rate, "details?id=in.lanrinor.HindiRecipeBook");
    }

    @Test
    public void moreAppsOpensDeveloperPage() {
        assertOpensStore(R.id.nav_more, "dev?id=YOUR_DEVELOPER_ID");
    }

    @Test
    public void fabAndMenuItemOpenOffersWithInterstitial() {
        // Both entry points, the FAB and the options item, go through the same checks.
        for (Runnable open : new Runnable[] {fab::performClick, () -> shadowOf(activity).clickMenuItem(R.id.home_offer)}) {
            assertShowsInterstitial(open);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            // Only the prefix of the offers URL is checked.
            assertTrue(intent.getStringExtra("url").startsWith("http://offers.example/offers/"));
        }
    }

    @Test
    public void backWalksWebHistoryThenLeavesWithInterstitial() {
        // With history, back only steps the WebView back; once none is left, back shows the
        // interstitial and finishes.
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        assertShowsInterstitial(activity::onBackPressed);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fabReenabledOnAdFailureAndInterstitialShownOnResume() {
        fab.setEnabled(false);
        // A failed load must also re-enable the FAB, or it would stay disabled after any ad error.
        new InterstitialAdListener(activity).onAdFailedToLoad(0);
        assertTrue(fab.isEnabled());
        // Pausing then resuming runs onResume, which is expected to show the interstitial that was
        // loaded again after the failure above.
        assertShowsInterstitial(() -> controller.pause().resume());
    }
}
