/*
 * Wraps one API call on query as a suspend function that runs later through invoke; any variant
 * other than 0, 1 or 2 falls to the last branch.
 */
package app.data

import retrofit2.HttpException

// One of four API calls on the given id, chosen by variant
class ApiCallContinuation(
    val owner: LambdaFactory,
    val query: String,
    val variant: Int
) : suspend () -> Any? {

    override suspend fun invoke(): Any? =
        when (variant) {
            0 -> {
                val response = owner.api.deletePlanRegistration(query)
                // Variant 0 returns Unit on success and throws a non-successful response as
                // HttpException.
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                Unit
            }

            1 -> owner.api.getGroupDetail(query)

            2 -> owner.api.getPlanDetail(query)

            else -> owner.api.getPlanRegistration(query)
        }
}
