/*
 * RecyclerView adapter listing the slider model's section labels. The constructor measures every
 * label once through a detached holder, storing each size in sampleSize and the sum in
 * totalHeight. Binding highlights the label whose range holds the model's current page and lets
 * the holder scale itself; all rows share one click listener, and item ids are positions.
 */
package app.pageslider;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import device.DeviceUtils;
import app.handlers2.RouterActionClickListener;
import app.issue.Page;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.pageslider.PageSliderController;


public abstract class PageSliderSectionAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final PageSliderController model;
    public final RouterActionClickListener clickListener = new RouterActionClickListener(this, 6);
    /**
     * Sum of all sampleSize values; on tablets these are widths, so the total is a width as well.
     */
    public int totalHeight;

    public PageSliderSectionAdapter(Context context, PageSliderController model) {
        this.context = context;
        this.model = model;
        measureSections();
        setHasStableIds(true);
    }

    /**
     * Resets the total first so a repeat call does not add to the old sum. Tablets measure
     * unconstrained and keep the width; phones cap the width at the screen width and keep the
     * height.
     */
    public final void measureSections() {
        totalHeight = 0;
        Point screenSize = DeviceUtils.getScreenSize(context);
        // The probe holder has no parent; applyScale, the only reader of parentGroup, is never
        // called on it.
        SectionViewHolder holder = new SectionViewHolder(LayoutInflater.from(context).inflate(R.layout.page_slider_section, null), null);
        // -2 is WRAP_CONTENT for both dimensions.
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        for (PageLabel pageLabel : model.renderers) {
            holder.section = pageLabel;
            holder.titleView.setText(pageLabel.label);
            holder.itemView.setTag(holder);
            if (DeviceUtils.isTablet()) {
                holder.itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                pageLabel.sampleSize = holder.itemView.getMeasuredWidth();
            } else {
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(screenSize.x, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
                pageLabel.sampleSize = holder.itemView.getMeasuredHeight();
            }
            totalHeight += pageLabel.sampleSize;
        }
    }

    public final PageLabel getItem(int position) {
        return model.renderers.get(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The real parent is passed so applyScale can read its measured height.
        RecyclerView.ViewHolder holder = new SectionViewHolder(LayoutInflater.from(context).inflate(R.layout.page_slider_section, null), viewGroup);
        holder.itemView.setOnClickListener(clickListener);
        return holder;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemCount() {
        return model.renderers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SectionViewHolder holder = (SectionViewHolder) viewHolder;
        holder.section = getItem(position);
        holder.titleView.setText(holder.section.label);
        holder.itemView.setTag(holder);

        Page currentPage = model.getCurrentPage();
        // blank is true when the current page lies in this section's range, and it drives the
        // selected state and the primary title colour.
        holder.section.blank = holder.section.isInRange(currentPage);
        holder.contentView.setSelected(holder.section.blank);

        holder.titleView.setTextColor(holder.section.blank ? SectionViewHolder.PRIMARY_COLOR : SectionViewHolder.ON_SECONDARY_COLOR);
        // On phones applyScale sets the title colour again, overriding the line above.
        holder.applyScale();
    }

    public abstract void bindSection(SectionViewHolder holder);
}
