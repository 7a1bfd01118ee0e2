/*
 * Keeps a map of analytics event switches in step with the client configuration. The constructor
 * subscribes to the repository's BehaviorSubject. AnalyticsEventsParser turns each emitted JSON
 * element into a map of ServiceConfiguration keyed by the strings under analyticsEvents.
 * ServiceConfigurationsUpdater then swaps that whole map in on the Android main thread. Failures
 * go to ConfigErrorLogger, and readers see an empty map until the first value arrives.
 */
package com.evsanor.dravino.android.core.analytics.configuration;

import app.account.details.ForwardingConsumerB;
import app.account.userinfo.FunctionConsumer;
import app.mapping.ResultMapper;
import books.ClientConfigRepository;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import kotlin.Unit;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Objects;

import timber.log.Timber;

import io.reactivex.internal.operators.observable.ObservableMap;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Analytics events configuration holder
 */
public final class AnalyticsEventsConfiguration {

    /**
     * This map is replaced whole and never edited in place. It is written on the main thread by
     * the subscription made in the constructor, and it starts empty, so lookups before the first
     * emission find nothing.
     */
    public HashMap<String, ServiceConfiguration> serviceConfigurations = new HashMap();

    /**
     * The subscription starts as soon as the object is built. A BehaviorSubject replays its latest
     * value to new subscribers, so a configuration that is already loaded is picked up right away,
     * though delivery still waits for the main thread.
     */
    public AnalyticsEventsConfiguration(final ClientConfigRepository configuration) {
        io.reactivex.subjects.BehaviorSubject source = configuration.source;
        AnalyticsEventsParser parser = AnalyticsEventsParser.instance;
        ResultMapper mapper = new ResultMapper(parser, 0);
        Objects.requireNonNull(source);
        Observable observable = (new ObservableMap<>(source, mapper)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Function1 updater = new ServiceConfigurationsUpdater();
        ForwardingConsumerB onNext = new ForwardingConsumerB(updater, 3);
        FunctionConsumer onError = new FunctionConsumer(ConfigErrorLogger.instance, 2);
        // Under RxJava rules an error ends the subscription, so after a logged failure no later
        // configuration values are applied.
        observable.subscribe(onNext, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
    }

    /**
     * Reads the object under the analyticsEvents key of the whole configuration and lets Gson
     * build a HashMap of ServiceConfiguration from it, each value holding its own
     * EventConfiguration entries. One shared instance is used.
     */
    public static final class AnalyticsEventsParser extends Lambda implements Function1 {
        public static final AnalyticsEventsConfiguration.AnalyticsEventsParser instance = new AnalyticsEventsConfiguration.AnalyticsEventsParser();

        @Override
        public final Object invoke(Object o) {
            JsonElement it = (JsonElement) o;
            Intrinsics.checkNotNullParameter(it, "it");
            // The anonymous TypeToken subclass keeps the generic map type at runtime, so Gson
            // creates ServiceConfiguration values rather than plain maps.
            Type type = (new TypeToken<HashMap<String, ServiceConfiguration>>() {
            }).getType();
            Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
            Gson localeFormatter = new Gson();
            // Throws IllegalStateException when the configuration element is not a JSON object.
            JsonObject item = it.getAsJsonObject();
            JsonElement analyticsEvents = item.get("analyticsEvents");
            return (HashMap) localeFormatter.fromJson(analyticsEvents, type);
        }

        public AnalyticsEventsParser() {
            super(1);
        }
    }

    /**
     * This class is inner rather than static because it writes the enclosing instance's field. The
     * map arrives whole, so readers never see a half-built one.
     */
    private final class ServiceConfigurationsUpdater extends Lambda implements Function1 {
        @Override
        public final Object invoke(Object o) {
            HashMap result = (HashMap) o;
            Intrinsics.checkNotNullParameter(result, "result");
            AnalyticsEventsConfiguration.this.serviceConfigurations = result;
            return Unit.INSTANCE;
        }

        public ServiceConfigurationsUpdater() {
            super(1);
        }
    }

    public static final class ConfigErrorLogger extends Lambda implements Function1 {
        public static final AnalyticsEventsConfiguration.ConfigErrorLogger instance = new AnalyticsEventsConfiguration.ConfigErrorLogger();

        @Override
        public final Object invoke(Object o) {
            Throwable it = (Throwable) o;
            Timber.Forest logger = Timber.Forest;
            // The tag applies only to the next log call, so it must come right before d, which
            // logs the throwable at debug level.
            logger.tag("AnalyticsEventsConfiguration");
            logger.d(it);
            return Unit.INSTANCE;
        }

        public ConfigErrorLogger() {
            super(1);
        }
    }

}
