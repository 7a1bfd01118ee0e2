/*
 * Title holder whose side title is GONE for a missing page, or for a page whose section name is
 * just its number. The title is VISIBLE only when the next page in reading order shares the
 * section, the reverse of the base rule, and this version makes no tablet check.
 */
package app.pageslider;

import android.view.View;
import android.widget.TextView;

import app.issue.Page;

import kotlin.jvm.internal.Intrinsics;

public final class PageTitleHolder extends PageViewHolder {

    @Override
    public final void bindPage(Page page, TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        if ((page == null) || String.valueOf(page.number).equals(page.sectionName)) {
            textView.setVisibility(8);
            return;
        }

        PageViewHolder.bindTitle(page, textView);

        final Page otherPage = page.layout.isRightToLeft() ? page.getLeftPage() : page.getRightPage();

        textView.setVisibility(otherPage != null && Intrinsics.areEqual(otherPage.sectionName, page.sectionName) ? View.VISIBLE : View.INVISIBLE);
    }

    public PageTitleHolder(View itemView) {
        super(itemView);
    }
}
