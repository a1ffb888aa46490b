/*
 * Looks up the four views of a home service row (image, amount, project name and details) and
 * stores them in HomeServiceAdapter.ViewHolder, while reset clears all four. inject is reached
 * through ButterKnife.inject in the holder's constructor, once for each newly inflated row.
 */
package com.draneza.fpsd.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

public class HomeServiceAdapter$ViewHolder$$ViewInjector implements ButterKnife.Injector<HomeServiceAdapter.ViewHolder> {

    @Override
    public void inject(final ButterKnife.Finder finder, final HomeServiceAdapter.ViewHolder target, Object source) {
        View view;
        // Each lookup is required: a layout without one of these ids stops inject with an error
        // naming the field, and castView then converts the found view to the field's declared
        // type, failing with the field name if the type does not match.
        view = finder.findRequiredView(source, R.id.service_image, "field 'serviceImage'");
        target.serviceImage = finder.castView(view, R.id.service_image, "field 'serviceImage'");
        view = finder.findRequiredView(source, R.id.service_money_text, "field 'serviceMoneyText'");
        target.serviceMoneyText = finder.castView(view, R.id.service_money_text, "field 'serviceMoneyText'");
        view = finder.findRequiredView(source, R.id.service_name_text, "field 'serviceNameText'");
        target.serviceNameText = finder.castView(view, R.id.service_name_text, "field 'serviceNameText'");
        view = finder.findRequiredView(source, R.id.service_details_text, "field 'serviceDetailsText'");
        target.serviceDetailsText = finder.castView(view, R.id.service_details_text, "field 'serviceDetailsText'");
    }

    @Override
    public void reset(HomeServiceAdapter.ViewHolder target) {
        // Kept in step with inject: every field assigned there is cleared here.
        target.serviceImage = null;
        target.serviceMoneyText = null;
        target.serviceNameText = null;
        target.serviceDetailsText = null;
    }
}
