/*
 * Base for builders that fill themselves by parsing bytes. mergeFrom on a byte range wraps the
 * range in a CodedInput and delegates to the abstract stream mergeFrom with the empty extension
 * registry. It then checks that the last tag read was 0. A parse exception of the protobuf type is
 * rethrown unchanged without being declared, and any other IOException becomes a RuntimeException.
 * addAllChecked gives subclasses a bulk add that rejects nulls.
 */
package unnamed;

import java.io.IOException;
import java.util.Collection;

public abstract class AbstractMessageBuilder<BuilderType extends AbstractMessageBuilder> implements MessageLiteOrBuilder {


    public abstract BuilderType newBuilderForType();


    /**
     * clone does not copy this builder's state; it returns whatever newBuilderForType creates.
     */
    public Object clone() {
        return newBuilderForType();
    }

    /**
     * Stream merge under another name; it forwards to the abstract mergeFrom and returns the
     * builder as the interface type.
     */
    public MessageLiteOrBuilder mergeFromMessage(
            final CodedInput input,
            final ExtensionRegistry extensionRegistry)
    {
        return mergeFrom(input, extensionRegistry);
    }


    @SuppressWarnings("unchecked")
    public final BuilderType mergeFrom(final byte[] data, final int off, final int len) {

        try {
            // lets the parse exception be caught here whatever it is declared to extend
            if (false) {
                throw (com.google.protobuf.jpush.j) null;
            }
            final CodedInput input = CodedInput.newInstance(data, off, len);
            mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
            // Runs after the merge so the check sees the final tag the parse stopped on.
            input.checkLastTagWas(0);
            return (BuilderType) this;
        } catch (com.google.protobuf.jpush.j e) {
            // The explicit type argument makes the throws clause RuntimeException, so the checked
            // parse exception escapes unchanged without a declaration.
            throw AbstractMessageBuilder.<RuntimeException>rethrowUnchecked(e);
        } catch (IOException e) {
            throw new RuntimeException(errorMessage, e);
        }
    }

    public abstract BuilderType mergeFrom(CodedInput input,
                                          ExtensionRegistry extensionRegistry);

    private static final String errorMessage;
    static {
        final char[] chars = "".toCharArray();
        int i = 0;
        // the first character is always decoded before the length is checked
        do {
            chars[i] ^= "L5L)c".charAt(i % 5);
            i++;
        } while (i < chars.length);
        errorMessage = new String(chars).intern();
    }

    /**
     * Checks every element before adding any, so a null anywhere throws NullPointerException and
     * leaves list untouched; values is iterated twice and must be re-iterable.
     */
    protected static <T> void addAllChecked(final Iterable<T> values, final Collection<? super T> list) {
        for (final T value : values)
            if (value == null)
                throw new NullPointerException();

        // A Collection goes through a single addAll; any other Iterable is added one element at a
        // time.
        if (values instanceof Collection)
            list.addAll((Collection<? extends T>) values);
        else
            for (final T value : values)
                list.add(value);
    }

    // throws the given exception without it having to be declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the original throwable is thrown; the return type
        // only lets callers write throw at the call site.
        throw (T) thrown;
    }

}
