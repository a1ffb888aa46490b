/*
 * Shows a bank card binding page inside a WebView, then sends the user on to either the first
 * fee-user setup screen or the home screen. initData reads the page URL and fee-user count from
 * the launching intent and builds a per-user preference key; setupViews configures and loads the
 * WebView; onCreate binds the views and adds a progress bar handler. The user leaves through the
 * title's right button or a confirmed back press, and both paths store 1 under the per-user key
 * before picking the next screen.
 */
package com.draneza.fpsd.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.draneza.fpsd.activity.sign.FirstSignFeeUsersActivity;
import com.draneza.fpsd.base.BaseActivity;
import com.draneza.fpsd.base.BaseApplication;
import com.android.volley.VolleyError;
import com.draneza.fpsd.utils.PrefsUtils;

/**
 * 银行卡绑定页面
 */
public class WebViewActivityBankcard extends BaseActivity {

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

    /**
     * Count of fee users passed by the caller; it is 0 when the extra is absent, which steers both
     * exit paths toward the fee-user setup screen.
     */
    int feeUsersSize;


    /**
     * Key for the per-user flag read on the right-button path; a lookup result of -1 means nothing
     * was stored under it.
     */
    private String SIGINIGUSERID;


    /**
     * Preference key made of the logged-in user id plus the suffix "login"; both exit paths write
     * 1 under it.
     */
    String USERID;

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        feeUsersSize = getIntent().getIntExtra("feeUsersSize", 0);
        USERID = BaseApplication.getInstance().getLogin_user_id() + "login";
    }

    @Override
    public void setupTitle() {
        titleRightBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefsUtils.putInt(WebViewActivityBankcard.this, USERID, 1);
                SIGINIGUSERID = BaseApplication.getInstance().getLogin_user_id() + "siginiguserid";
                int signedFlag = PrefsUtils.getInt(WebViewActivityBankcard.this, SIGINIGUSERID, -1);
//                检测费用人id集合长度和首次登陆标识,只有第一次登录并无费用人时才执行跳转费用人
                if (signedFlag == -1 && feeUsersSize == 0) {
                    startActivity(new Intent(WebViewActivityBankcard.this, FirstSignFeeUsersActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(WebViewActivityBankcard.this, HomeActivity.class));
                    BaseApplication.getInstance().setmLoginOk(true);
                    finish();
                }
            }
        });
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onClick(View view) {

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
        // Loading the URL in the same view and returning true keeps every link navigation inside
        // this WebView instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // A WebView keeps only one WebChromeClient, so this one and the one set in onCreate
        // replace each other, and only the one set last receives progress.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                view.requestFocus();
            }
        });
        webView.requestFocus();
        // Requesting focus on press and release lets input fields in the page take keyboard input;
        // returning false leaves the event for the WebView to handle as usual.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!view.hasFocus()) {
                            view.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and injection come before super.onCreate so the view fields are already bound if
        // the base class uses them during its own setup.
        setContentView(R.layout.activity_webviewtg);
        ButterKnife.inject(this);

        super.onCreate(savedInstanceState);

        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Example: progress 40 makes the bar visible and sets it to 40; at 100 the bar is
                // hidden until a later load reports less.
                if (progress == 100) {
                    myProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                    myProgressBar.setProgress(progress);
                }
                super.onProgressChanged(view, progress);
            }
        });
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivityBankcard.this);
        // Because the dialog is not cancelable, back or an outside tap cannot dismiss it, so the
        // user must pick one of the two buttons.
        builder.setMessage("你确定不绑定银行卡吗？").setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PrefsUtils.putInt(WebViewActivityBankcard.this, USERID, 1);
                        // Unlike the title button, this branch checks only the fee-user count and
                        // ignores the stored sign flag.
                        if (feeUsersSize == 0) {
                            Intent intent = new Intent(WebViewActivityBankcard.this, FirstSignFeeUsersActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(WebViewActivityBankcard.this, HomeActivity.class);
                            startActivity(intent);
                            BaseApplication.getInstance().setmLoginOk(true);
                        }
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancelling only closes the dialog and the activity stays open.
                        dialog.cancel();
                    }
                });
        builder.create().show();

    }
}
