/*
 * Timber tree that passes each log call to Android's Log, sends priority 7 (Log.ASSERT) to Log.wtf
 * and uses "Unknown tag" for a null tag. When chunkLongMessages is set and a message is 4000
 * characters or longer, it writes the message in pieces.
 */
package logging;

import android.util.Log;

import kotlin.text.StringsKt;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class ChunkedLogger extends Timber.Tree {
    public final boolean chunkLongMessages = false;

    @Override
    protected final void log(int i, String str, String str2, Throwable t) {
        String str3;
        Intrinsics.checkNotNullParameter(str2, "message");
        if (!this.chunkLongMessages || str2.length() < 4000) {
            if (str == null) {
                str = "Unknown tag";
            }
            if (i == 7) {
                Log.wtf(str, str2);
            } else {
                Log.println(i, str, str2);
            }
        } else {
            // Split at line breaks, each piece at most 4000 characters long.
            int length = str2.length();
            int i2 = 0;
            while (i2 < length) {
                int K = StringsKt.indexOf(str2, '\n', i2, false);
                if (K == -1) {
                    K = length;
                }
                while (true) {
                    // Each piece ends at the next newline or 4000 characters on, whichever comes
                    // first; for example, a 9000-character line with no newline is written as
                    // 0-4000, 4000-8000 and 8000-9000.
                    int min = Math.min(K, i2 + 4000);
                    String substring = str2.substring(i2, min);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    if (str == null) {
                        str3 = "Unknown tag";
                    } else {
                        str3 = str;
                    }
                    if (i == 7) {
                        Log.wtf(str3, substring);
                    } else {
                        Log.println(i, str3, substring);
                    }
                    if (min >= K) {
                        // Steps past the newline itself; at the end of the message this moves past
                        // length, which ends the outer loop.
                        i2 = min + 1;
                        break;
                    }
                    i2 = min;
                }
            }
        }
    }
}
