/*
 * Connects the five view fields of SignPaymentSelectCity to views in the given source through
 * ButterKnife, and clears them in reset. Each lookup uses findRequiredView, so a missing id fails
 * during inject instead of leaving a null field.
 */
package com.draneza.fpsd.activity.sign;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

public class SignPaymentSelectCity$$ViewInjector implements ButterKnife.Injector<SignPaymentSelectCity>
{
	@Override
	public void inject(ButterKnife.Finder finder, final SignPaymentSelectCity target, Object source) {
		target.titleBackBar = finder.castView(finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'"), R.id.title_back_bar, "field 'titleBackBar'");
		target.titleTextBar = finder.castView(finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'"), R.id.title_text_bar, "field 'titleTextBar'");
		target.cityText = finder.castView(finder.findRequiredView(source, R.id.city_text, "field 'cityText'"), R.id.city_text, "field 'cityText'");
		target.currentPositionLayout = finder.castView(finder.findRequiredView(source, R.id.current_position_layout, "field 'currentPositionLayout'"), R.id.current_position_layout, "field 'currentPositionLayout'");
		target.cityListLv = finder.castView(finder.findRequiredView(source, R.id.city_list_lv, "field 'cityListLv'"), R.id.city_list_lv, "field 'cityListLv'");
	}

	@Override
	public void reset(SignPaymentSelectCity target) {
		// Sets each field injected above back to null, so the activity keeps none of these views.
		target.titleBackBar = null;
		target.titleTextBar = null;
		target.cityText = null;
		target.currentPositionLayout = null;
		target.cityListLv = null;
	}
}
