// Stand-in for the in-app billing helper's Purchase.
package drareren.com.inapppurchaselib.util;

public class Purchase {
    private final String sku;
    private final String signature;

    Purchase(String sku, String signature) {
        this.sku = sku;
        this.signature = signature;
    }

    public String getSku() {
        return sku;
    }

    public String getSignature() {
        return signature;
    }
}
