/*
 * Percent-encoding helpers for URLs and form data. The static initializer builds character sets
 * once, each marking the byte values that may pass unescaped in one URL part, and urlEncode takes
 * one of these sets to decide what to escape. parseQuery splits a query string into name/value
 * pairs and, when asked, decodes both with urlDecode, falling back to UTF-8 when no charset is
 * given.
 */
package app.urlcodec;

import app.scene.AssetRegistry;
import app.shake.CommonUtils;

import parsing.Cursor;
import query.QueryParam;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.BitSet;

public final class UrlCodec {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Every set is indexed by byte value 0–255, and urlEncode tests encoded bytes against it, not
     * chars.
     */
    public static final BitSet SLASH = new BitSet(256);
    public static final BitSet UNRESERVED = new BitSet(256);
    public static final BitSet SUB_DELIMS = new BitSet(256);
    public static final BitSet USERINFO = new BitSet(256);
    public static final BitSet PCHAR = new BitSet(256);
    public static final BitSet URI = new BitSet(256);
    public static final BitSet RESERVED = new BitSet(256);
    public static final BitSet FORM_SAFE = new BitSet(256);
    public static final BitSet PATH = new BitSet(256);

    static {
        SLASH.set('/');
        // unreserved = ALPHA / DIGIT / "_" / "-" / "." / "*" / "!" / "~" / "'" / "(" / ")"
        for (int i = 'a'; i <= 'z'; i++) {
            UNRESERVED.set(i);
        }
        for (int i = 'A'; i <= 'Z'; i++) {
            UNRESERVED.set(i);
        }
        for (int i = '0'; i <= '9'; i++) {
            UNRESERVED.set(i);
        }
        UNRESERVED.set('_');
        UNRESERVED.set('-');
        UNRESERVED.set('.');
        UNRESERVED.set('*');
        //safe characters responsible for space converted to '+'
        FORM_SAFE.or(UNRESERVED);

        // FORM_SAFE was copied before these five marks, so form encoding escapes ! ~ ' ( ) while
        // UNRESERVED lets them through.
        UNRESERVED.set('!');
        UNRESERVED.set('~');
        UNRESERVED.set('\'');
        UNRESERVED.set('(');
        UNRESERVED.set(')');

        // sub-delims = "," / ";" / ":" / "$" / "&" / "+" / "="
        SUB_DELIMS.set(',');
        SUB_DELIMS.set(';');
        SUB_DELIMS.set(':');
        SUB_DELIMS.set('$');
        SUB_DELIMS.set('&');
        SUB_DELIMS.set('+');
        SUB_DELIMS.set('=');

        // userinfo = *( unreserved / pct-encoded / sub-delims / ":")
        USERINFO.or(UNRESERVED);
        USERINFO.or(SUB_DELIMS);


        // pchar = unreserved / pct-encoded / sub-delims / ":" / "@"
        PCHAR.or(UNRESERVED);
        PCHAR.set(';');
        PCHAR.set(':');
        PCHAR.set('@');
        PCHAR.set('&');
        PCHAR.set('=');
        PCHAR.set('+');
        PCHAR.set('$');
        PCHAR.set(',');

        // path = *( pchar / "/" )
        PATH.or(PCHAR);
        PATH.set('/');

        // reserved = ";" / "/" / "?" / ":" / "@" / "&" / "=" / "+" / "$" / ","
        RESERVED.set(';');
        RESERVED.set('/');
        RESERVED.set('?');
        RESERVED.set(':');
        RESERVED.set('@');
        RESERVED.set('&');
        RESERVED.set('=');
        RESERVED.set('+');
        RESERVED.set('$');
        RESERVED.set(',');

        // Square brackets go into RESERVED beyond the listed set, so URI also passes them
        // unescaped.
        RESERVED.set('[');
        RESERVED.set(']');

        // URI = reserved / unreserved / escaped
        URI.or(RESERVED);
        URI.or(UNRESERVED);
    }

    public static ArrayList<QueryParam> parseQuery(final String string, final Charset charset,
                                                      final boolean parseParams, char... separators) {
        CommonUtils.checkNotNullMessage(string, "Char sequence");
        // Only the caller's separators start in the set; with no separators, only '=' splits the
        // string.
        final BitSet delimSet = new BitSet();
        for (char separator : separators) {
            delimSet.set(separator);
        }
        final int length = string.length();
        final Cursor cursor = new Cursor(length);
        final ArrayList<QueryParam> tokens = new ArrayList<QueryParam>();
        while (!cursor.isAtEnd()) {
            // The set is re-armed with '=' on each name pass and cleared before the value is read,
            // so a value may contain '='. Example with '&': "a=b=c&d" gives name "a" with value
            // "b=c", then name "d" with a null value.
            delimSet.set('=');
            final String name = AssetRegistry.parseToken(string, cursor, delimSet);
            String value = null;
            // The char at the cursor is the one that ended the name; it is always skipped, but a
            // value is read only if it is '=', so a name ended by a separator gets null rather
            // than an empty value.
            if (!cursor.isAtEnd()) {
                final int valueIx = cursor.position;
                final char ch = string.charAt(valueIx);
                cursor.setPosition(valueIx + 1);
                if (ch == '=') {
                    delimSet.clear('=');
                    value = AssetRegistry.parseToken(string, cursor, delimSet);
                    if (!cursor.isAtEnd()) {
                        cursor.setPosition(cursor.position + 1);
                    }
                }
            }
            // Entries with empty names are dropped, so "a=1&&b" yields no entry between the
            // separators, and "=x" yields none at all.
            if (!name.isEmpty()) {
                Charset charsetToUse = UTF8;
                if (charset != null) {
                    charsetToUse = charset;
                }
                String decodedName = name;
                // Decoding turns '+' into a space, so "a+b" becomes "a b"; with parseParams false,
                // names and values are kept raw.
                if (parseParams) {
                    decodedName = urlDecode(name, charsetToUse, true);
                }
                String decodedValue = value;
                if (parseParams && value != null) {
                    decodedValue = urlDecode(value, charsetToUse, true);
                }
                tokens.add(new QueryParam(decodedName, decodedValue));
            }
        }
        return tokens;
    }

    /**
     * Decode/unescape www-url-encoded string.
     *
     * @param content       the content to decode
     * @param charset       the charset to use
     * @param plusAsBlanks  if {@code true}, then convert '+' to space (e.g. for www-url-form-encoded content),
     *                      otherwise leave as is.
     */
    public static String urlDecode(String content, Charset charset, boolean plusAsBlanks) {
        if (content == null) {
            return null;
        }
        // Each input char produces at most one byte, so content.length() bytes always suffice.
        ByteBuffer bb = ByteBuffer.allocate(content.length());
        CharBuffer cb = CharBuffer.wrap(content);
        while (cb.hasRemaining()) {
            char c = cb.get();
            // A '%' counts as an escape only if two more chars follow and both are hex digits;
            // "%41" becomes byte 0x41, while "%G1" is copied as the three bytes '%', 'G', '1'.
            if (c == '%' && cb.remaining() >= 2) {
                char uc = cb.get();
                char lc = cb.get();
                int u = Character.digit(uc, 16);
                int l = Character.digit(lc, 16);
                if (u != -1 && l != -1) {
                    bb.put((byte) ((u << 4) + l));
                } else {
                    bb.put((byte) '%');
                    bb.put((byte) uc);
                    bb.put((byte) lc);
                }
            } else if (plusAsBlanks && c == '+') {
                bb.put((byte) ' ');
            } else {
                // Casting keeps only the low 8 bits of the char.
                bb.put((byte) c);
            }
        }
        ((Buffer) bb).flip();
        // The buffer was flipped just before, so only the bytes actually written are decoded.
        return charset.decode(bb).toString();
    }

    /**
     * Encodes a string using the www-form-url-encoded scheme.
     *
     * @param content         the string to encode
     * @param charset         the char set to use
     * @param safeCharacters  the set of allowed characters that need no encoding
     * @param encodeBlanks    if true, encode a space char with + char, else % encode it
     */
    public static void urlEncode(final StringBuilder buf, final String content, final Charset charset, final BitSet safeCharacters,
                                 final boolean encodeBlanks) {
        if (content == null) {
            return;
        }
        // Content is encoded to bytes with the given charset first, so a multi-byte character
        // becomes several escapes; "é" in UTF-8 becomes %C3%A9.
        ByteBuffer bb = charset.encode(content);
        while (bb.hasRemaining()) {
            // Masking makes the byte 0–255, so it indexes the safe set and splits into hex
            // correctly.
            int b = bb.get() & 0xff;
            if (safeCharacters.get(b)) {
                buf.append((char) b);
            } else if (encodeBlanks && b == ' ') {
                // This branch is reached only when the safe set excludes space, and none of the
                // sets here include it.
                buf.append('+');
            } else {
                buf.append("%");
                // Upper-case hex, high nibble first: byte 0x2F gives "%2F".
                char hex1 = Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16));
                char hex2 = Character.toUpperCase(Character.forDigit(b & 0xF, 16));
                buf.append(hex1);
                buf.append(hex2);
            }
        }
    }


}
