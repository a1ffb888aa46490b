/*
 * Binds MyWalletFragment's two views from a source view. inject looks up each required id, casts
 * it and stores it in the matching field, and reset sets both fields back to null.
 */
package com.draneza.fpsd.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.draneza.fpsd.R;

public class MyWalletFragment$$ViewInjector implements Injector<MyWalletFragment> {

      public void inject(Finder finder, final MyWalletFragment target, Object source) {
            View view;
            // findRequiredView fails with the given field description when the id is absent, so a
            // layout missing either view stops injection.
            view = finder.findRequiredView(source, R.id.left_menu_my_wallet_layout, "field 'leftMenuMyWalletLayout'");
            target.leftMenuMyWalletLayout = finder.castView(view, R.id.left_menu_my_wallet_layout, "field 'leftMenuMyWalletLayout'");
            view = finder.findRequiredView(source, R.id.left_menu_wallet_list, "field 'leftMenuWalletList'");
            target.leftMenuWalletList = finder.castView(view, R.id.left_menu_wallet_list, "field 'leftMenuWalletList'");
      }

      public void reset(MyWalletFragment target) {
            target.leftMenuMyWalletLayout = null;
            target.leftMenuWalletList = null;
      }
}
