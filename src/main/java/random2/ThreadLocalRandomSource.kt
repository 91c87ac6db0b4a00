package random2

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import random.BitsRandom

/**
 * Implementation of [BitsRandom] that uses [ThreadLocalRandom] as its internal random.
 */
public class ThreadLocalRandomSource : BitsRandom() {
    override fun nextIntRange(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    /**
     * Looked up on every access, so each calling thread gets its own generator.
     */
    override val random: Random get() = ThreadLocalRandom.current()
}
