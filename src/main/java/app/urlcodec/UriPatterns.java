package app.urlcodec;

import java.util.regex.Pattern;

/**
 * Host patterns UriBuilder checks to decide whether a host is an IPv6 address, which it then
 * encloses in brackets.
 */
public final class UriPatterns {

    /** Full IPv6 form: eight groups of one to four hex digits, as in "1:2:3:4:5:6:7:8". */
    public static final Pattern IPV6_STD_PATTERN =
            Pattern.compile("^[0-9a-fA-F]{1,4}(:[0-9a-fA-F]{1,4}){7}$");

    /**
     * Compressed IPv6 form with one "::", up to six groups on each side, as in "1::2". The caller
     * also limits the total to seven colons.
     */
    public static final Pattern IPV6_HEX_COMPRESSED_PATTERN =
            Pattern.compile("^(([0-9A-Fa-f]{1,4}(:[0-9A-Fa-f]{1,4}){0,5})?)::(([0-9A-Fa-f]{1,4}(:[0-9A-Fa-f]{1,4}){0,5})?)$");

    private UriPatterns() {
    }
}
