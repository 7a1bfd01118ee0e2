/*
 * Packages the app's resources with those of the unpacked libraries into one resource archive with
 * aapt, and writes R classes for the app and every library package. main checks a stamp over its
 * inputs, rewrites each library res folder into aar-res-fixed so aapt accepts it against the API
 * 29 framework, runs aapt with the app's res first, then reads aapt's symbol table and writes each
 * library package's R.java with the final ids. parser, writer and publicAttrs are static and set
 * in main before any rewriting method runs. macros must hold every library's definitions before
 * fixRes expands references; counts and MISSING collect results for the final summary.
 */
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Build step: packages the app's resources with the libraries' ones using Debian's aapt (v1, Android 10).
 *
 * Usage: java build/Resources.java baseDir targetDir   (after build/Aars.java)
 *
 * Reads baseDir/src/main/AndroidManifest.xml, baseDir/src/main/res, baseDir/src/main/assets and targetDir/aar-res/NAME/{res,R.txt,package.txt}.
 * Writes
 *   targetDir/aar-res-fixed/NAME/          each library's res/, rewritten where aapt v1 rejects it
 *   targetDir/generated-sources/r/         the app's R.java (as aapt writes it) and one R.java per library package
 *   targetDir/resources.ap_                the resource package
 *   targetDir/aapt-symbols/R.txt           the final symbol table
 *   targetDir/test-classes/com/android/tools/test_config.properties   for Robolectric (binary resources)
 * Does nothing when its inputs are the same as at the last run (targetDir/resources.stamp).
 */
public class Resources {
    /**
     * Hashed into the stamp, so changing it forces a rerun.
     */
    static final String VERSION = "1";
    static final String AAPT = "/usr/bin/aapt";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Folders qualified above this level are dropped, and the rewrite messages name it.
     */
    static final int MAX_API = 29; // the framework aapt knows
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    static final Pattern API_QUALIFIER = Pattern.compile("v(\\d+)");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Format given to android: attrs made local in a styleable; using the same string in every
     * library lets duplicate declarations of one name agree.
     */
    static final String ANY_FORMAT = "reference|string|integer|boolean|color|float|dimension|fraction";
    /**
     * Unitless numbers such as 1.5, -3 or .5; anything with a unit like 16dp does not match.
     */
    static final Pattern PLAIN_NUMBER = Pattern.compile("[-+]?[0-9]*\\.?[0-9]+");
    /**
     * Matches both ?android:attr/foo and ?android:foo, capturing foo.
     */
    static final Pattern FRAMEWORK_ATTR_REF = Pattern.compile("\\?android:(?:attr/)?([A-Za-z0-9_.]+)");

    /**
     * TreeMap so the summary prints rewrite kinds in name order.
     */
    static final Map<String, Integer> counts = new TreeMap<>();
    /**
     * Macro name to body, filled from all libraries before any file is rewritten and shared by
     * every expansion.
     */
    static final Map<String, String> macros = new HashMap<>();
    /**
     * Qualified names of library symbols that got no final id; written to missing.txt.
     */
    static final List<String> MISSING = new ArrayList<>();
    /**
     * Names without the android: prefix; read by every rewriting rule.
     */
    static Set<String> publicAttrs;
    static DocumentBuilder parser;
    static Transformer writer;

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: java build/Resources.java baseDir targetDir");
            System.exit(2);
        }
        long start = System.currentTimeMillis();
        Path base = Path.of(args[0]).toAbsolutePath().normalize();
        Path target = Path.of(args[1]).toAbsolutePath().normalize();
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");
        Path aarRes = target.resolve("aar-res");
        Path fixed = target.resolve("aar-res-fixed");
        Path gen = target.resolve("generated-sources/r");
        Path apk = target.resolve("resources.ap_");
        Path symbols = target.resolve("aapt-symbols");
        Path testConfig = target.resolve("test-classes/com/android/tools/test_config.properties");
        Path stampFile = target.resolve("resources.stamp");

        // Library folders in name order, which fixes both the macro order and the -S order after
        // the app.
        List<Path> libs = new ArrayList<>();
        if (Files.isDirectory(aarRes)) {
            try (Stream<Path> s = Files.list(aarRes)) {
                s.filter(Files::isDirectory).sorted().forEach(libs::add);
            }
        }
        // The script's own source is part of the hash, so editing it reruns the step.
        String stamp = fingerprint(base.resolve("build/Resources.java"), manifest, appRes, aarRes, assets);
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(apk)
                && Files.exists(testConfig) && Files.isDirectory(gen)) {
            System.out.println("[resources] up to date");
            return;
        }
        // Removed before any output changes, so a failed run leaves no stamp and is redone.
        Files.deleteIfExists(stampFile);

        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        // Keeps the parser from loading external DTDs referenced by resource files.
        f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        parser = f.newDocumentBuilder();
        writer = TransformerFactory.newInstance().newTransformer();
        writer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        // Needs aapt to run; it throws when no public attrs are found, since an empty set would
        // make every rule drop all android: attrs.
        publicAttrs = frameworkPublicAttrs();

        // 1. The libraries' res, rewritten for aapt v1.
        delete(fixed);
        // Collected first because one library's files can use a macro defined in another.
        for (Path lib : libs) collectMacros(lib.resolve("res"));
        List<Path> resDirs = new ArrayList<>();
        if (Files.isDirectory(appRes)) resDirs.add(appRes); // first -S wins
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            // Missing or empty res folders get no -S option at all.
            if (!Files.isDirectory(res) || isEmpty(res)) continue;
            Path out = fixed.resolve(lib.getFileName().toString());
            fixRes(res, out);
            resDirs.add(out);
        }

        // 2. aapt.
        delete(gen);
        delete(symbols);
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        // -f overwrites existing outputs, -m writes R.java under package folders in -J, and
        // --auto-add-overlay lets later -S folders add resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-I", FRAMEWORK, "-M", manifest.toString()));
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", symbols.toString()));
        // Output is merged and read to the end before waitFor, so aapt cannot block on a full
        // pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // On failure aapt's output and the full command are printed and the process exits with 1,
        // leaving no stamp.
        if (p.waitFor() != 0) {
            System.err.println(out);
            System.err.println("[resources] aapt failed: " + String.join(" ", cmd));
            System.exit(1);
        }

        // 3. Each library's R, from its own R.txt with the final ids.
        String appPackage = manifestPackage(manifest);
        // The R.txt that --output-text-symbols wrote; its ids are the ones in resources.ap_.
        SymbolTable fin = SymbolTable.read(symbols.resolve("R.txt"));
        Map<String, List<Path>> byPackage = new TreeMap<>();
        for (Path lib : libs) {
            Path pkgFile = lib.resolve("package.txt");
            if (!Files.exists(pkgFile) || !Files.exists(lib.resolve("R.txt"))) continue;
            String pkg = Files.readString(pkgFile).trim();
            // A library with an empty package or the app's own package is skipped, since aapt
            // already wrote that R; libraries sharing a package are merged into one R.
            if (pkg.isEmpty() || pkg.equals(appPackage)) continue;
            byPackage.computeIfAbsent(pkg, k -> new ArrayList<>()).add(lib.resolve("R.txt"));
        }
        int missing = 0;
        for (Map.Entry<String, List<Path>> e : byPackage.entrySet()) {
            missing += writeLibraryR(e.getKey(), e.getValue(), fin, gen);
        }

        // Written every run, empty when every library symbol had a final id.
        Files.write(symbols.resolve("missing.txt"), MISSING);

        // 4. Robolectric's view of the build.
        Files.createDirectories(testConfig.getParent());
        // Paths are written as file URIs in the properties file.
        Files.writeString(testConfig, "android_merged_manifest=" + manifest.toUri() + "\n"
                + "android_resource_apk=" + apk.toUri() + "\n"
                + "android_custom_package=" + appPackage + "\n");

        // Written last, only after every step above succeeded.
        Files.writeString(stampFile, stamp);
        System.out.println("[resources] " + resDirs.size() + " res folders packaged, R classes for " + byPackage.size()
                + " library packages (" + missing + " library symbols without a final id, written as 0: "
                + symbols.resolve("missing.txt") + ")");
        System.out.println("[resources] rewrites: " + counts);
        System.out.println("[resources] done in " + (System.currentTimeMillis() - start) + " ms");
    }

    // ---------------------------------------------------------------- rewriting

    static void count(String what) {
        // Each distinct message is its own key; repeated rewrites add to its count.
        counts.merge(what, 1, Integer::sum);
    }

    /** Public attrs of the framework aapt compiles against (flag 0x40000000 in its resource table). */
    static Set<String> frameworkPublicAttrs() throws Exception {
        // The full dump is read before waitFor; only lines for attrs with exactly the flags value
        // shown are kept.
        Process p = new ProcessBuilder(AAPT, "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_.]+): flags=0x40000000");
        Set<String> set = new HashSet<>();
        for (String line : new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
            Matcher m = spec.matcher(line);
            if (m.find()) set.add(m.group(1));
        }
        if (p.waitFor() != 0 || set.isEmpty()) throw new IOException("cannot read the public attrs of " + FRAMEWORK);
        return set;
    }

    static void collectMacros(Path res) throws Exception {
        if (!Files.isDirectory(res)) return;
        for (Path file : files(res)) {
            // Only .xml files in folders whose name starts with values; the text check avoids
            // parsing files with no macro in them.
            if (!file.getParent().getFileName().toString().startsWith("values") || !file.toString().endsWith(".xml")) continue;
            if (!Files.readString(file).contains("<macro")) continue;
            for (Element e : children(parser.parse(file.toFile()).getDocumentElement())) {
                // A later file defining the same name replaces the earlier body.
                if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
            }
        }
    }

    static void fixRes(Path res, Path out) throws Exception {
        for (Path file : files(res)) {
            Path rel = res.relativize(file);
            // The first path segment is the qualified folder name, e.g. layout-v31.
            String dir = rel.getName(0).toString();
            // The whole file is left out of the output, not copied.
            if (tooNew(dir)) {
                count("file in a folder qualified for API > " + MAX_API + " dropped");
                continue;
            }
            Path dest = out.resolve(rel.toString());
            Files.createDirectories(dest.getParent());
            // Non-XML files and everything under raw folders are copied byte for byte without
            // parsing.
            if (!file.toString().endsWith(".xml") || dir.startsWith("raw")) {
                Files.copy(file, dest);
                continue;
            }
            Document doc = parser.parse(file.toFile());
            // The non-short-circuit |= makes expandMacros run even when the first rewrite already
            // changed the document.
            boolean changed = dir.startsWith("values") ? fixValues(doc) : fixFile(doc, dest);
            changed |= expandMacros(doc.getDocumentElement());
            // Unchanged files are copied, keeping their original bytes and formatting.
            if (changed) write(doc, dest);
            else Files.copy(file, dest);
        }
    }

    static boolean tooNew(String dir) {
        // E.g. values-night-v31 splits into values, night, v31, and 31 > 29 gives true;
        // drawable-v21 gives false. A segment must be v plus digits as a whole.
        for (String q : dir.split("-")) {
            Matcher m = API_QUALIFIER.matcher(q);
            if (m.matches() && Integer.parseInt(m.group(1)) > MAX_API) return true;
        }
        return false;
    }

    /**
     * Top-level entries only; children returns a copy, so removing an element does not skip its
     * sibling.
     */
    static boolean fixValues(Document doc) {
        boolean changed = false;
        for (Element e : children(doc.getDocumentElement())) {
            String tag = e.getTagName();
            if (tag.equals("macro")) {
                e.getParentNode().removeChild(e);
                count("<macro> definition removed");
                changed = true;
            } else if (tag.equals("id")) {
                // <id name="x"/> becomes <item name="x" type="id"/>.
                doc.renameNode(e, null, "item");
                e.setAttribute("type", "id");
                count("<id> as <item type=\"id\">");
                changed = true;
            } else if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                doc.renameNode(e, null, "item");
                e.setAttribute("type", "dimen");
                e.setAttribute("format", "fraction");
                count("% dimen as fraction item");
                changed = true;
            } else if (tag.equals("dimen") && PLAIN_NUMBER.matcher(e.getTextContent().trim()).matches()) {
                doc.renameNode(e, null, "item");
                e.setAttribute("type", "dimen");
                e.setAttribute("format", "float");
                count("unitless dimen as float item");
                changed = true;
            } else if (tag.equals("declare-styleable")) {
                changed |= fixStyleable(e);
            } else if (tag.equals("style")) {
                for (Element item : children(e)) {
                    String name = item.getAttribute("name");
                    // substring(8) strips "android:". An item goes when its name is a non-public
                    // framework attr or its value refers to one through ?android:.
                    if ((name.startsWith("android:") && !publicAttrs.contains(name.substring(8)))
                            || refersToNewFrameworkAttr(item.getTextContent())) {
                        e.removeChild(item);
                        count("style item with an android: attr not public in API " + MAX_API + " dropped");
                        changed = true;
                    }
                }
            }
        }
        return changed;
    }

    static boolean fixStyleable(Element styleable) {
        boolean changed = false;
        // The first declaration of a name is kept and later duplicates dropped.
        Set<String> seen = new HashSet<>();
        for (Element attr : children(styleable)) {
            String name = attr.getAttribute("name");
            if (!seen.add(name)) {
                styleable.removeChild(attr);
                count("duplicate attr in a styleable dropped");
                changed = true;
                continue;
            }
            if (!name.startsWith("android:")) continue;
            String local = name.substring("android:".length());
            if (!publicAttrs.contains(local)) {
                // keeps the styleable's index field Foo_android_bar; the value is never set by the platform
                attr.setAttribute("name", "android_" + local);
                attr.setAttribute("format", ANY_FORMAT); // the same everywhere, so that libraries agree
                // Enum or flag children are removed so the new local attr is defined by the format
                // alone.
                for (Element c : children(attr)) attr.removeChild(c);
                count("android: attr not public in API " + MAX_API + " made a local attr in a styleable");
                changed = true;
            } else if (attr.hasAttribute("format") || !children(attr).isEmpty()) {
                attr.removeAttribute("format");
                for (Element c : children(attr)) attr.removeChild(c);
                count("format of an android: attr in a styleable dropped");
                changed = true;
            }
        }
        return changed;
    }

    static boolean refersToNewFrameworkAttr(String value) {
        // Returns true at the first reference whose name is not public, e.g. ?android:attr/foo
        // checks foo.
        Matcher m = FRAMEWORK_ATTR_REF.matcher(value);
        while (m.find()) {
            if (!publicAttrs.contains(m.group(1))) return true;
        }
        return false;
    }

    /** Layouts, drawables, colors, animators, xml: attributes, forward ids, inline aapt:attr. */
    static boolean fixFile(Document doc, Path dest) throws Exception {
        // A one-element array so every recursive call shares one counter and each extracted file
        // gets its own number.
        int[] split = {0};
        return fixElement(doc.getDocumentElement(), doc.getDocumentElement(), dest, split);
    }

    static boolean fixElement(Element e, Element root, Path dest, int[] split) throws Exception {
        boolean changed = false;
        NamedNodeMap attrs = e.getAttributes();
        // Walks backwards because removing an attribute shifts the indices of those after it.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            // The rules are tried in order and only the first that matches applies to an
            // attribute.
            if (ANDROID_NS.equals(a.getNamespaceURI()) && !publicAttrs.contains(a.getLocalName())) {
                e.removeAttributeNode(a);
                count("android: attribute not public in API " + MAX_API + " dropped");
                changed = true;
            } else if (a.getValue().startsWith("@id/")) {
                // @id/foo becomes @+id/foo, declaring the id where it is used so references to ids
                // defined later in a file resolve.
                a.setValue("@+" + a.getValue().substring(1));
                count("@id/ reference as @+id/");
                changed = true;
            } else if (!XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(a.getNamespaceURI())
                    && refersToNewFrameworkAttr(a.getValue())) {
                e.removeAttributeNode(a);
                count("attribute referring to an android: attr not public in API " + MAX_API + " dropped");
                changed = true;
            }
        }
        // children returns a copy, so splitInline can remove the inline element while this loop
        // runs.
        for (Element c : children(e)) {
            if (AAPT_NS.equals(c.getNamespaceURI()) && c.getLocalName().equals("attr")) {
                // The inline content is not walked here; splitInline fixes it in its new file.
                splitInline(e, c, root, dest, split);
                changed = true;
            } else {
                changed |= fixElement(c, root, dest, split);
            }
        }
        return changed;
    }

    /** Moves the element inside an aapt:attr into a file of its own next to dest and refers to it. */
    static void splitInline(Element parent, Element inline, Element root, Path dest, int[] split) throws Exception {
        List<Element> content = children(inline);
        if (content.size() != 1) throw new IOException(dest + ": aapt:attr without exactly one element");
        String file = dest.getFileName().toString();
        // E.g. dest drawable/ic.xml with counter 0 gives ic__0, written as ic__0.xml in the same
        // folder.
        String name = file.substring(0, file.length() - ".xml".length()) + "__" + split[0]++;
        // The resource type is the folder name before its first qualifier, e.g. drawable-v24 gives
        // drawable.
        String type = dest.getParent().getFileName().toString().split("-")[0];
        Path newFile = dest.resolveSibling(name + ".xml");

        Document doc = parser.newDocument();
        Element newRoot = (Element) doc.importNode(content.get(0), true);
        doc.appendChild(newRoot);
        NamedNodeMap rootAttrs = root.getAttributes();
        for (int i = 0; i < rootAttrs.getLength(); i++) {
            Attr a = (Attr) rootAttrs.item(i);
            // Namespace declarations of the original root are copied so prefixes in the moved
            // element still resolve in the new file.
            if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(a.getNamespaceURI()) && !newRoot.hasAttribute(a.getName())) {
                newRoot.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, a.getName(), a.getValue());
            }
        }
        // Its own counter, so inline elements nested in ic__0 become ic__0__0 and so on.
        int[] nested = {0};
        fixElement(newRoot, newRoot, newFile, nested);
        // Needed here because the caller's expandMacros only sees the original document, from
        // which this element is removed.
        expandMacros(newRoot);
        write(doc, newFile);

        String attrName = inline.getAttribute("name");
        String ref = "@" + type + "/" + name;
        // A prefixed name such as android:drawable is set in the namespace the prefix stands for
        // on the parent; an unprefixed name is set as is.
        int colon = attrName.indexOf(':');
        if (colon < 0) {
            parent.setAttribute(attrName, ref);
        } else {
            String uri = parent.lookupNamespaceURI(attrName.substring(0, colon));
            parent.setAttributeNS(uri, attrName, ref);
        }
        parent.removeChild(inline);
        count("inline aapt:attr split into its own file");
    }

    static boolean expandMacros(Element e) {
        boolean changed = false;
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            String v = expand(a.getValue());
            if (!v.equals(a.getValue())) {
                a.setValue(v);
                changed = true;
            }
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                changed |= expandMacros((Element) n);
            } else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
                String v = expand(n.getNodeValue());
                if (!v.equals(n.getNodeValue())) {
                    n.setNodeValue(v);
                    changed = true;
                }
            }
        }
        return changed;
    }

    static String expand(String value) {
        // Repeats because a macro body can hold further references; it allows eleven rounds and
        // throws on the twelfth, which also stops macros that refer to each other.
        for (int depth = 0; value.contains("@macro/"); depth++) {
            if (depth > 10) throw new IllegalStateException("macro loop in " + value);
            Matcher m = MACRO_REF.matcher(value);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String body = macros.get(m.group(1));
                // An undefined macro stops the build instead of leaving the reference for aapt.
                if (body == null) throw new IllegalStateException("unknown macro " + m.group());
                // quoteReplacement keeps $ and \ in a body literal.
                m.appendReplacement(sb, Matcher.quoteReplacement(body));
                count("@macro/ reference expanded");
            }
            m.appendTail(sb);
            value = sb.toString();
        }
        return value;
    }

    static void write(Document doc, Path dest) throws Exception {
        StringWriter sw = new StringWriter();
        // The document is serialized to a string first, then written to dest in one call.
        writer.transform(new DOMSource(doc), new StreamResult(sw));
        Files.writeString(dest, sw.toString());
    }

    // ---------------------------------------------------------------- R classes

    /** The symbols of an R.txt: "int type name value" and "int[] styleable name { ... }". */
    static class SymbolTable {
        /**
         * Types sorted by name; each inner map keeps the names in the order R.txt lists them.
         */
        final Map<String, Map<String, String>> types = new TreeMap<>(); // type -> name -> value

        static SymbolTable read(Path file) throws IOException {
            SymbolTable t = new SymbolTable();
            for (String line : Files.readAllLines(file)) t.add(line);
            return t;
        }

        void add(String line) {
            line = line.trim();
            if (line.isEmpty()) return;
            // Split into at most four parts so an array value like { A, B } stays whole in p[3];
            // lines with fewer fields are ignored.
            String[] p = line.split(" ", 4);
            if (p.length < 4) return;
            // int[] lines are kept under styleable[], apart from the int styleable index fields,
            // so the writer knows which names are arrays.
            String key = p[0].equals("int[]") ? "styleable[]" : p[1];
            types.computeIfAbsent(key, k -> new LinkedHashMap<>()).put(p[2], p[3].trim());
        }

        /**
         * Returns null when either the type or the name is absent.
         */
        String get(String type, String name) {
            Map<String, String> m = types.get(type);
            return m == null ? null : m.get(name);
        }
    }

    /** Writes pkg.R holding the symbols of the R.txt files with the final values; returns how many had none. */
    static int writeLibraryR(String pkg, List<Path> rTxts, SymbolTable fin, Path gen) throws IOException {
        // All R.txt files of one package go into one table; a name seen twice keeps its first
        // position and the later value.
        SymbolTable own = new SymbolTable();
        for (Path r : rTxts) {
            for (String line : Files.readAllLines(r)) own.add(line);
        }
        int missing = 0;
        Map<String, StringBuilder> classes = new TreeMap<>();
        for (Map.Entry<String, Map<String, String>> t : own.types.entrySet()) {
            boolean array = t.getKey().equals("styleable[]");
            // Arrays and index fields both end up in the nested styleable class.
            String type = array ? "styleable" : t.getKey();
            StringBuilder sb = classes.computeIfAbsent(type, k -> new StringBuilder());
            for (String name : t.getValue().keySet()) {
                // Values come from the final table under the same key, so an array is only ever
                // filled from an array.
                String value = fin.get(t.getKey(), name);
                if (value == null) {
                    missing++;
                    MISSING.add(pkg + ".R." + type + "." + name);
                    // A missing array is written empty and a missing int as 0, and the name is
                    // recorded.
                    value = array ? "{ }" : "0";
                }
                sb.append(array ? "        public static final int[] " : "        public static final int ")
                        .append(name).append(" = ").append(value).append(";\n");
            }
        }
        StringBuilder java = new StringBuilder();
        java.append("/* Written by build/Resources.java: this library's symbols with the app's final resource ids. */\n");
        java.append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
        for (Map.Entry<String, StringBuilder> c : classes.entrySet()) {
            java.append("\n    public static final class ").append(c.getKey()).append(" {\n        private ")
                    .append(c.getKey()).append("() {}\n").append(c.getValue()).append("    }\n");
        }
        java.append("}\n");
        // E.g. package a.b.c is written to gen/a/b/c/R.java.
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, java);
        return missing;
    }

    // ---------------------------------------------------------------- files

    static String manifestPackage(Path manifest) throws Exception {
        // The DOM returns an empty string when the attribute is absent.
        return parser.parse(manifest.toFile()).getDocumentElement().getAttribute("package");
    }

    /** Names, sizes and dates of all inputs. */
    static String fingerprint(Path self, Path manifest, Path appRes, Path aarRes, Path assets) throws Exception {
        // Unlike Aars, folder files are hashed by relative path, size and modification time rather
        // than contents, so touching a file reruns; the script and manifest are hashed by content.
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(VERSION.getBytes(StandardCharsets.UTF_8));
        if (Files.exists(self)) md.update(Files.readAllBytes(self));
        if (Files.exists(manifest)) md.update(Files.readAllBytes(manifest));
        for (Path dir : List.of(appRes, aarRes, assets)) {
            // The folder path is hashed even when absent, so creating or removing a folder changes
            // the result.
            md.update(("|" + dir).getBytes(StandardCharsets.UTF_8));
            if (!Files.isDirectory(dir)) continue;
            for (Path p : files(dir)) {
                md.update((dir.relativize(p) + ":" + Files.size(p) + ":" + Files.getLastModifiedTime(p).toMillis() + "\n")
                        .getBytes(StandardCharsets.UTF_8));
            }
        }
        return HexFormat.of().formatHex(md.digest()) + "\n";
    }

    static List<Path> files(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Sorted so the hash and the rewrite order are the same on every run.
            return s.filter(Files::isRegularFile).sorted().toList();
        }
    }

    static boolean isEmpty(Path dir) throws IOException {
        return files(dir).isEmpty();
    }

    /**
     * A copy of the element children only, skipping text and comments, so callers can remove nodes
     * while looping over it.
     */
    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) l.add((Element) n);
        }
        return l;
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their folders.
            for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x);
        }
    }
}
