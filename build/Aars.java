/*
 * Unpacks the Android library archives in targetDir/aars and targetDir/test-aars for later build
 * steps. main lists both folders and hashes their names and bytes with fingerprint. It returns
 * early when the stamp file matches and all three output folders exist. Otherwise it deletes the
 * stamp, recreates the output folders, extracts class jars through unpackClasses and copies each
 * main archive's res/, R.txt and manifest package, then writes the stamp last. Every entry name
 * goes through safe before a file is written.
 */
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step: unpacks the AARs that maven-dependency-plugin copied (copy-dependencies, includeTypes=aar).
 *
 * Usage: java build/Aars.java targetDir
 *
 * targetDir/aars/*.aar      -> classes.jar and libs/*.jar contents into targetDir/aar-classes/,
 *                              res/, R.txt and the manifest's package into targetDir/aar-res/NAME/
 *                              (res/, R.txt, package.txt)
 * targetDir/test-aars/*.aar -> classes into targetDir/test-aar-classes/
 *
 * Does nothing when the AARs are the same as at the last run (targetDir/aars.stamp).
 */
public class Aars {
    /**
     * Captures the first package attribute inside the opening manifest tag; the leading \s stops a
     * name such as foo:package from matching, e.g. <manifest xmlns:android="..." package="a.b">
     * yields a.b.
     */
    private static final Pattern PACKAGE = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java build/Aars.java targetDir");
            System.exit(2);
        }
        long start = System.currentTimeMillis();
        // Made absolute and normalized so every derived path, and the startsWith check in safe,
        // works on one consistent form.
        Path target = Path.of(args[0]).toAbsolutePath().normalize();
        List<Path> main = aars(target.resolve("aars"));
        List<Path> test = aars(target.resolve("test-aars"));
        Path classes = target.resolve("aar-classes");
        Path res = target.resolve("aar-res");
        Path testClasses = target.resolve("test-aar-classes");
        Path stampFile = target.resolve("aars.stamp");

        String stamp = fingerprint(main, test);
        // Matching bytes are not enough: a deleted output folder also forces a full rerun.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.isDirectory(classes) && Files.isDirectory(res) && Files.isDirectory(testClasses)) {
            System.out.println("[aars] up to date (" + main.size() + " main, " + test.size() + " test AARs)");
            return;
        }
        // The stamp goes before any output changes, so a run that fails midway leaves no stamp and
        // the next run starts over.
        Files.deleteIfExists(stampFile);
        // All three outputs are wiped each run, so classes from an archive that was removed do not
        // linger.
        for (Path p : List.of(classes, res, testClasses)) {
            delete(p);
            Files.createDirectories(p);
        }
        int files = 0;
        // Classes from every main archive share one folder with REPLACE_EXISTING, so for a class
        // in two archives the copy from the later sorted name is kept.
        for (Path aar : main) {
            String name = baseName(aar);
            Path out = res.resolve(name);
            Files.createDirectories(out);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                files += unpackClasses(zip, classes);
                for (ZipEntry e : list(zip)) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Only res/ entries and a top-level R.txt are copied; other entries are
                    // ignored unless they are the manifest.
                    if (n.startsWith("res/") || n.equals("R.txt")) {
                        Path dest = safe(out, n);
                        Files.createDirectories(dest.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                        }
                    } else if (n.equals("AndroidManifest.xml")) {
                        String xml;
                        try (InputStream in = zip.getInputStream(e)) {
                            xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                        }
                        Matcher m = PACKAGE.matcher(xml);
                        // package.txt is written only when the pattern finds a package; Resources
                        // skips any library folder that lacks it.
                        if (m.find()) Files.writeString(out.resolve("package.txt"), m.group(1) + "\n");
                    }
                }
            }
        }
        // Test archives contribute classes only; their resources and manifest are not read.
        for (Path aar : test) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                files += unpackClasses(zip, testClasses);
            }
        }
        // Written only after every archive has been unpacked without an exception.
        Files.writeString(stampFile, stamp);
        System.out.println("[aars] unpacked " + main.size() + " main and " + test.size() + " test AARs ("
                + files + " class path files) in " + (System.currentTimeMillis() - start) + " ms");
    }

    /** The *.aar files of a folder, sorted by name; none when the folder does not exist. */
    static List<Path> aars(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            // Sorted so fingerprint and the unpack order are the same on every run.
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
    }

    /**
     * Strips the last four characters; aars only returns names ending in .aar, e.g. foo.aar gives
     * foo.
     */
    static String baseName(Path aar) {
        String n = aar.getFileName().toString();
        return n.substring(0, n.length() - ".aar".length());
    }

    /** Names and contents of all AARs: a copy with a new date but the same bytes is still up to date. */
    static String fingerprint(List<Path> main, List<Path> test) throws Exception {
        // The |group| marker precedes each list, so moving an archive between aars and test-aars
        // changes the hash even with the same bytes.
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (List<Path> group : List.of(main, test)) {
            md.update("|group|".getBytes(StandardCharsets.UTF_8));
            for (Path p : group) {
                md.update(p.getFileName().toString().getBytes(StandardCharsets.UTF_8));
                // Whole contents are hashed, so the file date plays no part.
                md.update(Files.readAllBytes(p));
            }
        }
        // Trailing newline matches what readString returns from the stamp written earlier.
        return HexFormat.of().formatHex(md.digest()) + "\n";
    }

    /**
     * Copies the entries into a list so callers can loop with a plain for and throw IOException,
     * which a forEach lambda could not.
     */
    static List<ZipEntry> list(ZipFile zip) {
        List<ZipEntry> l = new ArrayList<>();
        zip.stream().forEach(l::add);
        return l;
    }

    /** Unzips classes.jar and libs/*.jar of one AAR into dest; returns the number of files written. */
    static int unpackClasses(ZipFile aar, Path dest) throws IOException {
        int count = 0;
        for (ZipEntry e : list(aar)) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            // Keeps only a top-level classes.jar and any .jar under libs/.
            if (!n.equals("classes.jar") && !(n.startsWith("libs/") && n.endsWith(".jar"))) continue;
            byte[] jar;
            try (InputStream in = aar.getInputStream(e)) {
                // The inner jar is read into memory because ZipInputStream needs a stream and the
                // entry is nested inside the archive.
                jar = in.readAllBytes();
            }
            try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(jar))) {
                for (ZipEntry j; (j = zin.getNextEntry()) != null; ) {
                    String jn = j.getName();
                    if (j.isDirectory() || skipped(jn)) continue;
                    Path out = safe(dest, jn);
                    Files.createDirectories(out.getParent());
                    // ZipInputStream stops at the end of the current entry, so this copies just
                    // that entry; count totals files from every jar.
                    Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
                    count++;
                }
            }
        }
        return count;
    }

    /** Jar manifests, signatures and module descriptors do not belong in a class folder. */
    static boolean skipped(String name) {
        // META-INF checks use the upper-cased name so they ignore case; module-info is matched on
        // the name as given.
        String upper = name.toUpperCase();
        if (name.equals("module-info.class") || name.endsWith("/module-info.class")) return true;
        if (!upper.startsWith("META-INF/")) return false;
        // Versioned copies of classes, e.g. META-INF/versions/9/..., are dropped; other META-INF
        // files such as service registrations are kept.
        if (upper.startsWith("META-INF/VERSIONS/")) return true;
        return upper.equals("META-INF/MANIFEST.MF") || upper.endsWith(".SF") || upper.endsWith(".RSA")
                || upper.endsWith(".DSA") || upper.endsWith(".EC") || upper.startsWith("META-INF/SIG-");
    }

    /** Resolves an entry name under dir, refusing names that leave it. */
    static Path safe(Path dir, String entry) throws IOException {
        // normalize collapses ".." so a name like ../x lands outside dir and fails startsWith; the
        // IOException ends the run before the stamp is written.
        Path p = dir.resolve(entry).normalize();
        if (!p.startsWith(dir)) throw new IOException("entry outside the target folder: " + entry);
        return p;
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order lists children before their parents, so each directory is empty by the
            // time it is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x);
        }
    }
}
