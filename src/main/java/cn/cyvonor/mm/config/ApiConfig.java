package cn.cyvonor.mm.config;

/**
 * Where the app finds its backend. Read once, when the Application builds its network graph, so a
 * change must come before the Application starts.
 */
public class ApiConfig {

    /**
     * Scheme, host and port, without a trailing slash.
     */
    public static String BASE_URL = "http://127.0.0.1:8090";
}
