// Stand-in for io.paperdb.Book (Paper's store): each key is a file under files/paper, its value
// written by Kryo (references on, any class without registration).
package io.paperdb;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.esotericsoftware.kryo.util.DefaultInstantiatorStrategy;

import org.objenesis.strategy.StdInstantiatorStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Book {
    private final File dir;
    private final Kryo kryo = new Kryo();

    Book(File dir) {
        this.dir = dir;
        kryo.setRegistrationRequired(false);
        kryo.setReferences(true);
        // No-arg constructors where there are any, else objects made without one (Kotlin data classes).
        kryo.setInstantiatorStrategy(new DefaultInstantiatorStrategy(new StdInstantiatorStrategy()));
    }

    public <T> T read(String key) {
        return read(key, null);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T read(String key, T defaultValue) {
        // Each key is stored in a file named by the bare key, whereas Paper adds a .pt suffix to
        // the file name.
        File file = new File(dir, key);
        if (!file.isFile()) return defaultValue;
        try (Input in = new Input(new FileInputStream(file))) {
            return (T) kryo.readClassAndObject(in);
        } catch (IOException e) {
            // A failed read or write throws a plain RuntimeException here, whereas Paper throws
            // PaperDbException.
            throw new RuntimeException("Paper read " + key, e);
        }
    }

    public synchronized <T> Book write(String key, T value) {
        dir.mkdirs();
        File tmp = new File(dir, key + ".tmp");
        try (Output out = new Output(new FileOutputStream(tmp))) {
            kryo.writeClassAndObject(out, value);
        } catch (IOException e) {
            throw new RuntimeException("Paper write " + key, e);
        }
        if (!tmp.renameTo(new File(dir, key))) throw new RuntimeException("Paper write " + key);
        return this;
    }

    public synchronized void delete(String key) {
        new File(dir, key).delete();
    }
}
