package com.draneza.fpsd.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.c;
import butterknife.g;

import com.draneza.fpsd.R;

public class MyWalletFragment$$ViewInjector implements g<MyWalletFragment> {

      public void inject(c finder, final MyWalletFragment target, Object source) {
            View view;
            view = finder.a(source, R.id.left_menu_my_wallet_layout, "field 'leftMenuMyWalletLayout'");
            target.leftMenuMyWalletLayout = finder.a(view, R.id.left_menu_my_wallet_layout, "field 'leftMenuMyWalletLayout'");
            view = finder.a(source, R.id.left_menu_wallet_list, "field 'leftMenuWalletList'");
            target.leftMenuWalletList = finder.a(view, R.id.left_menu_wallet_list, "field 'leftMenuWalletList'");
      }

      /**
       * Counterpart of inject: every field that inject sets must also be nulled here.
       */
      public void reset(MyWalletFragment target) {
            target.leftMenuMyWalletLayout = null;
            target.leftMenuWalletList = null;
      }
}
