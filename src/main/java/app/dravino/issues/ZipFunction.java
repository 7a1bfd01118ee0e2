package app.dravino.issues;

import java.util.List;

/**
 * Pairs the base URL and item list into one fr.h_2; neither may be null.
 */
public final class ZipFunction extends tr.l implements sr.p_2 {

  public static final ZipFunction INSTANCE = new ZipFunction();

  public ZipFunction() {
    super(2);
  }

  @Override
  public final Object invoke(Object o, Object o1) {
    String baseUrl = (String) o;
    List items = (List) o1;
    tr.j_2.f(baseUrl, "baseUrl");
    tr.j_2.f(items, "items");
    return new fr.h_2<>(baseUrl, items);
  }
}
