/*
 * Shows a registration or forgot-password page in a WebView, with a progress bar and an error page
 * that has a refresh button. initData reads the url and title type from the intent. setupTitle
 * picks the heading from that type, and setupViews loads the url and installs the clients for
 * links, load errors and focus. The refresh button reloads the starting url only when
 * isNetworkAvailable finds a connected network.
 */
package com.draneza.fpsd.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.base.BaseActivity;
import com.android.volley.VolleyError;

public class RegistWebViewActivity extends BaseActivity {

    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;
    @InjectView(R.id.title_right_bar)
    TextView titleRightBar;
    @InjectView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.bt_refresh)
    Button btRefresh;
    @InjectView(R.id.ll_err_page)
    LinearLayout llErrPage;
    String url;
    private String title;
    private boolean nonet;
    private boolean onload;
    /**
     * Read from the int extra "title", and 0 when absent; only 1 selects the forgot-password
     * heading, and any other value gives the registration heading.
     */
    private int titleType;

    @Override
    public void initData() {
        this.url = getIntent().getStringExtra("url");
        this.titleType = getIntent().getIntExtra("title", 0);
        System.out.println(url);
    }

    /**
     * Returns true at the first network entry in CONNECTED state. It returns false when the
     * connectivity service is missing, the list is null or empty, or no entry is connected, and it
     * prints each entry it checks.
     */
    public boolean isNetworkAvailable(Activity activity)
    {
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null)
        {
            return false;
        }
        else
        {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();

            if (info != null)
            {
                for (int i = 0; i < info.length; i++) {
                    System.out.println(i + "===状态===" + info[i].getState());
                    System.out.println(i + "===类型===" + info[i].getTypeName());
                    // 判断当前网络状态是否为连接状态
                    if (info[i].getState() == NetworkInfo.State.CONNECTED)
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content and injection come before super.onCreate, so the fields are already set if the
        // base onCreate calls into setupTitle or setupViews.
        setContentView(R.layout.activity_webview);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the load is done and the bar is hidden. A lower value, e.g. 40, makes the
                // bar visible again if it was hidden and sets it to 40.
                if(newProgress==100){
                    myProgressBar.setVisibility(View.INVISIBLE);
                }else{
                    if(View.INVISIBLE == myProgressBar.getVisibility()){
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                    myProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

        });
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void setupTitle() {
        titleBackBar.setOnClickListener(v -> finish());
        if (titleType == 1){
            titleTextBar.setText("忘记密码");
        }else {
            titleTextBar.setText("个人注册");
        }
        titleRightBar.setVisibility(View.INVISIBLE);
        titleRightBar.setBackgroundResource(R.mipmap.my_wallet_add_card);
        titleRightBar.setOnClickListener(v -> {
        });
    }

    @Override
    public void setupViews() {
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // On a failed load the page body is blanked by script, the WebView is hidden and
                // the error page is shown; the refresh listener is set again with each error.
                view.loadUrl("javascript:document.body.innerHTML=\"\"");
                webView.setVisibility(View.GONE);
                llErrPage.setVisibility(View.VISIBLE);
                btRefresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a connection the click does nothing and the error page stays.
                        // With one, the field url is reloaded, not failingUrl.
                        if (isNetworkAvailable(RegistWebViewActivity.this)) {
                            webView.loadUrl(url);
                            llErrPage.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this WebView; returning true tells the WebView that the
                // host has taken over the navigation.
                view.loadUrl(url);
                return true;
            }
        });

        // A WebView holds one chrome client, so this one and the one set in onCreate replace each
        // other, and only the later call stays in effect.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                view.requestFocus();
            }

        });

        webView.requestFocus();
        // Down and up events give the WebView focus if it lacks it; returning false leaves the
        // touch to the WebView, so scrolling and taps still work.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });
    }
}
