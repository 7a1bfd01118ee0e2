/*
 * Holds one subscription row as given. Equality uses only id and serviceName, so two items of one
 * service with the same id are equal even when cid, title, country or language differ.
 */
package model;

/**
 * One publication subscription of a service account, as listed by the server and kept in the
 * subscriptions table.
 */
public final class SubscriptionItem {

    public final long id;
    public final String serviceName;
    public final String cid;
    public final String title;
    public final String country;
    public final String language;

    public SubscriptionItem(long id, String serviceName, String cid, String title, String country, String language) {
        this.id = id;
        this.serviceName = serviceName;
        this.cid = cid;
        this.title = title;
        this.country = country;
        this.language = language;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubscriptionItem)) {
            return false;
        }
        SubscriptionItem item = (SubscriptionItem) other;
        // Two null service names count as equal, so items without a service still match by id.
        return id == item.id && (serviceName == null ? item.serviceName == null : serviceName.equals(item.serviceName));
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal items hash alike; a null
        // serviceName adds 0.
        return 31 * Long.hashCode(id) + (serviceName == null ? 0 : serviceName.hashCode());
    }
}
