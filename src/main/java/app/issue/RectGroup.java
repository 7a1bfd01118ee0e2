package app.issue;

import java.util.ArrayList;
import java.util.List;

/**
 * A link region of a page: its type, its target and the rects (PageRect) it covers.
 */
public final class RectGroup {

    public final String type;
    public final String target;
    public final List rects;

    public RectGroup(String type, String target, List rects) {
        this.type = type;
        this.target = target;
        this.rects = rects;
    }

    /** Collects the link regions of the element being parsed. */
    public static class Owner {
        public final List<RectGroup> items = new ArrayList<>();
    }
}
