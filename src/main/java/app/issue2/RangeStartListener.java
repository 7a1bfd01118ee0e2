/*
 * Creates a PageRange from the From and To attributes of each range element, makes it the current
 * range in the shared Ref and appends it to the list.
 */
package app.issue2;

import android.sax.StartElementListener;

import java.util.List;

import org.xml.sax.Attributes;

import app.pages.PageRange;
import app.access.Ref;

public final class RangeStartListener implements StartElementListener {
    public final Ref holder;
    public final List<PageRange> ranges;


    public RangeStartListener(final Ref holder, final List<PageRange> ranges) {
        this.holder = holder;
        this.ranges = ranges;
    }

    @Override
    public final void start(final Attributes attributes) {
        final Ref local = holder;
        final List<PageRange> rangeList = ranges;
        // The range sits in the Ref before parsing, so a missing or non-integer attribute throws
        // and leaves it there without adding it to the list.
        local.value = new PageRange();
        ((PageRange) local.value).from = Integer.parseInt(attributes.getValue("From"));
        ((PageRange) local.value).to = Integer.parseInt(attributes.getValue("To"));
        rangeList.add((PageRange) local.value);
    }
}
