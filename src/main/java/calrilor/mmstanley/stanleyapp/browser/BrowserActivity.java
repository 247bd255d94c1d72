/*
 * Shows a document in a full-screen WebView by passing the launching intent's "viewUrl" extra to
 * the Google Docs viewer. onCreate sets up the window and the back button, picks a title from the
 * "Language" preference, then calls onCallPDF. onCallPDF shows a non-cancelable progress dialog,
 * configures the WebView and starts the load. The WebViewClient shows that same dialog when a page
 * starts and dismisses it when a page finishes, so the dialog has to exist before loadUrl runs. A
 * handler post also makes the WebView visible three seconds after onCallPDF begins.
 */
package calrilor.mmstanley.stanleyapp.browser;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import calrilor.mmstanley.stanleyapp.R;

public class BrowserActivity extends AppCompatActivity {
    WebView webView;
    ProgressDialog pDialog;
    TextView tv_discharge;
    ImageView iv_back_icon;

    /**
     * Posts the delayed WebView reveal from onCallPDF. delayTime is in milliseconds, so 3000 gives
     * a three-second wait.
     */
    Handler handler = new Handler();
    long delayTime = 3000;

    public final static String TAG = BrowserActivity.class.getSimpleName();

    Intent intent;
    SharedPreferences sharedpreferences;
    SharedPreferences languagePreferences;
    /**
     * These are the single-letter codes stored under "Name" in the "Language" preferences: "e"
     * selects the English title string and "t" the Tamil one.
     */
    String language, english = "e", Tamil = "t", token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.dialog_browser);

        iv_back_icon = (ImageView) findViewById(R.id.iv_back_icon);
        webView = (WebView) findViewById(R.id.wv_tamil_bible_list);
        tv_discharge = (TextView) findViewById(R.id.tv_discharge);



        iv_back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


       sharedpreferences = getSharedPreferences("Language", Context.MODE_PRIVATE);
        languagePreferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
        // An absent key yields "", which matches neither code, so the title keeps whatever text
        // the layout gives it.
        language = languagePreferences.getString("Name", "");
        if (language == null) {
            tv_discharge.setText(R.string.nav_discharge_ta);
        } else {
            if (language.equals(english)) {
                tv_discharge.setText(R.string.nav_discharge_en);
            } else if (language.equals(Tamil)) {
                tv_discharge.setText(R.string.nav_discharge_ta);
            }
        }

        // The extra is read once for loading and again for the log line, and onCallPDF receives it
        // unchanged.
        intent = getIntent();
        if (intent != null) {
            onCallPDF(intent.getStringExtra("viewUrl"));
            Log.e(TAG, "viewUrl " + intent.getStringExtra("viewUrl"));
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void onCallPDF(String viewUrl) {
        // This is scheduled before the load begins, so the WebView becomes visible three seconds
        // after this call whether or not the page has finished.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.setVisibility(View.VISIBLE);

            }
        }, delayTime);


        // The dialog is created here because the WebViewClient below shows and dismisses this same
        // instance. With setCancelable(false) the back key cannot close it, and in this code only
        // onPageFinished dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setTitle(getString(R.string.LOADING));
        pDialog.setMessage("Loading Discharge Summary...");
        pDialog.setIcon(getResources().getDrawable(R.mipmap.app_logo_plain));
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(true);
        }
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webView.setWebViewClient(new WebViewClient() {
            // Runs for each navigation inside the WebView, re-showing the dialog until the
            // matching onPageFinished hides it.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pDialog.show();
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pDialog.dismiss();
            }

        });
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        // Presents a fixed desktop-browser user agent to every page loaded in this WebView.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36");
        // The document address goes into the viewer's url parameter exactly as received from the
        // intent.
        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + viewUrl);
        // The progress callback does nothing, so loading feedback comes only from the dialog.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        });


        webView.getSettings().setBuiltInZoomControls(true);

    }


}
