/*
 * Rewrites, in place, each class file under the folder given as the first argument whose bytes
 * mention android/support/. Type names are mapped through the prefix table with ASM. ClassReader
 * streams each class through a ClassRemapper, which asks the anonymous Remapper about internal
 * names, into a ClassWriter.
 */
import java.nio.file.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Rewrites support-library references in the class files under a folder to their AndroidX names. */
public class Jetify {
    /**
     * The first matching prefix wins, so the ViewPager row must stay above the broader v4/view/
     * row.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"}};

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                // android/support/v4/view/ViewPager$1 keeps its tail and becomes
                // androidx/viewpager/widget/ViewPager$1.
                for (String[] m : MAP) if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
                return name;
            }
        };
        try (var files = Files.walk(Path.of(args[0]))) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                byte[] bytes = Files.readAllBytes(f);
                // Each ISO-8859-1 char is one byte, so this finds the ASCII prefix and skips files
                // that lack it, leaving them untouched.
                if (!new String(bytes, "ISO-8859-1").contains("android/support/")) continue;
                ClassWriter writer = new ClassWriter(0);
                new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                Files.write(f, writer.toByteArray());
            }
        }
    }
}
