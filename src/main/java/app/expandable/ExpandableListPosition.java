package app.expandable;

/**
 * A row of an expandable list: a group header (type GROUP) or a child (type CHILD) with its group
 * index, its child index (-1 for a header) and its flat position in the list.
 */
public final class ExpandableListPosition {
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    public static final Companion Companion = new Companion();

    public final int type;
    public final int groupPos;
    public final int childPos;
    public final int flatListPos;

    public ExpandableListPosition(int type, int groupPos, int childPos, int flatListPos) {
        this.type = type;
        this.groupPos = groupPos;
        this.childPos = childPos;
        this.flatListPos = flatListPos;
    }

    public boolean isGroup() {
        return type == GROUP;
    }

    public static final class Companion {
        private Companion() {
        }

        public ExpandableListPosition obtain(int type, int groupPos, int childPos, int flatListPos) {
            return new ExpandableListPosition(type, groupPos, childPos, flatListPos);
        }
    }
}
