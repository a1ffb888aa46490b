/*
 * Full-screen update downloader: it reads the "downurl" extra in onCreate and starts fetching it
 * at once. The file is written to the root of external storage as App_Payment.apk, while the bar
 * and label track the percentage. The APK is installed only if it has this app's package name and
 * the same signatures. Every outcome, failure or install, ends by calling finish.
 */
package com.draneza.fpsd.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.utils.ToastHelper;
import com.draneza.fpsd.utils.UpdateHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;

public class ProgressbarOnloadingActivity extends Activity {
    @InjectView(R.id.id_progress)
    ProgressBar mProgressBar;
    @InjectView(R.id.tv_number)
    TextView tvNumber;

    private String downurl;

    /*下载安装包到外部存储并安装*/
    private void download() {
        mProgressBar.setVisibility(View.VISIBLE);
        OkHttpUtils.get()
                .url(downurl)
                .build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "App_Payment.apk") {

                    @Override
                    public void inProgress(float progress, long total) {
                        // progress is a fraction from 0 to 1; for example, 0.437 × 100 = 43.7, and
                        // the int cast truncates it to 43, shown as "43%" and used for a bar whose
                        // max is 100.
                        tvNumber.setText("下载中请稍后....."+(int)(100*progress)+"%");
                        mProgressBar.setProgress((int)(100*progress));

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastHelper.getInstance().show(ProgressbarOnloadingActivity.this, "下载失败！");
                        finish();
                    }

                    @Override
                    public void onResponse(File response) {
                        mProgressBar.setVisibility(View.INVISIBLE);
                        String apkPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/App_Payment.apk";
                        // A file that fails the check is left on disk but never installed; the
                        // user sees the same failure toast as for a network error.
                        if (!isSignedLikeThisApp(apkPath)) {
                            ToastHelper.getInstance().show(ProgressbarOnloadingActivity.this, "下载失败！");
                            finish();
                            return;
                        }
                        UpdateHelper.installApk(ProgressbarOnloadingActivity.this, apkPath);
                        finish();
                    }
                });

    }

    /**
     * Returns false when the archive cannot be parsed, has no signatures, or this package cannot
     * be looked up; otherwise the package names must be equal and Arrays.equals must find the same
     * signatures in the same order.
     */
    private boolean isSignedLikeThisApp(String apkPath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, own.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void initdata(){
        downurl= getIntent().getStringExtra("downurl");
        download();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progressbar_onloading);
        ButterKnife.inject(this);
        // The bar stays hidden until download makes it visible; setMax(100) matches the 0–100
        // values passed in inProgress.
        mProgressBar.setVisibility(View.INVISIBLE);
        mProgressBar.setMax(100);
        initdata();
    }

    //屏蔽Back键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches the superclass handler, so it cannot close this screen; the download
        // callbacks are the only place finish is called.
        if ((keyCode == KeyEvent.KEYCODE_BACK))
            return false;
        return super.onKeyDown(keyCode, event);
    }
}
