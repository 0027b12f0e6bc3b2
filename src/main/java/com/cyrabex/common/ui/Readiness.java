/*
 * Lets a component signal that it is ready.
 */
package com.cyrabex.common.ui;

public interface Readiness {

    void notifyReady();
}
