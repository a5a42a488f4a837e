/*
 * Holds one permission name as a compile-time string constant for code to reference.
 */
package com.dranero.app;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dranero.app.permission.C2D_MESSAGE";
    }
}
