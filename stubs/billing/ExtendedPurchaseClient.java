/* Stand-in for Play Billing's extended client, which can't be had here: it behaves as PurchaseClient. */
package billing;

import android.content.Context;

import config.PendingPurchasesConfig;
import listeners.PurchaseUpdateListener;

public class ExtendedPurchaseClient extends PurchaseClient {

    public ExtendedPurchaseClient(PendingPurchasesConfig pendingConfig, Context context, PurchaseUpdateListener listener) {
        super(pendingConfig, context, listener);
    }

    public ExtendedPurchaseClient(PendingPurchasesConfig pendingConfig, Context context) {
        super(pendingConfig, context);
    }
}
