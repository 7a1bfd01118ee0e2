/*
 * Supplies a set of analytics trackers that holds just the LogTracker from its provider.
 */
package app.di;

import app.analytics3.LogTracker;
import kotlin.collections.SetsKt;

import dagger.internal.Factory;

import java.util.HashSet;

import javax.inject.Provider;

public final class HashSetFactory implements Factory {

  public HashSetFactory(ContextHolder module,
      Provider<LogTracker> tracker) {
    super();
    this.module = module;
    this.tracker = tracker;
  }

  public final ContextHolder module;

  public final Provider<LogTracker> tracker;

  @Override
  public final Object get() {
    LogTracker trackerInstance = tracker.get();
    // setOf gives a read-only one-element set; copying it into a HashSet gives the receiver a set
    // it can add to.
    return new HashSet<>(SetsKt.setOf(trackerInstance));
  }
}
