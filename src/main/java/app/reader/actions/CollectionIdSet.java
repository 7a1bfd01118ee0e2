/*
 * Integer id set that starts out holding the single selection passed in.
 */
package app.reader.actions;

import java.util.HashSet;

public final class CollectionIdSet extends HashSet<Integer>
{
  public CollectionIdSet(int selection)
  {
    add(Integer.valueOf(selection));
  }
}
