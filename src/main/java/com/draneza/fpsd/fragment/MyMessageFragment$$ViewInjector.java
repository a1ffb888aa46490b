/*
 * Binds MyMessageFragment's two view fields to the views with matching ids in the inflated layout,
 * and clears them again; the fragment calls inject from onCreateView and reset from onDestroyView
 * through ButterKnife.
 */
package com.draneza.fpsd.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

public class MyMessageFragment$$ViewInjector implements ButterKnife.Injector<MyMessageFragment> {
  @Override
  public void inject(final ButterKnife.Finder finder, final MyMessageFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so a layout
    // lacking this view stops injection.
    view = finder.findRequiredView(source, R.id.left_menu_message_layout, "field 'leftMenuMessageLayout'");
    target.leftMenuMessageLayout = finder.castView(view, R.id.left_menu_message_layout, "field 'leftMenuMessageLayout'");
    view = finder.findRequiredView(source, R.id.left_menu_message_list, "field 'leftMenuMessageList'");
    target.leftMenuMessageList = finder.castView(view, R.id.left_menu_message_list, "field 'leftMenuMessageList'");
  }

  @Override
  public void reset(MyMessageFragment target) {
    target.leftMenuMessageLayout = null;
    target.leftMenuMessageList = null;
  }
}
