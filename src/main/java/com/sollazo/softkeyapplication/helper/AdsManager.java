/*
 * Decides whether ads may be personalized, then loads a banner ad, an interstitial ad or both.
 * checkConsent is the entry point: it asks ConsentInformation for the stored status and either
 * loads ads at once or shows a consent form first. The form's callbacks then load ads in the same
 * way. The shared personalizedAds flag is read by getAdRequest each time a request is built, so it
 * must be set before loadAds runs. The context must be an Activity whose layout holds R.id.adView
 * for the banner path.
 */
package com.sollazo.softkeyapplication.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sollazo.navigationbar.R;

import java.net.MalformedURLException;
import java.net.URL;

public class AdsManager {

    private Context context;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Stays true until a consent callback sets it. Every ad request, including the interstitial's
     * retries, reads its current value.
     */
    private boolean personalizedAds = true;
    private ConsentForm consentForm = null;

    public AdsManager(Context context) {
        this.context = context;
    }

    /**
     * BANNER_ADS loads only the banner and INTERSTITIAL loads only the interstitial. Any other
     * value, including BOTH or null, loads both.
     */
    private void loadAds(AdType adType) {
        if (adType == AdType.BANNER_ADS) {
            loadBannerAd();
        } else if (adType == AdType.INTERSTITIAL) {
            loadInterstitialAd();
        } else {
            loadBannerAd();
            loadInterstitialAd();
        }
    }


    private void loadBannerAd() {
        // The cast requires an Activity context, and the lookup requires R.id.adView in that
        // Activity's current layout.
        adView = ((Activity) context).findViewById(R.id.adView);
        adView.loadAd(getAdRequest());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner is shown only after a fill, so a failed load leaves its visibility as
                // the layout set it.
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    private void showConsentForm(AdType adType) {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://apps.example/main-page/privacy-policy/");
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }

        // The field is assigned before load() runs, so onConsentFormLoaded can show the form
        // through it. The null check covers a callback arriving without a built form.
        consentForm = new ConsentForm.Builder(context, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        if (consentForm != null) {
                            consentForm.show();
                        }
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form was closed.

                        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
                        consentInformation.setConsentStatus(consentStatus);

                        // UNKNOWN allows personalized ads only when the request location is
                        // outside the EEA (and not unknown). A status outside these three cases
                        // returns without loading any ad.
                        switch (consentStatus) {
                            case PERSONALIZED:
                                personalizedAds = true;
                                break;
                            case NON_PERSONALIZED:
                                personalizedAds = false;
                                break;
                            case UNKNOWN:
                                boolean isEEA = ConsentInformation.getInstance(context)
                                        .isRequestLocationInEeaOrUnknown();
                                personalizedAds = !isEEA;
                                break;
                            default:
                                return;

                        }

                        loadAds(adType);
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form has encountered an error.
                        personalizedAds = false;
                        loadAds(adType);
                    }

                    @Override
                    public void onConsentFormOpened() {
                    }
                }).withPersonalizedAdsOption().withNonPersonalizedAdsOption()
                .build();

        consentForm.load();
    }

    /**
     * Chooses the request type from personalizedAds at the moment of the call, so requests built
     * after a consent change follow the new value.
     */
    private AdRequest getAdRequest() {
        if (personalizedAds) {
            return buildPersonalizedRequest();
        } else {
            return buildNonPersonalizedRequest();
        }
    }

    private AdRequest buildPersonalizedRequest() {
        return new AdRequest.Builder().build();
    }

    private AdRequest buildNonPersonalizedRequest() {
        Bundle extras = new Bundle();
        // The AdMob adapter reads an "npa" extra of "1" as a request for non-personalized ads.
        extras.putString("npa", "1");

        return new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
    }

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(getAdRequest());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On each failed load, a new request is made with the current consent flag.
                interstitialAd.loadAd(getAdRequest());
            }
        });
    }

    public AdView getAdView() {
        return adView;
    }


    public enum AdType {
        BANNER_ADS,
        INTERSTITIAL,
        BOTH
    }

    /**
     * The ad type passed in is captured by the callbacks and used later, whenever consent is
     * resolved.
     */
    public void checkConsent(AdType adType) {

        String[] publisherIds = {"pub-0000000000000000"};
        ConsentInformation.getInstance(context)
                .requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                    @Override
                    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                        switch (consentStatus) {
                            case PERSONALIZED:
                                personalizedAds = true;
                                loadAds(adType);
                                break;
                            case NON_PERSONALIZED:
                                personalizedAds = false;
                                loadAds(adType);
                                break;
                            case UNKNOWN:
                                // Only users who may be in the EEA see the form. Everyone else
                                // gets personalized ads at once.
                                if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown())
                                    showConsentForm(adType);
                                else {
                                    personalizedAds = true;
                                    loadAds(adType);
                                }
                                break;
                            // Any other status loads no ads.
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFailedToUpdateConsentInfo(String errorDescription) {
                        // User's consent status failed to update.
                        personalizedAds = false;
                        loadAds(adType);
                    }
                });
    }

    public void showInterstitial() {
        // Does nothing until loadInterstitialAd has run and an ad has finished loading.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
