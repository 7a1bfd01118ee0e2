package app.catalog4;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Orders categories by their catalog order value, lowest first. Equal orders compare as equal, so
 * callers chain a display-name comparison after it.
 */
public final class CategoryOrderComparator implements Comparator {
    public static final CategoryOrderComparator INSTANCE = new CategoryOrderComparator();

    @Override
    public final int compare(Object first, Object second) {
        return Intrinsics.compare(((Category) first).getOrder(), ((Category) second).getOrder());
    }
}
