/*
 * Binds a list of FilterItem objects to fixed-height buttons in a RecyclerView. Each bind sizes
 * the button from ButtonLayoutMetrics: the metrics item width on tablets, or a share of the screen
 * width on phones. It then measures the uppercase label with a StaticLayout to choose between a
 * compact left-set title and a centered one. Finally it shows an icon chosen by the item type.
 * Clicks go through FilterButtonClickListener with type 0, which reads the listener field at click
 * time, so a listener set after binding is still used.
 */
package filterbuttons;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.RecyclableViewAdapter;
import app.ui.BaseViewHolder;

import app.brinolin.BrinoLinLoadModel;
import image.loader.FlagUrlProvider;

import com.bumptech.glide.Glide;

import device.DeviceUtils;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.core.catalog.Publication2;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public final class FilterButtonsAdapter extends RecyclableViewAdapter
{
    /**
     * This is 2dp on every side. The static block below fills it from DeviceUtils.density as that
     * value stands when the class is first loaded.
     */
    public static final Rect ITEM_PADDING = new Rect();
    public FilterSelectionListener listener;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public final Context context;
    public final ButtonLayoutMetrics metrics;
    public List<FilterItem> items;

    /**
     * The interface has no methods; FilterButtonClickListener casts the instance to
     * AuthResultHandler.
     */
    public interface FilterSelectionListener {
    }

    public final class ButtonViewHolder extends BaseViewHolder
    {
        public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
        public TextView title;
        public TextView counter;
        public ImageView image;

        public ButtonViewHolder(View view)
        {
            super(view);
            title = ((TextView)view.findViewById(R.id.title));
            counter = ((TextView)view.findViewById(R.id.counter));
            image = ((ImageView)view.findViewById(R.id.image));
            // setTextSize(float) uses sp, so the counter text is 10sp.
            counter.setTextSize(10.0f);
            // Every button is 48dp high, with a wrap_content width until onBindViewHolder sets the
            // width.
            int i = (int)(48 * DeviceUtils.density);
            view.setLayoutParams(new LinearLayout.LayoutParams(-2, i));
            counter.setPadding(0,  0,  (int)(5 * DeviceUtils.density), (int)((DeviceUtils.isTablet() ? 3 : 1) * DeviceUtils.density));
        }

        /**
         * Clears the image tag and the holder's subscriptions, so nothing from its earlier item
         * stays attached.
         */
        @Override
        public final void bindAction()
        {
            this.image.setTag(null);
            this.disposables.clear();
        }
    }

    public FilterButtonsAdapter(Context context, List items, ButtonLayoutMetrics metrics)
    {
        this.context = context;
        this.metrics = metrics;
        NewspaperFilterFactory.createDefault();
        this.items = items;
    }

    @Override
    public final long getItemId(int i)
    {
        // Ids are positions, so they do not stay with an item when the list changes.
        return i;
    }

    @Override
    public final int getItemCount()
    {
        return this.items.size();
    }

    static
    {
        Rect rect = ITEM_PADDING;

        int j = 2;
        float f = j;
        int i = (int)(f * DeviceUtils.density);
        rect.set(i, (int)(f * DeviceUtils.density), i, (int)(f * DeviceUtils.density));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int i)
    {
        // The view is inflated with a null parent; the holder constructor then sets its own layout
        // params.
        return new ButtonViewHolder(LayoutInflater.from(this.context).inflate(R.layout.filter_button, null));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        ButtonViewHolder holder = (ButtonViewHolder)viewHolder;
        // Subscriptions from the previous bind of this holder are cleared first.
        holder.disposables.clear();
        View itemView = holder.itemView;
        itemView.getLayoutParams().width = -2;
        FilterItem item = this.items.get(i);
        int width;
        if (DeviceUtils.isTablet())
        {
            width = this.metrics.itemWidth;
        }
        else
        {
            float screenWidth = this.metrics.screenWidth;
            // On phones the default is 2.25 buttons per screen. With screen 1080, margin 42 and
            // density 3, f = 480. Two items need 960 < 1080, so available = 1080 - (42 - 24) * 2 =
            // 1044, min(2, 2) = 2, and each button is 522. One item gets 1044, and three or more
            // keep 480.
            float f = screenWidth / 2.25f;
            // Few buttons: spread them over the available width
            if (getItemCount() * f < screenWidth)
            {
                float available = screenWidth - (this.metrics.margin - DeviceUtils.density * 8.0f) * 2.0f;
                f = available / Math.min(getItemCount(), (int)(available * 1.0f / f));
            }
            width = (int)f;
        }
        itemView.getLayoutParams().width = width;
        float itemWidth = width;
        float sidePadding = (DeviceUtils.isTablet() ? 20 : 10) * 2;
        float density = DeviceUtils.density;
        Rect rect = ITEM_PADDING;
        // Text room is the button width minus twice the side padding (20dp on tablets, 10dp on
        // phones), the ITEM_PADDING sides and 36dp, floored at 0. For a phone at density 3 and
        // width 480: 480 - 60 - 12 - 108 = 300.
        int maxWidth = Math.max(0, (int)((int)(itemWidth - sidePadding * density - rect.left - rect.right) - density * 36.0f));
        TextView title = holder.title;
        String[] words = item.label.split(" ");
        // The label is measured in uppercase but set in its original case at setText below; words
        // holds its space-separated parts.
        StaticLayout layout = new StaticLayout(item.label.toUpperCase(), title.getPaint(), maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false);
        int centered;
        // A country item whose label wraps into no more lines than it has words gets the compact
        // style; every other item is centered across the full width.
        if ((item.type == 2) && (layout.getLineCount() <= words.length))
        {
            // Gravity 0 means no centering, so the TextView aligns to start and top.
            title.setGravity(0);
            float lineWidth = 0.0f;
            for (int line = 0; line < layout.getLineCount(); line++) {
                lineWidth = Math.max(lineWidth, layout.getLineWidth(line));
            }
            // The title is as wide as its widest measured line, plus one pixel.
            title.getLayoutParams().width = ((int)(lineWidth + 1.0f));
            if ((!DeviceUtils.isTablet()) && (words.length > 1)) {
                // On phones a multi-word label is allowed at least two lines.
                title.setMaxLines(Math.max(2, layout.getLineCount()));
            } else {
                title.setMaxLines(layout.getLineCount());
            }
            if ((!DeviceUtils.isTablet()) && (this.items.size() > 2)) {
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                int textWidth = title.getLayoutParams().width;
                float buttonDensity = DeviceUtils.density;
                // On phones with more than two items, the button width becomes the text width plus
                // 37dp and 32dp, replacing the width set above.
                layoutParams.width = textWidth + (int)(37 * buttonDensity) + (int)(32 * buttonDensity);
            }
            // centered also gates the flag image below, so only compact country items load one.
            centered = 0;
        }
        else
        {
            // 17 is Gravity.CENTER, and -1 is MATCH_PARENT.
            title.setGravity(17);
            title.getLayoutParams().width = -1;
            title.setMaxLines(Integer.MAX_VALUE);
            centered = 1;
        }
        title.requestLayout();
        title.setText(item.label);
        // The counter is hidden (8 is GONE) for every item, so item.counter is not shown here.
        holder.counter.setVisibility(8);
        ImageView image = holder.image;
        // The image is reset to GONE with no tag on each bind, then made visible only in the cases
        // below.
        image.setTag(null);
        image.setVisibility(8);
        int type = item.type;
        // Types 6 and 7 show a left chevron, type 1 an icon for its filter and type 2 a flag;
        // other types show no image.
        if ((type != 6) && (type != 7))
        {
            if (type == 1)
            {
                image.setVisibility(0);
                NewspaperFilter filter = item.filter;
                // Free mode takes precedence over the publication type. A type other than Magazine
                // or Book, including null, falls back to the newspaper icon.
                if (filter.mode == NewspaperFilter.FilterMode.Free) {
                    image.setImageResource(R.drawable.ic_free);
                } else {
                    Publication2.PublicationType publicationType = filter.publicationType;
                    if (publicationType == Publication2.PublicationType.Magazine) {
                        image.setImageResource(R.drawable.ic_magazine);
                    } else if (publicationType == Publication2.PublicationType.Book) {
                        image.setImageResource(R.drawable.ic_books);
                    } else {
                        image.setImageResource(R.drawable.ic_newspaper);
                    }
                }
            }
            else if ((type == 2) && (centered == 0) && (!TextUtils.isEmpty(item.label)) && (item.filter.country != null))
            {
                image.setColorFilter(null);
                image.setVisibility(0);
                int size = (int)(30 * DeviceUtils.density);
                // The flag is loaded with Glide at 30dp square, from a model built from the flag
                // URL and the country code.
                Glide.with(image).load(new BrinoLinLoadModel(new FlagUrlProvider().getFlagUrl(item.filter.country), item.filter.country.code)).apply(new RequestOptions().override(size, size)).into(image);
            }
        }
        else
        {
            image.setVisibility(0);
            image.setImageResource(R.drawable.ic_chevron_left);
        }
        // A new listener is made on each bind, carrying this adapter and the bound item.
        holder.itemView.setOnClickListener(new FilterButtonClickListener(this, item, 0));
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView)
    {
        // Adapter-wide subscriptions are cleared when the RecyclerView detaches this adapter.
        this.disposables.clear();
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
