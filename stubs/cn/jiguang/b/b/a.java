// Stand-in for an internal class of the push SDK: only the members f.java references, minimal no-ops.
package cn.jiguang.b.b;

class a {
    static String b;
}
