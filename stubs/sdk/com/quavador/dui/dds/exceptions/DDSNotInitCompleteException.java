/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui.dds.exceptions;

/**
 * Thrown by engine calls made before the engine has finished its init.
 */
public class DDSNotInitCompleteException extends Exception {

    public DDSNotInitCompleteException() {
        super("DDS init not complete");
    }
}
