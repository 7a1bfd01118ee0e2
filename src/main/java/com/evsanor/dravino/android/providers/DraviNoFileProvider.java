package com.evsanor.dravino.android.providers;

import p0.c_2;

/**
 * Adds no members; every behaviour is inherited unchanged.
 */
public final class DraviNoFileProvider extends c_2 {
}
