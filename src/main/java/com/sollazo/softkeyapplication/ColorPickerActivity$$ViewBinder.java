/*
 * Connects the six annotated view fields of ColorPickerActivity to views in its layout and later
 * clears them. bind looks up each required view by id in the source and casts it to the field's
 * type. The quoted strings name the field for the error the finder raises when a view is missing.
 * unbind sets every field back to null so the activity no longer holds those views.
 */
package com.sollazo.softkeyapplication;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sollazo.navigationbar.R;

// Generated code from Butter Knife. Do not modify!
public class ColorPickerActivity$$ViewBinder<T extends ColorPickerActivity> implements ViewBinder<T> {
  /**
   * The single view local is reused for each lookup. Each findRequiredView runs before its
   * castView, so a missing id fails before any cast.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picker, "field 'picker'");
    target.picker = finder.castView(view, R.id.picker, "field 'picker'");
    view = finder.findRequiredView(source, R.id.svbar, "field 'svBar'");
    target.svBar = finder.castView(view, R.id.svbar, "field 'svBar'");
    view = finder.findRequiredView(source, R.id.opacitybar, "field 'opacityBar'");
    target.opacityBar = finder.castView(view, R.id.opacitybar, "field 'opacityBar'");
    view = finder.findRequiredView(source, R.id.btnChangeColor, "field 'btnChangeColor'");
    target.btnChangeColor = finder.castView(view, R.id.btnChangeColor, "field 'btnChangeColor'");
    view = finder.findRequiredView(source, R.id.btnResetDefault, "field 'btnResetDefault'");
    target.btnResetDefault = finder.castView(view, R.id.btnResetDefault, "field 'btnResetDefault'");
    view = finder.findRequiredView(source, R.id.txtColorPreview, "field 'text'");
    target.text = finder.castView(view, R.id.txtColorPreview, "field 'text'");
  }

  /**
   * Must clear the same fields that bind assigns. A field added to bind but left out here would
   * keep holding its view.
   */
  @Override public void unbind(T target) {
    target.picker = null;
    target.svBar = null;
    target.opacityBar = null;
    target.btnChangeColor = null;
    target.btnResetDefault = null;
    target.text = null;
  }
}
