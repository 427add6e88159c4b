/*
 * Forwards each page-load progress value from a web view to the given WebViewActivity's progress
 * bar, then runs the base chrome client's own handling.
 */
package in.lanrinor.HindiRecipeBook;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

    final WebViewActivity webViewActivity;
    ProgressChromeClient(WebViewActivity activity) {
        this.webViewActivity = activity;
    }
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.webViewActivity.updateProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
