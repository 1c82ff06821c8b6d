/* Stand-in for Play Billing's product query, which can't be had here. */
package purchase;

import java.util.List;

public class ProductQuery {
    public List<String> productIds;
}
