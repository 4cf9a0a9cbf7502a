/*
 * The constructor fills MainActivity's view fields from source, and unbind empties them again. The
 * two must run in that order, and unbind only once. Clickable rows go through bindClick, which
 * finds the view, records it and attaches a listener that forwards to target.onClick; the result
 * is then cast to the field's type. Switches, seek bars and text views are only looked up. unbind
 * nulls every field and removes each recorded listener, so the rows no longer reach the activity.
 */
package com.sollazo.softkeyapplication.activity;

import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollazo.buttontextview.ButtonTextView;
import com.sollazo.navigationbar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the settings screen's views and sends the clicks of its rows to onClick, which tells them
 * apart by view id. Each lookup throws, naming the field, if the id is absent or the view has
 * another type.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null here marks the binding as already cleared.
     */
    private MainActivity target;
    /**
     * The rows given a click listener, kept so unbind can remove it.
     */
    private final List<View> clickViews = new ArrayList<>();

    /**
     * source is the root searched for each id. A missing id throws mid-construction and leaves the
     * fields bound so far set.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // The same id and field description are passed to both the lookup and the cast, so a
        // missing view or a wrong type both name the field.
        target.btnShowNavBar = Utils.castView(bindClick(target, source, R.id.btnShowNavBar, "field 'btnShowNavBar'"), R.id.btnShowNavBar, "field 'btnShowNavBar'", LinearLayout.class);
        // Switches get no listener here; only their rows are sent to onClick.
        target.switchShowNavBar = Utils.findRequiredViewAsType(source, R.id.switchShowNavBar, "field 'switchShowNavBar'", SwitchCompat.class);
        target.btnStartOnBoot = Utils.castView(bindClick(target, source, R.id.btnStartOnBoot, "field 'btnStartOnBoot'"), R.id.btnStartOnBoot, "field 'btnStartOnBoot'", LinearLayout.class);
        target.switchStartOnBoot = Utils.findRequiredViewAsType(source, R.id.switchStartOnBoot, "field 'switchStartOnBoot'", SwitchCompat.class);
        target.btnKeepService = Utils.castView(bindClick(target, source, R.id.btnKeepService, "field 'btnKeepService'"), R.id.btnKeepService, "field 'btnKeepService'", LinearLayout.class);
        target.switchKeepService = Utils.findRequiredViewAsType(source, R.id.switchKeepService, "field 'switchKeepService'", SwitchCompat.class);
        target.btnRememberLastPosition = Utils.castView(bindClick(target, source, R.id.btnRememberLastPosition, "field 'btnRememberLastPosition'"), R.id.btnRememberLastPosition, "field 'btnRememberLastPosition'", LinearLayout.class);
        target.switchRememberLastPosition = Utils.findRequiredViewAsType(source, R.id.switchRememberLastPosition, "field 'switchRememberLastPosition'", SwitchCompat.class);
        target.btnLockPosition = Utils.castView(bindClick(target, source, R.id.btnLockPosition, "field 'btnLockPosition'"), R.id.btnLockPosition, "field 'btnLockPosition'", LinearLayout.class);
        target.switchLockPosition = Utils.findRequiredViewAsType(source, R.id.switchLockPosition, "field 'switchLockPosition'", SwitchCompat.class);
        target.btnAlwaysExpand = Utils.castView(bindClick(target, source, R.id.btnAlwaysExpand, "field 'btnAlwaysExpand'"), R.id.btnAlwaysExpand, "field 'btnAlwaysExpand'", LinearLayout.class);
        target.switchAlwaysExpand = Utils.findRequiredViewAsType(source, R.id.switchAlwaysExpand, "field 'switchAlwaysExpand'", SwitchCompat.class);
        target.btnShowAnimation = Utils.castView(bindClick(target, source, R.id.btnShowAnimation, "field 'btnShowAnimation'"), R.id.btnShowAnimation, "field 'btnShowAnimation'", LinearLayout.class);
        target.switchShowAnimation = Utils.findRequiredViewAsType(source, R.id.switchShowAnimation, "field 'switchShowAnimation'", SwitchCompat.class);
        // The seek bars are only looked up; no listener is attached to them here.
        target.seekBarSize = Utils.findRequiredViewAsType(source, R.id.seekBarSize, "field 'seekBarSize'", AppCompatSeekBar.class);
        target.seekChangeOpacity = Utils.findRequiredViewAsType(source, R.id.seekChangeOpacity, "field 'seekChangeOpacity'", AppCompatSeekBar.class);
        target.seekBarSpace = Utils.findRequiredViewAsType(source, R.id.seekBarSpace, "field 'seekBarSpace'", AppCompatSeekBar.class);
        target.btnDoubleTapAction = Utils.castView(bindClick(target, source, R.id.btnDoubleTapAction, "field 'btnDoubleTapAction'"), R.id.btnDoubleTapAction, "field 'btnDoubleTapAction'", LinearLayout.class);
        // These rows are ButtonTextViews rather than LinearLayouts, so the cast type differs while
        // the binding is the same.
        target.btnUninstall = Utils.castView(bindClick(target, source, R.id.btnUninstall, "field 'btnUninstall'"), R.id.btnUninstall, "field 'btnUninstall'", ButtonTextView.class);
        target.btnSupport = Utils.castView(bindClick(target, source, R.id.btnSupport, "field 'btnSupport'"), R.id.btnSupport, "field 'btnSupport'", ButtonTextView.class);
        target.btnNavBarOrientation = Utils.castView(bindClick(target, source, R.id.btnNavBarOrientation, "field 'btnNavBarOrientation'"), R.id.btnNavBarOrientation, "field 'btnNavBarOrientation'", LinearLayout.class);
        target.btnNavBarStyle = Utils.castView(bindClick(target, source, R.id.btnNavBarStyle, "field 'btnNavBarStyle'"), R.id.btnNavBarStyle, "field 'btnNavBarStyle'", LinearLayout.class);
        target.btnChangeNavBarColor = Utils.castView(bindClick(target, source, R.id.btnChangeNavBarColor, "field 'btnChangeNavBarColor'"), R.id.btnChangeNavBarColor, "field 'btnChangeNavBarColor'", ButtonTextView.class);
        target.btnChangeIconColor = Utils.castView(bindClick(target, source, R.id.btnChangeIconColor, "field 'btnChangeIconColor'"), R.id.btnChangeIconColor, "field 'btnChangeIconColor'", ButtonTextView.class);
        target.btnSortApp = Utils.castView(bindClick(target, source, R.id.btnSortApp, "field 'btnSortApp'"), R.id.btnSortApp, "field 'btnSortApp'", ButtonTextView.class);
        // Text views that show the chosen values and the version are only looked up.
        target.txtDoubleTapAction = Utils.findRequiredViewAsType(source, R.id.txtDoubleTapAction, "field 'txtDoubleTapAction'", TextView.class);
        target.txtNavBarOrientation = Utils.findRequiredViewAsType(source, R.id.txtNavBarOrientation, "field 'txtNavBarOrientation'", TextView.class);
        target.txtNavBarStyle = Utils.findRequiredViewAsType(source, R.id.txtNavBarStyle, "field 'txtNavBarStyle'", TextView.class);
        target.txtVersionName = Utils.findRequiredViewAsType(source, R.id.txtVersionName, "field 'txtVersionName'", TextView.class);
    }

    /**
     * The debouncing listener drops a second click that arrives before the first is handled.
     */
    private View bindClick(final MainActivity target, View source, int id, String who) {
        // The description gains " and method 'onClick'", so a missing row is reported as, for
        // example, field 'btnSupport' and method 'onClick'.
        View view = Utils.findRequiredView(source, id, who + " and method 'onClick'");
        // The view is recorded before its listener is set, so each view that gets a listener is in
        // the list unbind walks.
        clickViews.add(view);
        // The listener captures the target parameter, not the field. Nulling this.target in unbind
        // does not stop it, which is why unbind also removes the listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All rows share one handler, which tells them apart by v.getId().
                target.onClick(v);
            }
        });
        // Returns the untyped view; the caller casts it to the field's type.
        return view;
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind, or one after the target is cleared, throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first, so the check above catches a repeated call.
        this.target = null;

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
        target.seekBarSpace = null;
        target.btnDoubleTapAction = null;
        target.btnUninstall = null;
        target.btnSupport = null;
        target.btnNavBarOrientation = null;
        target.btnNavBarStyle = null;
        target.btnChangeNavBarColor = null;
        target.btnChangeIconColor = null;
        target.btnSortApp = null;
        target.txtDoubleTapAction = null;
        target.txtNavBarOrientation = null;
        target.txtNavBarStyle = null;
        target.txtVersionName = null;

        // Removing the listeners drops the captured activity reference held by each row.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        // Emptied so the binding holds no views once unbound.
        clickViews.clear();
    }
}
