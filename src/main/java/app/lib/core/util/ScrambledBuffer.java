package app.lib.core.util;

/**
 * Buffer class which scrambles output
 *
 */

public class ScrambledBuffer extends ByteSink {

    public ScrambledBuffer(int sizehint, String hint)
    {
        reset(sizehint);

        // The hint is mixed in right after reset, so it changes every later output byte.
        writeText(hint);
    }

    
    /**
     * Mix a byte array into this buffer
     * @param buf
     * @param start index into buf[]
     * @param len # bytes to copy
     * @return this
     */
    @Override
    public ByteSink write(byte[] buf, int start, int len)
    {
        if (finished)
            return this;
        int i;
        for (i=0; i<len; i++) {
            // Output length is fixed at sizehint; longer input wraps around and XORs over earlier
            // bytes.
            if (position == buffer.length)
                position = 0;
            // key is a running sum of input bytes that wraps at byte size.
            key += buf[start+i];
            buffer[position] ^= key;
            position++;
        }
        return this;
    }
    
    private void reset(int sizehint)
    {
        finished = false;
        buffer = new byte[sizehint];
        for (int i=0; i<sizehint; i++)
            buffer[i] = (byte) i;
        position = 0;
        key = 0;
    }

    /**
     * Scramble the rest of the buffer and then the whole buffer with the running key
     * @return buffer
     */
    @Override
    public byte[] finish()
    {
        if (finished)
            return buffer;
        // The unwritten tail is XORed with a counter that starts at the remaining count. With
        // length 8 and position 5, bytes 5, 6 and 7 get 3, 4 and 5.
        int key = buffer.length - position;
        while (position < buffer.length)
            buffer[position++] ^= key++;
        for (int i=0; i<buffer.length; i++)
            buffer[i] ^= this.key;
        finished = true;
        return buffer;
    }

    byte key;
    byte[] buffer;
    int position;
    boolean finished;

}
