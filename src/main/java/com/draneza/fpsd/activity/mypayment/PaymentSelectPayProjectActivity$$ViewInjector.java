/*
 * Binds the three views of the fee project picker screen onto the activity's package-visible
 * fields, and clears them again. inject looks up each view by resource id as a required view and
 * casts it to the field's declared type; reset sets the same three fields back to null.
 */
package com.draneza.fpsd.activity.mypayment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.draneza.fpsd.R;

public class PaymentSelectPayProjectActivity$$ViewInjector implements Injector<PaymentSelectPayProjectActivity> {

    @Override
    public void inject(final Finder finder, final PaymentSelectPayProjectActivity target, Object source) {
        View view;
        // The quoted text names the field in the error ButterKnife raises when the layout has no
        // view with this id.
        view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
        target.titleBackBar = finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
        view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
        target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
        view = finder.findRequiredView(source, R.id.select_pay_project_lv, "field 'selectPayProjectLv'");
        target.selectPayProjectLv = finder.castView(view, R.id.select_pay_project_lv, "field 'selectPayProjectLv'");
    }

    /**
     * Clears exactly the fields that inject sets, so the activity keeps no view references after
     * it is reset.
     */
    @Override
    public void reset(PaymentSelectPayProjectActivity target) {
        target.titleBackBar = null;
        target.titleTextBar = null;
        target.selectPayProjectLv = null;
    }

}
