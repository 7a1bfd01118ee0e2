package app.dravino.issues;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Pairs the base URL and item list into one Pair; neither may be null.
 */
public final class ZipFunction extends Lambda implements Function2 {

  public static final ZipFunction INSTANCE = new ZipFunction();

  public ZipFunction() {
    super(2);
  }

  @Override
  public final Object invoke(Object o, Object o1) {
    String baseUrl = (String) o;
    List items = (List) o1;
    Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
    Intrinsics.checkNotNullParameter(items, "items");
    return new Pair<>(baseUrl, items);
  }
}
