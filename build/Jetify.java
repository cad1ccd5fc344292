// The AndroidX build's jetifier, for the one AAR that needs it here (SmartRefreshLayout's kernel, compiled against the
// support library): rewrites the support classes it names to their AndroidX names in the given classes folder.
//   java -cp asm.jar:asm-commons.jar build/Jetify.java CLASSES_DIR PACKAGE_DIR
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Jetify {
    private static final Map<String, String> CLASSES = Map.ofEntries(
            Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
            Map.entry("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
            Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
            Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
            Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
            Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"));
    private static final Map<String, String> PACKAGES = Map.of(
            "android/support/annotation/", "androidx/annotation/",
            "android/support/v4/view/", "androidx/core/view/");

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                int inner = name.indexOf('$');
                String outer = inner < 0 ? name : name.substring(0, inner);
                String rest = inner < 0 ? "" : name.substring(inner);
                if (CLASSES.containsKey(outer)) {
                    return CLASSES.get(outer) + rest;
                }
                for (Map.Entry<String, String> p : PACKAGES.entrySet()) {
                    if (name.startsWith(p.getKey())) {
                        return p.getValue() + name.substring(p.getKey().length());
                    }
                }
                return name;
            }
        };
        List<Path> classes;
        try (Stream<Path> walk = Files.walk(Paths.get(args[0], args[1]))) {
            classes = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : classes) {
            ClassWriter writer = new ClassWriter(0);
            new ClassReader(Files.readAllBytes(file)).accept(new ClassRemapper(writer, remapper), 0);
            Files.write(file, writer.toByteArray());
        }
        System.out.println("Jetify: " + classes.size() + " classes under " + args[1]);
    }
}
