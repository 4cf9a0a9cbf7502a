package com.sollazo.softkeyapplication.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.Window;

/**
 * Base of screens that set up their window before their content.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Must run before setContentView, since window features can't be requested after it.
     */
    protected void prepareWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
