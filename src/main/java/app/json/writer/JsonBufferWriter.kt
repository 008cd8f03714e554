/*
 * Holds one `buffer` and one `size`, whose meaning depends on `kind`. It can be a growable element
 * list, a char buffer that collects JSON text, a byte buffer filled from a `ByteSource`, a
 * `ParseState` with a remembered start position, or a `Session` paired with a mode. Each method
 * casts `buffer` to the one type it needs, so calling a method that doesn't match the instance's
 * buffer throws `ClassCastException`. The char-writing methods all go through `ensureCapacity` and
 * move `size` to the end of the written text. `toString` reads that text back only when `kind` is
 * 1.
 */
package app.json.writer

import body.BaseRequestBody
import buffers.ByteSource
import com.bytedance.sdk.component.utils.wp
import com.ss.android.socialbase.downloader.m.z
import downloader.Session
import elements.Element
import entries.TypeEntry
import events.EventLogger
import intents.IntentFactory
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Arrays
import jsonio.CharSink
import jsonio.EscapeTables
import kotlin.math.min
import logging.ErrorReporter
import org.json.JSONObject
import parsing.ParseState
import ranges.Span
import sources.DataSource
import types.EntryType

/**
 * Multi-purpose buffer; [kind] selects what [buffer] holds and what [size] counts.
 */
class JsonBufferWriter private constructor(
    @JvmField val kind: Int,
    @JvmField var buffer: Any?,
    @JvmField var size: Int
) : CharSink {

    /** Element list with room for 33 entries. */
    constructor() : this(3, arrayOfNulls<Element>(33), 0)

    /**
     * Leaves `buffer` null and `size` zero; `marker` is not stored.
     */
    constructor(kind: Int, marker: Byte) : this(kind, null, 0)

    /**
     * Stores the source as `buffer` with kind 2 and keeps the given `size` unchanged.
     */
    constructor(size: Int, source: DataSource?) : this(2, source, size)

    /**
     * Gives kind 3 with a null buffer; `flag` is not stored.
     */
    constructor(flag: Boolean) : this(3, null, 0)

    /** Byte buffer of the given capacity. */
    constructor(capacity: Int) : this(5, ByteArray(capacity), 0)

    /** Remembers the current position of [source]. */
    constructor(source: ParseState) : this(4, source, source.position)

    /**
     * `size` holds the mode that `fallbackDownload` and `tryMiuiMarketJump` read: 1 leads to
     * `handleDownload`, 2 to `performButtonClick`.
     */
    constructor(session: Session?, mode: Int) : this(6, session, mode)

    /**
     * Only the upper bound is checked here, so a negative index fails at the array access instead
     * of at this guard.
     */
    fun getElement(index: Int): Element? {
        if (index >= size) {
            throw IndexOutOfBoundsException(androidx.activity.c.o(index, "idx ", " size ").append(size).toString())
        }
        return (buffer as Array<Element?>)[index]
    }

    /**
     * Grows by half the current capacity, so a full 33-slot list becomes 49 slots; if that is
     * still too small (a zero-length array grows to 0), it uses exactly `size + 1`.
     */
    fun addElement(element: Element?) {
        val elementData: Array<Element?> = buffer as Array<Element?>
        if (size + 1 - elementData.size > 0) {
            var capacity: Int = elementData.size
            val newCapacity: Int = capacity + (capacity shr 1) // (int) (capacity * 1.5)
            capacity = if (newCapacity - (size + 1) >= 0) newCapacity else size + 1
            buffer = Arrays.copyOf(elementData, capacity)
        }
        (buffer as Array<Element?>)[size++] = element
    }

    /**
     * Reserves one slot at the current end before storing, then advances `size`.
     */
    override fun writeChar(ch: Char) {
        ensureCapacity(size, 1)
        (buffer as CharArray)[size++] = ch
    }

    /** Copies bytes from [source] until the buffer is full; returns whether it is full. */
    @Throws(IOException::class)
    fun fillFrom(source: ByteSource?): Boolean {
        // Only valid for the byte-buffer kind; `size` is the fill level.
        val chars: ByteArray = buffer as ByteArray

        if (size >= chars.size) return true

        // Copies no more than the source has and the buffer can take: a 10-byte buffer at 6 with 8
        // bytes available copies 4. `source` must not be null.
        val remain: Int = min(source!!.remaining(), chars.size - size)

        if (remain > 0) {
            val i: Int = size
            // The destination range is validated before any byte moves; a bad range raises
            // `IOException`.
            if (!BaseRequestBody.isValidRange(chars, i, remain)) {
                throw IOException()
            }

            if (remain == 0) {
            } else {
                // Each byte is read at `source.count`, which is then advanced, so the copied bytes
                // are consumed from the source.
                if (remain > source.remaining()) {
                    throw IOException()
                }
                for (offset in 0 until remain) {
                    val k: Int = i + offset
                    if (source.remaining() <= 0) {
                        throw IOException()
                    }
                    chars[k] = (source.buffer as ByteArray)[source.count++]
                }
            }
            size += remain
        }

        // Reports true only once every slot has been filled; a partial fill returns false.
        return size >= chars.size
    }

    /** Packs two elements per byte, the second one in the high nibble. */
    fun packNibbles(): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Five elements a..e give three bytes: (b<<4|a), (d<<4|c), then e alone. Each value is cut
        // to a byte, so only values 0..15 keep the two nibbles apart.
        val n: Int = size / 2
        for (i in 0 until n) {
            byteArrayOutputStream.write(((getElement(i * 2 + 1)!!.value.toByte().toInt() and 255) shl 4) or (getElement(i * 2)!!.value.toByte().toInt() and 255))
        }
        if (size % 2 != 0) {
            byteArrayOutputStream.write(getElement(size - 1)!!.value.toByte().toInt() and 255)
        }
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * The span runs from the position remembered at construction to the parser's current position;
     * the entry is appended to the parser's list.
     */
    fun addTypeEntry(type: EntryType) {
        val res = buffer as ParseState
        res.entries.add(TypeEntry(Span(size, res.position, 1), type))
    }

    /** Grows the char buffer so that [count] more chars fit after [position]. */
    fun ensureCapacity(position: Int, count: Int) {
        // The array grows even when it would fit exactly. For example, position 10, count 5 and
        // length 15 grow it to max(15, 20) = 20, since the doubling is based on position, not
        // array length.
        val required: Int = count + position
        val chars: CharArray = buffer as CharArray
        if (chars.size <= required) {
            val doubled: Int = position * 2
            buffer = Arrays.copyOf(chars, if (required < doubled) doubled else required)
        }
    }

    /**
     * Copies the text after an opening quote, then scans the copied chars for any that the escape
     * table marks. If none are marked, it only closes the quote. Otherwise it rewrites from the
     * first marked char: marker 1 uses the table's replacement string, and any other non-zero
     * marker writes a backslash followed by the marker as a char.
     */
    override fun writeQuoted(text: String) {
        ensureCapacity(size, text.length + 2)
        val chars: CharArray = buffer as CharArray
        val start: Int = size
        val point: Int = start + 1
        chars[start] = '\"'
        val charsIndex: Int = text.length
        text.toCharArray(chars, point, 0, charsIndex)
        val charLength: Int = point + charsIndex
        for (charIndex in point until charLength) {
            val currentChar: Char = chars[charIndex]
            val markers: ByteArray = EscapeTables.escapeMarkers
            // Chars with codes beyond the table length are never escaped.
            if (currentChar.code < markers.size && markers[currentChar.code].toInt() != 0) {
                // From the first char that needs escaping on, the rest is written escaped
                var position: Int = charIndex
                // `charIndex - point` maps the buffer index back to the text index. If the third
                // char is the first marked one, the first two stay as already copied.
                for (textIndex in charIndex - point until text.length) {
                    // Reserves room for a two-char escape before each char; longer replacement
                    // strings reserve their own length below.
                    ensureCapacity(position, 2)
                    val ch: Char = text[textIndex]
                    val escapeMarkers: ByteArray = EscapeTables.escapeMarkers
                    if (ch.code < escapeMarkers.size) {
                        val marker: Int = escapeMarkers[ch.code].toInt()
                        if (marker != 0) {
                            if (marker == 1) {
                                val escaped: String = EscapeTables.escapeStrings[ch.code]!!
                                ensureCapacity(position, escaped.length)
                                escaped.toCharArray(buffer as CharArray, position, 0, escaped.length)
                                position += escaped.length
                                // `size` is kept at the write position so that later capacity
                                // checks see the grown text.
                                size = position
                                continue
                            }
                            val out: CharArray = buffer as CharArray
                            out[position] = '\\'
                            out[position + 1] = marker.toChar()
                            position += 2
                            size = position
                            continue
                        }
                    }
                    (buffer as CharArray)[position++] = ch
                }
                // Escaped output can exceed the space reserved up front, so room for the closing
                // quote is checked again.
                ensureCapacity(position, 1)
                (buffer as CharArray)[position] = '\"'
                size = position + 1
                return
            }
        }
        // On the fast path the closing quote fits, because `text.length + 2` was reserved at the
        // start.
        chars[charLength] = '\"'
        size = charLength + 1
    }

    override fun write(text: String) {
        val length: Int = text.length
        // Empty text returns before any capacity work.
        if (length == 0) return
        ensureCapacity(this.size, length)
        (buffer as CharArray).let { text.toCharArray(it, this.size, 0, text.length) }
        this.size += length
    }

    override fun toString(): String {
        when (kind) {
            // Only kind 1 is read as chars; every other kind falls back to the default object
            // string.
            1 -> return String(buffer as CharArray, 0, size)
            else -> return super.toString()
        }
    }

    override fun writeLong(l1: Long) {
        // Written as the decimal text of the value.
        write(l1.toString())
    }

    /**
     * Logs the task id, then retries in the way the stored mode selects. Modes other than 1 and 2
     * do nothing.
     */
    fun fallbackDownload() {
        val session: Session = buffer as Session
        val mode: Int = size

        if (mode == 1) {
            val builder = StringBuilder("miui new get miui deeplink fail: handleDownload id:")
            z.z("l", androidx.compose.foundation.gestures.b.q(session.taskId, ",tryPerformButtonClick:", builder), null)
            session.handleDownload(true)
        } else if (mode == 2) {
            val builder = StringBuilder("miui new get miui deeplink fail: handleDownload id:")
            z.z("l", androidx.compose.foundation.gestures.b.q(session.taskId, ",tryPerformButtonClick:", builder), null)
            session.performButtonClick(true)
        }
    }

    /**
     * Records the deeplink and its flags in JSON, then asks `IntentFactory` to open the market
     * with the stored mode. On success it logs the event with jump flag 1 and result 0. On failure
     * it logs jump flag 0 and result 1, then falls back by mode as `fallbackDownload` does. An
     * exception anywhere reaches `ErrorReporter`, and no fallback runs in that case.
     */
    fun tryMiuiMarketJump(deeplink: String?) {
        val mode: Int = size
        val session: Session = buffer as Session
        val detail = session.detail
        val json = JSONObject()
        try {
            json.putOpt("download_miui_new_market", 1)
            json.putOpt("download_miui_market_deeplink", deeplink)
            val jumpResult: Boolean =
                IntentFactory.jumpToMarket(Session.contextOf(session), detail.model, deeplink, json, mode)
            if (jumpResult) {
                json.putOpt("download_miui_jump_market_success", 1)
                // The inner catch keeps a failed `putOpt` from skipping the event log.
                try {
                    json.putOpt("download_miui_market_success_result", 0)
                } catch (e: Exception) {
                    wp.z(e)
                }
                EventLogger.logEvent("get_miui_market_compliance_success", json, detail.model)
                return
            }
            json.putOpt("download_miui_jump_market_success", 0)
            try {
                json.putOpt("download_miui_market_success_result", 1)
            } catch (e: Exception) {
                wp.z(e)
            }
            EventLogger.logEvent("get_miui_market_compliance_success", json, detail.model)
            if (mode == 1) {
                z.z(
                    "l",
                    "miui new rollback fail: handleDownload id:" + session.taskId + ",tryPerformButtonClick:",
                    null
                )
                session.handleDownload(true)
            } else if (mode == 2) {
                z.z(
                    "l",
                    "miui new rollback fail: handleDownload id:" + session.taskId + ",tryPerformButtonClick:",
                    null
                )
                session.performButtonClick(true)
            }
        } catch (e: Exception) {
            ErrorReporter.reportException(true, e, "generate miui new market param error")
        }
    }
}
