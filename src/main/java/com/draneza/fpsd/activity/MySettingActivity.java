/*
 * Settings screen with four rows: profile, password change, skin choice, and a gesture-lock
 * switch. The skin choice is persisted as an index under "address_style" in the private "config"
 * preferences. The gesture-lock switch and the row that re-edits the gesture are kept in sync with
 * whether GesturePasswordManager holds a password, and that check is re-run in onRestart and
 * onResume. Turning the lock off does not clear the password at once. It opens the verify screen,
 * sets statu, and the next onResume clears the stored gesture for the logged-in user id.
 */
package com.draneza.fpsd.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.activity.myset.PersonalMessageActivity;
import com.draneza.fpsd.base.BaseActivity;
import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.config.AppConfig;
import com.draneza.fpsd.gesturelock.GestureEditActivity;
import com.draneza.fpsd.gesturelock.GestureVerifyActivity;
import com.draneza.fpsd.utils.switchbutton.CheckSwitchButton;
import com.draneza.fpsd.utils.switchbutton.GesturePasswordManager;

import java.util.Map;

/**
 *  我的设置页面
 */
public class MySettingActivity extends BaseActivity {

    private Context mcontext;
    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;
    @InjectView(R.id.rl_user_info)
    RelativeLayout userinfo;
    private Map useridqueryMap;
    @InjectView(R.id.rl_update_password)
    RelativeLayout rl_update_password;
    @InjectView(R.id.mCheckSwithcButton)
    CheckSwitchButton mCheckSwithcButton;
    /**
     * When true, the next onResume clears the stored gesture password. Only the switch-off branch
     * sets it to true, and only the switch-on branch resets it to false.
     */
    boolean statu;
    @InjectView(R.id.rl_sign_password)
    RelativeLayout rl_sign_password;
    @InjectView(R.id.rl_change_skin)
    RelativeLayout rl_change_skin;
    private SharedPreferences sharedPreference;

    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
    private static GesturePasswordManager preference=null;
    private String packageName = "";
    SharedPreferences sp;
    /**
     * Six skin names; the chosen position 0–5 is what is saved as "address_style", so reordering
     * this array changes which skin a saved index means.
     */
    private final String[] mItems = {"经典红", "鲜橙色", "果绿色", "天空蓝", "钢铁灰", "淡黄色"};

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

                default:
                    break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate runs, so the fields below are already set when
        // that call is reached.
        setContentView(R.layout.left_menu_my_setting_layout);
        ButterKnife.inject(this);

        // The same preferences file is used by showChooseDialog to read and write the skin index.
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);

        //添加上图形密码
        mCheckSwithcButton.setChecked(false);
        // The switch starts unchecked and is checked only when a gesture password is stored; this
        // local shadows the static field of the same name, which stays null.
        GesturePasswordManager preference = GesturePasswordManager.getInstance(this);
        if(preference.getGesturePassword() !=null){
            rl_sign_password.setVisibility(View.VISIBLE);
            mCheckSwithcButton.setChecked(true);

            // Two activities are started back to back, so the verify screen ends up on top and is
            // shown first, with the edit screen beneath it.
            rl_sign_password.setOnClickListener(view -> {
                Intent intent = new Intent(MySettingActivity.this,
                        GestureEditActivity.class);
                startActivity(intent);

                Intent intent1 = new Intent(MySettingActivity.this,
                        GestureVerifyActivity.class);
                startActivity(intent1);
            });
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {

        super.onRestart();
        // Returning from the gesture screens without a saved password hides the re-edit row and
        // unchecks the switch, undoing the optimistic state set when the switch was turned on.
        if(GesturePasswordManager.getInstance(this).getGesturePassword()==null){
            rl_sign_password.setVisibility(View.GONE);
            mCheckSwithcButton.setChecked(false);
        }
    }

    @Override
    protected void onResume() {
        // statu is still true after the password is cleared, so each later resume clears it again
        // until the switch is turned back on.
        if(statu){
            GesturePasswordManager.getInstance(this).clearGesturePassword(BaseApplication.getInstance().getLogin_user_id());

        }else{
            if(GesturePasswordManager.getInstance(this).getGesturePassword()==null){
                rl_sign_password.setVisibility(View.GONE);
                mCheckSwithcButton.setChecked(false);
            }
        }


        super.onResume();
    }

    @Override
    public void setupTitle() {
        titleTextBar.setText(getString(R.string.my_setting));
        titleBackBar.setOnClickListener(view -> finish());
    }

    @Override
    public void setupViews() {
        userinfo.setOnClickListener(view -> {
            Intent intent = new Intent(MySettingActivity.this,PersonalMessageActivity.class);
            startActivity(intent);
        });

        //点击切换皮肤
        rl_change_skin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showChooseDialog();

            }
        });

        //点击修改密码
        rl_update_password.setOnClickListener(view -> {
            Intent goToWebViewPage = new Intent(MySettingActivity.this, WebViewActivity.class);
            // Query parameters are appended directly, so pwdEditPageUrl must already end in "?" or
            // "&"; for example, a base ending in "?" gives
            // "?clientid=<appId>&accesstoken=<token>&userid=<id>&themeid=1".
            goToWebViewPage.putExtra("url", AppConfig.pwdEditPageUrl + "clientid=" + AppConfig.appId
                    + "&accesstoken=" + BaseApplication.getInstance().getLogin_access_token()
                    + "&userid=" + BaseApplication.getInstance().getLogin_user_id() + "&themeid=1");
            goToWebViewPage.putExtra("title", getString(R.string.update_password));
            startActivity(goToWebViewPage);
        });

        mCheckSwithcButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The row is shown and statu reset before any gesture is saved; onRestart and
                // onResume hide it again if the edit screen returns without a stored password.
                if(isChecked){
                    BaseApplication.getInstance().setSwitchbutton_status(true);
                    Intent intent = new Intent(MySettingActivity.this,
                            GestureEditActivity.class);
                    startActivity(intent);
                    statu=false;
                    rl_sign_password.setVisibility(View.VISIBLE);


                    rl_sign_password.setOnClickListener(view -> {
                        Intent intent11 = new Intent(MySettingActivity.this,
                                GestureEditActivity.class);
                        startActivity(intent11);

                        Intent intent12 = new Intent(MySettingActivity.this,
                                GestureVerifyActivity.class);
                        startActivity(intent12);
                    });

                }else{
                    // This branch handles an uncheck with no stored password; setting the same
                    // false value does not fire this listener again, so there is no loop.
                    if(GesturePasswordManager.getInstance(MySettingActivity.this).getGesturePassword()==null){
                        mCheckSwithcButton.setChecked(false);
                    }
                    // With a stored password, the switch is turned off only after launching
                    // verify; the password itself is cleared later by onResume through statu.
                    if(GesturePasswordManager.getInstance(MySettingActivity.this).getGesturePassword()!=null){
                        Intent intent = new Intent(MySettingActivity.this,
                                GestureVerifyActivity.class);
                        startActivity(intent);
                        BaseApplication.getInstance().setSwitchbutton_status(false);
                        rl_sign_password.setVisibility(View.GONE);
                        mCheckSwithcButton.setChecked(false);
                        statu = true;
                    }
                }


            }
        });
    }


    // 选择皮肤Dialog
    protected void showChooseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MySettingActivity.this);
        builder.setTitle("皮肤选择");
        // The saved index, or 0 ("经典红") when nothing is stored, becomes the preselected item.
        int which=sp.getInt("address_style", 0);
        // Tapping an item saves its position with a synchronous commit and closes the dialog, so
        // the next opening preselects it.
        builder.setSingleChoiceItems(mItems, which, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                //写入配置文件
                sp.edit().putInt("address_style", which).commit();
                dialog.dismiss();
            }
        });
        // A null listener means Cancel only closes the dialog and leaves the stored index
        // unchanged.
        builder.setNegativeButton("取消", null);
        builder.show();
    }
}
