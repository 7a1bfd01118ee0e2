/*
 * Times reading events for one analytics session. beginEvent closes the previous event before the
 * new one becomes current. endEvent measures from startTime and subtracts paused time to get the
 * active time. Closed events that pass both the threshold and the one-second floor are added to
 * the session's list. At 30 events a clone is dispatched and the list is cleared, and submit
 * dispatches whatever remains. After each closed event, startTime, pauseStart and pausedTotal are
 * shared state that only commit or resetStartTime moves forward again, apart from the pause reset.
 */
package evlenix;

import analytics.AnalyticsClientInfo;
import analytics.ReadingEvent;
import social.gift.Bootstrap;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Locale;

public final class ReadingTimer {

    public final AnalyticsClientInfo session;
    public final EventDispatcher listener;
    public ReadingEvent currentEvent;
    /**
     * Evaluated once through ThresholdLookup and then kept for the life of this timer.
     */
    public final Lazy threshold = LazyKt.lazy(ThresholdLookup.INSTANCE);
    public long startTime;
    /**
     * Zero means not paused. resume relies on this and ignores calls when no pause is open.
     */
    public long pauseStart;
    public long pausedTotal;

    public ReadingTimer(AnalyticsClientInfo session, EventDispatcher listener) {
        this.session = session;
        this.listener = listener;
        startTime = System.currentTimeMillis();
    }

    public final void submit() {
        // Closes the open event first so it can still join the list before the session is
        // dispatched.
        endEvent();
        AnalyticsClientInfo analyticsClientInfo = session;
        if (analyticsClientInfo == null) {
            return;
        }
        Collection<ReadingEvent> events = analyticsClientInfo.events;
        // An empty or missing list means there is nothing to send, so no dispatch happens.
        if (events == null || events.isEmpty()) {
            analyticsClientInfo = null;
        }
        if (analyticsClientInfo == null) {
            return;
        }
        EventDispatcher listener = this.listener;
        if (listener == null) {
            return;
        }
        // Dispatches the session object itself, unlike the batch path in endEvent, which sends a
        // clone.
        listener.dispatch(analyticsClientInfo);
    }

    public final void endEvent() {
        long duration;
        if (currentEvent != null) {
            // Elapsed time is clamped at zero if the clock reads earlier than startTime.
            duration = System.currentTimeMillis() - startTime;
            if (duration < 0) {
                duration = 0;
            }
            // Subtracts the threshold in milliseconds. With a threshold of 2000 and a duration of
            // 1500, the result is -500 and the event is dropped.
            long accumulatedTime = duration - ((Number) threshold.getValue())
                    .intValue();
            // Events shorter than the configured threshold are discarded
            if (accumulatedTime < 0) {
                currentEvent = null;
                pauseStart = 0;
                pausedTotal = 0;
                return;
            } else {
                ReadingEvent readingEvent = currentEvent;
                if (readingEvent != null) {
                    // The date records when timing started (startTime), which commit may have
                    // moved since the event was begun.
                    readingEvent.startDate = new SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                            .format(startTime);
                }
                if (readingEvent != null) {
                    readingEvent.duration = duration;
                }
                if (readingEvent != null) {
                    long pausedTotalCoerced = pausedTotal;
                    // Active time is total time minus completed pauses. For example, 10000 ms with
                    // 3000 ms paused gives 7000. A pause still open is not subtracted.
                    readingEvent.activeDuration = duration - pausedTotalCoerced;
                }
            }

            ReadingEvent event = currentEvent;
            AnalyticsClientInfo analyticsClientInfo = session;
            if (analyticsClientInfo != null) {
                // A separate floor of 1000 ms applies: with a threshold of 0, an 800 ms event
                // passes the check above but is not stored here.
                if (event.duration >= 1000) {
                    analyticsClientInfo.events
                            .add(event);
                }
                // Hand over a copy once 30 events have been collected
                if ((analyticsClientInfo.events.size() >= 30 ? 1
                        : 0) != 0) {
                    EventDispatcher listener = this.listener;
                    if (listener != null) {
                        // The listener gets the clone() result, and the session's own list is
                        // cleared just below for the next batch.
                        AnalyticsClientInfo snapshot = analyticsClientInfo.clone();
                        Intrinsics.checkNotNullExpressionValue(
                                snapshot,
                                "clone(...)");
                        listener.dispatch(snapshot);
                    }
                    // Cleared even when there is no listener, so that batch is not kept.
                    analyticsClientInfo.events
                            .clear();
                }
            }
            // Pause bookkeeping starts fresh for the next event. startTime is left unchanged.
            currentEvent = null;
            pauseStart = 0;
            pausedTotal = 0;
        }
    }

    public final void beginEvent(ReadingEvent newEvent) {
        // Any current event is closed and recorded before it is replaced.
        endEvent();
        currentEvent = newEvent;
    }

    public final void resume() {
        // Adds the length of the open pause to the total, with a backwards clock counted as zero.
        if (pauseStart > 0) {
            long duration = System.currentTimeMillis() - pauseStart;
            if (duration < 0) {
                duration = 0;
            }
            pausedTotal += duration;
            pauseStart = 0;
        }
    }

    public final void pause() {
        // A second pause before resume overwrites the start, so the earlier part of that pause is
        // not counted.
        pauseStart = System.currentTimeMillis();
    }

    /** The reading map of the page on screen: the event begun last (see setReadingMap). */
    public readingmap.ReadingMap readingMap;

    /** The page on screen changed: its reading map is the new event, the one before is closed. */
    public final void setReadingMap(readingmap.ReadingMap readingMap) {
        beginEvent(readingMap);
        this.readingMap = readingMap;
    }

    /** The new reading map is timed from now. */
    public final void commit() {
        resetStartTime();
    }

    /**
     * The screen stops (a new timer is built at the next start): the open event is closed and the
     * collected events are handed over.
     */
    public final void stop() {
        submit();
    }

    public final void resetStartTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Supplies the threshold to the lazy field. It is the bootstrap value's readingTimeThreshold,
     * or 0 when either the bootstrap value or the threshold is null.
     */
    public static final class ThresholdLookup extends Lambda implements
            Function0 {
        public static final ThresholdLookup INSTANCE = new ThresholdLookup();

        public ThresholdLookup() {
            super(0);
        }

        @Override
        public final Object invoke() {
            final Bootstrap bb = Bootstrap.observable().getValue();
            final Integer th = bb != null ? bb.readingTimeThreshold : null;
            return Integer.valueOf(th != null ? th.intValue() : 0);
        }
    }
}
