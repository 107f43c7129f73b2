/*
 * Immutable byte sequence. The factories build a private array, and no method hands that array
 * out; callers get copies through copyTo, a read stream through newInput, or decoded text.
 * Equality compares contents byte by byte, and hashCode computes a content hash once and caches
 * it. Text conversion uses the charset name in messages[1], with messages[0] as the failure text;
 * both are set in the static block along with the shared EMPTY instance.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public final class ImmutableBytes {
    private static final String messages[];

    public static final ImmutableBytes EMPTY;

    private final byte[] bytes;

    /**
     * Takes the array without copying, so callers pass only arrays nothing else holds.
     */
    private ImmutableBytes(final byte[] bytes) {
        this.bytes = bytes;
    }


    public static ImmutableBytes copyFromUtf8(final String text) {
        try {
            return new ImmutableBytes(text.getBytes(messages[1]));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(messages[0], e);
        }
    }

    public static ImmutableBytes copyFrom(final byte[] bytes) {
        return copyFrom(bytes, 0, bytes.length);
    }


    /**
     * System.arraycopy throws IndexOutOfBoundsException if offset and size reach outside bytes,
     * for example offset 4 and size 3 on a 5-byte array.
     */
    public static ImmutableBytes copyFrom(final byte[] bytes, final int offset,
                                          final int size) {
        final byte[] copy = new byte[size];
        System.arraycopy(bytes, offset, copy, 0, size);
        return new ImmutableBytes(copy);
    }


    public int size() {
        return bytes.length;
    }


    /**
     * System.arraycopy checks the bounds and throws IndexOutOfBoundsException on any out-of-range
     * offset or count.
     */
    public void copyTo(final byte[] target, final int sourceOffset, final int targetOffset,
                       final int numberToCopy) {
        System.arraycopy(bytes, sourceOffset, target, targetOffset, numberToCopy);
    }


    public String toStringUtf8() {
        try {
            return new String(bytes, messages[1]);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(messages[0], e);
        }
    }


    public InputStream newInput() {
        return new ByteArrayInputStream(bytes);
    }




    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ImmutableBytes)) {
            return false;
        }

        final ImmutableBytes other = (ImmutableBytes) o;
        // Arrays of different lengths are unequal without a scan, and the equal-length check keeps
        // the loop within both arrays.
        final int size = bytes.length;
        if (size != other.bytes.length) {
            return false;
        }



        final byte[] thisBytes = bytes;
        final byte[] otherBytes = other.bytes;
        for (int i = 0; i < size; i++) {
            if (thisBytes[i] != otherBytes[i]) {
                return false;
            }
        }

        return true;
    }


    /**
     * 0 means not yet computed; a race only recomputes the same value, so volatile alone is
     * enough.
     */
    private volatile int cachedHash = 0;


    public int hashCode() {
        int h = cachedHash;
        if (h == 0) {
            final byte[] thisBytes = bytes;
            final int size = bytes.length;

            // Seeding with the length makes size part of the hash; for {1,2}: 2*31+1=63, then
            // 63*31+2=1955.
            h = size;
            for (int i = 0; i < size; i++) {
                h = h * 31 + thisBytes[i];
            }
            // A computed hash of 0, as for the empty array, becomes 1 so it is not taken for the
            // not-computed marker and recomputed on every call.
            if (h == 0) {
                h = 1;
            }

            cachedHash = h;
        }

        return h;
    }

    static {
        final String[] encoded = {"", ""};
        final String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            final char[] chars = encoded[n].toCharArray();
            int i = 0;
            // the first character is always decoded before the length is checked
            do {
                chars[i] ^= "\030AvNg".charAt(i % 5);
                i++;
            } while (i < chars.length);
            decoded[n] = new String(chars).intern();
        }
        messages = decoded;
        // Shared zero-length instance, equal by contents to any other empty ImmutableBytes.
        EMPTY = new ImmutableBytes(new byte[0]);
    }
}
