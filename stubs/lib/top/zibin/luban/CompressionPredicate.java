// Stand-in for Luban (top.zibin.luban): decides whether a path is compressed (false: passed on as it is).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
