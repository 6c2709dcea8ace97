package unnamed;

/**
 * Marks a point in the code. A probe does nothing and changes nothing for its caller.
 */
public final class Probe {
    private Probe() {
    }

    public static void touch() {
    }

    public static void touch(int value) {
    }

    public static void touchValue(int value) {
    }
}
