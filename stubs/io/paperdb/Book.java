// Stand-in for paperdb's Book (io.paperdb), not served by any registry. One named store: a folder
// with one file per key ("<key>.pt"), written whole through a temporary file. See Paper.
package io.paperdb;

import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Book {

    private static final String EXTENSION = ".pt";

    private final File dir;

    Book(File dir) {
        this.dir = dir;
    }

    /**
     * A null value is stored here and read back as null, and exist then reports the key as
     * present. paperdb's Book instead rejects a null value with a PaperDbException. Every failure
     * in this stub is a plain RuntimeException rather than a PaperDbException.
     */
    public <T> Book write(String key, T value) {
        synchronized (Paper.LOCK) {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new RuntimeException("Can't create book folder " + dir);
            }
            File tmp = new File(dir, key + EXTENSION + ".tmp");
            try (Output output = new Output(new FileOutputStream(tmp))) {
                Paper.KRYO.writeClassAndObject(output, value);
            } catch (IOException e) {
                throw new RuntimeException("Can't write key " + key, e);
            }
            File file = fileFor(key);
            if (!tmp.renameTo(file)) {
                tmp.delete();
                throw new RuntimeException("Can't store key " + key);
            }
        }
        return this;
    }

    /** The stored value, or null when the key is absent. */
    @SuppressWarnings("unchecked")
    public <T> T read(String key) {
        synchronized (Paper.LOCK) {
            File file = fileFor(key);
            if (!file.isFile()) {
                return null;
            }
            try (Input input = new Input(new FileInputStream(file))) {
                return (T) Paper.KRYO.readClassAndObject(input);
            } catch (IOException e) {
                throw new RuntimeException("Can't read key " + key, e);
            }
        }
    }

    public boolean exist(String key) {
        synchronized (Paper.LOCK) {
            return fileFor(key).isFile();
        }
    }

    public void delete(String key) {
        synchronized (Paper.LOCK) {
            fileFor(key).delete();
        }
    }

    public List<String> getAllKeys() {
        synchronized (Paper.LOCK) {
            List<String> keys = new ArrayList<>();
            String[] names = dir.list();
            if (names != null) {
                for (String name : names) {
                    if (name.endsWith(EXTENSION)) {
                        keys.add(name.substring(0, name.length() - EXTENSION.length()));
                    }
                }
            }
            return keys;
        }
    }

    /** Removes every key and the book's folder. */
    public void destroy() {
        synchronized (Paper.LOCK) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            dir.delete();
        }
    }

    private File fileFor(String key) {
        return new File(dir, key + EXTENSION);
    }
}
