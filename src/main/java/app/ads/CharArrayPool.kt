/*
 * With the no-argument constructor, recycle and obtain share one deque and a running character
 * total under the instance lock. With the JSON constructor, pool holds the name and pooledLength
 * holds the timeout.
 */
package app.ads

import org.json.JSONException
import org.json.JSONObject

/*
  Either a named entry with a timeout read from JSON,
  or a pool of reusable char buffers.
 */
abstract class CharArrayPool {
  val pool: Any?

  var pooledLength = 0

  @Throws(JSONException::class)
  constructor(objectName: String?, jsonObject: JSONObject) {
    val timeout = jsonObject.getInt("timeout")
    pool = objectName
    pooledLength = timeout
  }

  constructor() {
    pool = ArrayDeque<CharArray>()
  }

  @Suppress("UNCHECKED_CAST")
  open fun recycle(array: CharArray) {
    synchronized(this) {
      // An array that would push the total to 32768 chars or more is dropped. For example, with
      // 30000 pooled, a 4000-char array is not kept.
      if ((array.size + pooledLength) < 2 * 16384) {
        pooledLength += array.size
        (pool as ArrayDeque<CharArray>).addLast(array)
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  open fun obtain(size: Int): CharArray {
    var buffer: CharArray? = null
    synchronized(this) {
      val deque = pool as ArrayDeque<CharArray>
      val last = deque.isEmpty().let { if (it) null else deque.removeLast() }
      if (last != null) {
        pooledLength -= last.size
        buffer = last
      }
    }
    // size matters only when the deque is empty, because a pooled array is returned whatever its
    // length.
    return buffer ?: CharArray(size)
  }
}
