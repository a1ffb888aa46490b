/*
 * Binds the fee-unit list screen's six views to fields of its activity through ButterKnife, and
 * nulls them in reset. For each field, inject looks up the view by id in the source, casts it to
 * the field's type, and fails with the quoted field name if the view is missing or of the wrong
 * type.
 */
package com.draneza.fpsd.activity.sign;

import android.widget.ImageButton;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.draneza.fpsd.R;

public class FirstSignFeeUsersActivity$$ViewInjector implements Injector<FirstSignFeeUsersActivity> {

    @Override
    public void inject(Finder finder, final FirstSignFeeUsersActivity target, Object source) {
        // The activity calls inject right after setContentView, so all six ids must exist in that
        // layout, or findRequiredView throws during onCreate.
        target.titleTextBar = finder.castView(finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'"), R.id.title_text_bar, "field 'titleTextBar'");
        target.titleRightBar = finder.castView(finder.findRequiredView(source, R.id.title_right_bar, "field 'titleRightBar'"), R.id.title_right_bar, "field 'titleRightBar'");
        target.tvRightCity = finder.castView(finder.findRequiredView(source, R.id.tv_right_city, "field 'tvRightCity'"), R.id.tv_right_city, "field 'tvRightCity'");
        target.ibRightSigingCity = finder.castView(finder.findRequiredView(source, R.id.ib_right_siging_city, "field 'ibRightSigingCity'"), R.id.ib_right_siging_city, "field 'ibRightSigingCity'");
        target.llFeesNumber = finder.castView(finder.findRequiredView(source, R.id.ll_fees_number, "field 'llFeesNumber'"), R.id.ll_fees_number, "field 'llFeesNumber'");
        target.paymentListview = finder.castView(finder.findRequiredView(source, R.id.payment_listview, "field 'paymentListview'"), R.id.payment_listview, "field 'paymentListview'");
    }

    @Override
    public void reset(FirstSignFeeUsersActivity target) {
        // reset clears the same six fields that inject assigned.
        target.titleTextBar = null;
        target.titleRightBar = null;
        target.tvRightCity = null;
        target.ibRightSigingCity = null;
        target.llFeesNumber = null;
        target.paymentListview = null;

    }
}
