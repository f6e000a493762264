package util;

import java.util.regex.Pattern;

/* Tells an IP address literal (IPv4 digits and dots, or IPv6 with colons) from a host name. */
public final class Patterns {
    public static final Pattern ADDRESS = Pattern.compile("[0-9.]+|[0-9a-fA-F.]*:[0-9a-fA-F:.]*");

    private Patterns() {
    }
}
