package app.data

import app.auth.ApiService
import app.auth.AuthFailure
import app.auth.AuthResult
import app.auth.AuthSuccess
import app.auth.safeApiCall
import ir.quatalix.app.core.network.DoneDaysRequest
import ir.quatalix.app.core.network.GroupDetailDto
import ir.quatalix.app.core.network.MyPlanDto
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import retrofit2.HttpException

/**
 * The user's plans and groups from the API. What is fetched is also written to [cache], where the
 * plan reminder reads the groups ("group_<groupId>.json").
 */
class PlanRepository(
    val json: Json,
    val cache: DiskCache,
    val api: ApiService,
) {
    /** GET my-plans, kept as "my_plans.json". Throws as the call does; callers wrap it. */
    suspend fun fetchMyPlans(): List<MyPlanDto> {
        val serializer = ListSerializer(MyPlanDto.serializer())
        val plans = api.getMyPlans()
        cache.write("my_plans.json", serializer, plans)
        return plans
    }

    /** GET my-plans/{groupId}, kept for the reminder; null when the call fails. */
    suspend fun fetchGroupDetail(groupId: String): GroupDetailDto? {
        val name = "group_$groupId.json"
        return when (val result = safeApiCall(json) { api.getGroupDetail(groupId) }) {
            is AuthSuccess -> result.data.also { cache.write(name, GroupDetailDto.serializer(), it) }
            is AuthFailure -> null
        }
    }

    /** PUT my-plans/{groupId}/done with every day of the group marked done here. */
    suspend fun markDaysDone(groupId: String, days: List<Int>): AuthResult<Unit> = safeApiCall(json) {
        val response = api.markPlanDaysDone(groupId, DoneDaysRequest(days))
        if (!response.isSuccessful) throw HttpException(response)
    }
}
