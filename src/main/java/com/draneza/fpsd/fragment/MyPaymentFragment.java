/*
 * Builds the payment menu. initData puts four labels with their icon resources into one map, wraps
 * that map in a one-element list and creates the adapter; setupViews then installs the adapter and
 * routes taps. onCreateView must call initData before setupViews, because setupViews uses the
 * adapter field that initData creates. Taps at positions 0 to 3 open the waiting-payment, paid,
 * pay-for-others and account-management screens; any other position does nothing.
 */
package com.draneza.fpsd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.activity.mypayment.MyAccountManagementActivity;
import com.draneza.fpsd.activity.mypayment.MyHadPaymentActivity;
import com.draneza.fpsd.activity.mypayment.MyWaitForPaymentActivity;
import com.draneza.fpsd.activity.sign.FirstSignPaymentActivity;
import com.draneza.fpsd.adapter.MyPaymentAdapter;
import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPaymentFragment extends BaseFragment {
    @InjectView(R.id.left_menu_payment_layout)
    RelativeLayout leftMenuPaymentLayout;
    @InjectView(R.id.left_menu_payment_list)
    ListView leftMenuPaymentList;

    private List list;
    private MyPaymentAdapter adapter;

    private void initData() {
        list = new ArrayList();
        Map map = new HashMap();
        map.put("待缴费", R.mipmap.my_payment_wait_for_payment);
        map.put("已缴费", R.mipmap.my_payment_had_payment);
        map.put("为他人缴费", R.mipmap.my_payment_payment_for_other);
        map.put("签约缴费用户管理", R.mipmap.my_payment_account_management);
        // The list holds a single map, not one entry per row; MyPaymentAdapter receives that list
        // as it is.
        list.add(map);
        adapter = new MyPaymentAdapter(getActivity(), list);
    }


    private void setupViews() {


        // The empty listener makes the layout clickable, so taps on its blank area are consumed
        // and do nothing.
        leftMenuPaymentLayout.setOnClickListener(view -> {

        });

        leftMenuPaymentList.setAdapter(adapter);
        leftMenuPaymentList.setOnItemClickListener((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    // The position numbers are fixed here, so reordering the menu labels needs
                    // matching changes to these cases.
                    Intent intent0 = new Intent(getActivity(), MyWaitForPaymentActivity.class);
                    startActivity(intent0);
                    break;
                case 1:
                    Intent intent1 = new Intent(getActivity(), MyHadPaymentActivity.class);
                    startActivity(intent1);
                    break;
                case 2:
                    System.out.println("======>>>>> 为他人缴费");
                    // Asks the application for location info before opening the signing screen;
                    // the extra's key and value are both pay_for_other.
                    BaseApplication.getInstance().requestLocationInfo();
                    Intent intent2 = new Intent(getActivity(), FirstSignPaymentActivity.class);
                    intent2.putExtra("pay_for_other", "pay_for_other");
                    startActivity(intent2);
                    break;
                case 3:
                    Intent intent3 = new Intent(getActivity(), MyAccountManagementActivity.class);
                    startActivity(intent3);
                    break;

            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.left_menu_my_payment_layout, container, false);
        ButterKnife.inject(this, root);
        initData();
        setupViews();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so they are not used after the view hierarchy is gone.
        ButterKnife.reset(this);
    }
}
