// Stand-in for io.paperdb.Paper (Paper, a key-value store not served by any registry here):
// the members the app calls, one file per key under the app's files folder.
package io.paperdb;

import android.content.Context;

import java.io.File;

public class Paper {
    private static File dir;
    private static Book book;

    public static void init(Context context) {
        dir = new File(context.getFilesDir(), "paper");
        book = null;
    }

    public static synchronized Book book() {
        // Paper throws PaperDbException here, not IllegalStateException.
        if (dir == null) throw new IllegalStateException("Paper.init is not called");
        if (book == null) book = new Book(dir);
        return book;
    }
}
