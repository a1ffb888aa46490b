/*
 * Implements ButterKnife's Injector for PersonalMessageActivity: inject looks up each of ten views
 * by resource ID and stores it in the matching field, and reset sets those same fields back to
 * null.
 */
package com.draneza.fpsd.activity.myset;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.draneza.fpsd.R;
import de.hdodenhof.circleimageview.CircleImageView;

/** Binds the views of {@link PersonalMessageActivity} to its fields. */
public class PersonalMessageActivity$$ViewInjector
    implements
        Injector<PersonalMessageActivity> {

    /**
     * findRequiredView fails, naming the quoted field, when an ID is absent from source, so a
     * layout lacking any of these IDs stops injection at that line; castView then converts the
     * View to the field's declared type, TextView or CircleImageView.
     */
    @Override
    public void inject(Finder finder, final PersonalMessageActivity target, Object source) {
        target.titleBackBar = finder.castView(finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'"), R.id.title_back_bar, "field 'titleBackBar'");
        target.titleTextBar = finder.castView(finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'"), R.id.title_text_bar, "field 'titleTextBar'");
        target.userimage = finder.castView(finder.findRequiredView(source, R.id.iv_user_image, "field 'userimage'"), R.id.iv_user_image, "field 'userimage'");
        target.greeting = finder.castView(finder.findRequiredView(source, R.id.tv_greeting, "field 'greeting'"), R.id.tv_greeting, "field 'greeting'");
        target.userId = finder.castView(finder.findRequiredView(source, R.id.tv_user_id, "field 'userId'"), R.id.tv_user_id, "field 'userId'");
        target.name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'name'"), R.id.tv_name, "field 'name'");
        target.sex = finder.castView(finder.findRequiredView(source, R.id.tv_sex, "field 'sex'"), R.id.tv_sex, "field 'sex'");
        target.country = finder.castView(finder.findRequiredView(source, R.id.tv_country, "field 'country'"), R.id.tv_country, "field 'country'");
        target.phone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'phone'"), R.id.tv_phone, "field 'phone'");
        target.email = finder.castView(finder.findRequiredView(source, R.id.tv_email, "field 'email'"), R.id.tv_email, "field 'email'");
    }

    /**
     * Nulls exactly the fields inject set, so the activity stops holding its views after reset.
     */
    @Override
    public void reset(PersonalMessageActivity target) {
        target.titleBackBar = null;
        target.titleTextBar = null;
        target.userimage = null;
        target.greeting = null;
        target.userId = null;
        target.name = null;
        target.sex = null;
        target.country = null;
        target.phone = null;
        target.email = null;
    }

}
