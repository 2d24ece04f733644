// Stands in for MjSip's tools.Log (obfuscated b.a.b.d.k): the callers only hold the provider's log; it writes nothing.
package b.a.b.d;

public class k {
}
