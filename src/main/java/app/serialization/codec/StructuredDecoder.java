/*
 * Reads typed values out of one structure that a SerialDescriptor describes. Most element methods
 * take that descriptor and an int index and return one primitive or String. decodeInlineElement
 * instead returns a Decoder, and the two serializable variants also take a KSerializer and an
 * extra Object. decodeCollectionSize and endStructure take only the descriptor, and
 * getSerializersModule supplies the module used for lookups.
 */
package app.serialization.codec;

import kotlinx.serialization.modules.SerializersModule;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public interface StructuredDecoder {
    boolean decodeBooleanElement(SerialDescriptor serialDescriptor, int i);

    byte decodeByteElement(SerialDescriptor elementDescriptor, int i);

    char decodeCharElement(SerialDescriptor elementDescriptor, int i);

    int decodeCollectionSize(SerialDescriptor serialDescriptor);

    double decodeDoubleElement(SerialDescriptor serialDescriptor, int i);

    /**
     * Unlike the other element methods, this one returns an int index rather than a decoded value.
     */
    int decodeElementIndex(SerialDescriptor serialDescriptor, int i);

    float decodeFloatElement(SerialDescriptor elementDescriptor, int i);

    Decoder decodeInlineElement(SerialDescriptor elementDescriptor, int i);

    long decodeLongElement(SerialDescriptor serialDescriptor, int i);

    Object decodeNullableSerializableElement(SerialDescriptor serialDescriptor, int i, KSerializer kSerializer, Object obj);

    Object decodeSerializableElement(SerialDescriptor serialDescriptor, int i, KSerializer kSerializer, Object obj);

    short decodeShortElement(SerialDescriptor elementDescriptor, int i);

    String decodeStringElement(SerialDescriptor serialDescriptor, int i);

    void endStructure(SerialDescriptor serialDescriptor);

    SerializersModule getSerializersModule();
}
