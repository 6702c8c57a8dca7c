// Part of the stand-in host (not Minecraft's code): reads data files from every classpath root, as the game's resource manager does.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

public final class ClasspathResources {
    private ClasspathResources() {
    }

    /** Text of every file under the top folder whose path ends with suffix, keyed by its path from that folder. */
    public static Map<String, String> find(String top, String suffix) {
        Map<String, String> found = new TreeMap<>();
        try {
            for (Path root : paths(top)) {
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        String name = root.relativize(file).toString().replace('\\', '/');
                        if (name.endsWith(suffix)) {
                            found.put(name, Files.readString(file));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    /** The file or folder of that name in each classpath root that has one. */
    public static List<Path> paths(String name) {
        List<Path> paths = new ArrayList<>();
        try {
            Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources(name);
            while (urls.hasMoreElements()) {
                paths.add(pathOf(urls.nextElement().toURI()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return paths;
    }

    private static Path pathOf(URI uri) throws IOException {
        if (!"jar".equals(uri.getScheme())) {
            return Path.of(uri);
        }
        FileSystem jar;
        try {
            jar = FileSystems.newFileSystem(uri, Collections.emptyMap());
        } catch (FileSystemAlreadyExistsException e) {
            jar = FileSystems.getFileSystem(uri);
        }
        return jar.provider().getPath(uri);
    }
}
