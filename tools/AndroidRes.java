/*
 * Prepares Android resources, a merged manifest and R classes for a JVM build by driving the aapt
 * command-line tool from one main run. main works strictly in sequence: it copies the Java sources
 * without hand-written R$ tables and unpacks the AARs. It then fills the static sets fwRes and
 * fwAttrs from aapt's framework dump, which copyFiltered and ManifestMerger need before they run.
 * After that it rewrites every res tree, merges manifests, packages with aapt, and has RGen turn
 * the resulting R.txt into R.java sources. The static log list is shared by the filters, the
 * merger and RGen, and is written to disk after packaging and again at the end. A non-zero aapt
 * exit stops the run with that code, and a fixed-id mismatch stops it with code 3.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.*;
import javax.xml.transform.stream.*;
import org.w3c.dom.*;

/**
 * Android resource step for a Maven build without the Android SDK. Run with the JDK's
 * source launcher:  java tools/AndroidRes.java BASEDIR TARGET FRAMEWORK_RES_APK APP_PACKAGE
 * Needs Debian's aapt (v1) on PATH and framework-res.apk (API 29, package android-framework-res).
 *
 * 1. unpacks TARGET/aars/*.aar (copied there by maven-dependency-plugin:copy-dependencies)
 *    into TARGET/aar/NAME/ and extracts each classes.jar and libs/*.jar into TARGET/classes
 *    (so kotlinc, javac and surefire see them on the class path);
 * 2. copies the app's res and each AAR's res to TARGET/app-res, TARGET/aar-res/NAME, rewriting
 *    or dropping what aapt v1 + API 29 rejects (aapt2-only syntax, API 30+ framework symbols);
 *    hand-written src/.../APP_PACKAGE/R$TYPE.java files become <public> declarations;
 * 3. merges the AARs' manifests into TARGET/AndroidManifest.xml (components, meta-data,
 *    permissions, ${applicationId}, tools:node="remove");
 * 4. runs aapt package: TARGET/resources.ap_ (binary resources + manifest + assets), R.txt;
 * 5. writes TARGET/generated-sources/r: R.java for the app package (every symbol, minus the
 *    types that are hand-written) and for each AAR package (the symbols of its R.txt);
 * 6. writes TARGET/test-classes/com/android/tools/test_config.properties for Robolectric's
 *    binary resource mode. Log of every rewrite/drop: TARGET/aapt-filter.log.
 */
public class AndroidRes {
    /**
     * Absolute base and target directories, set once at the start of main; every later path is
     * resolved against them.
     */
    static Path base, target;
    /**
     * Framework attribute names without the "attr/" prefix; an android:X attribute or item
     * survives filtering only when X is in this set.
     */
    static Set<String> fwAttrs = new HashSet<>();
    /**
     * Filled before any copyFiltered call; unknownAndroidRef looks up keys such as "color/foo"
     * here.
     */
    static Set<String> fwRes = new HashSet<>();   // "type/name" of every android: resource
    /**
     * Collects messages from filtering, manifest merging and RGen; it is written to
     * aapt-filter.log right after aapt runs and rewritten once RGen's messages are appended.
     */
    static List<String> log = new ArrayList<>();

    /**
     * Arguments by position: base directory, target directory, framework-res.apk path, app
     * package.
     */
    public static void main(String[] a) throws Exception {
        base = Paths.get(a[0]).toAbsolutePath();
        target = Paths.get(a[1]).toAbsolutePath();
        String fw = a[2];
        String appPkg = a[3];
        long t0 = System.currentTimeMillis();

        // ---- 0. the sources as built: src/main/java minus the hand-written R$TYPE tables (generated
        //         as R.TYPE below)
        Path javaSrc = target.resolve("java-src"), srcMain = base.resolve("src/main/java");
        // Clearing first keeps sources deleted from src/main/java from lingering; Files.copy below
        // has no REPLACE_EXISTING and would fail on a leftover file.
        deleteTree(javaSrc);
        try (Stream<Path> s = Files.walk(srcMain)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = srcMain.relativize(f).toString();
                // Skips every file named R$ plus lowercase letters (e.g. R$id.java) anywhere in
                // the tree, not only in the app package directory.
                if (f.getFileName().toString().matches("R\\$[a-z]+\\.java")) continue;
                Path out = javaSrc.resolve(rel);
                Files.createDirectories(out.getParent());
                Files.copy(f, out);
            }
        }

        // ---- 1. unpack AARs, extract classes
        Path aarDir = target.resolve("aar");
        // Only the unpacked AAR tree is cleared; TARGET/classes keeps whatever earlier runs or the
        // compiler put there.
        deleteTree(aarDir);
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            // Sorting fixes the processing order, so when two jars hold the same entry the later
            // one wins through REPLACE_EXISTING in unzip; Files.list throws if TARGET/aars is
            // missing.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            // The AAR file name minus ".aar" names its directory; the later loops recompute it
            // with the same expression and must stay in step.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = aarDir.resolve(name);
            // Extracts only the entries used later; anything else in the AAR is ignored.
            unzip(aar, out, n -> n.equals("classes.jar") || n.startsWith("libs/") || n.equals("AndroidManifest.xml")
                    || n.equals("R.txt") || n.startsWith("res/") || n.startsWith("assets/"));
            List<Path> jars = new ArrayList<>();
            if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
            if (Files.isDirectory(out.resolve("libs")))
                try (Stream<Path> s = Files.list(out.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
            for (Path j : jars)
                unzip(j, classes, n -> !(n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]*\\.(SF|RSA|DSA|EC)")));
        }

        // ---- framework symbols (what aapt -I framework-res.apk knows)
        Process p = new ProcessBuilder("aapt", "dump", "resources", fw).redirectErrorStream(true).start();
        // Group 1 is the type and group 2 the name of a resource in package 0x01; a line ending in
        // "android:attr/foo:" adds "attr/foo" to fwRes and "foo" to fwAttrs.
        Pattern spec = Pattern.compile("^\\s+spec resource 0x01[0-9a-f]{6} android:([a-z^\\-]+)/([A-Za-z0-9_.]+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = spec.matcher(l);
                if (m.find()) {
                    fwRes.add(m.group(1) + "/" + m.group(2));
                    if (m.group(1).equals("attr")) fwAttrs.add(m.group(2));
                }
            }
        }
        // The exit status is not examined; if the dump yields no spec lines both sets stay empty
        // and every android: name then counts as unknown to the filters.
        p.waitFor();

        // ---- 2. filtered copies of the AARs' res
        Path resOut = target.resolve("aar-res");
        deleteTree(resOut);
        // the app's own res goes through the same filter (aapt2-isms such as forward @id/ refs)
        Path appRes = target.resolve("app-res/res");
        deleteTree(target.resolve("app-res"));
        List<String> resArgs = new ArrayList<>();
        // Macro name to body, gathered from the library res trees only, before any file is copied,
        // so a use anywhere can be inlined.
        Map<String, String> macros = new HashMap<>();
        List<Path> libRes = new ArrayList<>();
        for (Path aar : aars) {
            Path d = aarDir.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            // Only AARs that shipped a res directory take part in filtering and packaging.
            if (Files.isDirectory(d.resolve("res"))) libRes.add(d.resolve("res"));
        }
        // macros (aapt2-only <macro>) are collected first: their uses are inlined everywhere
        for (Path r : libRes) collectMacros(r, macros);
        if (Files.isDirectory(base.resolve("src/main/res"))) {
            // The app's res is filtered with the same macros and gets the first -S argument.
            copyFiltered(base.resolve("src/main/res"), appRes, macros);
            resArgs.addAll(List.of("-S", appRes.toString()));
        }
        // hand-written <appPkg>.R$TYPE classes (fixed ids from the original build) -> <public>
        // declarations so that aapt assigns exactly those values; checked against R.txt below
        Map<String, Map<String, Integer>> fixed = handWrittenIds(base.resolve("src/main/java").resolve(appPkg.replace('.', '/')));
        if (!fixed.isEmpty()) {
            StringBuilder px = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (Map.Entry<String, Map<String, Integer>> t : fixed.entrySet())
                for (Map.Entry<String, Integer> e : t.getValue().entrySet()) {
                    // Ids additionally get an <item type="id"> declaration beside their <public>
                    // entry; other types must already be defined in some res tree.
                    if (t.getKey().equals("id")) px.append("    <item type=\"id\" name=\"").append(e.getKey()).append("\"/>\n");
                    // %08x prints eight hex digits, so R$id's "foo = 2131296256;" becomes
                    // id="0x7f090000".
                    px.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", t.getKey(), e.getKey(), e.getValue()));
                }
            px.append("</resources>\n");
            // Written into the already filtered app tree, so this file never passes through
            // copyFiltered.
            Path pub = appRes.resolve("values/zz_fixed_ids_public.xml");
            Files.createDirectories(pub.getParent());
            Files.writeString(pub, px.toString());
            // With no src/main/res the app tree exists only for this file, so its -S pair is
            // inserted at the front.
            if (!resArgs.contains(appRes.toString())) resArgs.addAll(0, List.of("-S", appRes.toString()));
        }
        for (Path r : libRes) {
            // Output goes to aar-res/NAME/res, NAME being the unpacked AAR directory.
            Path dst = resOut.resolve(r.getParent().getFileName()).resolve("res");
            copyFiltered(r, dst, macros);
            // dst exists only if the library's res held at least one regular file, because
            // copyFiltered creates directories per file.
            if (Files.exists(dst)) resArgs.addAll(List.of("-S", dst.toString()));
        }

        // ---- 2b. merged manifest: app manifest + every AAR's permissions and <application>
        //          components (Firebase's ComponentDiscoveryService meta-data, providers, ...)
        List<Path> libManifests = new ArrayList<>();
        for (Path aar : aars) {
            Path mf = aarDir.resolve(aar.getFileName().toString().replaceAll("\\.aar$", "")).resolve("AndroidManifest.xml");
            // AARs without a manifest contribute nothing to the merge.
            if (Files.exists(mf)) libManifests.add(mf);
        }
        Path merged = target.resolve("AndroidManifest.xml");
        // Merged manifest is written to TARGET/AndroidManifest.xml; merge messages go into the
        // shared log.
        ManifestMerger.merge(base.resolve("src/main/AndroidManifest.xml"), libManifests, appPkg, fwAttrs, merged, log);

        // ---- 3. aapt: resource apk + R.txt (R.java is generated below from R.txt)
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "--no-version-vectors", "-M", merged.toString()));
        cmd.addAll(resArgs);
        Path assets = base.resolve("src/main/assets");
        // App assets are added only when the directory exists; AAR assets follow in sorted order.
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        for (Path aar : aars) {   // AAR assets (none in the tested set)
            Path la = aarDir.resolve(aar.getFileName().toString().replaceAll("\\.aar$", "")).resolve("assets");
            if (Files.isDirectory(la)) cmd.addAll(List.of("-A", la.toString()));
        }
        // aapt writes R.txt only together with R.java (-J); that R.java (javadoc-heavy) is not used
        Files.deleteIfExists(target.resolve("R.txt"));
        // --output-text-symbols with the target directory puts R.txt directly in TARGET, where
        // RGen reads it.
        cmd.addAll(List.of("-I", fw, "-F", target.resolve("resources.ap_").toString(),
                "-J", target.resolve("aapt-r").toString(), "--output-text-symbols", target.toString()));
        Files.createDirectories(target.resolve("aapt-r"));
        // The full command line is kept as one text line for running aapt by hand.
        Files.write(target.resolve("aapt-command.txt"), List.of(String.join(" ", cmd)));
        // inheritIO sends aapt's output straight to this process's console.
        Process ap = new ProcessBuilder(cmd).inheritIO().start();
        int rc = ap.waitFor();
        // The log is written before the exit-code check, so it exists even when aapt fails.
        Files.write(target.resolve("aapt-filter.log"), log);
        // Any non-zero aapt result ends the run with that same code.
        if (rc != 0) { System.err.println("aapt failed, rc=" + rc); System.exit(rc); }

        // ---- 3b. R.java for the app package (all symbols) and each AAR package (its R.txt symbols)
        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        // The constructor parses the whole app R.txt into rg.table.
        RGen rg = new RGen(target.resolve("R.txt"));
        Map<String, Path> libSymbols = new TreeMap<>();
        for (Path aar : aars) {
            Path d = aarDir.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            Path mf = d.resolve("AndroidManifest.xml"), rt = d.resolve("R.txt");
            // An AAR gets its own R class only with a manifest and a non-empty R.txt.
            if (!Files.exists(mf) || !Files.exists(rt) || Files.size(rt) == 0) continue;
            // The package is the first package="..." in the raw manifest text; no XML parsing.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(mf));
            // Keyed by package in a TreeMap: AARs sharing a package keep the later R.txt, and the
            // app package is never overwritten by a library.
            if (m.find() && !m.group(1).equals(appPkg)) libSymbols.put(m.group(1), rt);
        }
        // Must run before any write call so both the app R and the library R classes see the
        // restored styleable arrays.
        for (Path rt : libSymbols.values()) rg.addFrameworkStyleableAttrs(rt);
        // a hand-written <appPkg>.R$TYPE (R$id with the fixed values) is left out of compilation
        // (step 0): the generated nested class R.TYPE holds exactly its names and values
        rg.write(gen, appPkg, null, Set.of());
        int bad = 0;
        for (Map.Entry<String, Map<String, Integer>> t : fixed.entrySet())
            for (Map.Entry<String, Integer> e : t.getValue().entrySet()) {
                // A type missing from the table yields an empty map and thus a null value, counted
                // as a mismatch.
                String v = rg.table.getOrDefault(t.getKey(), new LinkedHashMap<>()).get(e.getKey());
                // R.txt values are strings such as "0x7f090000", decoded for comparison with the
                // hand-written int.
                if (v == null || Integer.decode(v).intValue() != e.getValue()) {
                    bad++;
                    System.err.printf("fixed id mismatch: R.%s.%s hand-written 0x%08x, aapt %s%n", t.getKey(), e.getKey(), e.getValue(), v);
                }
            }
        // Exits only after every mismatch is printed; the app R.java is already on disk by then.
        if (bad > 0) System.exit(3);
        // Each library R class takes its names from its own R.txt and its values from the app
        // table.
        for (Map.Entry<String, Path> e : libSymbols.entrySet()) rg.write(gen, e.getKey(), e.getValue(), Set.of());
        log.addAll(rg.log);
        // The log file is rewritten with RGen's messages appended.
        Files.write(target.resolve("aapt-filter.log"), log);

        // ---- 4. Robolectric binary-resources config
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.write(cfg, List.of(
                "android_resource_apk=" + target.resolve("resources.ap_"),
                "android_merged_manifest=" + merged,
                "android_merged_assets=" + assets,
                "android_custom_package=" + appPkg));
        // The R package count is the library packages plus the app's own.
        System.out.printf("AndroidRes: %d AARs, %d R packages, %d log lines (target/aapt-filter.log), %d ms%n",
                aars.size(), libSymbols.size() + 1, log.size(), System.currentTimeMillis() - t0);
    }

    /** type -> name -> value from src/.../R$type.java files ("name = 2131296256;" anywhere) */
    static Map<String, Map<String, Integer>> handWrittenIds(Path pkgDir) throws IOException {
        // TreeMap keeps types sorted, which fixes their order in the generated public XML.
        Map<String, Map<String, Integer>> r = new TreeMap<>();
        // A missing package directory means no fixed ids at all.
        if (!Files.isDirectory(pkgDir)) return r;
        try (Stream<Path> st = Files.list(pkgDir)) {
            // Only direct children of the package directory are read.
            for (Path f : st.filter(x -> x.getFileName().toString().matches("R\\$[a-z]+\\.java")).collect(Collectors.toList())) {
                // Strips the R$ prefix and .java suffix: R$id.java gives type "id".
                String type = f.getFileName().toString().replaceAll("^R\\$|\\.java$", "");
                // Comments are removed first so commented-out assignments are not picked up.
                String src = Files.readString(f).replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\\n]*", "");
                // Any "name = literal;" in the file counts, decimal or hex: "bar = 0x7f090001;"
                // gives bar -> 2131296257.
                Matcher m = Pattern.compile("\\b([A-Za-z_][A-Za-z0-9_]*)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;").matcher(src);
                Map<String, Integer> vals = new TreeMap<>();
                while (m.find()) vals.put(m.group(1), Integer.decode(m.group(2)));
                r.put(type, vals);
            }
        }
        return r;
    }

    // ------------------------------------------------------------------ filtering
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    /**
     * Scans XML files whose parent directory name starts with "values"; a macro defined in several
     * libraries keeps the body seen last, bodies trimmed.
     */
    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(x -> x.getParent().getFileName().toString().startsWith("values")
                    && x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static String resolveMacro(String v, Map<String, String> macros) {
        // substring(7) removes the seven characters of "@macro/".
        for (int i = 0; i < 10 && v.startsWith("@macro/"); i++) v = macros.getOrDefault(v.substring(7), v);
        return v;
    }

    /**
     * Mirrors src into dst file by file, rewriting XML and copying everything else unchanged.
     */
    static void copyFiltered(Path src, Path dst, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = src.relativize(f);
                Path out = dst.resolve(rel.toString());
                Files.createDirectories(out.getParent());
                // dir is the immediate parent directory name, e.g. "values-v31" or "layout"; files
                // at the res root get "".
                String dir = rel.getParent() == null ? "" : rel.getParent().getFileName().toString();
                // XML outside raw* directories is rewritten; raw XML and all non-XML files are
                // copied byte for byte.
                if (f.toString().endsWith(".xml") && !dir.startsWith("raw")) {
                    String x = Files.readString(f);
                    // API 31 system palette colors (material's dynamic colors in *-v31 dirs):
                    // API 29's framework lacks them -> a fixed grey keeps every resource defined
                    Matcher sc = SYSTEM_COLOR.matcher(x);
                    // Runs before the filters, so unknownAndroidRef never sees a system_ color and
                    // the file or element survives.
                    if (sc.find()) { log.add("system colors -> " + SYSTEM_COLOR_FALLBACK + " in " + f); x = sc.replaceAll(SYSTEM_COLOR_FALLBACK); }
                    String y = dir.startsWith("values") ? filterValues(x, macros, f) : filterXmlFile(x, macros, f);
                    // A null result drops the file; its directory has already been created.
                    if (y == null) { log.add("drop file " + f); continue; }
                    Files.writeString(out, y);
                } else {
                    // REPLACE_EXISTING lets a second pass into the same dst overwrite earlier
                    // copies.
                    Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static final Pattern SYSTEM_COLOR = Pattern.compile("@android:color/system_[a-z0-9_]+");
    static final String SYSTEM_COLOR_FALLBACK = "#ff808080";

    /**
     * Leading whitespace is part of the match, so a dropped attribute leaves no extra space.
     */
    static final Pattern ANDROID_ATTR_USE = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");

    /**
     * Group 1 is @ or ?, group 2 the optional type, group 3 the name.
     */
    static final Pattern ANDROID_REF = Pattern.compile(
            "(@|\\?)android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)");

    /** first reference to a framework resource that API 29's framework-res.apk does not have */
    static String unknownAndroidRef(String x) {
        // Returns the first reference in text order that fwRes lacks, or null when all are known.
        Matcher m = ANDROID_REF.matcher(x);
        while (m.find()) {
            // "?android:foo" counts as attr/foo; "@android:foo" with no type is not checked.
            String type = m.group(2) != null ? m.group(2) : (m.group(1).equals("?") ? "attr" : null);
            if (type == null) continue;
            // Returns the whole matched text, e.g. "@android:color/foo", for the log.
            if (!fwRes.contains(type + "/" + m.group(3))) return m.group();
        }
        return null;
    }

    static String inlineMacros(String x, Map<String, String> macros) {
        Matcher mm = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x);
        // quoteReplacement keeps $ and \ in macro bodies literal.
        return mm.replaceAll(r -> Matcher.quoteReplacement(resolveMacro("@macro/" + r.group(1), macros)));
    }

    /** layout/drawable/color/... files: drop android:X="..." attributes that API 29 lacks (e.g. lStar). */
    static String filterXmlFile(String x, Map<String, String> macros, Path f) {
        x = inlineMacros(x, macros);
        // aapt v1 wants ids declared before use: @id/x -> @+id/x
        x = x.replace("\"@id/", "\"@+id/");
        // The android:X= attribute names are blanked first, so only values and text are checked;
        // any unknown reference drops the whole file, unlike an unknown attribute name, which is
        // only removed below.
        String bad = unknownAndroidRef(x.replaceAll("\\s+android:[A-Za-z0-9_]+=", " "));
        if (bad != null) { log.add("drop file (" + bad + ") " + f); return null; }
        StringBuilder sb = new StringBuilder();
        Matcher m = ANDROID_ATTR_USE.matcher(x);
        int last = 0;
        // Copies text between matches and keeps each android:X="..." only when X is a framework
        // attribute; ' android:lStar="0.5"' is removed when lStar is not.
        while (m.find()) {
            sb.append(x, last, m.start());
            if (fwAttrs.contains(m.group(1))) sb.append(m.group());
            else log.add("drop attr android:" + m.group(1) + " in " + f);
            last = m.end();
        }
        sb.append(x.substring(last));
        return sb.toString();
    }

    /**
     * Runs a fixed order of regex rewrites on one values file and never returns null, so values
     * files are never dropped whole.
     */
    static String filterValues(String x, Map<String, String> macros, Path f) {
        // <macro> -> removed (uses are inlined below)
        x = MACRO.matcher(x).replaceAll("");
        // <id name="x"/> (aapt2 short form) -> <item type="id" name="x"/>
        x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // The empty open/close form of <id> gets the same rewrite as the self-closing form.
        x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // @macro/name -> macro value
        x = inlineMacros(x, macros);
        // <dimen>30%</dimen> (aapt2 accepts fractions as dimen) -> <item type="dimen" format="fraction">
        x = x.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>",
                "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // leaf elements whose value references a framework resource API 29 lacks -> dropped
        // (e.g. values-v31 <item name="colorPrimary">@android:color/system_accent1_600</item>)
        StringBuilder sb0 = new StringBuilder();
        // Matches only elements without child elements (self-closing, or text without '<'), so an
        // <item> inside a <style> is judged on its own rather than the whole style.
        Matcher lm = Pattern.compile("<(item|color|dimen|string|integer|bool|drawable|style)\\b[^>]*?(/>|>[^<]*</\\1>)", Pattern.DOTALL).matcher(x);
        int l0 = 0;
        while (lm.find()) {
            sb0.append(x, l0, lm.start());
            String el = lm.group();
            // The name="android:..." attribute is removed before checking, leaving item names to
            // the framework-attr step below; style elements are never dropped here.
            String bad = el.startsWith("<style") ? null : unknownAndroidRef(el.replaceFirst("name=\"android:[^\"]*\"", ""));
            if (bad == null) sb0.append(el); else log.add("drop " + bad + " element in " + f);
            l0 = lm.end();
        }
        sb0.append(x.substring(l0));
        x = sb0.toString();
        // <attr format=".." name="android:X"/> -> format may not be redefined for framework attrs
        x = x.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        x = x.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
        // framework attrs API 29 lacks: drop their <attr name="android:X"/> and <item name="android:X">
        StringBuilder sb = new StringBuilder();
        // Three alternatives: self-closing <attr>, <item> with a body up to the nearest </item>,
        // and self-closing <item>; the name lands in group 1, 2 or 3.
        Matcher m = Pattern.compile("<attr\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*/>|<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>.*?</item>|<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*/>", Pattern.DOTALL).matcher(x);
        int last = 0;
        while (m.find()) {
            // Exactly one group is non-null, whichever alternative matched.
            String n = m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3);
            sb.append(x, last, m.start());
            // A match is kept only when the framework has that attribute, otherwise the whole
            // element is dropped and logged.
            if (fwAttrs.contains(n)) sb.append(m.group());
            else log.add("drop android:" + n + " in " + f);
            last = m.end();
        }
        sb.append(x.substring(last));
        return sb.toString();
    }

    // ------------------------------------------------------------------ io helpers
    interface NameFilter { boolean test(String n); }

    /**
     * Writes the entries that pass keep beneath out, creating parent directories as needed.
     */
    static void unzip(Path zip, Path out, NameFilter keep) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                // Normalizing removes ".." parts, so an entry such as "../x" resolves outside out
                // and is skipped by the next check.
                Path t = out.resolve(e.getName()).normalize();
                if (!t.startsWith(out)) continue;
                Files.createDirectories(t.getParent());
                // Files.copy reads the zip stream only up to the end of the current entry.
                Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Does nothing when the path is absent.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order deletes children before their parent directories.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}

/** Writes R.java files from aapt's R.txt (the text symbol table). */
class RGen {
    /**
     * Messages about restored styleables and placeholder symbols; main copies them into the shared
     * log.
     */
    final List<String> log = new ArrayList<>();
    // type -> name -> value ("0x7f..." or "{ ... }" for styleable arrays, index for styleable children)
    final Map<String, LinkedHashMap<String, String>> table = new TreeMap<>();

    /**
     * Expects aapt to have written this file; any missing or unreadable file throws.
     */
    RGen(Path appRTxt) throws IOException {
        for (String l : Files.readAllLines(appRTxt)) parseLine(l, table);
    }

    /**
     * Splits into at most four parts (kind, type, name, value), so "{ 0x.., 0x.. }" stays whole in
     * p[3]; shorter lines are ignored, and a repeated name keeps its first position with the last
     * value.
     */
    static void parseLine(String l, Map<String, LinkedHashMap<String, String>> t) {
        // "int attr foo 0x7f010000" | "int[] styleable Foo { 0x.., 0x.. }" | "int styleable Foo_bar 3"
        String[] p = l.trim().split(" ", 4);
        if (p.length < 4) return;
        t.computeIfAbsent(p[1], k -> new LinkedHashMap<>()).put(p[2], p[3].trim());
    }

    /**
     * Removes braces and whitespace, then splits on commas; "{ }" leaves one empty string and
     * gives an empty list.
     */
    static List<Integer> ids(String arr) {
        List<Integer> r = new ArrayList<>();
        for (String x : arr.replaceAll("[{}\\s]", "").split(","))
            if (!x.isEmpty()) r.add(Integer.decode(x));
        return r;
    }

    /** styleable children "S_android_X" a library declares but aapt dropped (framework attr newer
     *  than API 29, e.g. ColorStateListItem_android_lStar): put the real framework attr id
     *  (taken from the library's R.txt) back into array S and re-index S's children. */
    void addFrameworkStyleableAttrs(Path libRTxt) throws IOException {
        // Parses the library R.txt into its own table; only its styleable section is used.
        Map<String, LinkedHashMap<String, String>> lib = new TreeMap<>();
        for (String l : Files.readAllLines(libRTxt)) parseLine(l, lib);
        Map<String, String> ls = lib.getOrDefault("styleable", new LinkedHashMap<>());
        Map<String, String> as = table.computeIfAbsent("styleable", k -> new LinkedHashMap<>());
        for (Map.Entry<String, String> e : ls.entrySet()) {
            String child = e.getKey();
            // Skips arrays themselves and children the app table already has.
            if (e.getValue().startsWith("{") || as.containsKey(child)) continue;
            // The first "_android_" splits the child: "Foo_android_bar" belongs to array "Foo".
            int us = child.indexOf("_android_");
            if (us < 0) continue;
            String arr = child.substring(0, us);
            // Both the library and the app must declare the array.
            if (!ls.containsKey(arr) || !as.containsKey(arr)) continue;
            List<Integer> libIds = ids(ls.get(arr));
            int idx = Integer.parseInt(e.getValue());
            // The library's id at the child's index must exist and have top byte 0x01, the
            // framework package.
            if (idx >= libIds.size() || (libIds.get(idx) >>> 24) != 0x01) continue;
            int attrId = libIds.get(idx);
            List<Integer> appIds = ids(as.get(arr));
            // old index -> id of every existing child
            Map<String, Integer> childIds = new LinkedHashMap<>();
            for (Map.Entry<String, String> c : as.entrySet())
                if (c.getKey().startsWith(arr + "_") && !c.getValue().startsWith("{")) {
                    int i = Integer.parseInt(c.getValue());
                    if (i < appIds.size() && !isOtherArrayChild(as, arr, c.getKey())) childIds.put(c.getKey(), appIds.get(i));
                }
            // The framework id is added only once even if several children name it.
            if (!appIds.contains(attrId)) appIds.add(attrId);
            // Sorted as unsigned 32-bit values, so 0x01... ids come before 0x7f... ids.
            Collections.sort(appIds, Comparator.comparingLong(v -> v & 0xffffffffL));
            as.put(arr, "{ " + appIds.stream().map(v -> String.format("0x%08x", v)).collect(Collectors.joining(", ")) + " }");
            // Children are re-indexed by their id's new position: {0x7f010000, 0x7f010001} with
            // children A=0, B=1 plus 0x01010000 becomes A=1, B=2 and the new child 0.
            for (Map.Entry<String, Integer> c : childIds.entrySet()) as.put(c.getKey(), String.valueOf(appIds.indexOf(c.getValue())));
            as.put(child, String.valueOf(appIds.indexOf(attrId)));
            log.add("styleable " + child + " restored with framework attr " + String.format("0x%08x", attrId));
        }
    }

    /** "Foo_Bar_x" may belong to array "Foo_Bar" rather than "Foo" */
    static boolean isOtherArrayChild(Map<String, String> as, String arr, String child) {
        // Example: arr "Foo", child "Foo_Bar_x" tries prefix "Foo_Bar" at each underscore of the
        // rest; a leading underscore ends the search at once.
        String rest = child.substring(arr.length() + 1);
        int i = rest.indexOf('_');
        while (i > 0) {
            String longer = arr + "_" + rest.substring(0, i);
            String v = as.get(longer);
            // Only an array value (starting with "{") counts as a longer owner.
            if (v != null && v.startsWith("{")) return true;
            i = rest.indexOf('_', i + 1);
        }
        return false;
    }

    /** libRTxt == null: every symbol (the app's R); else only the library's own symbols. */
    void write(Path genRoot, String pkg, Path libRTxt, Set<String> skipTypes) throws IOException {
        // For the app the table itself is used; for a library only the names in its R.txt.
        Map<String, LinkedHashMap<String, String>> want;
        if (libRTxt == null) want = table;
        else {
            want = new TreeMap<>();
            for (String l : Files.readAllLines(libRTxt)) parseLine(l, want);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("/* generated from aapt R.txt by tools/AndroidRes.java */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
        for (Map.Entry<String, LinkedHashMap<String, String>> t : want.entrySet()) {
            if (skipTypes.contains(t.getKey())) continue;
            sb.append("    public static final class ").append(t.getKey()).append(" {\n        private ").append(t.getKey()).append("() {}\n");
            // Values always come from the app table, so library constants match the packaged
            // resources.
            Map<String, String> have = table.getOrDefault(t.getKey(), new LinkedHashMap<>());
            for (String name : t.getValue().keySet()) {
                String v = have.get(name);
                // Whether a symbol is an int[] follows the entry in the wanted table.
                boolean arr = t.getValue().get(name).startsWith("{");
                // A name missing from the app table gets 0 or an empty array; only library misses
                // are logged.
                if (v == null) {
                    v = arr ? "{ }" : "0";
                    if (libRTxt != null) log.add("missing symbol " + pkg + ".R." + t.getKey() + "." + name + " (placeholder)");
                }
                if (arr) sb.append("        public static final int[] ").append(name).append(" = ").append(v).append(";\n");
                else sb.append("        public static final int ").append(name).append(" = ").append(v).append(";\n");
            }
            sb.append("    }\n");
        }
        sb.append("}\n");
        // Output path follows the package: a.b becomes a/b/R.java under genRoot.
        Path out = genRoot.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }
}

/** Minimal manifest merger (what Robolectric and aapt need from the AARs' manifests). */
class ManifestMerger {
    /**
     * Android and tools XML namespaces, used with the namespace-aware lookups below.
     */
    static final String A = "http://schemas.android.com/apk/res/android";
    static final String TOOLS = "http://schemas.android.com/tools";

    static void merge(Path app, List<Path> libs, String appPkg, Set<String> fwAttrs, Path out, List<String> log) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getAttributeNS and the namespace checks in clean.
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(app.toFile());
        Element root = doc.getDocumentElement();
        Element appEl = child(root, "application");
        // Without an <application>, an empty one is appended last, so library permissions can
        // still be inserted before it.
        if (appEl == null) { appEl = doc.createElement("application"); root.appendChild(appEl); }
        // keys the app removes with tools:node="remove"
        Set<String> removed = new HashSet<>();
        // Keys of tools:node="remove" elements, top-level and inside <application>, with relative
        // names resolved against the app package.
        for (Element e : elements(root)) if ("remove".equals(e.getAttributeNS(TOOLS, "node"))) removed.add(key(e, appPkg));
        for (Element e : elements(appEl)) if ("remove".equals(e.getAttributeNS(TOOLS, "node"))) removed.add(key(e, appPkg));
        for (Path lp : libs) {
            Document ld = f.newDocumentBuilder().parse(lp.toFile());
            Element lr = ld.getDocumentElement();
            // The library package resolves its relative component names.
            String libPkg = lr.getAttribute("package");
            for (Element e : elements(lr)) {
                String tag = e.getTagName();
                // Permission and feature elements are copied unless the app removes them or
                // already has the same key, and go before <application>.
                if (tag.equals("uses-permission") || tag.equals("uses-permission-sdk-23") || tag.equals("permission") || tag.equals("uses-feature")) {
                    if (!removed.contains(key(e, libPkg)) && find(root, key(e, libPkg), appPkg) == null)
                        root.insertBefore(doc.importNode(e, true), appEl);
                } else if (tag.equals("application")) {
                    for (Element c : elements(e)) {
                        // Names are made absolute in the library document first, so the key and
                        // the imported copy both carry full class names.
                        absolutize(c, libPkg);
                        String k = key(c, libPkg);
                        if (removed.contains(k)) { log.add("manifest: app removes " + k); continue; }
                        Element have = find(appEl, k, appPkg);
                        // A component the app lacks is imported whole; an existing one gets the
                        // library's children merged in.
                        if (have == null) appEl.appendChild(doc.importNode(c, true));
                        else for (Element g : elements(c)) {   // union of meta-data / intent-filters
                            // meta-data with an existing key is skipped; anything else, such as
                            // intent-filter, is appended without a duplicate check.
                            if (g.getTagName().equals("meta-data") && find(have, key(g, libPkg), appPkg) != null) continue;
                            have.appendChild(doc.importNode(g, true));
                        }
                    }
                }
            }
        }
        // elements returns a separate list, so removing children while looping over it skips none.
        for (Element e : elements(appEl)) if ("remove".equals(e.getAttributeNS(TOOLS, "node"))) appEl.removeChild(e);
        for (Element e : elements(root)) if ("remove".equals(e.getAttributeNS(TOOLS, "node"))) root.removeChild(e);
        // Cleans the whole tree: tools attributes, unknown android: attributes and
        // ${applicationId}.
        clean(root, appPkg, fwAttrs, log);
        // After clean, the tools namespace declaration is also removed from the root by its raw
        // name.
        root.removeAttribute("xmlns:tools");
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(doc), new StreamResult(out.toFile()));
    }

    /**
     * ".Foo" becomes pkg + ".Foo"; a bare "Foo" becomes pkg + ".Foo" except on meta-data, whose
     * names are kept; empty names stay unchanged.
     */
    static void absolutize(Element e, String pkg) {
        String n = e.getAttributeNS(A, "name");
        if (n.startsWith(".")) e.setAttributeNS(A, "android:name", pkg + n);
        else if (!n.isEmpty() && !n.contains(".") && !e.getTagName().equals("meta-data")) e.setAttributeNS(A, "android:name", pkg + "." + n);
    }

    /**
     * Builds "tag:name" with only leading-dot names resolved: service ".Svc" in package a.b gives
     * "service:a.b.Svc"; unnamed elements give "tag:".
     */
    static String key(Element e, String pkg) {
        String n = e.getAttributeNS(A, "name");
        if (n.startsWith(".")) n = pkg + n;
        return e.getTagName() + ":" + n;
    }

    /**
     * Returns the first direct child whose key equals k, or null.
     */
    static Element find(Element parent, String k, String pkg) {
        for (Element e : elements(parent)) if (key(e, pkg).equals(k)) return e;
        return null;
    }

    /** ${applicationId}, tools:* attributes, android:X attributes API 29 lacks */
    static void clean(Element e, String appPkg, Set<String> fwAttrs, List<String> log) {
        NamedNodeMap as = e.getAttributes();
        // Walks attributes from the end because removing one shifts the NamedNodeMap indices.
        for (int i = as.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) as.item(i);
            // Attributes in the tools namespace, and any xmlns:tools declaration, are removed.
            if (TOOLS.equals(a.getNamespaceURI()) || (a.getName().equals("xmlns:tools"))) { e.removeAttributeNode(a); continue; }
            // An android: attribute whose local name is not a framework attribute is removed and
            // logged.
            if (A.equals(a.getNamespaceURI()) && !fwAttrs.contains(a.getLocalName())) {
                log.add("manifest: drop android:" + a.getLocalName() + " on " + e.getTagName());
                e.removeAttributeNode(a); continue;
            }
            // Every ${applicationId} in the value becomes the app package.
            if (a.getValue().contains("${applicationId}")) a.setValue(a.getValue().replace("${applicationId}", appPkg));
        }
        for (Element c : elements(e)) clean(c, appPkg, fwAttrs, log);
    }

    /**
     * First direct child element with the given tag, or null.
     */
    static Element child(Element p, String tag) {
        for (Element e : elements(p)) if (e.getTagName().equals(tag)) return e;
        return null;
    }

    /**
     * Collects direct element children only, skipping text and comments, into a new list.
     */
    static List<Element> elements(Element p) {
        List<Element> r = new ArrayList<>();
        for (Node n = p.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) r.add((Element) n);
        return r;
    }
}
