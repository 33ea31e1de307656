package app.config;

/**
 * The two client values sent with every tracking request (URL query and common JSON fields). The
 * build is given placeholders; the real values are the tracking backend's and are not in the repo.
 */
public final class ClientInfo {
    public static final String literate = "CLIENT_LITERATE";
    public static final String baritone = "CLIENT_BARITONE";

    private ClientInfo() {
    }
}
