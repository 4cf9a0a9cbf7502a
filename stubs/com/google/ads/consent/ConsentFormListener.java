// Stand-in for the consent SDK's ConsentFormListener; a() is onConsentFormLoaded and b()
// onConsentFormOpened under their shrunk names.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public void a() {
    }

    public void b() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String reason) {
    }
}
