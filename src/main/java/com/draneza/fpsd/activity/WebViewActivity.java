/*
 * Shows any url from the intent in a WebView, under a heading also taken from the intent. initData
 * reads the "url" and "title" string extras. setupTitle puts the title in the bar and wires the
 * back bar to finish. setupViews loads the url and installs the clients for links, progress and
 * focus.
 */
package com.draneza.fpsd.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.base.BaseActivity;
import com.android.volley.VolleyError;

public class WebViewActivity extends BaseActivity {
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

    private String url;

    private String title;

    @Override
    public void initData() {
        this.url = getIntent().getStringExtra("url");
        System.out.println(url);
        this.title = getIntent().getStringExtra("title");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding happens before super.onCreate, so the fields are already set if the base
        // onCreate calls the overrides below.
        setContentView(R.layout.activity_webview);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 hides the bar. Any lower value, e.g. 30, shows the bar if it is
                // hidden and sets it to 30.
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
        // A missing "title" extra leaves title null, and the TextView then shows an empty heading.
        titleTextBar.setText(title);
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
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link loads inside this WebView; returning true tells it that the host has
                // handled the navigation.
                view.loadUrl(url);
                return true;
            }
        });

        // The WebView holds one chrome client, so this one and the one set in onCreate replace
        // each other; only the later call's handling stays in effect.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                view.requestFocus();
            }

        });

        webView.requestFocus();
        // Down and up events give the WebView focus when it lacks it; returning false lets the
        // WebView still handle the touch.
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
