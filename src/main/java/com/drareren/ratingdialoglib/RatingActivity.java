package com.drareren.ratingdialoglib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.navigationbar.R;

/**
 * Asks the user to rate the app. Either answer finishes with RESULT_OK and RESULT_BUTTON_EXTRA:
 * 1 for no, thanks, 2 for rate now.
 */
public class RatingActivity extends Activity implements View.OnClickListener {

    private static final String ICON_EXTRA = "ICON_EXTRA";
    private static final String APP_NAME_EXTRA = "APP_NAME_EXTRA";

    /**
     * The intent that opens the rating screen with the app's icon and name.
     */
    public static Intent createIntent(Context context, int iconRes, String appName) {
        return new Intent(context, RatingActivity.class)
                .putExtra(ICON_EXTRA, iconRes)
                .putExtra(APP_NAME_EXTRA, appName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);

        ((ImageView) findViewById(R.id.imgRatingIcon)).setImageResource(getIntent().getIntExtra(ICON_EXTRA, 0));
        ((TextView) findViewById(R.id.txtRatingAppName)).setText(getIntent().getStringExtra(APP_NAME_EXTRA));
        findViewById(R.id.btnRatingLater).setOnClickListener(this);
        findViewById(R.id.btnRatingRate).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        setResult(RESULT_OK, new Intent().putExtra("RESULT_BUTTON_EXTRA", v.getId() == R.id.btnRatingRate ? 2 : 1));
        finish();
    }
}
