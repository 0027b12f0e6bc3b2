// Stand-in for paperdb's Paper (io.paperdb), not served by any registry. A real file-backed
// key-value store: each book is a folder under the app's files dir, each key a file holding its
// value serialized with Kryo (on the class path). init(Context) must come before book(name).
package io.paperdb;

import android.content.Context;

import com.esotericsoftware.kryo.Kryo;

import org.objenesis.strategy.StdInstantiatorStrategy;

import java.io.File;

public class Paper {

    /** Guards every file access and the shared Kryo, which is not thread-safe. */
    static final Object LOCK = new Object();
    static final Kryo KRYO = new Kryo();

    static {
        // Objects without a no-arg constructor are made without calling one.
        KRYO.setInstantiatorStrategy(new Kryo.DefaultInstantiatorStrategy(new StdInstantiatorStrategy()));
    }

    private static volatile Context appContext;

    private Paper() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Book book(String name) {
        Context context = appContext;
        if (context == null) {
            throw new IllegalStateException("Paper.init is not called");
        }
        return new Book(new File(context.getFilesDir(), name));
    }
}
