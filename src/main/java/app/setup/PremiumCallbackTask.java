/*
 * Runnable that shows one long toast on the fragment's activity. Its task code picks the message,
 * and any value other than 0 gives the unconfirmed one.
 */
package app.setup;

import android.widget.Toast;

/* Task 0 tells that the panel could not be reached, 1 that it did not confirm the purchase. */
public final class PremiumCallbackTask implements Runnable {
    public final PremiumCallback callback;
    public final int task;

    public PremiumCallbackTask(PremiumCallback callback, int task) {
        this.callback = callback;
        this.task = task;
    }

    @Override
    public void run() {
        String message = task == 0 ? "Could not reach the panel to confirm the purchase." : "The panel did not confirm the purchase.";
        // The toast's Context is reached through the callback's fragment.
        Toast.makeText(callback.fragment.activity, message, Toast.LENGTH_LONG).show();
    }
}
