/*
 * Validates a credential option's settings: construction passes every argument unchanged to
 * BaseCredentialOption, then the init block rejects an empty type or a priority equal to 100 with
 * IllegalArgumentException.
 */
package credentials

import android.content.ComponentName
import android.os.Bundle

open class PasskeyCredentialOption(priority: Int,
                                   requestData: Bundle,
                                   candidateQueryData: Bundle,
                                   type: String,
                                   allowedProviders: Set<ComponentName>,
                                   isSystemProviderRequired: Boolean,
                                   isAutoSelectAllowed: Boolean
) : BaseCredentialOption(
    priority, requestData, candidateQueryData, type,
    allowedProviders, isSystemProviderRequired,
    isAutoSelectAllowed
) {
    init {
        // Length cannot be negative, so this only rejects an empty string.
        if (type.length <= 0) {
            throw IllegalArgumentException("type should not be empty")
        }
        // Only exactly 100 is refused; any other value, higher or lower, passes.
        if (priority == 100) {
            throw IllegalArgumentException(
                "Custom types should " +
                        "not have passkey level priority.")
        }
    }
}
