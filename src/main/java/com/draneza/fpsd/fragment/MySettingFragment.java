/*
 * Drives the settings screen: the user info row sends a user-id query, the update-password row
 * opens a web page, and a switch turns the gesture password on or off. onCreateView binds the
 * views and sets the switch from the stored gesture before attaching the switch's listener, then
 * wires the sign-password row. Switching on opens gesture editing; switching off opens
 * verification and sets a flag that onResume consumes to clear the stored gesture. onResponse
 * handles the user-id reply by saving it on the application and opening the personal message
 * screen.
 */
package com.draneza.fpsd.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.config.AppConfig;
import com.draneza.fpsd.activity.WebViewActivity;
import com.draneza.fpsd.activity.myset.PersonalMessageActivity;
import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.base.BaseFragment;
import com.draneza.fpsd.gesturelock.GestureEditActivity;
import com.draneza.fpsd.gesturelock.GestureVerifyActivity;
import com.draneza.fpsd.lib.http.Just;
import com.draneza.fpsd.utils.switchbutton.GesturePasswordManager;
import com.draneza.fpsd.utils.switchbutton.OnSwitchChangedListener;
import com.draneza.fpsd.utils.switchbutton.SwitchButton;

import java.util.Map;

import org.json.JSONObject;

public class MySettingFragment extends BaseFragment {
    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
    @InjectView(R.id.rl_user_info)
    RelativeLayout userinfo;
    @InjectView(R.id.rl_update_password)
    RelativeLayout rl_update_password;
    @InjectView(R.id.mCheckSwithcButton)
    SwitchButton slideSwitch;
    private Context mcontext;

    private String packageName = "";

    private Map useridqueryMap;
    private SharedPreferences sharedPreference;
    SharedPreferences sp;

    @InjectView(R.id.rl_sign_password)
    RelativeLayout rl_sign_password;

    private static GesturePasswordManager preference = null;
    /** Set when the switch goes off; onResume then clears the stored gesture. */
    private boolean statu;

    private void initData() {

    }

    private void setupViews() {

        userinfo.setOnClickListener(view -> {
            // The fragment fills all three listener arguments, and its onResponse acts on a
            // useridquery reply.
            Just.sendSAPUseridqueryRequest(getActivity(), this, this, this);
        });


        rl_update_password.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            // Query parameters are appended straight onto AppConfig.pwdEditPageUrl, so that base must
            // already end where "clientid=" can follow.
            intent.putExtra("url", AppConfig.pwdEditPageUrl + "clientid=" + AppConfig.appId + "&accesstoken=" + BaseApplication.getInstance().getLogin_access_token() + "&userid=" + BaseApplication.getInstance().getLogin_user_id() + "&themeid=1");
            intent.putExtra("title", getString(R.string.update_password));
            startActivity(intent);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mcontext is taken before super.onCreate; getActivity already returns the activity here,
        // because the fragment is attached before onCreate runs.
        mcontext = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.left_menu_my_setting_layout, container, false);
        ButterKnife.inject(this, root);
        initData();
        setupViews();
        // With a stored gesture password the switch starts on and the row is shown; this runs
        // before the listener is set, so it opens no screen.
        if (GesturePasswordManager.getInstance(getActivity()).getGesturePassword() != null) {
            slideSwitch.setStatus(true);
            rl_sign_password.setVisibility(View.VISIBLE);
        }
        rl_sign_password.setOnClickListener(v -> {
            Intent intent_v = new Intent(getActivity(), GestureEditActivity.class);
            startActivity(intent_v);
            // Both activities start on one tap; the verification screen, started second, sits
            // above the edit screen, so it shows first and the edit screen appears once it
            // finishes.
            Intent intent_other = new Intent(getActivity(), GestureVerifyActivity.class);
            startActivity(intent_other);
        });
        slideSwitch.setOnSwitchChangedListener(new OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(SwitchButton slideSwitch, int status) {
                // Status 1 takes the enable path and 0 the disable path; any other value changes
                // nothing.
                if (status == 1) {
                    // The application-wide switch flag is set and the sign-password row is shown
                    // at once, not after a gesture has been saved.
                    BaseApplication.getInstance().setSwitchbutton_status(true);
                    Intent intent = new Intent(getActivity(), GestureEditActivity.class);
                    startActivity(intent);

                    rl_sign_password.setVisibility(View.VISIBLE);

                } else if (status == 0) {
                    // Turning the switch off opens verification and hides the row; onResume clears
                    // the logged-in user's stored gesture once verification returns.
                    Intent intent = new Intent(getActivity(), GestureVerifyActivity.class);
                    startActivity(intent);
                    BaseApplication.getInstance().setSwitchbutton_status(false);
                    statu = true;
                    rl_sign_password.setVisibility(View.GONE);
                }
            }
        });


        return root;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (statu) {
            // The flag is reset before the gesture is cleared, so one switch-off clears it only
            // once, even across later resumes.
            statu = false;
            // The gesture is keyed by the logged-in user id, so only that user's stored gesture is
            // removed.
            GesturePasswordManager.getInstance(getActivity()).clearGesturePassword(BaseApplication.getInstance().getLogin_user_id());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        if ("useridquery".equals(method)) {
            // An empty result opens nothing, so tapping the row then has no visible effect.
            if (result.size() != 0) {
                useridqueryMap = result;
                // The reply is stored on the application object before the personal message screen
                // opens, which makes it available beyond this fragment.
                BaseApplication.getInstance().setUseridqueryMap(useridqueryMap);
                Intent intent = new Intent(getActivity(), PersonalMessageActivity.class);
                startActivity(intent);
            }
        }
    }
}
