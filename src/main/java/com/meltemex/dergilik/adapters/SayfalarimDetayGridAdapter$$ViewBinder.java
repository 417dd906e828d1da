/*
 * Binds the two views that SayfalarimDetayGridAdapter marks with @Bind, finding each by id in the
 * given source view and casting it to the field's type; unbind sets both fields back to null.
 */
package com.meltemex.dergilik.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.NonScrollableGridView;

public class SayfalarimDetayGridAdapter$$ViewBinder<T extends SayfalarimDetayGridAdapter> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent, instead of
        // leaving the field null.
        view = (View) finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
        target.tvText = (TextView) finder.castView(view, R.id.tv_text, "field 'tvText'");
        view = (View) finder.findRequiredView(source, R.id.gv_sayfalar, "field 'gvSayfalar'");
        target.gvSayfalar = (NonScrollableGridView) finder.castView(view, R.id.gv_sayfalar, "field 'gvSayfalar'");
    }

    @Override public void unbind(T target) {
        target.tvText = null;
        target.gvSayfalar = null;
    }
}
