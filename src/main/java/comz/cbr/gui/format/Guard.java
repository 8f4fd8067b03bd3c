package comz.cbr.gui.format;

/** Range check of entered numbers. */
public class Guard {

    /** True when low &lt;= value &lt;= high. */
    public static boolean isInRange(int value, int low, int high) {
        return value >= low && value <= high;
    }
}
