/*
 * Looks up the delete icon, name label and toggle switch in the source view, casts each to the
 * target's field type and assigns it. Unbind clears all three. A missing id makes the lookup fail
 * with the quoted field name.
 */
package com.meltemex.dergilik.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

public class AutoDownloadAdapter$$ViewBinder<T extends AutoDownloadAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'deleteIcon'");
    target.deleteIcon = finder.castView(view, R.id.iv_delete, "field 'deleteIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.tv_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.tb_switch, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.tb_switch, "field 'switchButton'");
  }

  /**
   * Nulling the three fields leaves the adapter with no references to the bound views.
   */
  @Override public void unbind(T target) {
    target.deleteIcon = null;
    target.nameText = null;
    target.switchButton = null;
  }
}
