/*
 * Holds one static SingletonHolders slot, which is null until some code assigns it.
 */
package app.di;

public interface SingletonHolders {
  final class Holder {
    public static SingletonHolders instance;

    public static final Holder INSTANCE = new Holder();
  }
}
