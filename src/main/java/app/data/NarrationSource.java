package app.data;

/**
 * Contract implemented by MessagingRepository; the static helper fills in the default arguments.
 */
public interface NarrationSource {
    /**
     * Applies the Kotlin defaults: the second string is dropped when bit 2 of the mask is set,
     * and the page size is always 30.
     */
    static Object fetchNarration$default(NarrationSource repository, String campaignId, String httpBearer,
            kotlin.coroutines.jvm.internal.ContinuationImpl continuation, int mask) {
        String bearer = (mask & 2) != 0 ? null : httpBearer;
        // Only MessagingRepository is accepted; other implementations fail the cast. The campaign
        // id is never defaulted.
        return ((MessagingRepository) repository).loadPage(campaignId, bearer, 30, continuation);
    }

    DefaultCompanion Companion = DefaultCompanion.INSTANCE;
}
