package android.databinding;

/**
 * Unboxing helper the bindings use, so a null variable binds as its default value.
 */
public class DynamicUtil {
    public static boolean safeUnbox(java.lang.Boolean boxed) {
        return boxed == null ? false : (boolean) boxed;
    }
}
