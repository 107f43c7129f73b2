/*
 * Serializes a message into a byte array sized by getSerializedSize, writing through a
 * CodedOutputWriter that covers exactly that array. If the writer leaves unused room, the computed
 * size and the written bytes disagree, and this is reported as an IllegalStateException. An
 * IOException from writeTo is wrapped in a RuntimeException.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractMessage implements MessageLite {


    public final byte[] toByteArray() {
        try {
            final byte[] result = new byte[getSerializedSize()];
            final CodedOutputWriter output = CodedOutputWriter.newInstance(result, 0, result.length);
            writeTo(output);
            // Any room left means writeTo produced fewer bytes than getSerializedSize promised;
            // for example, a size of 10 with 8 bytes written leaves 2.
            if (output.spaceLeft() != 0) {
                throw new IllegalStateException(
                        errorMessages[1]);
            }
            return result;
        } catch (IOException e) {
            throw new RuntimeException(errorMessages[0], e);
        }
    }

    /**
     * Exception texts for toByteArray, set once in the static block: entry 0 for a wrapped
     * IOException and entry 1 for a size mismatch.
     */
    private static final String[] errorMessages;
    static {
        final String[] encoded = {"", ""};
        final String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            final char[] chars = encoded[n].toCharArray();
            int i = 0;
            // the first character is always decoded before the length is checked
            do {
                chars[i] ^= "zpa\n\f".charAt(i % 5);
                i++;
            } while (i < chars.length);
            decoded[n] = new String(chars).intern();
        }
        errorMessages = decoded;
    }

}
