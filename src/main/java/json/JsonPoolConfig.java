/*
 * Fixes poolSize once, at class load, from the system property
 * kotlinx.serialization.json.pool.size, and falls back to 2097152 when no value is obtained.
 */
package json;

public abstract class JsonPoolConfig {
    public static final int poolSize;

    static {
        Object integer;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            integer = property != null ? md.u_2.c0(property) : null;
        } catch (Throwable error) {
            integer = pc.a_2.b(error);
        }
        // A pc.m_2 result from the catch path counts as no value, as does a missing property.
        boolean failed = integer instanceof pc.m_2;
        Object value = integer;
        if (failed) {
            value = null;
        }
        Integer num = (Integer) value;
        poolSize = num != null ? num.intValue() : 2097152;
    }
}
