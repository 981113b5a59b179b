// Build step: rewrites the support-library names in a jar to their AndroidX names (classes and
// string constants), for the jars that were built against the support library. Runs with ASM.
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class Jetify {
    /**
     * Rows are tried in order and match as plain prefixes, so a class row also catches longer
     * names: "android/support/v4/app/FragmentManager" starts with the Fragment row and becomes
     * "androidx/fragment/app/FragmentManager".
     */
    static final String[][] NAMES = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
        {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
        {"android/support/v4/app/AppOpsManagerCompat", "androidx/core/app/AppOpsManagerCompat"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/content/PermissionChecker", "androidx/core/content/PermissionChecker"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v7/app/AlertDialog", "androidx/appcompat/app/AlertDialog"},
    };

    /**
     * Returns the name with the first matching prefix swapped for its AndroidX form, or the name
     * unchanged when no row matches; for example "android/support/annotation/Keep" becomes
     * "androidx/annotation/Keep".
     */
    static String map(String name) {
        for (String[] n : NAMES) {
            if (name.startsWith(n[0])) return n[1] + name.substring(n[0].length());
        }
        return name;
    }

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override public String map(String internalName) { return Jetify.map(internalName); }
            // Turns string constants in dotted form into slash form, maps them, and turns them
            // back; "android.support.v4.content.ContextCompat" becomes
            // "androidx.core.content.ContextCompat". An unmatched string comes back as the
            // original object.
            @Override public Object mapValue(Object value) {
                if (value instanceof String) {
                    String s = ((String) value).replace('.', '/');
                    String mapped = Jetify.map(s);
                    return mapped.equals(s) ? value : mapped.replace('/', '.');
                }
                return super.mapValue(value);
            }
        };
        // Arguments come in input/output jar pairs; an odd last argument has no output and is
        // skipped.
        for (int i = 0; i + 1 < args.length; i += 2) {
            try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[i]));
                 ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[i + 1]))) {
                // Every entry is copied across; only ".class" entries are rewritten, and all
                // others keep their bytes.
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    byte[] data = readAll(in);
                    if (e.getName().endsWith(".class")) {
                        ClassReader reader = new ClassReader(data);
                        // Flags 0 means ASM does not recompute max stack or frames; the values
                        // read from the input are written back as they are.
                        ClassWriter writer = new ClassWriter(0);
                        reader.accept(new ClassRemapper(writer, remapper), 0);
                        data = writer.toByteArray();
                    }
                    // Only the entry name is carried over; the other metadata of the source entry
                    // is not copied.
                    out.putNextEntry(new ZipEntry(e.getName()));
                    out.write(data);
                    out.closeEntry();
                }
            }
        }
    }

    /**
     * Reads the current zip entry to its end; the loop stops when read returns -1 (or 0).
     */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        return bytes.toByteArray();
    }
}
