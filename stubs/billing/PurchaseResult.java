/* Stand-in for Play Billing's result of a call, which can't be had here: 0 is OK, and a paid purchase carries its token. */
package billing;

public class PurchaseResult {
    public final int responseCode;
    public final String purchaseToken;

    public PurchaseResult(int responseCode, String purchaseToken) {
        this.responseCode = responseCode;
        this.purchaseToken = purchaseToken;
    }
}
