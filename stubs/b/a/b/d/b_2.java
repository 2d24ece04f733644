// Stands in for MjSip's tools.Configure (obfuscated b.a.b.d.b_2): only the NONE marker a.
package b.a.b.d;

public class b_2 {
    public static String a = "NONE";
}
