// Stand-in for an internal class of the push SDK: only the members f.java references, minimal no-ops.
package cn.jiguang.e;

public class j {
    /** True for a null or empty string. */
    public static boolean a(String s) {
        return s == null || s.isEmpty();
    }
}
