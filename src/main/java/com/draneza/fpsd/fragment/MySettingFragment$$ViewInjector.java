/*
 * Binds four views of MySettingFragment by id: the user info row, the update-password row, the
 * gesture switch and the sign-password row. reset nulls them again. The fragment triggers both
 * through ButterKnife in onCreateView and onDestroyView.
 */
package com.draneza.fpsd.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;
import com.draneza.fpsd.utils.switchbutton.SwitchButton;

public class MySettingFragment$$ViewInjector implements ButterKnife.Injector<MySettingFragment> {
  @Override
  public void inject(final ButterKnife.Finder finder, final MySettingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_user_info, "field 'userinfo'");
    target.userinfo = finder.castView(view, R.id.rl_user_info, "field 'userinfo'");
    view = finder.findRequiredView(source, R.id.rl_update_password, "field 'rl_update_password'");
    target.rl_update_password = finder.castView(view, R.id.rl_update_password, "field 'rl_update_password'");
    view = finder.findRequiredView(source, R.id.mCheckSwithcButton, "field 'slideSwitch'");
    // The explicit type argument makes castView return the custom SwitchButton, which the fragment
    // uses for setStatus and for its change listener.
    target.slideSwitch = finder.<SwitchButton>castView(view, R.id.mCheckSwithcButton, "field 'slideSwitch'");
    view = finder.findRequiredView(source, R.id.rl_sign_password, "field 'rl_sign_password'");
    target.rl_sign_password = finder.castView(view, R.id.rl_sign_password, "field 'rl_sign_password'");
  }

  @Override
  public void reset(MySettingFragment target) {
    target.userinfo = null;
    target.rl_update_password = null;
    target.slideSwitch = null;
    target.rl_sign_password = null;
  }
}
