package app.issue;

import android.sax.EndElementListener;

import java.util.ArrayList;
import java.util.List;

import tr.a0_2;

/**
 * At the end of a rect group element, adds a RectGroup with the current type, target and rects to
 * the owner.
 */
public final class RectGroupEndListener implements EndElementListener {
    public final RectGroup.Owner outer;
    public final a0_2 currentType;
    public final a0_2 currentTarget;
    public final List currentRects;

    public RectGroupEndListener(RectGroup.Owner outer, a0_2 currentType, a0_2 currentTarget, List currentRects) {
        this.outer = outer;
        this.currentType = currentType;
        this.currentTarget = currentTarget;
        this.currentRects = currentRects;
    }

    @Override
    public final void end() {
        // The rect list is shared between groups, so it is copied before being cleared.
        outer.items.add(new RectGroup((String) currentType.b, (String) currentTarget.b, new ArrayList(currentRects)));
        currentRects.clear();
    }
}
