/*
 * Creates a new IssueDateInfo in the shared holder for each matching element, fills it through
 * IssueDateParser, and adds it to the shared list.
 */
package app.catalog6;

import android.sax.StartElementListener;

import com.evsanor.dravino.android.core.catalog.IssueDateInfo;

import app.access.Ref;

import java.util.List;

import org.xml.sax.Attributes;

public final class IssueDateListener implements StartElementListener {
    public final Ref holder;
    public final List issues;

    public IssueDateListener(Ref holder, List issues) {
        this.holder = holder;
        this.issues = issues;
    }

    @Override
    public final void start(Attributes attributes) {
        // A fresh object per element keeps list entries distinct; the holder keeps pointing at the
        // newest one.
        holder.value = new IssueDateInfo();
        IssueDateParser.parse(holder, attributes);
        issues.add((IssueDateInfo) holder.value);
    }
}
