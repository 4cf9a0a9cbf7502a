package com.sollazo.softkeyapplication.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.sollazo.navigationbar.R;

/**
 * Shows where to get help with the app.
 */
public class SupportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
    }
}
