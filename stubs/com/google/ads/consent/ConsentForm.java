// Stand-in for the consent SDK's ConsentForm: instead of the web form, a dialog offers the options
// the builder asked for, and the user's choice closes the form with that status (cancelling it
// leaves the status UNKNOWN).
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;
    private final List<ConsentStatus> options;

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        options = builder.options;
    }

    public void load() {
        if (options.isEmpty()) {
            listener.onConsentFormError("No consent option offered.");
        } else {
            listener.onConsentFormLoaded();
        }
    }

    public void show() {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.get(i) == ConsentStatus.PERSONALIZED ? "Personalised ads" : "Non-personalised ads";
        }
        new AlertDialog.Builder(context)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ad-free preference is always false here, because this stub offers no
                        // ad-free option; the SDK reports true when the user picks its ad-free
                        // option.
                        listener.onConsentFormClosed(options.get(which), false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onConsentFormClosed(ConsentStatus.UNKNOWN, false);
                    }
                })
                .show();
        listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;
        private final List<ConsentStatus> options = new ArrayList<>();

        /**
         * The privacy URL is ignored here, while the SDK's consent form shows a link to it.
         */
        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            options.add(ConsentStatus.PERSONALIZED);
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            options.add(ConsentStatus.NON_PERSONALIZED);
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
