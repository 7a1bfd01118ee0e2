/*
 * End-of-element listener that turns the shared type, target and collected rects into a RectGroup
 * appended to the owner's items.
 */
package app.issue;

import android.sax.EndElementListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;

public final class RectGroupEndListener implements EndElementListener {
    public final RectGroup.Owner outer;
    public final Ref.ObjectRef currentType;
    public final Ref.ObjectRef currentTarget;
    public final List currentRects;

    public RectGroupEndListener(RectGroup.Owner outer, Ref.ObjectRef currentType, Ref.ObjectRef currentTarget, List currentRects) {
        this.outer = outer;
        this.currentType = currentType;
        this.currentTarget = currentTarget;
        this.currentRects = currentRects;
    }

    @Override
    public final void end() {
        // The rects are copied before the shared list is cleared, so the stored group keeps them
        // and the next group starts empty.
        outer.items.add(new RectGroup((String) currentType.element, (String) currentTarget.element, new ArrayList(currentRects)));
        currentRects.clear();
    }
}
