/*
 * Shows the given text in a short-duration toast through one static call.
 */
package com.sollazo.softkeyapplication.helper;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static void showToast(final Context context, final String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
