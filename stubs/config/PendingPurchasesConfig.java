/* Stand-in for Play Billing's pending purchases settings, which can't be had here. */
package config;

public class PendingPurchasesConfig {
    public final int flags;

    public PendingPurchasesConfig(int flags) {
        this.flags = flags;
    }
}
