/*
 * Binds the seven views that MySettingActivity needs, in one pass, by looking up each id in the
 * source passed to inject and casting the result to the type of the field it is stored in. inject
 * has to run after the activity's layout is in place. reset is the counterpart: it clears the same
 * seven fields.
 */
package com.draneza.fpsd.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

public class MySettingActivity$$ViewInjector implements ButterKnife.Injector<MySettingActivity> {

  @Override public void inject(final ButterKnife.Finder finder, final MySettingActivity target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field, using the description string, when
    // the id is absent, so each of these seven ids must exist in the inflated layout or injection
    // stops at the first missing one.
    view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
    view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = finder.findRequiredView(source, R.id.rl_user_info, "field 'userinfo'");
    target.userinfo = finder.castView(view, R.id.rl_user_info, "field 'userinfo'");
    view = finder.findRequiredView(source, R.id.rl_update_password, "field 'rl_update_password'");
    target.rl_update_password = finder.castView(view, R.id.rl_update_password, "field 'rl_update_password'");
    view = finder.findRequiredView(source, R.id.mCheckSwithcButton, "field 'mCheckSwithcButton'");
    target.mCheckSwithcButton = finder.castView(view, R.id.mCheckSwithcButton, "field 'mCheckSwithcButton'");
    view = finder.findRequiredView(source, R.id.rl_sign_password, "field 'rl_sign_password'");
    target.rl_sign_password = finder.castView(view, R.id.rl_sign_password, "field 'rl_sign_password'");
    view = finder.findRequiredView(source, R.id.rl_change_skin, "field 'rl_change_skin'");
    target.rl_change_skin = finder.castView(view, R.id.rl_change_skin, "field 'rl_change_skin'");
  }

  /**
   * Setting all seven references to null releases the views; after reset, the activity's handlers
   * must not touch these fields until inject runs again.
   */
  @Override public void reset(MySettingActivity target) {
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.userinfo = null;
    target.rl_update_password = null;
    target.mCheckSwithcButton = null;
    target.rl_sign_password = null;
    target.rl_change_skin = null;
  }
}
