/*
 * Holds the views of one slider row, looked up from the inflated item view: two page views, their
 * side titles, a shared title, section markers and dividers. bindTitle sets a title's alignment,
 * truncation and text from the page's section name. bindPage decides whether a side title is
 * shown, and the adapter calls it for each side.
 */
package app.pageslider;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.issue.Page;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.pageslider.PageSliderPageView;

import device.DeviceUtils;

public class PageViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter sets this on each bind; it is null before the first bind.
     */
    public PageSliderItem item;
    public final TextView titleLeft = (TextView) this.itemView.findViewById(R.id.txt_section);
    public final TextView titleRight = (TextView) this.itemView.findViewById(R.id.txt_section_right);
    public final TextView titleDouble = (TextView) this.itemView.findViewById(R.id.txt_section_double);
    public PageSliderPageView pageLeft = ((PageSliderPageView) this.itemView.findViewById(R.id.page_slider_page_view));
    public PageSliderPageView pageRight = ((PageSliderPageView) this.itemView.findViewById(R.id.page_view_right));
    public View sectionLeft = this.itemView.findViewById(R.id.section_left);
    public View sectionRight = this.itemView.findViewById(R.id.section_right);
    /**
     * The dividers may be missing from a layout, so callers null-check them.
     */
    public View dividerLeft = this.itemView.findViewById(R.id.divider_left);
    public View dividerRight = this.itemView.findViewById(R.id.divider_right);

    public static void bindTitle(Page page, TextView textView) {
        TextUtils.TruncateAt truncateAt;
        // Left-to-right pages truncate at the end and use gravity 0 (no gravity). Right-to-left
        // pages start out truncating at the start and use gravity 5, which is Gravity.RIGHT.
        if (page.layout.isRightToLeft()) {
            truncateAt = TextUtils.TruncateAt.START;
        } else {
            truncateAt = TextUtils.TruncateAt.END;
        }
        boolean isRightToLeft = page.layout.isRightToLeft();
        int gravity = 0;
        if (isRightToLeft) {
            gravity = 5;
        }
        String sectionName = page.sectionName;
        if (page.layout.isRightToLeft()) {
            // A title that contains right-to-left characters is truncated at its end
            int rtlFound = 0;
            for (int index = 0; index < sectionName.length(); index++) {
                byte directionality = Character.getDirectionality(sectionName.charAt(index));
                // Values 1, 2, 16 and 17 are Character's RIGHT_TO_LEFT, RIGHT_TO_LEFT_ARABIC,
                // RIGHT_TO_LEFT_EMBEDDING and RIGHT_TO_LEFT_OVERRIDE. The first match ends the
                // scan.
                if (directionality == 1 || directionality == 2 || directionality == 16 || directionality == 17) {
                    truncateAt = TextUtils.TruncateAt.END;
                    rtlFound = 1;
                }
                if (rtlFound != 0) {
                    break;
                }
            }
        }
        // Gravity and ellipsize are set only when they differ, so rebinding with unchanged values
        // leaves the view alone.
        if (textView.getGravity() != gravity) {
            textView.setGravity(gravity);
        }
        if (!truncateAt.equals(textView.getEllipsize())) {
            textView.setEllipsize(truncateAt);
        }
        textView.setText(sectionName);
    }

    public void bindPage(Page page, TextView textView) {
        // Off tablets, for a missing page, or when the section name is only the page number, the
        // title stays INVISIBLE and keeps its space.
        if (!DeviceUtils.isTablet() || page == null || String.valueOf(page.number).equals(page.sectionName)) {
            textView.setVisibility(4);
            return;
        }
        bindTitle(page, textView);
        // The next page in reading direction. The title shows only when that page is absent or in
        // another section, so pages 3 and 4 of one section label just page 4.
        Page otherPage = page.layout.isRightToLeft() ? page.getLeftPage() : page.getRightPage();
        if (otherPage == null || !otherPage.sectionName.equals(page.sectionName)) {
            textView.setVisibility(0);
        } else {
            textView.setVisibility(4);
        }
    }

    public PageViewHolder(View view) {
        super(view);
    }
}
