/* Stand-in for AnyLayer 3.x (not served here): popup placement values (only the ones the callers use). */
package per.goweii.anylayer;

public final class Align {

    private Align() {
    }

    public enum Direction {
        VERTICAL
    }

    public enum Horizontal {
        CENTER
    }

    public enum Vertical {
        BELOW
    }
}
