/*
 * Binds the four views of a message row (a circular image plus name, date and details texts) into
 * LeftMenuMessageAdapter.ViewHolder, and reset sets them back to null. ButterKnife calls inject
 * from the holder's constructor. The ids are the same ones MessageAdapter's injector uses, because
 * both adapters inflate the same row layout.
 */
package com.draneza.fpsd.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

public class LeftMenuMessageAdapter$ViewHolder$$ViewInjector implements ButterKnife.Injector<LeftMenuMessageAdapter.ViewHolder> {

    @Override
    public void inject(final ButterKnife.Finder finder, final LeftMenuMessageAdapter.ViewHolder target, Object source) {
        View view;
        // castView hands the found view over as the field's declared type, here a CircleImageView,
        // so the element behind this id must be that type or inject fails with the field name.
        view = finder.findRequiredView(source, R.id.left_menu_message_image, "field 'leftMenuMessageImage'");
        target.leftMenuMessageImage = finder.castView(view, R.id.left_menu_message_image, "field 'leftMenuMessageImage'");
        view = finder.findRequiredView(source, R.id.left_menu_message_name_text, "field 'leftMenuMessageNameText'");
        target.leftMenuMessageNameText = finder.castView(view, R.id.left_menu_message_name_text, "field 'leftMenuMessageNameText'");
        view = finder.findRequiredView(source, R.id.left_menu_message_date_text, "field 'leftMenuMessageDateText'");
        target.leftMenuMessageDateText = finder.castView(view, R.id.left_menu_message_date_text, "field 'leftMenuMessageDateText'");
        view = finder.findRequiredView(source, R.id.left_menu_message_details_text, "field 'leftMenuMessageDetailsText'");
        target.leftMenuMessageDetailsText = finder.castView(view, R.id.left_menu_message_details_text, "field 'leftMenuMessageDetailsText'");
    }

    @Override
    public void reset(LeftMenuMessageAdapter.ViewHolder target) {
        // Clears fields in the same order inject assigns them; a field added to the holder needs
        // both a lookup above and a null here.
        target.leftMenuMessageImage = null;
        target.leftMenuMessageNameText = null;
        target.leftMenuMessageDateText = null;
        target.leftMenuMessageDetailsText = null;
    }
}
