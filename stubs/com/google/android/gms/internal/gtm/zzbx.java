package com.google.android.gms.internal.gtm;

import android.content.Context;

/**
 * Stand-in for com.google.android.gms.internal.gtm.zzbx, the internal service holder of Google
 * Analytics v4 (no artifact serves it). Only the members the app calls. It sends nothing anywhere.
 */
public class zzbx {
    private static zzbx instance;

    private final Context context;
    private t7.g_2 analytics;

    private zzbx(Context context) {
        this.context = context;
    }

    /** The process-wide holder, created on first use. */
    public static synchronized zzbx zzg(Context context) {
        if (instance == null) {
            instance = new zzbx(context != null ? context.getApplicationContext() : null);
        }
        return instance;
    }

    /** The Google Analytics instance bound to this holder. */
    public synchronized t7.g_2 zzc() {
        if (analytics == null) {
            analytics = new t7.g_2(this);
        }
        return analytics;
    }
}
