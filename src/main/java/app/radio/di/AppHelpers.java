/*
 * Gathers unrelated helpers in one singleton that serves as a value supplier, a resettable, an
 * initializer and a host resolver. Host resolution returns every address the system lookup finds,
 * and reports a NullPointerException from the lookup as UnknownHostException. The supplied value
 * comes from the flag provider as an int, and reset does nothing. Static helpers map a small
 * ordinal, test for the main thread, check a descriptor's qualified name against a whitelist, and
 * read a JSON array of strings. The singleton keeps no state of its own.
 */
package app.radio.di;

import android.os.Looper;

import support.FlagRegistry;
import support.FlagSet;
import support.ValueSupplier;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import descriptors.ClassDescriptor;

import filters.Whitelist;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import lifecycle.Resettable;

import loading.Initializer;

import lookup.DescriptorNames;

import names.QualifiedName;

import resolve.DescriptorUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import strings.StringBuilders;

import config.FlagProvider;

import network.HostResolver;

public final class AppHelpers implements ValueSupplier, Resettable, Initializer, HostResolver {
    public static final AppHelpers INSTANCE = new AppHelpers();

    // Maps a zero-based ordinal to its value among 1..3, falling back to 1.
    public static int nextValue(int i) {
        int[] values = {1, 2, 3};
        for (int index = 0; index < 3; index++) {
            int value = values[index];
            int ordinal = value - 1;
            if (value == 0) {
                throw null;
            }
            // Example: i = 1 matches on the second pass (value 2, ordinal 1) and returns 2; i = 7
            // or i = -1 matches nothing and falls through to 1.
            if (ordinal == i) {
                return value;
            }
        }
        return 1;
    }

    public AppHelpers() {
    }

    public AppHelpers(Object obj) {
    }

    @Override
    public Object getVersionCode() {
        FlagSet flags = FlagRegistry.instance;
        // Whatever value() returns is cast to int, then boxed as an Integer to fit the Object
        // return type.
        return (int) FlagProvider.INSTANCE.get().value();
    }

    @Override
    public List resolveHost(String str) {
        try {
            Intrinsics.checkNotNullParameter(str, "hostname");
            try {
                InetAddress[] allByName = InetAddress.getAllByName(str);
                Intrinsics.checkNotNullExpressionValue(allByName, "getAllByName(hostname)");
                // Addresses come back in the order the system lookup gives them. A normal lookup
                // failure surfaces as UnknownHostException through the outer catch.
                return ArraysKt.toList(allByName);
            } catch (NullPointerException e) {
                // Turns a NullPointerException from the lookup into UnknownHostException. The
                // message names the host and the NPE is kept as cause, so callers handle one
                // exception type.
                Throwable exception = new UnknownHostException(StringBuilders.combine("Broken system behaviour for dns lookup of ", str));
                exception.initCause(e);
                throw exception;
            }
        } catch (Throwable th) {
            // Lets the checked UnknownHostException escape, although the method declares no
            // checked exceptions.
            throw rethrow(th);
        }
    }

    @Override
    public void reset() {
    }

    public static final boolean isMainThread() {
        // A thread without a looper gets null from myLooper, which never equals the main looper,
        // so the result is false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static final boolean isWhitelisted(ClassDescriptor descriptor) {
        Whitelist whitelist = Whitelist.INSTANCE;
        String str = null;
        // Descriptors that fail the applicability check are rejected without looking up their
        // name.
        if (DescriptorUtils.isApplicable(descriptor)) {
            LinkedHashSet linkedHashSet = Whitelist.names;
            QualifiedName name = DescriptorNames.fqNameOf(descriptor);
            if (name != null) {
                str = name.asString();
            }
            if (CollectionsKt.contains(linkedHashSet, str)) {
                return true;
            }
        }
        return false;
    }

    public static final List getStringList(JSONObject jSONObject, String str) throws JSONException {
        JSONArray optJSONArray = jSONObject.optJSONArray(str);
        // A missing key, or a value that is not an array, yields null rather than an empty list;
        // callers must tell the two apart.
        if (optJSONArray == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList(optJSONArray.length());
        for (int i = 0; i < optJSONArray.length(); i++) {
            arrayList.add(optJSONArray.getString(i));
        }
        // The returned list cannot be modified; an empty array gives an empty unmodifiable list.
        return Collections.unmodifiableList(arrayList);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Returning RuntimeException lets callers write "throw rethrow(th)" so the compiler treats
        // the branch as ending; the method itself always throws, so nothing is returned.
        throw (T) thrown;
    }
}
