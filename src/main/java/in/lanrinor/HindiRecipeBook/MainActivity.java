/*
 * Main screen: a bundled HTML page in a web view, a navigation drawer, a banner ad and a floating
 * button, plus one interstitial ad. onCreate wires the views, then creates and loads the
 * interstitial, which InterstitialAdListener reloads after each close. The interstitial is shown
 * from the floating button, the offers menu item, the home drawer item, the final back press and
 * every resume. Offers open in WebViewActivity, with the address passed as the "url" extra.
 */
package in.lanrinor.HindiRecipeBook;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Package-private so InterstitialAdListener can enable it once an ad load finishes.
     */
    FloatingActionButton fab;
    /**
     * Created once in onCreate before any show call, and reloaded by its listener after each
     * close.
     */
    InterstitialAd interstitialAd;
    private AdView bannerAd;
    private WebView webView;
    private AlertDialog aboutDialog;
    /**
     * Gives the main web view a default chrome client and JavaScript, then loads the page; webView
     * must already be assigned.
     */
    private void loadPage(String pageName) {
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(pageName);
    }
    /**
     * Builds the ad but does not load it; the listener holds this activity so it can enable the
     * button and request the next ad.
     */
    private InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new InterstitialAdListener(this));
        return interstitialAd;
    }
    /**
     * Reads the interstitialAd field, so it only works after createInterstitialAd's result has
     * been assigned in onCreate.
     */
    final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                    .setRequestAgent("android_studio:ad_template")
                    .build();
        interstitialAd.loadAd(adRequest);
    }
    /**
     * Restarts this activity with CLEAR_TOP, so any activities above an existing instance in the
     * task are finished, then shows the interstitial.
     */
    private void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.interstitialAd.show();
    }
    private void showAboutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.about_msg));
        builder.setTitle(getResources().getString(R.string.about_title));
        // A null listener leaves the button to just dismiss the dialog.
        builder.setPositiveButton("Close", null);
        aboutDialog = builder.create();
        aboutDialog.show();
    }
    private void shareApp() {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String playStoreLink = getResources().getString(R.string.share_msg);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_heading));
        shareIntent.putExtra(Intent.EXTRA_TEXT, playStoreLink);
        // Wrapping in a chooser lets the user pick the target app for the text each time.
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_menu)));
    }
    private void rateApp() {
        // Tries the store app's market scheme first; if no installed app handles it,
        // ActivityNotFoundException falls back to the same page over http in a browser.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
    private void openDeveloperPage() {
        // Same market-first, http-fallback pattern as rateApp, for the developer page.
        Uri uri = Uri.parse("market://dev?id=YOUR_DEVELOPER_ID");
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
        }
    }
    final void openOffers() {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("url", "http://offers.example/offers/?utm_source=recipe_book&utm_medium=AndroidApp&utm_campaign=Recipe_Book_App");
        startActivity(intent);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        final int id = item.getItemId();
        if (id == R.id.nav_home) {
            this.goHome();
        } else if (id == R.id.nav_about) {
            this.showAboutDialog();
        } else if (id == R.id.nav_share) {
            this.shareApp();
        } else if (id == R.id.nav_rate) {
            this.rateApp();
        } else if (id == R.id.nav_more) {
            this.openDeveloperPage();
        }
        // The drawer is closed for every item, matched or not, and returning true marks the item
        // as selected.
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }
    @Override
    public void onBackPressed() {
        // Back steps through the main web view's history first; only when none is left does it
        // show the interstitial and leave normally.
        if (webView.canGoBack())
            webView.goBack();
        else {
            this.interstitialAd.show();
            super.onBackPressed();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must be looked up before loadPage, which uses this field.
        webView = findViewById(R.id.webview_main);
        loadPage("file:///android_asset/templates/index.html");
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle tracks drawer slides, and syncState makes its toolbar icon match the drawer's
        // current open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        final NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Set the adview
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        bannerAd.setAdSize(AdSize.BANNER);
        final LinearLayout layout = findViewById(R.id.overlayAds);
        layout.addView(bannerAd);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new FabClickListener(this));
        // Created and loaded last; the fab listener above can fire only after onCreate returns.
        interstitialAd = createInterstitialAd();
        loadInterstitialAd();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The offers item opens WebViewActivity and shows the interstitial; every item, including
        // this one, still goes to the superclass, whose result is returned.
        if (id == R.id.home_offer) {
            this.openOffers();
            this.interstitialAd.show();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and on each return to this screen, so the interstitial is shown
        // every time.
        this.interstitialAd.show();
    }
}
