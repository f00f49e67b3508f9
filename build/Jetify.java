/*
 * Rewrites a local repository tree of Android libraries in one batch. It walks IN for every .aar,
 * mirrors each one's relative path under OUT, and sorts the archives into two groups. Archives the
 * processor recognizes as androidx or support artifacts are copied byte for byte. The rest become
 * input-to-output mappings that a single transform call rewrites together, and the count of
 * modified libraries is printed at the end.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Jetifier as an Android build runs it over the libraries, with its default config: copies the
 * AARs under IN (laid out as in the repository, group/artifact/version) to the same place under
 * OUT, each library's android.support references (classes, layouts, manifest) rewritten to
 * androidx. The androidx and android.support libraries themselves are copied as they are.
 * Run by build/android.sh: java -cp JETIFIER build/Jetify.java IN OUT
 */
public class Jetify {

    public static void main(String[] args) throws IOException {
        // Both arguments are required; if one is missing, the run ends with
        // ArrayIndexOutOfBoundsException before anything is written.
        Path in = Path.of(args[0]);
        Path out = Path.of(args[1]);
        // the processor's defaults: forward, not the support library itself, fallback for unknown
        // types, no ambiguous packages, signatures kept, no data binding, timestamps kept
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        List<Path> aars;
        try (Stream<Path> files = Files.walk(in)) {
            // Sorting gives the copies and the mapping set the same order on every run, whatever
            // order the file system walk yields.
            aars = files.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        // Insertion-ordered, so the set keeps the sorted order of the walk.
        Set<FileMapping> libraries = new LinkedHashSet<>();
        for (Path aar : aars) {
            // Keeps the group/artifact/version layout, so IN/g/a/v/a.aar becomes OUT/g/a/v/a.aar;
            // the parent directories are created before either the copy or the processor writes
            // there.
            Path to = out.resolve(in.relativize(aar));
            Files.createDirectories(to.getParent());
            if (processor.isNewDependencyFile(aar.toFile()) || processor.isOldDependencyFile(aar.toFile())) {
                Files.copy(aar, to, StandardCopyOption.REPLACE_EXISTING);
            } else {
                libraries.add(new FileMapping(aar.toFile(), to.toFile()));
            }
        }
        // The count covers only the archives in libraries, so the printed total leaves out the
        // copied androidx and support archives.
        int changed = processor.transform2(libraries, true, false).getNumberOfLibsModified();
        System.out.println("jetifier: " + changed + " of " + libraries.size() + " archives rewritten to androidx");
    }
}
