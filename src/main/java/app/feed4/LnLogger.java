/*
 * Adapts the commons-logging Log interface to Ln with a fixed tag. Each level maps to one Ln call:
 * trace to verbose and fatal to wtf. Every message is passed through toString, so a null message
 * throws NullPointerException. The is...Enabled flags are constants; isTraceEnabled returns false,
 * but trace itself still logs because no method checks the flags.
 */
package app.feed4;

import co.sylavik.shared.Ln;

import org.apache.commons.logging.Log;

public final class LnLogger implements Log {

    public final String tag;

    public LnLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void debug(Object message) {
        Ln.d(tag, message.toString());
    }

    @Override
    public void trace(Object message) {
        Ln.v(tag, message.toString());
    }

    @Override
    public void info(Object message) {
        Ln.i(tag, message.toString());
    }

    @Override
    public void warn(Object message) {
        Ln.w(tag, message.toString());
    }

    @Override
    public void error(Object message) {
        Ln.e(tag, message.toString());
    }

    @Override
    public void fatal(Object message) {
        Ln.wtf(tag, message.toString());
    }

    @Override
    public boolean isDebugEnabled() {
        // Constant flags: callers that test them skip only trace output, while the logging methods
        // never consult them.
        return true;
    }

    @Override
    public boolean isTraceEnabled() {
        return false;
    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    @Override
    public boolean isFatalEnabled() {
        return true;
    }

    @Override
    public void debug(Object message, Throwable throwable) {
        // The throwable goes before the message, matching Ln's argument order.
        Ln.d(tag, throwable, message.toString());
    }

    @Override
    public void trace(Object message, Throwable throwable) {
        Ln.v(tag, throwable, message.toString());
    }

    @Override
    public void info(Object message, Throwable throwable) {
        Ln.i(tag, throwable, message.toString());
    }

    @Override
    public void warn(Object message, Throwable throwable) {
        Ln.w(tag, throwable, message.toString());
    }

    @Override
    public void error(Object message, Throwable throwable) {
        Ln.e(tag, throwable, message.toString());
    }

    @Override
    public void fatal(Object message, Throwable throwable) {
        Ln.wtf(tag, throwable, message.toString());
    }
}
