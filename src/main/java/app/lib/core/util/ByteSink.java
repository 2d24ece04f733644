package app.lib.core.util;

import java.nio.charset.StandardCharsets;

/**
 * Destination for bytes; subclasses decide what writing does and what finish() returns.
 */
public abstract class ByteSink {

    public abstract ByteSink write(byte[] buf, int start, int len);

    public abstract byte[] finish();

    /**
     * Write the UTF-8 bytes of a string
     */
    public void writeText(String s)
    {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        write(bytes, 0, bytes.length);
    }
}
