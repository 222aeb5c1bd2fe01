/*
 * Static helpers that return an exception's cause or a ClassValue entry.
 */
package okhttp3

import java.io.IOException

import org.jsoup.UncheckedIOException

object HeadersApiModelOutline0 {
  @JvmStatic
  fun unwrapIOCause(e: UncheckedIOException): IOException? {
    return e.cause
  }
  @JvmStatic
  fun getCachedValue(o: ClassValue<*>, c: Class<*>): Any? {
    // ClassValue computes the entry for c on first lookup, then reuses it.
    return o[c]
  }
}
