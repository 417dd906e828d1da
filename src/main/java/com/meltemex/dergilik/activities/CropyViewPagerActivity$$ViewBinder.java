/*
 * Binds the viewpager and indicator views into CropyViewPagerActivity's viewpager and indicator
 * fields, each cast to its declared type. unbind clears both fields.
 */
package com.meltemex.dergilik.activities;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;
import com.viewpagerindicator.LinePageIndicator;

public class CropyViewPagerActivity$$ViewBinder<T extends CropyViewPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    // The field name is passed so a type mismatch or missing view reports which field failed.
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = (View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (LinePageIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override
  public void unbind(T target) {
    target.viewpager = null;
    target.indicator = null;
  }
}
