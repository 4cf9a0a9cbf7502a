// Stand-in for the in-app billing helper (IabHelper). No store is reached and nothing is paid:
// setup succeeds, the inventory holds only what a test's own call to setOwned has made owned, and
// every purchase flow ends unpaid.
package drareren.com.inapppurchaselib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    private static final Set<String> OWNED = new HashSet<>();

    public interface OnSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnQueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public abstract static class PurchaseListenerAdapter {
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: makes an item owned, or not. */
    public static void setOwned(String sku, boolean owned) {
        if (owned) {
            OWNED.add(sku);
        } else {
            OWNED.remove(sku);
        }
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(OnQueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory();
        for (String sku : OWNED) {
            inventory.addPurchase(new Purchase(sku, ""));
        }
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener, String extraData) {
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Not paid."), null);
    }

    /** No purchase flow waits for an activity result. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }
}
