// Stand-in for firebase-abt's AbtException (firebase-abt is not served): the error an A/B
// testing experiment update reports.
package com.google.firebase.abt;

public class AbtException extends Exception {

    public AbtException(String message) {
        super(message);
    }

    public AbtException(String message, Exception cause) {
        super(message, cause);
    }
}
