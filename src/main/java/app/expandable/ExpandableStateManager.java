/*
 * Tracks which groups of an expandable list are open and maps a flat row index to a group header
 * or child row. Each group takes one header row, plus one row per item while it is expanded. The
 * expanded flags must stay the same length as the group list; both are set once in the
 * constructor.
 */
package app.expandable;

import com.evsanor.dravino.android.view.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public final class ExpandableStateManager {

    public List<? extends ExpandableGroup<?>> groups;
    public boolean[] expanded;

    public ExpandableStateManager(List<? extends ExpandableGroup<?>> list) {
        this.groups = list;
        this.expanded = new boolean[list.size()];
        int next = 0;
        int size = this.groups.size();
        while (true) {
            int index = next;
            if (index >= size) {
                return;
            }
            // Every group starts collapsed, so at first each group takes exactly one row.
            this.expanded[index] = false;
            next = index + 1;
        }
    }

    /**
     * Walks the groups in order, subtracting each group's row count from the flat index until the
     * index falls inside a group. Example: group 0 expanded with 3 items (4 rows) and group 1
     * collapsed. Flat 2 gives child 1 of group 0. Flat 4 leaves remaining 0 at group 1, which
     * gives its header.
     */
    public final ExpandableListPosition getPosition(int flatPosition) {
        int position = flatPosition;
        int size = this.groups.size();
        int remaining = position;
        int nextGroup = 0;
        while (true) {
            int groupIndex = nextGroup;
            if (groupIndex >= size) {
                // Reached when the flat index is at or past the total row count, for example flat
                // 5 in the example above.
                throw new RuntimeException("Unknown state");
            }
            int visibleItemCount = getVisibleItemCount(groupIndex);
            int groupRows = visibleItemCount;
            if (remaining == 0) {
                // group header row
                return ExpandableListPosition.Companion.obtain(2, groupIndex, -1, position);
            } else if (remaining < groupRows) {
                // child row, offset past the header
                return ExpandableListPosition.Companion.obtain(1, groupIndex, remaining - 1, position);
            } else {
                remaining -= groupRows;
                nextGroup = groupIndex + 1;
            }
        }
    }

    /**
     * A collapsed group counts as its header alone; an expanded group adds its item count to that.
     */
    public final int getVisibleItemCount(int i) {
        if (this.expanded[i]) {
            return 1 + this.groups.get(i).getItemCount();
        }
        return 1;
    }
}
