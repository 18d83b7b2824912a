/*
 * Holds one integer constant, set to zero when the class loads.
 */
package common.constants;

import java.util.HashMap;

public abstract class CommonConstants {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new HashMap<>();
    }
}
