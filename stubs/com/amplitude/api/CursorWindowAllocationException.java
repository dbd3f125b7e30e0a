// Stand-in for the Amplitude Android SDK's CursorWindowAllocationException (the SDK is not
// served): thrown when the event database cannot allocate a cursor window.
package com.amplitude.api;

public class CursorWindowAllocationException extends RuntimeException {

    public CursorWindowAllocationException(String message) {
        super(message);
    }
}
