package app.analytics3;

import android.app.Activity;

/**
 * Sponsor tap callbacks. LogTracker logs the title, position and current hotspot values for
 * each.
 */
public interface SponsorTapListener {
    void onSponsorCarouselTap(Activity activity, int listPosition, String title);

    void onSponsorWelcomeTap(int listPosition, String title);
}
