/*
 * Empty subclass of the AndroidX FileProvider; it inherits all behavior unchanged.
 */
package com.evsanor.dravino.android.providers;

import androidx.core.content.FileProvider;

public final class DraviNoFileProvider extends FileProvider {
}
