// Stand-in for the desugar runtime's ThrowableExtension (com.google.devtools.build.android.desugar.runtime),
// which is not served by any registry. Only printStackTrace is called by the app.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    /** Prints the throwable and its causes to standard error, as Throwable.printStackTrace() does. */
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
