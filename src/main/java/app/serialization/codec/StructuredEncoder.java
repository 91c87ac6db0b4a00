/*
 * Writes typed values into one structure that a SerialDescriptor describes. Each element method
 * takes the descriptor, an int index and the value. encodeInlineElement returns an Encoder rather
 * than writing a value, and shouldEncodeElementDefaults answers per descriptor.
 */
package app.serialization.codec;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public interface StructuredEncoder {
    void encodeBooleanElement(SerialDescriptor serialDescriptor, int i, boolean z);

    void encodeByteElement(SerialDescriptor elementDescriptor, int i, byte b);

    void encodeCharElement(SerialDescriptor elementDescriptor, int i, char c);

    void encodeDoubleElement(SerialDescriptor serialDescriptor, int i, double d);

    void encodeFloatElement(SerialDescriptor elementDescriptor, int i, float f);

    Encoder encodeInlineElement(SerialDescriptor elementDescriptor, int i);

    /**
     * Argument order differs from its siblings: the two ints come before the descriptor, so calls
     * must not copy the pattern of the other methods.
     */
    void encodeIntElement(int i, int i2, SerialDescriptor serialDescriptor);

    void encodeLongElement(SerialDescriptor serialDescriptor, int i, long j);

    void encodeNullableSerializableElement(SerialDescriptor serialDescriptor, int i, KSerializer kSerializer, Object obj);

    void encodeSerializableElement(SerialDescriptor serialDescriptor, int i, KSerializer kSerializer, Object obj);

    void encodeShortElement(SerialDescriptor elementDescriptor, int i, short s);

    void encodeStringElement(SerialDescriptor serialDescriptor, int i, String str);

    void endStructure(SerialDescriptor serialDescriptor);

    boolean shouldEncodeElementDefaults(SerialDescriptor serialDescriptor);
}
