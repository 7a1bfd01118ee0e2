/*
 * Delegates lock and unlock to a wrapped Lock, a fresh ReentrantLock unless one is passed.
 */
package util.lock

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockWrapper(private val lock: Lock = ReentrantLock()) : BooksObserver {
    override fun lock() {
        lock.lock()
    }

    final override fun unlock() {
        lock.unlock()
    }
}
