package app.serialization.codec;

import ce.g1_2;

import da.f_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

/**
 * Reads one element of a structure at a time. Each call takes the enclosing descriptor and the
 * element's index within it.
 */
public interface StructuredDecoder {
    boolean decodeBooleanElement(SerialDescriptor serialDescriptor, int i);

    byte decodeByteElement(g1_2 elementDescriptor, int i);

    char decodeCharElement(g1_2 elementDescriptor, int i);

    int decodeCollectionSize(SerialDescriptor serialDescriptor);

    double decodeDoubleElement(SerialDescriptor serialDescriptor, int i);

    /**
     * Unlike the other methods, this takes a second int besides the descriptor.
     */
    int decodeElementIndex(SerialDescriptor serialDescriptor, int i);

    float decodeFloatElement(g1_2 elementDescriptor, int i);

    Decoder decodeInlineElement(g1_2 elementDescriptor, int i);

    long decodeLongElement(SerialDescriptor serialDescriptor, int i);

    /**
     * The last argument is the element's previous value. It is handed to the serializer when an
     * element is decoded again.
     */
    Object decodeNullableSerializableElement(SerialDescriptor serialDescriptor, int i, KSerializer kSerializer, Object obj);

    Object decodeSerializableElement(SerialDescriptor serialDescriptor, int i, KSerializer kSerializer, Object obj);

    short decodeShortElement(g1_2 elementDescriptor, int i);

    String decodeStringElement(SerialDescriptor serialDescriptor, int i);

    /**
     * Call this once, after the last element of the structure has been read.
     */
    void endStructure(SerialDescriptor serialDescriptor);

    f_2 getSerializersModule();
}
