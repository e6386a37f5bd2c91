// Stand-in for an internal class of the push SDK: only the members f.java references, minimal no-ops.
package cn.jiguang.b;

public class a_2 {
    public static String a_4;
}
