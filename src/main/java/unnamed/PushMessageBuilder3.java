/*
 * Builds a three-field message of type bg, each field a StringBytes value, in the protocol buffer
 * lite builder style. Fields are filled by setFirstValue, by mergeFromMessage from another bg, or
 * by mergeFields from tagged input. Each of these sets a bit in bitField for the field it writes.
 * buildPartial copies the three values and a set-bits mask into a new bg, and build also throws
 * when the result's i() check fails. Cloning and newBuilderForType both return a copy made by
 * building and merging back.
 */
package unnamed;

public final class PushMessageBuilder3 extends MessageLiteBuilder {
  /**
   * Bit 1 marks firstValue as set, 2 secondValue, 4 thirdValue; e.g. 5 means first and third.
   */
  private int bitField;
  private StringBytes firstValue = StringBytes.EMPTY;
  private StringBytes secondValue = StringBytes.EMPTY;
  private StringBytes thirdValue = StringBytes.EMPTY;

  private PushMessageBuilder3() {
  }

  /**
   * Reads tags until a zero tag or a failed skip. Each tag is (field number << 3) | wire type, so
   * 10, 18 and 26 are fields 1, 2 and 3 with wire type 2, e.g. 18 = 2 << 3 | 2. The registry is
   * not read.
   */
  private PushMessageBuilder3 mergeFields(CodedInput codedinput, ExtensionRegistry extensionregistrylite) {
    while (true) {
      int i = codedinput.readTag();
      switch (i) {
        default:
          // Unknown tags are skipped; skipField returning false stops parsing and keeps what was
          // read so far.
          if (!codedinput.skipField(i)) {
            return this;
          }
          break;

        case 0: // '\0'
          return this;

        case 10: // '\n'
          // A repeated tag overwrites the earlier value.
          bitField |= 1;
          firstValue = codedinput.readBytes();
          break;

        case 18: // '\022'
          bitField |= 2;
          secondValue = codedinput.readBytes();
          break;

        case 26: // '\032'
          bitField |= 4;
          thirdValue = codedinput.readBytes();
          break;
      }
    }
  }

  public static PushMessageBuilder3 newBuilder() {
    return new PushMessageBuilder3();
  }

  private PushMessageBuilder3 copyBuilder() {
    // Goes through buildPartial and mergeFromMessage to produce a new builder holding the same
    // values.
    return (new PushMessageBuilder3()).mergeFromMessage(buildPartial());
  }

  public final cn.jpush.a.a.bg build() {
    cn.jpush.a.a.bg result = buildPartial();
    if (!result.i()) {
      throw new com.google.protobuf.jpush.m();
    } else {
      return result;
    }
  }

  public final PushMessageBuilder3 mergeFromMessage(cn.jpush.a.a.bg other) {
    // Merging the instance bg.a() returns changes nothing.
    if (other == cn.jpush.a.a.bg.a()) {
      return this;
    }
    if (other.b()) {
      // Each field other reports as present replaces this builder's value and sets its bit; a null
      // value throws NullPointerException, as in setFirstValue.
      setFirstValue(other.d());
    }
    if (other.e()) {
      StringBytes second = other.f();
      if (second == null)
        throw new NullPointerException();
      bitField |= 2;
      secondValue = second;
    }
    if (other.g()) {
      StringBytes third = other.h();
      if (third == null)
        throw new NullPointerException();
      bitField |= 4;
      thirdValue = third;
    }
    return this;
  }

  public final PushMessageBuilder3 setFirstValue(StringBytes stringbytes) {
    if (stringbytes == null) {
      throw new NullPointerException();
    } else {
      bitField |= 1;
      firstValue = stringbytes;
      return this;
    }
  }

  @Override
  public final AbstractMessageBuilder mergeFrom(CodedInput codedinput, ExtensionRegistry extensionregistrylite) {
    return mergeFields(codedinput, extensionregistrylite);
  }

  @Override
  public final MessageLiteBuilder cloneBuilder() {
    return copyBuilder();
  }

  @Override
  public final MessageLiteOrBuilder mergeFromMessage(CodedInput codedinput, ExtensionRegistry extensionregistrylite) {
    return mergeFields(codedinput, extensionregistrylite);
  }

  @Override
  public final AbstractMessageBuilder newBuilderForType() {
    // Returns a copy with this builder's values rather than an empty builder.
    return copyBuilder();
  }

  @Override
  public final Object clone() {
    return copyBuilder();
  }

  public final cn.jpush.a.a.bg buildPartial() {
    // Only the mask i depends on bitField; the three values are passed to the result
    // unconditionally, so an unset field carries StringBytes.EMPTY or its earlier value. E.g.
    // bitField 6 gives i = 6.
    int i = 0;
    cn.jpush.a.a.bg result = new cn.jpush.a.a.bg(this, (byte) 0);
    int bitField0 = bitField;
    if ((bitField0 & 1) == 1)
      i |= 1;
    cn.jpush.a.a.bg.a(result, firstValue);
    if ((bitField0 & 2) == 2)
      i |= 2;
    cn.jpush.a.a.bg.b(result, secondValue);
    if ((bitField0 & 4) == 4) {
      i |= 4;
    }
    cn.jpush.a.a.bg.c(result, thirdValue);
    // The mask is passed after the three values.
    cn.jpush.a.a.bg.a(result, i);
    return result;
  }
}
