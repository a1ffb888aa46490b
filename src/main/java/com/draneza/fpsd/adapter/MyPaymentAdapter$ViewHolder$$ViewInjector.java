/*
 * Connects the image and label of a my-payment menu row to the fields of
 * MyPaymentAdapter.ViewHolder, and reset nulls both. inject is invoked via ButterKnife.inject from
 * the holder's constructor.
 */
package com.draneza.fpsd.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

public class MyPaymentAdapter$ViewHolder$$ViewInjector implements ButterKnife.Injector<MyPaymentAdapter.ViewHolder> {

    @Override
    public void inject(final ButterKnife.Finder finder, final MyPaymentAdapter.ViewHolder target, Object source) {
        View view;
        // Both ids are required: if the row layout lacks one, inject stops with an error naming
        // the field.
        view = finder.findRequiredView(source, R.id.left_menu_my_payment_image, "field 'leftMenuMyPaymentImage'");
        target.leftMenuMyPaymentImage = finder.castView(view, R.id.left_menu_my_payment_image, "field 'leftMenuMyPaymentImage'");
        view = finder.findRequiredView(source, R.id.left_menu_my_payment_text, "field 'leftMenuMyPaymentText'");
        target.leftMenuMyPaymentText = finder.castView(view, R.id.left_menu_my_payment_text, "field 'leftMenuMyPaymentText'");
    }

    @Override
    public void reset(MyPaymentAdapter.ViewHolder target) {
        // Mirrors inject, clearing each field it assigned.
        target.leftMenuMyPaymentImage = null;
        target.leftMenuMyPaymentText = null;
    }
}
