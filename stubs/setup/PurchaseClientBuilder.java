/* Stand-in for Play Billing's client builder, which can't be had here: it always builds the plain client. */
package setup;

import android.content.Context;

public class PurchaseClientBuilder {
    public final Context context;
    public Object pendingConfig;
    public Object updateListener;

    public PurchaseClientBuilder(Context context) {
        this.context = context;
    }

    public boolean useExtendedClient() {
        return false;
    }
}
