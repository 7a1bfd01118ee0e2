/*
 * Routes one RxJava callback to one of four handlers chosen by kind, with target holding the
 * object that handler acts on. Kind 0 logs a throwable under a NewspaperView's tag, kind 2 passes
 * a failure to an OrderHelper, and any other kind stores a loaded Profile on an ArticleDetailsView
 * and notifies it. Kind 1 does the most: it stores a GiftCampaign on the fragment, picks an ad
 * plugin for it, styles the screen from the campaign's colors and texts, and may show a closing
 * dialog. Each branch casts target and the event without checks, so whoever creates the consumer
 * must pair kind and target correctly.
 */
package app.handlers2;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.Toast;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.core.net.exception.ResponseException;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

import java.util.Objects;

import app.access.OrderHelper;
import app.callbacks.FinishDialogClickListener;
import app.callbacks.GiftedIssueCampaignFragment;
import app.callbacks.PermissionDialogClickListener;
import app.callbacks.ValueConsumer;
import app.di.AppContainer;
import app.errors.ErrorMapper;
import app.profile2.Profile;
import logging.Log2;
import plugins.Plugin;
import plugins.PluginRegistry;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import social.gift.Bootstrap;
import social.gift.GiftCampaign;

public final class DetailsEventConsumer implements Consumer {
    /**
     * Selects the branch in accept, and so the types that target and the event must have; every
     * value other than 0, 1 and 2 falls to the profile branch.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object obj) {
        Plugin pluginLoader;
        switch (this.kind) {
            case 0:
                NewspaperView newspaperView = (NewspaperView) this.target;
                Throwable error = (Throwable) obj;
                String tag = newspaperView.tag;
                Log2.Logger logger = Log2.logger;
                logger.tag(tag);
                logger.log(error);
                return;
            case 1:
                GiftedIssueCampaignFragment giftedIssueCampaignFragment = (GiftedIssueCampaignFragment) this.target;
                GiftCampaign giftCampaign = (GiftCampaign) obj;
                giftedIssueCampaignFragment.issue = giftCampaign;
                String adType = giftCampaign.videoAd.provider;
                // The video ad provider is looked up in the plugin registry. containsKey is
                // checked first, so an unknown provider yields a null loader instead of calling
                // create on the null that get returns for a missing key.
                if (PluginRegistry.factories.containsKey(adType)) {
                    pluginLoader = PluginRegistry.factories.get(adType).create();
                } else {
                    pluginLoader = null;
                }
                giftedIssueCampaignFragment.loader = pluginLoader;
                // With a loader, the start is queued on rootView and runs later on its thread.
                // Without one, the progress view is hidden (8 is View.GONE), a short toast reports
                // a connection error and fetchGiftStatus is called.
                if (pluginLoader != null) {
                    giftedIssueCampaignFragment.rootView.post(new PluginStartRunnable(giftedIssueCampaignFragment, 1));
                } else {
                    giftedIssueCampaignFragment.progressView.setVisibility(8);
                    Toast.makeText(giftedIssueCampaignFragment.getActivity(), R.string.error_connection, 0).show();
                    giftedIssueCampaignFragment.fetchGiftStatus();
                }
                // Results are delivered on the main thread, and the Disposable is kept in the
                // fragment's disposables.
                giftedIssueCampaignFragment.disposables.add(Bootstrap.get().observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorMapper(giftedIssueCampaignFragment, 1)));
                GiftCampaign giftCampaign2 = giftedIssueCampaignFragment.issue;
                // -16777216 is 0xFF000000, opaque black, used when the campaign gives no
                // background color. A parsed color is OR-ed with it so its alpha byte is always
                // 0xFF: "#80112233" becomes 0xFF112233. Color.parseColor throws
                // IllegalArgumentException on a malformed string.
                int backgroundColor = -16777216;
                if (!TextUtils.isEmpty(giftCampaign2.backgroundColor)) {
                    backgroundColor = Color.parseColor(giftCampaign2.backgroundColor) | -16777216;
                }
                giftedIssueCampaignFragment.rootView.setBackgroundColor(backgroundColor);
                // Masking with 0x00FFFFFF keeps the RGB and clears the alpha, so the shadow
                // gradient runs from fully transparent at the top to the opaque background at the
                // bottom: 0xFF112233 gives 0x00112233.
                int transparentColor = backgroundColor & 16777215;
                giftedIssueCampaignFragment.shadowView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{transparentColor, backgroundColor}));
                // With no cover file id the background view is hidden; otherwise it is shown and
                // the cover is loaded through a second main-thread subscription that is also
                // tracked in disposables.
                if (TextUtils.isEmpty(giftCampaign2.coverFileId)) {
                    giftedIssueCampaignFragment.backgroundView.setVisibility(8);
                } else {
                    giftedIssueCampaignFragment.backgroundView.setVisibility(0);
                    giftedIssueCampaignFragment.disposables.add(Bootstrap.get().observeOn(AndroidSchedulers.mainThread()).subscribe(new ValueConsumer(giftedIssueCampaignFragment, giftCampaign2, 0)));
                }
                giftedIssueCampaignFragment.custom1Text.setTextColor(giftCampaign2.textColor);
                giftedIssueCampaignFragment.custom2Text.setTextColor(giftCampaign2.textColor);
                giftedIssueCampaignFragment.disclaimerText.setTextColor(giftCampaign2.textColor);
                giftedIssueCampaignFragment.custom1Text.setText(giftCampaign2.offerText);
                // An empty motto hides the second text instead of leaving it blank.
                if (!TextUtils.isEmpty(giftCampaign2.motto)) {
                    giftedIssueCampaignFragment.custom2Text.setText(giftCampaign2.motto);
                } else {
                    giftedIssueCampaignFragment.custom2Text.setVisibility(8);
                }
                // The open button is visible only when status equals 40. Its color falls back to
                // the app's main green when the campaign gives no button color.
                giftedIssueCampaignFragment.openButton.setVisibility(giftCampaign2.status == 40 ? 0 : 8);
                giftedIssueCampaignFragment.openButton.setBackgroundColor(TextUtils.isEmpty(giftCampaign2.buttonColors) ? giftedIssueCampaignFragment.getResources().getColor(R.color.dravino_main_green) : Color.parseColor(giftCampaign2.buttonColors));
                // The dialog appears only while the fragment has an activity and the campaign
                // either has a status other than 40 or no remaining claims. The hotspots button is
                // added only when hot zones are enabled in the app configuration.
                if (giftedIssueCampaignFragment.getActivity() != null && (giftCampaign2.status != 40 || giftCampaign2.remainingClaims == 0)) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(giftedIssueCampaignFragment.getActivity());
                    builder.setTitle(R.string.campaign_all_issues_claimed);
                    builder.setMessage(R.string.campaign_all_issues_claimed_description);
                    builder.setPositiveButton(R.string.close, new FinishDialogClickListener(giftedIssueCampaignFragment, 0));
                    boolean hotspotsEnabled = AppContainer.getExistingInstance().getAppConfiguration().hotZones.enabled;
                    if (hotspotsEnabled) {
                        builder.setNegativeButton(R.string.hotspots, new PermissionDialogClickListener(giftedIssueCampaignFragment, 0));
                    }
                    builder.show();
                    return;
                }
                return;
            case 2:
                OrderHelper orderHelper = (OrderHelper) this.target;
                Throwable failure = (Throwable) obj;
                Objects.requireNonNull(orderHelper);
                // Only a ResponseException is passed on as such; any other throwable reaches
                // handleResponse with both arguments null, so OrderHelper gets no response detail.
                if (failure instanceof ResponseException) {
                    orderHelper.handleResponse(null, (ResponseException) failure);
                    return;
                } else {
                    orderHelper.handleResponse(null, null);
                    return;
                }
            default:
                ArticleDetailsView articleDetailsView = (ArticleDetailsView) this.target;
                // The profile is stored before onProfileLoaded runs, so that callback can read it.
                articleDetailsView.profile = (Profile) obj;
                articleDetailsView.onProfileLoaded();
                return;
        }
    }

    public DetailsEventConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
