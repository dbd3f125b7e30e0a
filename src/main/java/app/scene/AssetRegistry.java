package app.scene;

import app.repository.ChallengeIntroPresenterImpl;
import app.repository.Syncable;

import checks.Checks;

import java.util.BitSet;
import java.util.UUID;
import java.util.regex.Pattern;

import parsing.Cursor;

/**
 * Static helpers: the platform asset resolver set at start-up and the resolution of a model's
 * stored asset paths through it, colour checks for configs, new ids, and token reading for query
 * strings.
 */
public final class AssetRegistry {

    /** "#RRGGBB" or "#AARRGGBB". */
    private static final Pattern COLOR_PATTERN = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");

    /**
     * The platform's resolver; the application sets it in onCreate, before any asset path is
     * resolved.
     */
    public static ChallengeIntroPresenterImpl assetResolver;

    private AssetRegistry() {
    }

    /**
     * Turns the stored asset path of a model of this class into the path the asset has on this
     * platform (a remote URL becomes the file under the class's asset directory). A null path
     * stays null.
     */
    public static <T extends Syncable> String resolve(Class<T> type, String path) {
        if (path == null) {
            return null;
        }
        Checks.checkNotNull(assetResolver, "Platform Asset resolver must be provided to the init() function");
        return assetResolver.resolveTableName(type, path);
    }

    /** Whether the string is a "#RRGGBB" or "#AARRGGBB" colour. */
    public static boolean isValidColor(String color) {
        return color != null && COLOR_PATTERN.matcher(color).matches();
    }

    /** A new random unique id for a locally created model. */
    public static String randomUid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Reads a token from the cursor up to the first delimiter or the end, leaving the cursor on
     * the delimiter. Whitespace around the token is dropped and whitespace inside it collapses to
     * one space.
     */
    public static String parseToken(CharSequence buf, Cursor cursor, BitSet delimiters) {
        StringBuilder dst = new StringBuilder();
        boolean whitespace = false;
        while (!cursor.isAtEnd()) {
            char current = buf.charAt(cursor.position);
            if (delimiters != null && delimiters.get(current)) {
                break;
            } else if (isWhitespace(current)) {
                skipWhiteSpace(buf, cursor);
                whitespace = true;
            } else {
                if (whitespace && dst.length() > 0) {
                    dst.append(' ');
                }
                copyContent(buf, cursor, delimiters, dst);
                whitespace = false;
            }
        }
        return dst.toString();
    }

    private static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n';
    }

    private static void skipWhiteSpace(CharSequence buf, Cursor cursor) {
        int pos = cursor.position;
        int end = cursor.upperBound;
        while (pos < end && isWhitespace(buf.charAt(pos))) {
            pos++;
        }
        cursor.setPosition(pos);
    }

    private static void copyContent(CharSequence buf, Cursor cursor, BitSet delimiters, StringBuilder dst) {
        int pos = cursor.position;
        int end = cursor.upperBound;
        while (pos < end) {
            char current = buf.charAt(pos);
            if ((delimiters != null && delimiters.get(current)) || isWhitespace(current)) {
                break;
            }
            dst.append(current);
            pos++;
        }
        cursor.setPosition(pos);
    }
}
