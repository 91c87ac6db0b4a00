package app.data;

/*
 * Holds a shared flow and the read-only view built over it.
 */
public final class SettingsStore {

    public final sd.e0_2 mutableFlow = sd.f0_2.a(8, 5, null);

    /**
     * Must follow mutableFlow; field initializers run in declaration order.
     */
    public final sd.z_2 flow = new sd.z_2(mutableFlow);
}
