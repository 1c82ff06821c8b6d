/*
 * Carries an ActivationFragment through the purchase steps. queryPremiumPurchases asks the billing
 * client for a single product, but only when the result code is 0; the retrofit callbacks handle a
 * server answer. A successful response sends the reload result to the navigator and closes the
 * dialog. A failed response posts PremiumCallbackTask mode 1 to the activity's UI thread, and a
 * transport failure posts mode 0.
 */
package app.setup;

import iptv.vivo.btvprovivo.R;

import java.util.ArrayList;

import billing.PurchaseResult;
import handlers.ProductQueryHandler;
import navigation.FragmentHost;
import purchase.ProductQuery;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PremiumCallback implements Callback {
    public final ActivationFragment fragment;

    public PremiumCallback(ActivationFragment activationFragment) {
        this.fragment = activationFragment;
    }

    /* Once the billing connection is ready, queries the premium upgrade product. */
    public void queryPremiumPurchases(PurchaseResult result) {
        // Any non-zero response code makes no query.
        if (result.responseCode == 0) {
            ArrayList arrayList = new ArrayList();
            arrayList.add("premium_upgrade");
            ArrayList arrayList2 = new ArrayList(arrayList);
            ProductQuery query = new ProductQuery();
            query.productIds = arrayList2;
            // ProductQueryHandler gets this callback and mode 23, and handles the product details
            // when the query answers.
            this.fragment.billingClient.queryProducts(query, new ProductQueryHandler(this, 23));
        }
    }

    @Override // retrofit2.Callback
    public void onFailure(Call call, Throwable th) {
        this.fragment.activity.runOnUiThread(new PremiumCallbackTask(this, 0));
    }

    @Override // retrofit2.Callback
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            ActivationFragment labFragment = this.fragment;
            FragmentHost fragmentHost = labFragment.navigator;
            if (fragmentHost != null) {
                fragmentHost.onResult(R.id.btn_reload);
            }
            labFragment.dismiss();
            return;
        }
        this.fragment.activity.runOnUiThread(new PremiumCallbackTask(this, 1));
    }
}
