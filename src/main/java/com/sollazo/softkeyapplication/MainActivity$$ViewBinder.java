/*
 * Copies view references from the inflated layout into the fields of a MainActivity, and clears
 * them again. bind pairs each layout id with one field: it looks the view up inside source, casts
 * it to the field's declared type and stores it on target. After that the activity can use its
 * switches, rows, seek bars and text views directly. unbind sets the same fields back to null, so
 * the activity no longer holds the layout's views. The description string passed with each lookup
 * only labels the field in error messages.
 */
package com.sollazo.softkeyapplication;

import android.view.View;

import butterknife.ButterKnife;

import com.sollazo.navigationbar.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder implements ButterKnife.ViewBinder<MainActivity> {
  /**
   * Runs 28 lookups in a fixed order. Every id here is required: if an id is absent from source,
   * findRequiredView throws. The fields bound before it stay set and the later ones stay null. A
   * layout that drops or renames one of these views therefore fails here, at bind time, instead of
   * leaving a silent null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    // The single view local is reused for every pair. findRequiredView returns a plain View, and
    // castView converts it to the field's type. castView fails with the field description if the
    // layout holds a different view class, for example a plain View where a SwitchCompat field is
    // declared.
    view = finder.findRequiredView(source, R.id.btnShowNavBar, "field 'btnShowNavBar'");
    target.btnShowNavBar = finder.castView(view, R.id.btnShowNavBar, "field 'btnShowNavBar'");
    view = finder.findRequiredView(source, R.id.switchShowNavBar, "field 'switchShowNavBar'");
    target.switchShowNavBar = finder.castView(view, R.id.switchShowNavBar, "field 'switchShowNavBar'");
    view = finder.findRequiredView(source, R.id.btnStartOnBoot, "field 'btnStartOnBoot'");
    target.btnStartOnBoot = finder.castView(view, R.id.btnStartOnBoot, "field 'btnStartOnBoot'");
    view = finder.findRequiredView(source, R.id.switchStartOnBoot, "field 'switchStartOnBoot'");
    target.switchStartOnBoot = finder.castView(view, R.id.switchStartOnBoot, "field 'switchStartOnBoot'");
    view = finder.findRequiredView(source, R.id.btnKeepService, "field 'btnKeepService'");
    target.btnKeepService = finder.castView(view, R.id.btnKeepService, "field 'btnKeepService'");
    view = finder.findRequiredView(source, R.id.switchKeepService, "field 'switchKeepService'");
    target.switchKeepService = finder.castView(view, R.id.switchKeepService, "field 'switchKeepService'");
    view = finder.findRequiredView(source, R.id.btnRememberLastPosition, "field 'btnRememberLastPosition'");
    target.btnRememberLastPosition = finder.castView(view, R.id.btnRememberLastPosition, "field 'btnRememberLastPosition'");
    view = finder.findRequiredView(source, R.id.switchRememberLastPosition, "field 'switchRememberLastPosition'");
    target.switchRememberLastPosition = finder.castView(view, R.id.switchRememberLastPosition, "field 'switchRememberLastPosition'");
    view = finder.findRequiredView(source, R.id.btnLockPosition, "field 'btnLockPosition'");
    target.btnLockPosition = finder.castView(view, R.id.btnLockPosition, "field 'btnLockPosition'");
    view = finder.findRequiredView(source, R.id.switchLockPosition, "field 'switchLockPosition'");
    target.switchLockPosition = finder.castView(view, R.id.switchLockPosition, "field 'switchLockPosition'");
    view = finder.findRequiredView(source, R.id.btnAlwaysExpand, "field 'btnAlwaysExpand'");
    target.btnAlwaysExpand = finder.castView(view, R.id.btnAlwaysExpand, "field 'btnAlwaysExpand'");
    view = finder.findRequiredView(source, R.id.switchAlwaysExpand, "field 'switchAlwaysExpand'");
    target.switchAlwaysExpand = finder.castView(view, R.id.switchAlwaysExpand, "field 'switchAlwaysExpand'");
    view = finder.findRequiredView(source, R.id.btnShowAnimation, "field 'btnShowAnimation'");
    target.btnShowAnimation = finder.castView(view, R.id.btnShowAnimation, "field 'btnShowAnimation'");
    view = finder.findRequiredView(source, R.id.switchShowAnimation, "field 'switchShowAnimation'");
    target.switchShowAnimation = finder.castView(view, R.id.switchShowAnimation, "field 'switchShowAnimation'");
    // Both seek bars are bound as AppCompatSeekBar. They hold no stored values until
    // MainActivity's initSeekBars runs after binding.
    view = finder.findRequiredView(source, R.id.seekBarSize, "field 'seekBarSize'");
    target.seekBarSize = finder.castView(view, R.id.seekBarSize, "field 'seekBarSize'");
    view = finder.findRequiredView(source, R.id.seekChangeOpacity, "field 'seekChangeOpacity'");
    target.seekChangeOpacity = finder.castView(view, R.id.seekChangeOpacity, "field 'seekChangeOpacity'");
    view = finder.findRequiredView(source, R.id.btnSortApp, "field 'btnSortApp'");
    target.btnSortApp = finder.castView(view, R.id.btnSortApp, "field 'btnSortApp'");
    view = finder.findRequiredView(source, R.id.btnChangeNavBarColor, "field 'btnChangeNavBarColor'");
    target.btnChangeNavBarColor = finder.castView(view, R.id.btnChangeNavBarColor, "field 'btnChangeNavBarColor'");
    view = finder.findRequiredView(source, R.id.btnChangeIconColor, "field 'btnChangeIconColor'");
    target.btnChangeIconColor = finder.castView(view, R.id.btnChangeIconColor, "field 'btnChangeIconColor'");
    view = finder.findRequiredView(source, R.id.btnUninstall, "field 'btnUninstall'");
    target.btnUninstall = finder.castView(view, R.id.btnUninstall, "field 'btnUninstall'");
    // The version text view must already carry a label in the layout, because MainActivity appends
    // the version name to its current text rather than replacing it.
    view = finder.findRequiredView(source, R.id.txtVersionName, "field 'txtVersionName'");
    target.txtVersionName = finder.castView(view, R.id.txtVersionName, "field 'txtVersionName'");
    view = finder.findRequiredView(source, R.id.btnDoubleTapAction, "field 'btnDoubleTapAction'");
    target.btnDoubleTapAction = finder.castView(view, R.id.btnDoubleTapAction, "field 'btnDoubleTapAction'");
    view = finder.findRequiredView(source, R.id.txtDoubleTapAction, "field 'txtDoubleTapAction'");
    target.txtDoubleTapAction = finder.castView(view, R.id.txtDoubleTapAction, "field 'txtDoubleTapAction'");
    view = finder.findRequiredView(source, R.id.btnNavBarOrientation, "field 'btnNavBarOrientation'");
    target.btnNavBarOrientation = finder.castView(view, R.id.btnNavBarOrientation, "field 'btnNavBarOrientation'");
    view = finder.findRequiredView(source, R.id.txtNavBarOrientation, "field 'txtNavBarOrientation'");
    target.txtNavBarOrientation = finder.castView(view, R.id.txtNavBarOrientation, "field 'txtNavBarOrientation'");
    view = finder.findRequiredView(source, R.id.btnNavBarStyle, "field 'btnNavBarStyle'");
    target.btnNavBarStyle = finder.castView(view, R.id.btnNavBarStyle, "field 'btnNavBarStyle'");
    view = finder.findRequiredView(source, R.id.txtNavBarStyle, "field 'txtNavBarStyle'");
    target.txtNavBarStyle = finder.castView(view, R.id.txtNavBarStyle, "field 'txtNavBarStyle'");
    // btnSupport is bound like the other rows. In MainActivity it only receives the shared click
    // listener.
    view = finder.findRequiredView(source, R.id.btnSupport, "field 'btnSupport'");
    target.btnSupport = finder.castView(view, R.id.btnSupport, "field 'btnSupport'");
  }

  /**
   * Nulls exactly the 28 fields that bind sets, one for one. Any MainActivity code that touches
   * these fields after unbind will meet null.
   */
  @Override public void unbind(MainActivity target) {
    target.btnShowNavBar = null;
    target.switchShowNavBar = null;
    target.btnStartOnBoot = null;
    target.switchStartOnBoot = null;
    target.btnKeepService = null;
    target.switchKeepService = null;
    target.btnRememberLastPosition = null;
    target.switchRememberLastPosition = null;
    target.btnLockPosition = null;
    target.switchLockPosition = null;
    target.btnAlwaysExpand = null;
    target.switchAlwaysExpand = null;
    target.btnShowAnimation = null;
    target.switchShowAnimation = null;
    target.seekBarSize = null;
    target.seekChangeOpacity = null;
    target.btnSortApp = null;
    target.btnChangeNavBarColor = null;
    target.btnChangeIconColor = null;
    target.btnUninstall = null;
    target.txtVersionName = null;
    target.btnDoubleTapAction = null;
    target.txtDoubleTapAction = null;
    target.btnNavBarOrientation = null;
    target.txtNavBarOrientation = null;
    target.btnNavBarStyle = null;
    target.txtNavBarStyle = null;
    target.btnSupport = null;
  }
}
