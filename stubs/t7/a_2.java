package t7;

import java.util.ArrayList;

/**
 * Stand-in for the R8-renamed Google Analytics v4 class holding the static list of pending
 * initialisation callbacks (t7.a_2). Only the member the app reads.
 */
public class a_2 {
    public static final ArrayList h = new ArrayList();
}
