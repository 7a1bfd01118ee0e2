/*
 * A FilenameFilter used as a directory scan: accept looks at each .apk file whose package name
 * matches the running app, points its ApplicationInfo at that file, loads its Resources and copies
 * one string into the shared Ref. Once the Ref holds a non-empty value, later files are skipped,
 * so the first readable match wins. accept returns true only when reading the resource threw, so a
 * listing built with this filter holds failed archives, not found ones.
 */
package app.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import app.access.Ref;

import java.io.File;
import java.io.FilenameFilter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import timber.log.Timber;

// Reads the "affiliation_postloaded" string from an APK of this app found in the directory
// into savedAffiliation while it is still empty.
public final class AffiliationApkFilter implements FilenameFilter {
    /**
     * Holder shared with the caller, who reads value after the scan; it also carries state from
     * one accept call to the next.
     */
    public final Ref savedAffiliation;
    public final PackageManager packageManager;
    public final Context context;

    public AffiliationApkFilter(Ref ref, PackageManager manager, Context context) {
        savedAffiliation = ref;
        packageManager = manager;
        this.context = context;
    }

    @Override
    public final boolean accept(File dir, String filename) {
        Ref savedAffiliation = this.savedAffiliation;
        PackageManager packageManager = this.packageManager;
        Context context = this.context;
        boolean failed = false;
        if (StringsKt.endsWith(filename, ".apk", false) && TextUtils.isEmpty((CharSequence) savedAffiliation.value)) {
            // Reads the manifest of an archive that need not be installed; a file that cannot be
            // parsed gives null and is skipped.
            PackageInfo info = packageManager.getPackageArchiveInfo(new File(dir, filename).getAbsolutePath(), 0);
            if (info != null && Intrinsics.areEqual(info.packageName, context.getPackageName())) {
                try {
                    // Archive info carries no source path, so both sourceDir and publicSourceDir
                    // are set before getResourcesForApplication can open this file's resources.
                    info.applicationInfo.sourceDir = new File(dir, filename).getAbsolutePath();
                    ApplicationInfo applicationInfo = info.applicationInfo;
                    applicationInfo.publicSourceDir = applicationInfo.sourceDir;
                    Resources res = packageManager.getResourcesForApplication(applicationInfo);
                    // A missing name makes getIdentifier return 0, and getString(0) throws, which
                    // lands in the catch below.
                    savedAffiliation.value = res.getString(res.getIdentifier("affiliation_postloaded", "string", info.packageName));
                } catch (Exception e) {
                    Timber.d(e);
                    failed = true;
                }
            }
        }

        return failed;
    }
}
