/*
 * Immutable value holder for the account details screen. The full constructor sets every field,
 * and the no-argument constructor gives the empty state. copy builds the next state from an old
 * one plus a bit mask that chooses which fields keep their old value. keep maps each argument
 * index to its bit and skips bit 14, so the mask has a gap between subscriptionState and
 * profileSetting.
 */
package app.account.details;

import app.access.SubscriptionState;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.view.model.UserInfo;

import java.util.List;
import java.util.Map;

import viewmodel.ViewModelState;

/**
 * The account details screen state: which sections and options show, the service, its
 * subscription, cover, user info, bundles and social sign-in providers. It is never changed in
 * place; copy makes the next state.
 */
public final class ProfileState implements ViewModelState {
    public final boolean showsAvatar;
    public final Service service;
    public final boolean hideToolbar;
    public final boolean isEschoolService;
    public final boolean deleteEnabled;
    public final boolean isPasswordEnabled;
    public final boolean useTitleManagement;
    public final boolean isOfflineEnabled;
    /** Seeded from the service's auto login; the opt-out toggle writes its new value here. */
    public final boolean isAutoLoginEnabled;
    public final boolean isPremiumAccessEnabled;
    public final boolean isSignOutSectionVisible;
    public final boolean isInfoSectionVisible;
    public final boolean isAccountSectionVisible;
    public final SubscriptionState subscriptionState;
    public final Object profileSetting;
    public final String coverUrl;
    public final UserInfo userInfo;
    /**
     * The collections are stored as passed, with no copy made. When their bits are set, copy
     * shares the same list and map instances with the old state.
     */
    public final List bundles;
    public final List providers;
    public final Map linkedProfiles;

    /**
     * Empty starting state: every boolean is false and every reference is null, so readers such as
     * the change-password opener must check service before using it.
     */
    public ProfileState() {
        this(false, null, false, false, false, false, false, false, false, false, false, false, false, null, null, null, null, null, null, null);
    }

    /**
     * The arguments follow the field order. copy relies on that same order when it maps each
     * argument index to a mask bit.
     */
    public ProfileState(boolean showsAvatar, Service service, boolean hideToolbar, boolean isEschoolService, boolean deleteEnabled,
                        boolean isPasswordEnabled, boolean useTitleManagement, boolean isOfflineEnabled, boolean isAutoLoginEnabled,
                        boolean isPremiumAccessEnabled, boolean isSignOutSectionVisible, boolean isInfoSectionVisible,
                        boolean isAccountSectionVisible, SubscriptionState subscriptionState, Object profileSetting, String coverUrl,
                        UserInfo userInfo, List bundles, List providers, Map linkedProfiles) {
        this.showsAvatar = showsAvatar;
        this.service = service;
        this.hideToolbar = hideToolbar;
        this.isEschoolService = isEschoolService;
        this.deleteEnabled = deleteEnabled;
        this.isPasswordEnabled = isPasswordEnabled;
        this.useTitleManagement = useTitleManagement;
        this.isOfflineEnabled = isOfflineEnabled;
        this.isAutoLoginEnabled = isAutoLoginEnabled;
        this.isPremiumAccessEnabled = isPremiumAccessEnabled;
        this.isSignOutSectionVisible = isSignOutSectionVisible;
        this.isInfoSectionVisible = isInfoSectionVisible;
        this.isAccountSectionVisible = isAccountSectionVisible;
        this.subscriptionState = subscriptionState;
        this.profileSetting = profileSetting;
        this.coverUrl = coverUrl;
        this.userInfo = userInfo;
        this.bundles = bundles;
        this.providers = providers;
        this.linkedProfiles = linkedProfiles;
    }

    /** Whether the keep-bit of argument index i is set in mask (bit 14 belongs to no argument). */
    private static boolean keep(int mask, int i) {
        // Indexes below 14 test bit i, and later indexes test bit i+1. For example, keep(mask, 13)
        // tests 1<<13 = 8192, keep(mask, 14) tests 1<<15 = 32768, and keep(mask, 19) tests 1<<20.
        // A mask of 8192|32768 = 40960 therefore keeps both subscriptionState and profileSetting.
        return (mask & (1 << (i < 14 ? i : i + 1))) != 0;
    }

    /**
     * The next state: each argument whose bit in mask is set keeps the old value instead, so a
     * caller passes only the values it changes. Arguments 0-13 use bits 0-13, arguments 14-19 use
     * bits 15-20.
     */
    public static ProfileState copy(ProfileState old, boolean showsAvatar, Service service, boolean hideToolbar, boolean isEschoolService,
                                    boolean deleteEnabled, boolean isPasswordEnabled, boolean useTitleManagement, boolean isOfflineEnabled,
                                    boolean isAutoLoginEnabled, boolean isPremiumAccessEnabled, boolean isSignOutSectionVisible,
                                    boolean isInfoSectionVisible, boolean isAccountSectionVisible, SubscriptionState subscriptionState,
                                    Object profileSetting, String coverUrl, UserInfo userInfo, List bundles, List providers,
                                    Map linkedProfiles, int mask) {
        // A mask of 0 takes every passed value, and old is never read, so it may be null then.
        // Setting bits 0-13 and 15-20 (0x1FBFFF) returns a copy equal to old, whatever is passed.
        // Bit 14 and any bit above 20 have no effect.
        return new ProfileState(
                keep(mask, 0) ? old.showsAvatar : showsAvatar,
                keep(mask, 1) ? old.service : service,
                keep(mask, 2) ? old.hideToolbar : hideToolbar,
                keep(mask, 3) ? old.isEschoolService : isEschoolService,
                keep(mask, 4) ? old.deleteEnabled : deleteEnabled,
                keep(mask, 5) ? old.isPasswordEnabled : isPasswordEnabled,
                keep(mask, 6) ? old.useTitleManagement : useTitleManagement,
                keep(mask, 7) ? old.isOfflineEnabled : isOfflineEnabled,
                keep(mask, 8) ? old.isAutoLoginEnabled : isAutoLoginEnabled,
                keep(mask, 9) ? old.isPremiumAccessEnabled : isPremiumAccessEnabled,
                keep(mask, 10) ? old.isSignOutSectionVisible : isSignOutSectionVisible,
                keep(mask, 11) ? old.isInfoSectionVisible : isInfoSectionVisible,
                keep(mask, 12) ? old.isAccountSectionVisible : isAccountSectionVisible,
                keep(mask, 13) ? old.subscriptionState : subscriptionState,
                keep(mask, 14) ? old.profileSetting : profileSetting,
                keep(mask, 15) ? old.coverUrl : coverUrl,
                keep(mask, 16) ? old.userInfo : userInfo,
                keep(mask, 17) ? old.bundles : bundles,
                keep(mask, 18) ? old.providers : providers,
                keep(mask, 19) ? old.linkedProfiles : linkedProfiles);
    }
}
