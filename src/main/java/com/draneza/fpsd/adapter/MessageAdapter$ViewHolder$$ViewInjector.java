/*
 * Fills MessageAdapter.ViewHolder with the message row's image, name, date and details views, and
 * nulls them on reset. The holder's constructor triggers inject through ButterKnife.inject once
 * for each newly inflated row.
 */
package com.draneza.fpsd.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

public class MessageAdapter$ViewHolder$$ViewInjector implements ButterKnife.Injector<MessageAdapter.ViewHolder> {

    @Override
    public void inject(final ButterKnife.Finder finder, final MessageAdapter.ViewHolder target, Object source) {
        View view;
        // The lookups are required: a layout missing one of these ids aborts inject with an error
        // that quotes the field, for example "field 'leftMenuMessageImage'".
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
    public void reset(MessageAdapter.ViewHolder target) {
        // Mirror of inject: all four fields set above are cleared, so the holder no longer holds
        // the row views.
        target.leftMenuMessageImage = null;
        target.leftMenuMessageNameText = null;
        target.leftMenuMessageDateText = null;
        target.leftMenuMessageDetailsText = null;
    }
}
