/*
 * Wraps a j with a Long b; a() converts the wrapped j and pairs the result with b in an f1_2, and
 * equality and hashing use both fields.
 */
package s

class e1_2(
    a: y_2,
    @JvmField val b: Long
) : j {
    @JvmField
    val a: j = a

    override fun a(converter: y1_2): z1_2 {
        return f1_2(a.a(converter), b)
    }

    override fun equals(other: Any?): Boolean {
        return other is e1_2
                && other.b == b
                && other.a == a
    }

    override fun hashCode(): Int {
        var result = a.hashCode()
        result = 31 * result + b.hashCode()
        return result
    }
}
