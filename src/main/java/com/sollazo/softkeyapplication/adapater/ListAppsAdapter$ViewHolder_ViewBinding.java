/*
 * Binds the three child views of a ListAppsAdapter row into its ViewHolder fields by id. Binding
 * fails if any view is missing or has the wrong type. unbind clears the fields and may be called
 * only once.
 */
package com.sollazo.softkeyapplication.adapater;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollazo.navigationbar.R;

public class ListAppsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListAppsAdapter.ViewHolder target;

  public ListAppsAdapter$ViewHolder_ViewBinding(ListAppsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the requested class. The quoted text names
    // the field in that error.
    target.mAppIcon = Utils.findRequiredViewAsType(source, R.id.appIcon, "field 'mAppIcon'", ImageView.class);
    target.mAppName = Utils.findRequiredViewAsType(source, R.id.txtAppName, "field 'mAppName'", TextView.class);
    target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.cbCheck, "field 'mCbCheck'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    ListAppsAdapter.ViewHolder target = this.target;
    // target is nulled below, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppIcon = null;
    target.mAppName = null;
    target.mCbCheck = null;
  }
}
