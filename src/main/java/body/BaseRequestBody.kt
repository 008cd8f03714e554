/*
 * Defines an abstract request body that exposes a media type, a length and a stream writer, and
 * formats the first two in toString. Its companion gathers independent static helpers that share
 * no state: NaN-checked rounding, UTF-8 JSON bodies, byte and array range checks, a UTF-8 decoder
 * that substitutes U+FFFD for malformed input, okio file helpers and Android context lookups. The
 * helpers normalize, mergeNode and normalizeNode work as one pipeline, where normalize folds the
 * roots through mergeNode before normalizeNode walks the merged tree.
 */
package body

import android.app.Activity
import android.content.Context
import android.os.Build
import android.webkit.WebSettings
import ca.q0
import com.bytedance.sdk.component.utils.wp
import com.bytedance.sdk.openadsdk.api.plugin.g_2
import kotlin.jvm.internal.l0_2
import okio.FileSystem
import okio.Path
import net.jalvovia.BytesRequestBody
import net.jalvovia.MediaType
import va.f_2
import va.l
import va.m
import va.q
import j3.StringResources
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream

abstract class BaseRequestBody {

    /**
     * Initialized to 12 and never reassigned, so toString takes its formatting branch for every
     * instance.
     */
    @JvmField
    val kind = 12

    abstract fun getMediaType(): MediaType?

    abstract fun contentLength(): Long

    override fun toString(): String = if (kind == 12) {
        val mediaType = getMediaType()
        // A null media type prints as the word null, as in (type: null, length: 0).
        StringResources.format("(type: %s, length: %d)", mediaType?.fullType ?: "null", contentLength())
    } else super.toString()

    @Throws(IOException::class)
    abstract fun writeTo(outputStream: OutputStream)


    companion object {

        @JvmStatic
        fun isOreoOrLater(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        }

        @JvmStatic
        fun roundDoubleToInt(number: Double): Int {
            // Math.round would silently map NaN to 0, so NaN is rejected with
            // IllegalArgumentException first.
            require(!number.isNaN()) { "Cannot round NaN value." }

            // Values beyond the Int range clamp to its ends, so 3.0e9 gives Int.MAX_VALUE; halves
            // round up, so 2.5 gives 3 and -2.5 gives -2.
            return if (number > Integer.MAX_VALUE) {
                Integer.MAX_VALUE
            } else if (number < Integer.MIN_VALUE) {
                Integer.MIN_VALUE
            } else {
                Math.round(number).toInt()
            }
        }

        @JvmStatic
        fun roundFloatToInt(number: Float): Int {
            require(!number.isNaN()) { "Cannot round NaN value." }

            // Math.round(Float) already returns an Int saturated at the Int bounds, so no clamping
            // is needed.
            return Math.round(number)
        }

        @JvmStatic
        fun roundDoubleToLong(number: Double): Long {
            require(!number.isNaN()) { "Cannot round NaN value." }

            // Math.round(Double) saturates at the Long bounds, so infinities map to Long.MAX_VALUE
            // or Long.MIN_VALUE.
            return Math.round(number)
        }

        @JvmStatic
        fun createJsonBody(body: String): BytesRequestBody {
            return BytesRequestBody(
                body.toByteArray(Charsets.UTF_8),
                MediaType.parse("application/json; charset=utf-8")
            )
        }

        @JvmStatic
        fun isEmptyBytes(bytes: ByteArray?):Boolean = bytes == null || bytes.isEmpty()

        @JvmStatic
        fun isValidRange(bytes: ByteArray, offset: Int, length: Int): Boolean {
            // offset must index an existing byte, so an empty array fails even with length 0; with
            // size 4, offset 2 and length 2 passes, while offset 3 and length 2 fails.
            return offset in bytes.indices && length >= 0 && offset + length <= bytes.size
        }

        @JvmStatic
        fun isEmptyArray(array: Array<out Any?>?): Boolean {
            return array == null || array.isEmpty()
        }

        @JvmStatic
        fun twoOf(el1: dc.e, el2: dc.e): ec.a_2 {
            val items: MutableList<dc.e> = ArrayList(2)
            items.add(el1)
            items.add(el2)
            return ec.a_2(items)
        }

        @JvmStatic
        fun twoIndexedOf(el1: dc.e, el2: dc.e): ec.b {
            val items = ArrayList<dc.e>()
            items.add(el1)
            items.add(el2)
            return ec.b(items, 0)
        }

        @JvmStatic
        fun canMerge(ts: ArrayList<vc.b>, feat: Int, ref: Int): Boolean {
            // Both lookups run before the feat > 0 test, so feat and ref must be in range even
            // when feat is 0.
            val tsFeat = ts[feat]
            val tsRef = ts[ref]
            // The checks short-circuit in order, so ts[tsFeat.g + 1] is indexed only after the
            // first three conditions hold.
            return feat > 0
                    && ts[feat - 1].g == tsFeat.g + 1
                    && ts[feat - 1].f == tsFeat.f
                    && ts[feat - 1].b == tsFeat.b - 1
                    && ts[tsFeat.g + 1].b == tsRef.b + 1
        }

        @JvmStatic
        fun requireNonActivity(context: Context) {
            require(context !is Activity) { "The context cannot be an Activity" }
        }

        @JvmStatic
        fun decodeUtf8(bytes: ByteArray, beginIndex: Int, endIndex: Int): String {
            // beginIndex equal to endIndex is allowed and yields an empty string.
            if (beginIndex < 0 || endIndex > bytes.size || beginIndex > endIndex) {
                throw IndexOutOfBoundsException("size=${bytes.size} beginIndex=$beginIndex endIndex=$endIndex")
            }
            // One char per input byte is enough: no sequence produces more chars than the bytes it
            // consumes, and four bytes give at most a surrogate pair.
            val chars = CharArray(endIndex - beginIndex)
            var index: Int
            var start = beginIndex
            index = 0
            while (start < endIndex) {
                val byte0 = bytes[start].toInt()
                // A non-negative signed byte is ASCII, and the inner loop copies the rest of the
                // ASCII run directly.
                if (byte0 >= 0) {
                    chars[index++] = byte0.toChar()
                    start++
                    while (start < endIndex) {
                        val byte = bytes[start].toInt()
                        if (byte < 0) break
                        chars[index++] = byte.toChar()
                        start++
                    }
                } else if (byte0 shr 5 == -2) {
                    // A lead in the last position has no continuation byte, so it becomes one
                    // U+FFFD and only the lead is consumed.
                    if (endIndex <= start + 1) {
                        chars[index++] = '\uFFFD'
                        start += 1
                    } else {
                        val byte1 = bytes[start + 1].toInt()
                        // Continuation bytes must match 10xxxxxx; otherwise only the lead is
                        // replaced, and the next byte is decoded afresh.
                        if (byte1 and 0xc0 != 0x80) {
                            chars[index++] = '\uFFFD'
                            start += 1
                        } else {
                            // The xor with 0xf80 cancels the sign and marker bits, so for C3 A9,
                            // 0xFFFFF0C0 xor 0xFFFFF029 gives 0xE9.
                            val codePoint = (byte0 shl 6) xor (byte1 xor 0xf80)
                            chars[index++] =
                                if (codePoint < 0x80) '\uFFFD' else codePoint.toChar()
                            start += 2
                        }
                    }
                } else if (byte0 shr 4 == -2) {
                    val requiredSize = start + 2
                    // With too few bytes left, one U+FFFD absorbs the lead and at most one
                    // following continuation byte.
                    if (endIndex <= requiredSize) {
                        chars[index++] = '\uFFFD'
                        start += 1
                        if (endIndex > start && bytes[start].toInt() and 0xc0 == 0x80) start += 1
                    } else {
                        val byte1 = bytes[start + 1].toInt()
                        if (byte1 and 0xc0 != 0x80) {
                            chars[index++] = '\uFFFD'
                            start += 1
                        } else {
                            val byte2 = bytes[requiredSize].toInt()
                            if (byte2 and 0xc0 != 0x80) {
                                chars[index++] = '\uFFFD'
                                // Skips the lead and the valid first continuation byte, so the bad
                                // byte is decoded next.
                                start += 2
                            } else {
                                // The constant clears the sign and marker bits of all three terms,
                                // so E2 82 AC gives 0x20AC.
                                val codePoint = (byte0 shl 12) xor
                                        (byte2 xor 0xfffe1f80.toInt() xor (byte1 shl 6))
                                chars[index] =
                                    if (codePoint < 0x800 || codePoint in 0xd800..0xdfff) '\uFFFD' else codePoint.toChar()
                                start = requiredSize + 1
                                index++
                            }
                        }
                    }
                } else if (byte0 shr 3 == -2) {
                    val requiredSize = start + 3
                    // A truncated tail gives one U+FFFD for the lead and up to two following
                    // continuation bytes.
                    if (endIndex <= requiredSize) {
                        chars[index++] = '\uFFFD'
                        start += 1
                        if (endIndex > start && bytes[start].toInt() and 0xc0 == 0x80) {
                            start += 1
                            if (endIndex > start && bytes[start].toInt() and 0xc0 == 0x80) start += 1
                        }
                    } else {
                        val byte1 = bytes[start + 1].toInt()
                        if (byte1 and 0xc0 != 0x80) {
                            chars[index++] = '\uFFFD'
                            start += 1
                        } else {
                            val byte2 = bytes[start + 2].toInt()
                            if (byte2 and 0xc0 != 0x80) {
                                chars[index++] = '\uFFFD'
                                start += 2
                            } else {
                                val byte3 = bytes[requiredSize].toInt()
                                if (byte3 and 0xc0 != 0x80) {
                                    chars[index++] = '\uFFFD'
                                    start += 3
                                } else {
                                    // As above, the constant clears the sign and marker bits, so
                                    // F0 9F 98 80 gives 0x1F600.
                                    val codePoint = (byte0 shl 0x12) xor
                                            (byte1 shl 0xc) xor (byte2 shl 6) xor
                                            byte3 xor 0x381f80
                                    // Values above 0x10FFFF, surrogate values and overlong forms
                                    // below 0x10000 each become a single U+FFFD for all four
                                    // bytes.
                                    when {
                                        codePoint > 0x10ffff ->
                                            chars[index++] = '\uFFFD'
                                        codePoint in 0xd800..0xdfff ->
                                            chars[index++] = '\uFFFD'
                                        codePoint < 0x10000 ->
                                            chars[index++] = '\uFFFD'
                                        codePoint == 0xfffd ->
                                            chars[index++] = '\uFFFD'
                                        else -> {
                                            // 0xD7C0 is 0xD800 minus (0x10000 shr 10), so 0x1F600
                                            // gives the pair 0xD83D, 0xDE00.
                                            chars[index++] = ((codePoint ushr 10) + 0xD7C0).toChar()
                                            chars[index++] = ((codePoint and 0x3ff) + 0xdc00).toChar()
                                        }
                                    }
                                    start = requiredSize + 1
                                }
                            }
                        }
                    }
                } else {
                    // Stray continuation bytes and leads 0xF8..0xFF each become one U+FFFD.
                    chars[index++] = '\uFFFD'
                    start++
                }
            }
            return String(chars, 0, index)
        }

        @JvmStatic
        fun normalize(roots: List<m>): m {
            val emptyContinuation = m(emptyList(), emptyList())
            val continuation = roots
                .foldRight(emptyContinuation) { node, sibling -> mergeNode(node, sibling) }
            return normalizeNode(continuation, emptyList())
        }

        @JvmStatic
        fun mergeNode(from: m, into: m): m {
            val children = from.b_3
            val items = from.a
            return if (children.isEmpty()) {
                m(items + into.a, into.b_3)
            } else {
                val mergedChildren = children.map { mergeNode(it, into) }
                m(items, mergedChildren)
            }
        }

        @JvmStatic
        fun normalizeNode(node: m, parentStack: List<l>): m {
            // q items never enter resultItems; they go onto a copy of parentStack, so ancestors'
            // lists stay unchanged and children inherit them.
            val resultItems = mutableListOf<l>()
            val elementStack = parentStack.toMutableList()

            // Merge consecutive f_2 operations into one and collect q items for the children.
            var mergedOperands: MutableList<l>? = null
            // f_2 items separated only by q items merge into one pending f_2, and any other item
            // flushes that pending f_2 first, which keeps the order.
            for (item in node.a) {
                when (item) {
                    is f_2 -> {
                        mergedOperands.let {
                            if (it == null) {
                                // The copy keeps later addAll calls from changing the first f_2's
                                // own list.
                                mergedOperands = item.a_5.toMutableList()
                            } else {
                                it.addAll(item.a_5)
                            }
                        }
                    }
                    is q -> {
                        elementStack.add(item)
                    }
                    else -> {
                        mergedOperands?.let {
                            resultItems.add(f_2(it))
                            mergedOperands = null
                        }
                        resultItems.add(item)
                    }
                }
            }

            // A normalized child without items of its own is replaced by its children, if it has any.
            val normalizedChildren = mutableListOf<m>()
            for (child in node.b_3) {
                val nc = normalizeNode(child, elementStack).let {
                    if (it.a.isEmpty()) it.b_3.ifEmpty { listOf(it) } else listOf(it)
                }
                normalizedChildren.addAll(nc)
            }
            // Without children, the collected q items form the only continuation.
            if (normalizedChildren.isEmpty()) {
                // Here the collected q items of this node and its ancestors become the only child,
                // so a leaf never drops them.
                normalizedChildren.add(m(elementStack, emptyList()))
            }

            mergedOperands?.let { defaults ->
                if (normalizedChildren.isNotEmpty()) {
                    // If any child starts with f_2, the pending operands move into every child
                    // instead of ending this node's items.
                    val startsWithOperands = normalizedChildren.any {
                        it.a.firstOrNull() is f_2
                    }

                    if (startsWithOperands) {
                        // Put the pending f_2 in front of every child.
                        return m(resultItems, normalizedChildren.map {
                            val children = it.b_3
                            // Defaults precede a child's leading f_2 operands; a child with no
                            // items gets f_2(defaults) alone, and otherwise f_2(defaults) is put
                            // before its items.
                            when (val first = it.a.firstOrNull()) {
                                is f_2 -> m(
                                    listOf(f_2(defaults + first.a_5)) + it.a.drop(1),
                                    children
                                )
                                null -> m(
                                    listOf(f_2(defaults)),
                                    children
                                )
                                else -> m(
                                    listOf(f_2(defaults)) + it.a,
                                    children
                                )
                            }
                        })
                    }
                }
                // Otherwise the pending f_2 ends this node's items.
                resultItems.add(f_2(defaults))
            }
            return m(resultItems, normalizedChildren)
        }

        @JvmStatic
        fun currentSession(): oa.j_2? {
            q0.a
            val mainDispatcher = ia.q.a
            val testMainDispatcher = mainDispatcher as? pa.e
            val dispatcher = testMainDispatcher?.b?.a()
            // Every step uses a safe cast, so a type mismatch or a null b gives null instead of an
            // exception.
            return (dispatcher as? oa.o)?.t()
        }

        @JvmStatic
        fun createFileIfAbsent(fileSystem: FileSystem, path: Path) {
            if (!fileSystem.exists(path)) {
                // Opening the sink creates the file and closing it at once leaves it empty; errors
                // from sink itself propagate because it sits outside the try.
                val sink = fileSystem.sink(path)
                try {
                    sink.close()
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun deleteRecursively(fileSystem: FileSystem, directory: Path) {
            // A missing directory counts as already empty.
            val children = try {
                fileSystem.list(directory)
            } catch (e: FileNotFoundException) {
                return
            }

            var firstException: IOException? = null
            // Subdirectories are emptied before being deleted; the directory passed in is only
            // emptied, not deleted.
            for (child in children) {
                try {
                    if (fileSystem.metadata(child).isDirectory) {
                        deleteRecursively(fileSystem, child)
                    }
                    fileSystem.delete(child)
                } catch (e: IOException) {
                    // Deletion goes on after failures, and only the first IOException is rethrown
                    // once every child was tried.
                    if (firstException == null) {
                        firstException = e
                    }
                }
            }
            if (firstException != null) {
                throw firstException
            }
        }

        @JvmStatic
        fun getFilesDirPath(context: Context): String {
            try {
                // If g_2.z(context) returns null, the three-argument overload is tried with a path
                // built from the package name and 0.
                val filesDir = if (g_2.z(context) != null) g_2.z(context).path else g_2.z(context, "/data/data/" + context.packageName + "/files/", 0)?.path
                if (filesDir != null) {
                    return filesDir
                }
            } catch (e: Exception) {
                // Any exception is passed to wp.z, and the method falls through to the fixed path.
                wp.z(e)
            }
            return "/sdcard/"
        }

        @JvmStatic
        fun findChildOfType(node: hc.a_2, type: gc.a_2): hc.a_2? {
            // Children are cast to hc.b until one matches, so an earlier child of another type
            // throws ClassCastException; null when none matches.
            return (node.children).firstOrNull {
                (it as hc.b).type == type
            }
        }

        @JvmStatic
        fun describeObject(value: Any): String {
            val clazz = value::class
            // The hash code is printed in decimal, unlike the hexadecimal form in Object.toString.
            return "${me.a_2.a(clazz)}@${value.hashCode()}"
        }

        @JvmStatic
        fun typeOf(value: Any): he.c {
            val clazz = value::class
            return he.c(clazz)
        }

        @JvmStatic
        fun textOf(node: hc.a_2, allFileText: CharSequence): CharSequence {
            // node must be an hc.b, whose b and c serve as the start and exclusive end offsets.
            return allFileText.subSequence((node as hc.b).b, node.c)
        }

        @JvmStatic
        fun getDefaultUserAgent(): String {
            // Throws IllegalStateException before any Context lookup when yd.a_2.b is null.
            val koinApplication: d6.d = yd.a_2.b
                ?: throw IllegalStateException("KoinApplication has not been started")
            // The Context is fetched by Context::class with null as the second argument, and then
            // cast.
            return WebSettings.getDefaultUserAgent(
                (koinApplication.c as ie.a_2).d.c(Context::class, null) as Context
            )
        }

        @JvmStatic
        fun wrapNested(value: Any?) = ec.b(ec.b(value, 2), 1)

        @JvmStatic
        fun invariantProjection(type: l0_2) = s9.v(s9.w.INVARIANT, type)

    }



}
