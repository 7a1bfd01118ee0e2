package app.handlers;

import android.database.Cursor;

import app.handlers.SQLiteEventStore;

import app.access.Resource;
import app.access.ResourceUtilsKt;
import app.catalog6.HostResolver;
import feed.items.TypedItem.ItemType;
import logging.Log2;

import java.util.List;

/**
 * Three separate instances exist, one for each interface it serves.
 */
public final class EventHelpers implements SQLiteEventStore.Function, io.reactivex.functions.Function4, io.reactivex.functions.Consumer {
    public static final EventHelpers combinerInstance = new EventHelpers();
    public static final EventHelpers appenderInstance = new EventHelpers();
    public static final EventHelpers rowCheckInstance = new EventHelpers();

    public static Object checkedGet(ItemType type, int index, List list, int position) {
        // The index must name an item of the list; the message names the item type.
        if (index < 0 || index >= list.size()) throw new IndexOutOfBoundsException(type.name() + ": index " + index + ", size " + list.size());
        // List.get throws IndexOutOfBoundsException when index is out of range.
        return list.get(index);
    }

    /**
     * The separator is appended after the text, and the whole builder is returned. For example,
     * "a," plus "b" with ',' gives "a,b,".
     */
    public static String appendSeparated(StringBuilder builder, String text, char separator) {
        builder.append(text);
        builder.append(separator);
        return builder.toString();
    }

    // Combines four results: idle (not started) wins over loading, loading over error, error over success
    @Override
    public Object apply(Object first, Object second, Object third, Object fourth) {
        Resource receiver = (Resource) first;
        Resource res2 = (Resource) second;
        Resource res3 = (Resource) third;
        Resource res4 = (Resource) fourth;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(res2, "res2");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(res3, "res3");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(res4, "res4");
        Resource result;
        // All four results decide the state, so Success needs all four to have succeeded.
        if (!(receiver instanceof Resource.Idle) && !(res2 instanceof Resource.Idle) && !(res3 instanceof Resource.Idle) && !(res4 instanceof Resource.Idle)) {
            if (!ResourceUtilsKt.isLoading(receiver) && !ResourceUtilsKt.isLoading(res2) && !ResourceUtilsKt.isLoading(res3) && !ResourceUtilsKt.isLoading(res4)) {
                if (!ResourceUtilsKt.isError(receiver) && !ResourceUtilsKt.isError(res2) && !ResourceUtilsKt.isError(res3) && !ResourceUtilsKt.isError(res4)) {
                    result = new Resource.Success<>(ResourceUtilsKt.combineFour(receiver, res2, res3, res4), false);
                } else {
                    // The first Resource.Error in argument order gives the message. The result is
                    // an empty string when none is an Error instance.
                    String message = receiver instanceof Resource.Error ? ((Resource.Error) receiver).message
                            : res2 instanceof Resource.Error ? ((Resource.Error) res2).message
                            : res3 instanceof Resource.Error ? ((Resource.Error) res3).message
                            : res4 instanceof Resource.Error ? ((Resource.Error) res4).message : "";
                    result = new Resource.Error<>(message, true, ResourceUtilsKt.combineFour(receiver, res2, res3, res4), false, 24);
                }
            } else {
                result = new Resource.Loading<>(ResourceUtilsKt.combineFour(receiver, res2, res3, res4), 2);
            }
        } else {
            result = new Resource.Idle<>();
        }
        return result;
    }

    @Override
    public void accept(Object error) {
        Throwable throwable = (Throwable) error;
        byte[] key = HostResolver.AES_KEY;
        // Errors are only logged and not rethrown.
        Log2.error(throwable);
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        com.google.android.datatransport.Encoding defaultFormat = SQLiteEventStore.PROTOBUF_ENCODING;
        // This is true when the query returned at least one row. The cursor is neither moved nor
        // closed here.
        return cursor.getCount() > 0;
    }
}
