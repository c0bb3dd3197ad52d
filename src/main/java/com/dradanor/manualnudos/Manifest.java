/*
 * Exposes the package's C2D_MESSAGE permission name as a constant.
 */
package com.dradanor.manualnudos;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dradanor.manualnudos.permission.C2D_MESSAGE";
    }
}
