package app.di;

import app.analytics3.AnalyticsTracker2;
import kotlin.collections.SetsKt;

import dagger.internal.Factory;

import java.util.HashSet;

import javax.inject.Provider;

public final class HashSetFactory implements Factory {

  public HashSetFactory(ContextHolder module,
      Provider<AnalyticsTracker2> tracker) {
    super();
    this.module = module;
    this.tracker = tracker;
  }

  public final ContextHolder module;

  public final Provider<AnalyticsTracker2> tracker;

  @Override
  public final Object get() {
    AnalyticsTracker2 trackerInstance = tracker.get();
    return new HashSet<>(SetsKt.setOf(trackerInstance));
  }
}
