// Stands in for OkGo's model.Progress (obfuscated b.c.a.i.e_2): bytes written so far and the total (-1 if unknown).
package b.c.a.i;

public class e_2 {
    public final long currentSize;
    public final long totalSize;

    public e_2(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}
