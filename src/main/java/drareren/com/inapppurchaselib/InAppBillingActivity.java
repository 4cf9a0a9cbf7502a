/*
 * Runs one purchase of a single item through IabHelper and then finishes itself. onCreate reads
 * the SKU and base64 public key from the launching intent. Setup, inventory query and purchase
 * flow then chain through the listener fields, each callback starting the next step. The activity
 * finishes with RESULT_OK when the item is already owned or a purchase of that same SKU completes.
 * onActivityResult forwards the purchase flow's result to the helper, and onDestroy disposes of
 * the helper.
 */
package drareren.com.inapppurchaselib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import drareren.com.inapppurchaselib.util.IabHelper;
import drareren.com.inapppurchaselib.util.IabResult;
import drareren.com.inapppurchaselib.util.Inventory;
import drareren.com.inapppurchaselib.util.Purchase;

public class InAppBillingActivity extends AppCompatActivity {

    private String logTag = "InAppBilling";

    private IabHelper iabHelper;
    /**
     * These fields are static, so the values read by the most recently created instance are shared
     * by every instance and by the listeners.
     */
    private static String publicKey = "";
    private static String itemSku = "";

    /**
     * A missing extra leaves its field null; onCreate treats null and empty alike through
     * TextUtils.isEmpty.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();

        itemSku = intent.getStringExtra("ITEM_SKU_EXTRA");
        publicKey = intent.getStringExtra("BASE64_PUBLISH_KEY_EXTRA");
    }

    private void finishWithResultOk() {
        setResult(RESULT_OK, null);
        finish();
    }

    boolean verifyPurchase(Purchase p) {
        // Only the signature is read; the purchase is always accepted.
        p.getSignature();

        return true;
    }

    /**
     * On success, continues with an asynchronous inventory query unless onDestroy has already
     * cleared the helper.
     */
    IabHelper.OnSetupFinishedListener setupListener = new IabHelper.OnSetupFinishedListener() {
        @Override
        public void onIabSetupFinished(IabResult result) {
            if (!result.isSuccess()) {
                Log.d(logTag, "Setup In App Billing Fail!");
            } else {
                if (iabHelper == null)
                    return;

                Log.d(logTag, "Setup In App Billing Success!");
                iabHelper.queryInventoryAsync(queryInventoryListener);
            }
        }
    };

    IabHelper.OnQueryInventoryFinishedListener queryInventoryListener = new IabHelper.OnQueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inv) {
            if (iabHelper == null)
                return;

            if (result.isFailure()) {
                Log.d(logTag, "Fail to query inventory: " + result.getMessage());
            } else {
                Log.d(logTag, "Query inventory was successful.");

                if (inv.getPurchase(InAppBillingActivity.itemSku) != null) {
                    // Already owned: finish with a successful result.

                    Log.i(logTag, "Purchase existed consume now!");
                    finishWithResultOk();

                } else {
                    Log.d(logTag, "Purchase new item");
                    // 10001 is the request code that comes back through onActivityResult to
                    // handleActivityResult.
                    iabHelper.launchPurchaseFlow(InAppBillingActivity.this, itemSku, 10001, purchaseFinishedListener, "");
                }
            }
        }
    };

    IabHelper.OnPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase info) {
            if (iabHelper != null) {

                if (result.isFailure()) {
                    Log.d(logTag, "Error purchase finish listener: " + result.getMessage());
                } else {
                    if (verifyPurchase(info)) {

                        // Make sure the purchase is for the item which
                        // we expect.
                        if (info.getSku().equals(InAppBillingActivity.itemSku)) {
                            Log.d(logTag, "Consume purchase");

                            finishWithResultOk();
                        }
                        // Returning skips the finish call below, whether or not the SKU matched.
                        return;
                    } else {
                        Log.d(logTag, "Error purchasing. " + "Authenticity verification failed. " + result.getMessage());
                    }
                }
            }

            // Reached on a failed purchase, a rejected verification or a disposed helper, and
            // finishes without setting a result.
            finish();
        }
    };

    IabHelper.PurchaseListenerAdapter consumeListener = new IabHelper.PurchaseListenerAdapter() {
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(logTag, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // With no helper there is no purchase flow to deliver the result to, so the activity just
        // closes.
        if (iabHelper == null){
            finish();
            return;
        }

        // handleActivityResult returns false for results it does not own, and those go to the
        // default handling.
        if(!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, using super's default functionality.
            super.onActivityResult(requestCode, resultCode, data);
        }
        else{
            Log.d(logTag,"onActivityResult handled by IABUtil.");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readIntentExtras();

        // Both the item SKU and the public key are required.
        if (TextUtils.isEmpty(itemSku) || TextUtils.isEmpty(publicKey)) {
            Log.d(logTag, "Error get item_sku and base_publish_key!");

            finish();

            return;
        }

        // Setup is asynchronous, and setupListener drives the rest of the flow.
        iabHelper = new IabHelper(this, publicKey);
        iabHelper.enableDebugLogging(true);
        iabHelper.startSetup(setupListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing the field makes late callbacks skip their helper calls.
        if (iabHelper != null) {
            iabHelper.dispose();
            iabHelper = null;
        }
    }
}
