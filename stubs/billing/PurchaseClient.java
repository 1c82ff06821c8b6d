/* Stand-in for the Play Billing client, which can't be had here. It connects, knows the product
 * premium_upgrade and answers every purchase unpaid; only a test's own call makes it answer paid. */
package billing;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.setup.PremiumCallback;
import config.PendingPurchasesConfig;
import handlers.ProductQueryHandler;
import listeners.PurchaseUpdateListener;
import purchase.ProductQuery;

public class PurchaseClient {
    static final String PRODUCT = "premium_upgrade";
    private static boolean paidForTest;
    public final PendingPurchasesConfig pendingConfig;
    public final Context context;
    public final PurchaseUpdateListener listener;

    public PurchaseClient(PendingPurchasesConfig pendingConfig, Context context, PurchaseUpdateListener listener) {
        this.pendingConfig = pendingConfig;
        this.context = context;
        this.listener = listener;
    }

    public PurchaseClient(PendingPurchasesConfig pendingConfig, Context context) {
        this(pendingConfig, context, null);
    }

    /* For tests only: whether purchases are answered paid. */
    public static void answerPaidInTest(boolean paid) {
        paidForTest = paid;
    }

    public void startConnection(PremiumCallback callback) {
        callback.queryPremiumPurchases(new PurchaseResult(0, null));
    }

    public void queryProducts(ProductQuery query, ProductQueryHandler handler) {
        List<String> found = new ArrayList<>();
        for (String id : query.productIds) {
            if (PRODUCT.equals(id)) {
                found.add(id);
            }
        }
        handler.onProductsFound(new PurchaseResult(0, null), found);
    }

    /* Response code 1 is the store's "user canceled": nothing was paid. */
    public void launchPurchase(Activity activity, String productId) {
        // This reports to the listener at once and never shows a purchase screen. Play Billing
        // instead shows its purchase flow and reports the outcome later through the
        // purchases-updated listener.
        listener.onPurchaseUpdated(paidForTest ? new PurchaseResult(0, UUID.randomUUID().toString()) : new PurchaseResult(1, null));
    }
}
