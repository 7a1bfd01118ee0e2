/*
 * Checks PageRect, which reads an origin x and y and a width and height, from one space-separated
 * string or four strings, and converts them to an android Rect.
 */
package app.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The app's own Application still waits on the pending list; the platform one hosts this rule.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageRectTest {

    @Test
    public void parsesOriginAndSizeIntoRect() {
        PageRect rect = new PageRect("10 20 100 50");
        // Width and height are added to the origin: 10 + 100 gives right 110, and 20 + 50 gives
        // bottom 70.
        assertEquals(new Rect(10, 20, 110, 70), rect.toRect());
        assertEquals(new PageRect(10, 20, 100, 50), rect);
    }

    @Test
    public void coordinatesTruncateAndBadOnesGiveZero() {
        PageRect rect = new PageRect("12.7", "-3.9", "12,7", "");
        // Decimals are truncated toward zero, so 12.7 gives 12 and -3.9 gives -3. A comma decimal
        // or an empty string gives 0 instead of throwing.
        assertEquals(new PageRect(12, -3, 0, 0), rect);
    }

    @Test
    public void tryParseGivesNullForTooFewPieces() {
        // Three pieces are too few, so tryParse returns null rather than throwing.
        assertNull(PageRect.tryParse("1 2 3"));
    }
}
