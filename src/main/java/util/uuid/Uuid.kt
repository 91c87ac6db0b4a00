/*
 * Holds a 128-bit identifier as two longs. Instances compare as unsigned numbers with the high
 * half first, are equal when both halves match, and print in the 36-character hyphenated hex form.
 * compareTo flips the sign bit so that signed comparison gives unsigned order: 0x8000000000000000
 * becomes 0 and ranks above 0x7FFFFFFFFFFFFFFF, which becomes -1.
 */
package util.uuid

import common.writeHex
import java.io.Serializable

/**
 * Represents a Universally Unique Identifier (UUID).
 *
 */
class Uuid(private val mostSigBits: Long, private val leastSigBits: Long) :
    Comparable<Uuid>, Serializable {

    /** Companion object for [Uuid]. */
    companion object {
        /** The nil (zero) UUID. */
        @JvmField
        val NIL: Uuid = Uuid(0L, 0L)
    }

    /** Compares the bits as unsigned values. */
    override fun compareTo(other: Uuid): Int =
        if (mostSigBits.xor(Long.MIN_VALUE) != (other.mostSigBits.xor(Long.MIN_VALUE)))
            ((mostSigBits.xor(
                Long.MIN_VALUE
            )) compareTo (other.mostSigBits.xor(Long.MIN_VALUE)))
        else ((leastSigBits.xor(
            Long.MIN_VALUE
        )) compareTo (other.leastSigBits.xor(Long.MIN_VALUE)))

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is Uuid)
            return false
        return mostSigBits == other.mostSigBits &&
            leastSigBits == other.leastSigBits
    }

    /**
     * The XOR folds both halves into one long before hashing, so UUIDs that are equal always hash
     * equally.
     */
    override fun hashCode(): Int = (mostSigBits.xor(
        leastSigBits
    )).hashCode()

    override fun toString(): String {
        // Hyphens at 8, 13, 18 and 23 leave hex groups of 8, 4, 4, 4 and 12 characters. The first
        // three groups come from mostSigBits and the last two from leastSigBits.
        val buf = ByteArray(36)
        writeHex(mostSigBits, buf, 0, 0, 4)
        buf[8] = '-'.code.toByte()
        writeHex(mostSigBits, buf, 9, 4, 6)
        buf[13] = '-'.code.toByte()
        writeHex(mostSigBits, buf, 14, 6, 8)
        buf[18] = '-'.code.toByte()
        writeHex(leastSigBits, buf, 19, 0, 2)
        buf[23] = '-'.code.toByte()
        writeHex(leastSigBits, buf, 24, 2, 8)
        return String(buf, md.a_2.a)
    }
}
