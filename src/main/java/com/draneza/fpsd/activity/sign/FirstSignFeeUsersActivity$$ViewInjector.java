package com.draneza.fpsd.activity.sign;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.draneza.fpsd.R;

/**
 * Binds each annotated view field of FirstSignFeeUsersActivity by its layout id. The quoted text
 * names the field that the id belongs to.
 */
public class FirstSignFeeUsersActivity$$ViewInjector implements Injector {

    public void inject(Finder finder, final FirstSignFeeUsersActivity target, Object source) {
        target.titleTextBar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'"), R.id.title_text_bar, "field 'titleTextBar'");
        target.titleRightBar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_right_bar, "field 'titleRightBar'"), R.id.title_right_bar, "field 'titleRightBar'");
        target.tvRightCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right_city, "field 'tvRightCity'"), R.id.tv_right_city, "field 'tvRightCity'");
        target.ibRightSigingCity = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.ib_right_siging_city, "field 'ibRightSigingCity'"), R.id.ib_right_siging_city, "field 'ibRightSigingCity'");
        target.llFeesNumber = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_fees_number, "field 'llFeesNumber'"), R.id.ll_fees_number, "field 'llFeesNumber'");
        target.paymentListview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.payment_listview, "field 'paymentListview'"), R.id.payment_listview, "field 'paymentListview'");
    }

    /**
     * Untyped entry point: a target of any other type throws ClassCastException.
     */
    @Override
    public void inject(Finder finder, Object target, Object source) {
        inject(finder, (FirstSignFeeUsersActivity) target, source);
    }

    /**
     * Clears exactly the fields set by inject; ibRightSigingCity is bound and cleared even though
     * the activity never reads it.
     */
    public void reset(FirstSignFeeUsersActivity target) {
        target.titleTextBar = null;
        target.titleRightBar = null;
        target.tvRightCity = null;
        target.ibRightSigingCity = null;
        target.llFeesNumber = null;
        target.paymentListview = null;

    }

    @Override
    public void reset(Object target) {
        reset((FirstSignFeeUsersActivity) target);
    }
}
