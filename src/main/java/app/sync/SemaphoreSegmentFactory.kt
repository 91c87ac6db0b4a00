/*
 * Builds each SemaphoreSegment from its id and the previous segment, passing 0.
 */
package app.sync

object SemaphoreSegmentFactory : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment = SemaphoreSegment(id, prev, 0)
}
