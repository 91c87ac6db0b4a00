/*
 * Builds segments the same way as SemaphoreSegmentFactory, but the return type is inferred.
 */
package app.sync

object SemaphoreSegmentFactoryRef : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?) = SemaphoreSegment(id, prev, 0)
}
