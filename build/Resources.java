/*
 * Drives aapt2 as external processes to turn each library archive's resources and the app's own
 * res folder into one linked resource package, then builds per-library R classes from the single
 * symbol table that link writes. Each archive is scanned once: resource entries are extracted for
 * compiling, jar entries are expanded into the class output, and its own R.txt records which
 * type-and-name pairs belong to its package. The link command grows as the archives are processed,
 * with one -R pair per compiled set. It must run before the library R files are written, because
 * those read the linked R.txt. Stamp files and existing res.zip files let repeated runs skip
 * extraction and compiling.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Resource build step, run by Maven at generate-sources: java build/Resources.java TARGET_DIR
 * Unpacks the AARs that Maven copied to TARGET/aars (classes into TARGET/classes), compiles their
 * res/ and src/main/res with aapt2, links them against the framework into TARGET/resources.ap_,
 * writes R.java for the app and every library package, and Robolectric's test_config.properties.
 */
public class Resources {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.lw.highstyletablauncher";

    public static void main(String[] args) throws Exception {
        // args[0] must be present; without it this line throws an array index exception before any
        // work is done.
        Path target = Path.of(args[0]).toAbsolutePath();
        Path classes = target.resolve("classes");
        Path work = target.resolve("aar");
        Path gen = target.resolve("generated-sources/r");
        Path manifest = Path.of("src/main/AndroidManifest.xml").toAbsolutePath();
        // Maps each library package to the "type name" keys its R.txt declares. The TreeSet merges
        // duplicates when two archives share a package, and the TreeMap writes packages in name
        // order.
        Map<String, TreeSet<String>> librarySymbols = new TreeMap<>();
        // Base link arguments. The -R and -A pairs are appended below, so the fixed List.of is
        // copied into a growable list.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-I", FRAMEWORK,
                "--manifest", manifest.toString(), "--auto-add-overlay",
                "--java", gen.toString(), "--output-text-symbols", target.resolve("R.txt").toString(),
                "-o", target.resolve("resources.ap_").toString()));

        List<Path> aars = new ArrayList<>();
        try (var s = Files.list(target.resolve("aars"))) {
            // Sorted so the archives, and so their -R arguments, come in the same order on every
            // run.
            s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add);
        }
        for (Path aar : aars) {
            // For example, foo-1.0.aar gives the name foo-1.0, which is unpacked under
            // TARGET/aar/foo-1.0 and stamped by TARGET/classes/.aars/foo-1.0.
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = work.resolve(name);
            Path stamp = classes.resolve(".aars/" + name);
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    String n = entry.getName();
                    if (n.startsWith("res/") && !entry.isDirectory()) {
                        hasRes = true;
                        // The entry name is kept as a relative path, so res/values/x.xml lands in
                        // dir/res/values/x.xml, the directory compiled below. Once res.zip exists,
                        // nothing is extracted again.
                        if (!Files.exists(dir.resolve("res.zip"))) {
                            copy(zip.getInputStream(entry), dir.resolve(n));
                        }
                    } else if (!Files.exists(stamp) && n.endsWith(".jar")
                            && (n.equals("classes.jar") || n.startsWith("libs/"))) {
                        // Both classes.jar and every jar under libs/ are expanded into the one
                        // shared classes directory, so a later file of the same name overwrites an
                        // earlier one.
                        unzipClasses(zip.getInputStream(entry), classes);
                    }
                }
                // A missing manifest or a missing package attribute gives null, and then no
                // symbols are recorded for this archive.
                String pkg = attribute(read(zip, "AndroidManifest.xml"), "package");
                for (String line : read(zip, "R.txt").split("\n")) {
                    // A line such as "int string title ID" yields the key "string title". The
                    // archive's own id is dropped, because the ids come from the linked table.
                    String[] f = line.trim().split(" ");
                    if (f.length >= 3 && pkg != null) {
                        librarySymbols.computeIfAbsent(pkg, k -> new TreeSet<>()).add(f[1] + " " + f[2]);
                    }
                }
            }
            // Written only after the jars were expanded, so a run that fails during the scan
            // expands them again next time.
            if (!Files.exists(stamp)) {
                Files.createDirectories(stamp.getParent());
                Files.writeString(stamp, "");
            }
            if (hasRes) {
                Path flat = dir.resolve("res.zip");
                if (!Files.exists(flat)) {
                    // Compiles the extracted res directory into one archive; whether that archive
                    // exists is the cache check on later runs.
                    run("aapt2", "compile", "--dir", dir.resolve("res").toString(), "-o", flat.toString());
                }
                link.add("-R");
                link.add(flat.toString());
            }
        }

        Path appRes = Path.of("src/main/res");
        if (Files.isDirectory(appRes)) {
            Path flat = target.resolve("app-res.zip");
            // Unlike the libraries, the app's resources are compiled afresh on every run, starting
            // from a deleted archive.
            Files.deleteIfExists(flat);
            run("aapt2", "compile", "--dir", appRes.toString(), "-o", flat.toString());
            link.add("-R");
            link.add(flat.toString());
        }
        if (Files.isDirectory(Path.of("src/main/assets"))) {
            link.add("-A");
            link.add(Path.of("src/main/assets").toAbsolutePath().toString());
        }
        // Created before link, which writes the app's R.java beneath it through --java.
        Files.createDirectories(gen);
        // A nonzero exit from aapt2 stops the build with an IllegalStateException raised in run.
        run(link.toArray(new String[0]));

        // R.java for each library package: the names its R.txt lists, with the ids linked for the app
        Map<String, String> linked = new LinkedHashMap<>();
        // Each line is split into at most four fields, so an array value such as "int[] styleable
        // Foo { 0x1, 0x2 }" stays whole in f[3].
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) {
                // Keyed the same "type name" way as librarySymbols, so library keys can be looked
                // up directly.
                linked.put(f[1] + " " + f[2], line);
            }
        }
        for (Map.Entry<String, TreeSet<String>> e : librarySymbols.entrySet()) {
            // The app's own package is skipped, leaving its R class to the one link writes.
            if (e.getKey().equals(APP_PACKAGE)) {
                continue;
            }
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String key : e.getValue()) {
                String line = linked.get(key);
                // A name the library declares but the linked table lacks is left out of that
                // library's R class.
                if (line == null) {
                    continue;
                }
                String[] f = line.split(" ", 4);
                // For example, "int string title V" becomes "public static final int title = V;"
                // inside the nested class string.
                String decl = f[0].equals("int[]")
                        ? "public static final int[] " + f[2] + " = " + f[3] + ";"
                        : "public static final int " + f[2] + " = " + f[3] + ";";
                // The TreeMap gives one nested class per resource type, in type-name order.
                types.computeIfAbsent(f[1], k -> new StringBuilder()).append("        ").append(decl).append('\n');
            }
            StringBuilder java = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            types.forEach((type, body) -> java.append("    public static final class ").append(type)
                    .append(" {\n").append(body).append("    }\n"));
            java.append("}\n");
            // For example, package a.b is written to gen/a/b/R.java.
            Path file = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java);
        }

        // Written under test-classes so the file sits on the test classpath at this resource path.
        // The paths inside it are the absolute ones computed above.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + manifest + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /**
     * Shares this process's standard streams and blocks until the command exits. Any nonzero
     * status aborts, and the message carries the full command line.
     */
    static void run(String... command) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("failed: " + String.join(" ", command));
        }
    }

    /**
     * Reads a nested jar as a stream. META-INF entries are skipped, so jar manifests and
     * signatures are not copied into the shared classes directory.
     */
    static void unzipClasses(InputStream jar, Path out) throws IOException {
        ZipInputStream in = new ZipInputStream(jar);
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            if (!e.isDirectory() && !e.getName().startsWith("META-INF/")) {
                copy(in, out.resolve(e.getName()));
            }
        }
    }

    /**
     * Reads the whole entry into memory and overwrites any file already there, creating parent
     * directories first.
     */
    static void copy(InputStream in, Path file) throws IOException {
        Files.createDirectories(file.getParent());
        Files.write(file, in.readAllBytes());
    }

    /**
     * An absent entry gives an empty string instead of null, so callers get no lines and no match.
     */
    static String read(ZipFile zip, String name) throws IOException {
        ZipEntry e = zip.getEntry(name);
        return e == null ? "" : new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Returns the first name="value" match, or null. The whitespace required before the name keeps
     * prefixed attributes such as android:package from matching; for example, package="a.b" gives
     * a.b.
     */
    static String attribute(String xml, String name) {
        Matcher m = Pattern.compile("\\s" + name + "=\"([^\"]+)\"").matcher(xml);
        return m.find() ? m.group(1) : null;
    }
}
