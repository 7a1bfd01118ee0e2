package com.comscore;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for com.comscore.Analytics of the comScore SDK (com.comscore:android-analytics, not
 * served). Only the members the app calls. It sends nothing anywhere: events stay in memory.
 */
public final class Analytics {
    private static final Configuration configuration = new Configuration();
    private static final List<Map<String, String>> hiddenEvents = new ArrayList<>();
    private static Context context;

    private Analytics() {
    }

    /** Starts the SDK with the clients added to the configuration. */
    public static synchronized void start(Context appContext) {
        context = appContext;
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    /** Records a hidden (non-view) event with its labels. */
    public static synchronized void notifyHiddenEvent(Map<String, String> labels) {
        hiddenEvents.add(labels == null ? new HashMap<>() : new HashMap<>(labels));
    }

    /** The SDK's configuration: the publisher clients and the validation mode. */
    public static final class Configuration {
        private final List<PublisherConfiguration> clients = new ArrayList<>();
        private boolean validationMode;

        public synchronized void addClient(PublisherConfiguration client) {
            if (client != null) {
                clients.add(client);
            }
        }

        public void enableImplementationValidationMode() {
            validationMode = true;
        }
    }
}
