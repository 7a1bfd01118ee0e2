package app.di;

/**
 * Module with a one-time flag; BooksRepositoryFactory reads it to choose the repository.
 */
public class ScopeGuard {
  public boolean claimed = false;

  /**
   * The init argument is ignored, so every guard starts unclaimed.
   */
  public ScopeGuard(boolean init) {
    this.claimed = false;
  }

  /**
   * Returns this guard on the first call and null on every later call.
   */
  public ScopeGuard claim() {
    // BooksRepositoryFactory reads claimed directly, so only a call to this method switches it to
    // the full repository.
    if (claimed)return null;
    claimed = true;
    return this;
  }

  public ScopeGuard() {}
}
