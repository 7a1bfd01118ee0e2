// Stand-in for com.google.firebase:firebase-messaging (RemoteMessage), which no registry here serves.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A received cloud message: its key/value data payload. */
public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data != null ? new LinkedHashMap<>(data) : new LinkedHashMap<String, String>();
    }

    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }
}
