/*
 * Fixed set of numeric status codes, filled once when the class loads, for membership checks.
 */
package app.catalog6;

import java.util.HashSet;

public final class StatusCodes {
    /**
     * Lookups use boxed Integer equality, so contains(401) is true and contains(402) is false. The
     * set is public and mutable, so any code added later counts from then on.
     */
    public static final HashSet<Integer> validCodes = new HashSet();

    static {
        validCodes.add(Integer.valueOf(1));
        validCodes.add(Integer.valueOf(2));
        validCodes.add(Integer.valueOf(3));
        validCodes.add(Integer.valueOf(4));
        validCodes.add(Integer.valueOf(5));
        validCodes.add(Integer.valueOf(6));
        validCodes.add(Integer.valueOf(7));
        validCodes.add(Integer.valueOf(100));
        validCodes.add(Integer.valueOf(101));
        validCodes.add(Integer.valueOf(200));
        validCodes.add(Integer.valueOf(201));
        validCodes.add(Integer.valueOf(202));
        validCodes.add(Integer.valueOf(203));
        validCodes.add(Integer.valueOf(204));
        validCodes.add(Integer.valueOf(206));
        validCodes.add(Integer.valueOf(400));
        validCodes.add(Integer.valueOf(401));
        validCodes.add(Integer.valueOf(401));
        validCodes.add(Integer.valueOf(410));
        validCodes.add(Integer.valueOf(411));
        validCodes.add(Integer.valueOf(420));
        validCodes.add(Integer.valueOf(421));
        validCodes.add(Integer.valueOf(450));
        validCodes.add(Integer.valueOf(451));
    }
}
