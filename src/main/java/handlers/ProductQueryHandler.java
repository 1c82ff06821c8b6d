/*
 * Receives the result of a billing product query. It keeps the PremiumCallback so that it can
 * reach the activation fragment's billing client and activity.
 */
package handlers;

import java.util.List;

import app.setup.ActivationFragment;
import app.setup.PremiumCallback;
import billing.PurchaseResult;

/**
 * Starts the purchase of the product that the billing query found.
 */
public final class ProductQueryHandler {
    public final PremiumCallback callback;
    public final int requestCode;

    public ProductQueryHandler(PremiumCallback callback, int requestCode) {
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public void onProductsFound(PurchaseResult result, List<String> productIds) {
        // Only a response code of 0 with at least one product starts a purchase, and only the
        // first product id is bought; any other result does nothing.
        if (result.responseCode == 0 && !productIds.isEmpty()) {
            ActivationFragment fragment = callback.fragment;
            fragment.billingClient.launchPurchase(fragment.activity, productIds.get(0));
        }
    }
}
