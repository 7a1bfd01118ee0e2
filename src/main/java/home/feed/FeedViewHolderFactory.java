/*
 * Builds feed view holders by view type and adds RSS section headers, advertisements,
 * publications, downloaded items and two sized placeholder rows on top of the block holders of its
 * base class. The base class handles every type not matched here. The constructor looks up a
 * BannerHost from the app component once, and advertisement rows reuse it. Publications rows read
 * the public click listener field each time they are clicked. Subclasses override createViewHolder
 * for their own types and fall back to this one.
 */
package home.feed;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.banner.BannerHost;
import app.di3.AppBootstrap;
import app.di3.AppComponent;
import app.di3.CoreComponentImpl;
import app.di3.Component;
import app.feed.BlockViewHolderFactory;
import app.feed.FeedViewHolder;
import app.feed.SectionHeaderHolder;
import app.feed.SectionViewHolder;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.home.view.PublicationsHomeView;
import com.evsanor.dravino.android.oem.publications.view.DownloadedView;
import com.evsanor.dravino.android.view.AdWrapper;

import device.DeviceUtils;

import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;

import publications.PublicationsHomeViewHolder;

public abstract class FeedViewHolderFactory extends BlockViewHolderFactory {
    /**
     * Because this field is read on each click and not captured when the view is built, it can be
     * set or replaced after holders exist; while it is null, clicks on publications rows are
     * ignored.
     */
    public ItemClickListener itemClickListener;
    public BannerHost advertisementViewBuilder;

    public FeedViewHolderFactory() {
        // If no component is available at construction the builder field stays null, and creating
        // view type 26 later throws.
        Component component = AppBootstrap.accessor.getComponent();
        if (component != null) {
            BannerHost builder = ((CoreComponentImpl) ((AppComponent) component).coreComponent).getDeepLinkProvider();
            // When a component exists its provider must not be null; a null value fails
            // construction with this message.
            Objects.requireNonNull(builder, "Cannot return null from a non-@Nullable component method");
            advertisementViewBuilder = builder;
        }
    }

    @Override
    public FeedViewHolder<?> createViewHolder(ViewGroup parent, int viewType) {
        FeedViewHolder<?> viewHolder;
        switch (viewType) {
            // Type -2 keeps the base holder but stretches it to 60% of the screen height, so on a
            // screen 2000 px tall the row becomes 1200 px.
            case -2: {
                viewHolder = super.createViewHolder(parent, viewType);
                Point screenSize = DeviceUtils.getScreenSize(parent.getContext());
                viewHolder.itemView.getLayoutParams().height = (int) (screenSize.y * 0.6);
                break;
            }
            case 1:
                viewHolder = SectionHeaderHolder.FACTORY.create(parent);
                break;
            case 18: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rss_section_header, parent, false);
                viewHolder = new SectionHeaderViewHolder(view);
                break;
            }
            case 26: {
                BannerHost builder = advertisementViewBuilder;
                // Mirrors a lateinit check, because the builder is only ever assigned in the
                // constructor.
                if (builder == null) {
                    throw new UninitializedPropertyAccessException(
                            "lateinit property advertisementViewBuilder has not been initialized");
                }
                Context context = parent.getContext();
                AdWrapper wrapper = new AdWrapper(context, null, 0, 6, null);
                viewHolder = new AdvertisementViewHolder(wrapper, builder);
                break;
            }
            case 15: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.section_header, parent, false);
                viewHolder = new SectionViewHolder(view);
                break;
            }
            case 16: {
                Context context = parent.getContext();
                PublicationsHomeView view = new PublicationsHomeView(context, null);
                view.setListener(new PublicationsHomeView.ItemListener() {
                    @Override
                    public final void onItemClick(View view) {
                        // The listener is looked up per click through the outer factory, so one
                        // assigned after this view was created still receives the click.
                        ItemClickListener listener = FeedViewHolderFactory.this.itemClickListener;
                        if (listener != null) {
                            listener.onItemClick(view);
                        }
                    }

                    @Override
                    public final void onItemLongClick(View view) {
                    }
                });
                viewHolder = new PublicationsHomeViewHolder(view);
                break;
            }
            case 1002: {
                Context context = parent.getContext();
                DownloadedView view = new DownloadedView(context);
                viewHolder = new DownloadedViewHolder(view);
                break;
            }
            case 1003: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.no_bookmarks, parent, false);
                // Marks the row with the home_feed_show_placeholder tag set to TRUE, as the empty
                // feed row below also does.
                view.setTag(R.string.home_feed_show_placeholder, Boolean.TRUE);
                // Placeholder takes half of the height left after the padding and two toolbars
                int availableHeight = parent.getMeasuredHeight()
                        - view.getResources().getDimensionPixelOffset(R.dimen.main_side_padding);
                // The parent's measured height is read when the holder is created. With 1800 px
                // measured, 32 px padding and 56 px toolbars, the height is (1768 - 112) / 2 = 828
                // px.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = (int) ((availableHeight
                        - view.getResources().getDimension(R.dimen.toolbar_height) * 2f) / 2f);
                view.setLayoutParams(layoutParams);
                viewHolder = new NoBookmarksViewHolder(view);
                break;
            }
            case 1004: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.empty_feed, parent, false);
                // Applies the same tag and height rule as the no-bookmarks row, here to the
                // empty_feed layout.
                view.setTag(R.string.home_feed_show_placeholder, Boolean.TRUE);
                // Placeholder takes half of the height left after the padding and two toolbars
                int availableHeight = parent.getMeasuredHeight()
                        - view.getResources().getDimensionPixelOffset(R.dimen.main_side_padding);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = (int) ((availableHeight
                        - view.getResources().getDimension(R.dimen.toolbar_height) * 2f) / 2f);
                view.setLayoutParams(layoutParams);
                viewHolder = new EmptyFeedViewHolder(view);
                break;
            }
            default:
                // Every other type, including those a subclass passes up, is created by
                // BlockViewHolderFactory.
                viewHolder = super.createViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }

    /**
     * Receives clicks on items inside publications rows; long clicks are not forwarded to it.
     */
    public interface ItemClickListener {
        void onItemClick(View view);
    }
}
