/*
 * Empty holder class with an empty nested permission class and no constants.
 */
package com.briravo.fbdl;

public final class Manifest {
    public final static class permission {
    }

}
