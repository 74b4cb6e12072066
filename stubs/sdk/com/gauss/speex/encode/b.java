/* Stand-in for the Speex codec library (com.gauss.speex), which no registry serves:
   only the members this app calls, written for this project. */
package com.gauss.speex.encode;

import java.io.InputStream;

/**
 * Decodes an Ogg/Speex stream to PCM. The codec (a native library) is not present, so nothing is
 * decoded: the result is always empty.
 */
public class b {

    /**
     * @return the decoded 16-bit PCM; here always an empty array
     */
    public byte[] a(InputStream in) {
        return new byte[0];
    }
}
