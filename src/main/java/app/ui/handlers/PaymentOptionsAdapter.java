/*
 * Turns a list of BundleHubItem rows into purchase buttons wired to the config's click handler.
 * setItems copies the rows into the adapter's own list and rebinds everything; onCreateViewHolder
 * inflates one generic row, and onBindViewHolder fills its title and rebuilds its buttons
 * according to the item's kind. The handler is read when a row is bound and captured by that row's
 * buttons, so setting it after binding takes effect only once rows are bound again.
 */
package app.ui.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hub.items.BundleHubItem;

import com.evsanor.dravino.android.core.catalog.bundles.Bundle;
import com.evsanor.dravino.android.core.catalog.bundles.NewspaperBundleInfo;
import com.evsanor.dravino.android.iap.IapProduct;
import com.evsanor.dravino.android.publications.model.HubItem;
import com.evsanor.eldoradonewstimes.android.R;

import handlers.BinderAdapter;
import handlers.ItemBinder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * The payment options list, one row (payment_option_row) per BundleHubItem: a title and one
 * purchase button per offer. Bundle rows buy the bundle, single-issue and group rows buy the
 * newspaper through its bundle, product rows buy the store product, the footer asks the store
 * again for a subscription bought earlier, and the empty item is a blank row. Buttons go to the
 * config's click handler; without one a tap is ignored.
 */
public final class PaymentOptionsAdapter extends BinderAdapter<RecyclerView.ViewHolder> {
    public final PaymentOptionsAdapterConfig config;
    /**
     * Owned copy of the rows: later changes to the caller's list do not show until setItems is
     * called again.
     */
    private final List<BundleHubItem<?>> items = new ArrayList<>();

    public PaymentOptionsAdapter(PaymentOptionsAdapterConfig config) {
        super(config);
        this.config = config;
    }

    /** Replaces all rows; a null list empties the list. */
    public final void setItems(List<? extends BundleHubItem<?>> newItems) {
        // Cleared before adding, so a null list leaves no rows and duplicates in newItems stay
        // separate rows.
        this.items.clear();
        if (newItems != null) {
            this.items.addAll(newItems);
        }
        // No diffing here: every visible row is rebound, which rebuilds all its buttons.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the row's layout params are built for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_option_row, parent, false);
        // viewType is ignored, so every row uses the same layout; views are looked up again at
        // each bind, so the holder needs no fields.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BundleHubItem<?> item = this.items.get(position);
        View view = holder.itemView;
        TextView title = view.findViewById(R.id.payment_option_title);
        LinearLayout buttons = view.findViewById(R.id.payment_option_buttons);
        // Holders are reused, so the previous item's buttons must go first; without this, buttons
        // would pile up on recycled rows.
        buttons.removeAllViews();
        // Captured by the lambdas below: a null handler here makes this row's buttons do nothing
        // until it is bound again.
        final ItemBinder.Listener handler = this.config.callbacks.clickHandler;
        // Both bundle-list kinds share one path; each of their bundles gets one button.
        if (item instanceof BundleHubItem.BundleItems || item instanceof BundleHubItem.BundleRowItems) {
            List<Bundle> bundles = item instanceof BundleHubItem.BundleItems
                    ? ((BundleHubItem.BundleItems) item).getBundles() : ((BundleHubItem.BundleRowItems) item).getBundles();
            List<HubItem.Newspaper> newspapers = item instanceof BundleHubItem.BundleItems
                    ? ((BundleHubItem.BundleItems) item).getNewspapers() : ((BundleHubItem.BundleRowItems) item).getNewspapers();
            title.setText(newspaperTitles(newspapers));
            for (final Bundle bundle : bundles) {
                // The label is the product name, a space and the price, e.g. "Weekly" with a price
                // of 2.99 gives "Weekly 2.99".
                addButton(buttons, bundle.productName + " " + bundle.price(), v -> {
                    if (handler != null) {
                        handler.onPurchaseBundle(bundle);
                    }
                });
            }
        } else if (item instanceof BundleHubItem.BundleGroupItems) {
            BundleHubItem.BundleGroupItems group = (BundleHubItem.BundleGroupItems) item;
            title.setText(newspaperTitles(group.getNewspapers()));
            // Each pair is a bundle and the newspaper info bought through it; the label's price
            // comes from the info, not the bundle.
            for (final Pair<Bundle, NewspaperBundleInfo> pair : group.getBundles()) {
                addButton(buttons, pair.getFirst().productName + " " + pair.getSecond().getPrice(), v -> {
                    if (handler != null) {
                        handler.onPurchaseNewspaper(pair.getSecond(), pair.getFirst());
                    }
                });
            }
        } else if (item instanceof BundleHubItem.SingleIssueItem) {
            final BundleHubItem.SingleIssueItem single = (BundleHubItem.SingleIssueItem) item;
            title.setText(single.getPriceInfo().getName());
            // String.valueOf gives the price's plain text form with no currency added.
            addButton(buttons, String.valueOf(single.getPriceInfo().getPrice()), v -> {
                if (handler != null) {
                    handler.onPurchaseNewspaper(single.getPriceInfo(), single.getBundle());
                }
            });
        } else if (item instanceof BundleHubItem.ProductItem) {
            final IapProduct product = ((BundleHubItem.ProductItem) item).getProduct();
            title.setText(product.title);
            addButton(buttons, product.priceText, v -> {
                if (handler != null) {
                    handler.onPurchaseProduct(product);
                }
            });
        } else if (item instanceof BundleHubItem.FooterItem) {
            // The footer shows the binder's text (set for the current query).
            title.setText(this.binder.text);
            addButton(buttons, view.getContext().getString(R.string.payment_options_refresh_subscription), v -> {
                if (handler != null) {
                    handler.refreshSubscription();
                }
            });
        } else {
            // Any other kind, the empty item included, gets a blank title and, since the buttons
            // were cleared above, no buttons.
            title.setText(null);
        }
    }

    /**
     * Joins titles with a comma and space, e.g. A, B, C gives "A, B, C"; one title has no
     * separator and an empty list gives "".
     */
    private static String newspaperTitles(List<HubItem.Newspaper> newspapers) {
        StringBuilder sb = new StringBuilder();
        for (HubItem.Newspaper newspaper : newspapers) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(newspaper.getNewspaper().getTitle());
        }
        return sb.toString();
    }

    /**
     * The button is added with the container's default layout params and uses the container's
     * context.
     */
    private static void addButton(LinearLayout buttons, CharSequence text, View.OnClickListener listener) {
        Button button = new Button(buttons.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        buttons.addView(button);
    }
}
