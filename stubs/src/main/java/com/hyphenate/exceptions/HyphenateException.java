// Stands in for the Hyphenate chat client: a call that failed (no login, no such group, no such
// message attribute).
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    /**
     * Only a message here; Hyphenate's exception also carries an error code.
     */
    public HyphenateException(String desc) {
        super(desc);
    }
}
