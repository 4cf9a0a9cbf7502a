// Stand-in for the consent SDK's ConsentInformation. No consent server is reached: the status is
// the one last set on this device (UNKNOWN at first), an update fails for a publisher id that is
// not of the form "pub-<digits>", and the user's location is unknown.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
    private final SharedPreferences store;

    private ConsentInformation(Context context) {
        store = context.getSharedPreferences("consent_information", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        for (String id : publisherIds) {
            if (!id.matches("pub-\\d+")) {
                listener.onFailedToUpdateConsentInfo("Invalid publisher id: " + id);
                return;
            }
        }
        listener.onConsentInfoUpdated(ConsentStatus.valueOf(store.getString("status", ConsentStatus.UNKNOWN.name())));
    }

    public void setConsentStatus(ConsentStatus status) {
        store.edit().putString("status", status.name()).apply();
    }

    /** Whether the user is in the EEA or the location is unknown; with no server it is unknown. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
