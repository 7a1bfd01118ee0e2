package domain;

/** Titles of the co-branding (sponsorship) texts shown in notifications and on the hub. */
public final class NotificationTitles {

    public final String broughtBy;
    public final String complimentaryAccess;
    /** May be null: the featured carousel then keeps its own title. */
    public final String featuredCarouselTitle;
    public final String sponsorBy;

    public NotificationTitles(String broughtBy, String complimentaryAccess, String featuredCarouselTitle, String sponsorBy) {
        this.broughtBy = broughtBy;
        this.complimentaryAccess = complimentaryAccess;
        this.featuredCarouselTitle = featuredCarouselTitle;
        this.sponsorBy = sponsorBy;
    }
}
