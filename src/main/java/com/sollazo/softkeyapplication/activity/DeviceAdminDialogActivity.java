/*
 * Shows a two-button dialog: cancel closes it, and confirm starts LockScreenAssistActivity, which
 * locks the screen or asks for device admin rights. Both buttons reach onViewClicked through the
 * click listeners installed by ButterKnife.bind.
 */
package com.sollazo.softkeyapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollazo.navigationbar.R;

public class DeviceAdminDialogActivity extends AppCompatActivity {

    @BindView(R.id.btnConfirm)
    AppCompatButton btnConfirm;
    @BindView(R.id.btnCancel)
    AppCompatButton btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_admin_dialog);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btnConfirm, R.id.btnCancel})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnConfirm:
                // The activity is started from the application context, which requires
                // FLAG_ACTIVITY_NEW_TASK. This dialog does not finish itself on confirm.
                Intent intent = new Intent(getApplicationContext(), LockScreenAssistActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
