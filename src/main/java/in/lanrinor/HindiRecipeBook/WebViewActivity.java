/*
 * Full-screen web page viewer for the address passed in the "url" extra, with a progress bar and
 * an up button. onCreate wires the view before loading: ProgressChromeClient feeds load progress
 * to updateProgress, and a plain WebViewClient keeps links inside this view. Back and every menu
 * item walk back through the page history before leaving.
 */
package in.lanrinor.HindiRecipeBook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class WebViewActivity extends AppCompatActivity {
    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Called by ProgressChromeClient with 0 to 100, matching the bar's max set in onCreate.
     */
    public void updateProgress(int progress) {
        this.progressBar.setProgress(progress);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        final ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setHomeButtonEnabled(true);
        final Intent thisIntent = getIntent();
        final String pageName = thisIntent.getStringExtra("url");
        this.webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient(this));
        // Found before loadUrl, since progress callbacks call updateProgress on this bar.
        this.progressBar = findViewById(R.id.progressBarWeb);
        this.progressBar.setMax(100);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVisibility(View.VISIBLE);
        this.progressBar.setProgress(0);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(pageName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_webview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (this.webView.canGoBack())
            this.webView.goBack();
        else
            super.onBackPressed();
        return true;
    }

}
