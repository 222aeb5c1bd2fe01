/*
 * Static JVM helpers that do nothing, build file-system exceptions from three nullable strings, or
 * create a new CompletableFuture.
 */
package kotlin.streams.jdk8

import java.nio.file.FileSystemException
import java.nio.file.NoSuchFileException
import java.util.concurrent.CompletableFuture

object StreamsKtApiModelOutline0 {
  @JvmStatic
  fun doNothing() {
  }

  @JvmStatic
  fun createFileSystemException(s: String?, s1: String?, s2: String?): FileSystemException {
    // The JDK constructor takes the file, the other file and the reason, and each of them may be
    // null.
    return FileSystemException(s, s1, s2)
  }

  @JvmStatic
  fun createNoSuchFileException(s: String?, s1: String?, s2: String?): NoSuchFileException {
    return NoSuchFileException(s, s1, s2)
  }

  @JvmStatic
  fun createCompletableFuture(): CompletableFuture<Any> {
    return CompletableFuture<Any>()
  }
}
