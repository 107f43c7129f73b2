package unnamed;

/**
 * App-wide switches. With mode 2 promotion likes are kept per logged-in user; nothing sets it, so
 * they are kept per device.
 */
public class AppConfig {
    public static int mode;
}
