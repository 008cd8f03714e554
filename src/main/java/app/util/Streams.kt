/*
 * Small static helpers shared by Java and Kotlin callers through @JvmStatic and @JvmField. They
 * map ad responses to image info, query the package manager and system properties, read byte lines
 * from streams, format durations and log lines, check and compare characters, and do rectangle
 * geometry. They also build number parsers and parse inline link token runs. Most members are
 * independent, though buildPaddedNumberParser delegates to buildNumberParser, parseInlineLink
 * calls isWhitespaceChar, and getRomVersion relies on getSystemProperty. The only shared state is
 * the mutable cachedFlag field.
 */
package app.util

import admedia.AdImageInfo
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.baidu.mobads.sdk.api.NativeResponse
import com.pellaren.sdk.zendezo.widgets.WidgetSize
import geometry.Rect2
import geometry.Size2
import graphics.ImageData
import imaging.ApiOptions
import imaging.ImageOptions
import imaging.ImageRequest
import imaging.ImageResult
import resources.StringResources
import threading.MainThread
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale
import java.util.logging.Logger

object Streams {
    @JvmStatic
    fun NativeResponse.toMediaResource(): AdImageInfo? {
        // The material type picks the URL: video responses read only videoUrl, all others only
        // imageUrl, so a null in the chosen URL yields null with no fallback to the other one.
        return if (materialType == NativeResponse.MaterialType.VIDEO) {
            videoUrl?.let {
                AdImageInfo(
                    it,
                    3,
                    WidgetSize(mainPicWidth, mainPicHeight)
                )
            }
        } else {
            imageUrl?.let {
                AdImageInfo(
                    it,
                    1,
                    WidgetSize(mainPicWidth, mainPicHeight)
                )
            }
        }
    }


    @JvmStatic
    fun getAppVersionName(pContext: Context, pPackageName: String?): String? {
        // Starts as "" so a null or empty package name, or a failed lookup, returns "" rather than
        // null; null is returned only when the package's versionName itself is null.
        var versionName: String? = ""
        if (TextUtils.isEmpty(pPackageName) || pPackageName == null) return versionName
        // Any exception, such as a package that is not installed, is swallowed and leaves
        // versionName as "".
        try {
            val pm = pContext.packageManager
            val pi = pm.getPackageInfo(pPackageName, 0)
            versionName = pi.versionName
        } catch (e: Exception) {
        }
        return versionName
    }

    /**
     * Reads bytes up to the end of the line. A CR that is not followed by LF or the end of the
     * stream drops itself and the byte after it.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun InputStream.readLine(): String {
        // Bytes are collected first and decoded as UTF-8 only at the end, so multi-byte characters
        // are never split; at end of stream with nothing read the result is "".
        val buffer = ByteArrayOutputStream()
        try {
            repeat@ while (true) {
                // c is an unsigned byte 0..255 or -1 at end of stream, so the comparisons against
                // 13 and 10 match the raw CR and LF bytes.
                val c = this.read()
                if (c == '\r'.code.toByte().toInt()) {
                    val n = read()
                    if (n == '\n'.code.toByte().toInt() || n == -1) {
                        break@repeat
                    }
                    continue@repeat
                }
                if (c == -1 || c == '\n'.code.toByte().toInt()) break@repeat
                buffer.write(c)
            }
            return buffer.toString("utf-8")
        } finally {
            // Runs on both a normal return and an IOException from read, so the buffer is released
            // either way.
            StringResources.closeQuietly(buffer)
        }
    }


    @JvmStatic
    fun getLauncherPackages(pContext: Context): ArrayList<String> {
        // One entry is added per matching launcher activity, so a package with several launcher
        // activities appears more than once.
        val list = ArrayList<String>()
        try {
            val pm = pContext.packageManager
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            val apps = pm.queryIntentActivities(intent, 0)
            if (apps != null && !apps.isEmpty()) {
                for (info in apps) list.add(info.activityInfo.packageName)
            }
        } catch (t: Throwable) {
        }
        return list
    }

    @JvmStatic
    fun print(logger: Logger, record: pb.a_2, tag: pb.c, print: String) {
        // Logged at FINE, so it is dropped unless the logger level allows it; %-22s left-aligns
        // the text and pads it to at least 22 columns so the ": " separators line up.
        logger.fine(
            tag.b + " " + String.format(
                "%-22s",
                print
            ) + ": " + record.a
        )
    }

    @JvmField
    var cachedFlag:Boolean? = null

    @JvmStatic
    public fun buildImageResult(
        requestContext: ApiOptions,
        request: ImageRequest,
        options: ImageOptions,
        image: ImageData
    ): ImageResult {
            // Each requestContext value is cast with as String, so a null or non-String value
            // throws here instead of producing a partial result.
            return ImageResult(
                request,
                image,
                requestContext.mock.value as String,
                requestContext.cityCode.value as String,
                requestContext.adCode.value as String,
                requestContext.softName.value as String,
                options.fitType,
                options.sceneWidth,
                options.sceneHeight,
                options.softStyle,
                options.softType
            )
    }

    /** Counts lines, starting at [position], while the constraint check holds; at most 5. */
    @JvmStatic
    fun countMatchingLines(position: qc.c, constraints: rc.d): Int {
        // The position must have b_3 equal to -1; any other value is rejected with a thrown
        // a5.a_2.
        if (position.b_3 != -1) {
            throw a5.a_2("", 0)
        }
        val predicate = m1.j_2(constraints, 7)
        var current: qc.c = position
        // Counting starts at 1 for the starting position; when the predicate holds three times and
        // then fails, count goes 2, 3, 4 and 4 is returned.
        var count = 1
        while (predicate.invoke(current) as Boolean) {
            current = current.e() ?: break
            // The increment happens before the test, so the loop stops once count reaches 5, which
            // caps the result at 5.
            if (++count > 4) {
                break
            }
        }
        return count
    }

    @JvmStatic
    fun checkRadix(radix: Int) {
        // Accepts exactly 2..36, the range Character.digit and Integer.toString support, since
        // digits 0-9 plus 26 letters give 36 symbols.
        if (2 > radix || radix >= 37) {
            throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
        }
    }

    @JvmStatic
    fun decimalDigitValue(c: Char): Int {
        // Character.digit accepts any Unicode decimal digit, not just ASCII, so '٣' gives 3; it
        // returns -1 for non-digits.
        val digit = Character.digit(c.code, 10)
        if (digit < 0) {
            throw IllegalArgumentException("Char $c is not a decimal digit")
        }
        return digit
    }

    @JvmStatic
    fun charsEqual(first: Char, second: Char, ignoreCase: Boolean): Boolean {
        if (first == second) {
            return true
        }
        if (!ignoreCase) {
            return false
        }
        val upperFirst = Character.toUpperCase(first)
        val upperSecond = Character.toUpperCase(second)
        // After uppercasing, a second lowercase comparison catches letters whose uppercase forms
        // differ but whose lowercase forms agree.
        return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
    }

    /** Formats nanoseconds as a rounded, right-aligned value in s, ms or \u00b5s. */
    @JvmStatic
    fun formatDuration(nanos: Long): String {
        // Adding or subtracting half a unit before integer division rounds half away from zero:
        // 999499 ns gives (999499 + 500) / 1000 = 999 µs, while 999500 ns moves to the ms branch
        // and gives 1 ms. Negative values mirror this, so -1500 ns gives -2 µs.
        val text = when {
            nanos <= -999500000L -> "${(nanos - 500000000) / 1000000000} s "
            nanos <= -999500L -> "${(nanos - 500000) / 1000000} ms"
            nanos <= 0L -> "${(nanos - 500) / 1000} \u00b5s"
            nanos < 999500L -> "${(nanos + 500) / 1000} \u00b5s"
            nanos < 999500000L -> "${(nanos + 500000) / 1000000} ms"
            else -> "${(nanos + 500000000) / 1000000000} s "
        }
        // %6s right-aligns the text to at least six characters, so "1 ms" becomes "  1 ms"; longer
        // values are not truncated.
        return String.format("%6s", text)
    }

    /**
     * Moves [lineCount] - 1 lines past [position], then returns the first line from there on
     * that has content, or null if none is left.
     */
    @JvmStatic
    fun findLineWithContent(position: qc.c, lineCount: Int): qc.c? {
        var current: qc.c = position
        // lineCount of 0 or 1 makes no moves, and a null from e() during the moves ends the search
        // with null.
        for (i in 0 until lineCount - 1) {
            current = current.e() ?: return null
        }
        while (true) {
            if (current.a() != null) {
                return current
            }
            current = current.e() ?: return null
        }
    }

    @JvmStatic
    fun sizeOf(rect: Rect2): Size2 {
        // No ordering check is made, so an inverted rectangle gives a negative width or height.
        return Size2(rect.right - rect.left, rect.bottom - rect.top)
    }

    @JvmStatic
    fun isWhitespaceChar(c: Char): Boolean {
        // isSpaceChar adds Unicode space separators such as the no-break space U+00A0, which
        // isWhitespace alone rejects.
        return Character.isWhitespace(c) || Character.isSpaceChar(c)
    }

    /** Parses link text followed by a destination and an optional title up to the closing token. */
    @JvmStatic
    fun parseInlineLink(iterator: vc.h): vc.e? {
        val open = gc.c.K
        val close = gc.c.L
        val lineEnd = gc.c.T
        val start = iterator.a
        // Null is returned here when no link text parses, and below when the token after it is not
        // the open token or when the final token is not the close token.
        val linkText = s4.a_2.k(iterator) ?: return null
        if (linkText.a.e(1) != open) {
            return null
        }
        var current = linkText.a.a().a()
        // At most one lineEnd token is skipped between link parts, so two consecutive line ends
        // stop the parse.
        if (current.type == lineEnd) {
            current = current.a()
        }

        // Destination: either enclosed in O..P, or a run without spaces that allows one nested group.
        var destination: vc.e? = null
        if (current.type != lineEnd && current.type != close) {
            val destinationStart = current.a
            val enclosed = current.type == gc.c.O
            var pos = if (enclosed) current.a() else current
            var insideGroup = false
            // An unenclosed destination stops before whitespace, NUL, or a token with a null type
            // ahead. It also stops at a close token when no group is open, or at a second open
            // token inside a group, so only one level of nesting is allowed.
            while (pos.type != null && (!enclosed || pos.type != gc.c.P)) {
                if (!enclosed) {
                    if (pos.type == open) {
                        if (insideGroup) {
                            break
                        }
                        insideGroup = true
                    }
                    val nextType = pos.e(1)
                    val nextChar = pos.b(1)
                    if (nextChar == '\u0000' || Character.isSpaceChar(nextChar) || isWhitespaceChar(nextChar) || nextType == null) {
                        break
                    }
                    if (nextType == close) {
                        if (!insideGroup) {
                            break
                        }
                        insideGroup = false
                    }
                }
                pos = pos.a()
            }
            // The destination is kept only when the scan ended on a real token with any inner
            // group closed; its span runs from its first token through pos inclusive.
            if (pos.type != null && !insideGroup) {
                destination = vc.e(pos, listOf(vc.f_2(destinationStart..pos.a + 1, gc.c.o)), emptyList())
            }
        }
        if (destination != null) {
            current = destination.a.a()
            if (current.type == lineEnd) {
                current = current.a()
            }
        }

        // Title: enclosed in I or J quotes, or in an open/close pair.
        var title: vc.e? = null
        if (current.type != lineEnd) {
            val titleStart = current.a
            // Quote tokens close themselves, and an open token must be matched by close; any other
            // token means there is no title.
            val closing = when (current.type) {
                gc.c.I, gc.c.J -> current.type
                open -> close
                else -> null
            }
            if (closing != null) {
                var pos = current.a()
                while (pos.type != null && pos.type != closing) {
                    pos = pos.a()
                }
                // If the scan ran out of tokens without finding the closing token, title stays
                // null and parsing continues from the same token.
                if (pos.type != null) {
                    title = vc.e(pos, listOf(vc.f_2(titleStart..pos.a + 1, gc.c.p)), emptyList())
                }
            }
        }
        if (title != null) {
            current = title.a.a()
            if (current.type == lineEnd) {
                current = current.a()
            }
        }

        if (current.type != close) {
            return null
        }
        val nodes = (destination?.b_3 ?: emptyList()) + linkText.b_3
        // Nodes are ordered title, destination, link text, and the span covering the whole link
        // from start through the close token comes last.
        val allNodes = (title?.b_3 ?: emptyList()) + nodes
        return vc.e(current, allNodes + vc.f_2(start..current.a + 1, gc.c.r), linkText.c)
    }

    @JvmStatic
    fun rotateRect(rect: Rect2, size: Size2, rotation: Int): Rect2 {
        val height = size.height
        val width = size.width
        require(rotation % 90 == 0) { "rotation must be a multiple of 90, rotation: $rotation" }
        // Negative angles are wrapped into 0..359, so -90 becomes 270 and 450 becomes 90; 0
        // returns the rectangle unchanged.
        var normalized = rotation % 360
        if (normalized < 0) {
            normalized += 360
        }
        return when (normalized) {
            // A quarter turn swaps axes, so rectangle edges are measured against height where they
            // were measured against width, and the reverse.
            90 -> Rect2(height - rect.bottom, rect.left, height - rect.top, rect.right)
            180 -> Rect2(width - rect.right, height - rect.bottom, width - rect.left, height - rect.top)
            270 -> Rect2(rect.top, width - rect.right, rect.bottom, width - rect.left)
            else -> rect
        }
    }

    /**
     * Builds a number parser for [minDigits]..[maxDigits] digits where shorter numbers may be
     * left-padded with spaces up to [spacePadding] characters.
     */
    @JvmStatic
    fun buildPaddedNumberParser(
        minDigits: Int?,
        maxDigits: Int?,
        spacePadding: Int?,
        setter: ta.q,
        name: String,
        withSign: Boolean
    ): va.m {
        // The sign takes one character, so with withSign both lengths grow by one; minDigits null
        // with a sign gives minLength 2, and maxDigits null leaves the maximum unbounded.
        var minLength = (minDigits ?: 1) + (if (withSign) 1 else 0)
        val maxLength = if (maxDigits != null) {
            if (withSign) maxDigits + 1 else maxDigits
        } else {
            Int.MAX_VALUE
        }
        val padding = spacePadding ?: 0
        val limit = minOf(maxLength, padding)
        // With no padding or padding no longer than minLength, a single parser with no space
        // alternatives is enough.
        if (minLength >= limit) {
            return buildNumberParser(withSign, setter, name, minLength, maxLength)
        }
        var structure = buildNumberParser(withSign, setter, name, minLength, minLength)
        // Each round wraps the previous structure as an alternative to a parser of exactly one
        // more character. With minDigits 1, maxDigits 2 and spacePadding 2, it pairs a two-digit
        // parser with a leading space followed by a one-digit parser.
        while (minLength < limit) {
            minLength++
            structure = va.m(
                emptyList(),
                listOf(
                    buildNumberParser(withSign, setter, name, minLength, minLength),
                    n9.a_2.m(listOf(va.m(listOf(va.n(" ")), emptyList()), structure))
                )
            )
        }
        // Padding wider than the largest number needs padding - maxLength fixed leading spaces
        // before the alternatives; with maxLength 2 and padding 4 that is two spaces.
        if (padding > maxLength) {
            val spaces = va.n(u9.t_2.W(padding - maxLength, " "))
            return n9.a_2.m(listOf(va.m(listOf(spaces), emptyList()), structure))
        }
        if (padding == maxLength) {
            return structure
        }
        // When padding is shorter than maxLength, numbers longer than the padding are parsed
        // unpadded, alongside the padded alternatives.
        return va.m(emptyList(), listOf(buildNumberParser(withSign, setter, name, padding + 1, maxLength), structure))
    }

    @JvmStatic
    fun buildNumberParser(withSign: Boolean, setter: ta.q, name: String, minLength: Int, maxLength: Int): va.m {
        val signLength = if (withSign) 1 else 0
        // Throws IllegalStateException unless at least one digit fits after the sign.
        check(maxLength >= signLength + 1)
        val operations = buildList {
            if (withSign) {
                add(va.n("-"))
            }
            // The lengths passed here exclude the sign, so they count digits only.
            add(va.f_2(listOf(va.r(minLength - signLength, maxLength - signLength, setter, name, withSign))))
        }
        return va.m(operations, emptyList())
    }

    /** Splits [text] at every '|' that is not preceded by a backslash. */
    @JvmStatic
    fun splitByPipe(text: CharSequence): ArrayList<String> {
        val parts = ArrayList<String>()
        val length = text.length
        var start = 0
        // Only the single preceding character is checked, and escaping backslashes stay in the
        // output: "a|b\|c|" gives ["a", "b\|c", ""].
        for (i in 0 until length) {
            if (text[i] == '|') {
                var previous = i - 1
                // For a pipe at index 0 the check reads the pipe itself, so a leading pipe always
                // splits and yields an empty first part.
                if (previous < 0) {
                    previous = 0
                }
                if (text[previous] != '\\') {
                    parts.add(text.subSequence(start, i).toString())
                    start = i + 1
                }
            }
        }
        // The remainder is always added, so empty text gives one empty string and a trailing pipe
        // gives an empty last part.
        parts.add(text.subSequence(start, text.length).toString())
        return parts
    }

    /** Returns the vendor ROM name and version, or the build display id when no vendor ROM is known. */
    @JvmStatic
    fun getRomVersion(): String {
        // Vendor markers are tested in a fixed order against Build.DISPLAY, Build.USER,
        // Build.MANUFACTURER, Build.BRAND and system properties, and the first match decides the
        // format.
        val miui = StringResources.isMiui()
        var eui = ""
        if (miui) {
            if (StringResources.isMiui()) {
                return "miui_" + getSystemProperty("ro.miui.ui.version.name") + "_" + Build.VERSION.INCREMENTAL
            }
        } else {
            val display = Build.DISPLAY
            if (!display.contains("Flyme") && Build.USER != "flyme") {
                val manufacturer = Build.MANUFACTURER
                if (TextUtils.isEmpty(manufacturer) || !manufacturer.lowercase(Locale.getDefault()).contains("oppo")) {
                    val emui = StringResources.getEmuiVersion()
                    val emuiVersion = if (emui != null && emui.lowercase(Locale.getDefault()).contains("emotionui")) {
                        emui + "_" + display
                    } else {
                        ""
                    }
                    if (!TextUtils.isEmpty(emuiVersion)) {
                        return emuiVersion
                    }
                    val vivo = getSystemProperty("ro.vivo.os.build.display.id")
                    if (!TextUtils.isEmpty(vivo) && vivo!!.lowercase(Locale.getDefault()).contains("funtouch")) {
                        return getSystemProperty("ro.vivo.os.build.display.id") + "_" + getSystemProperty("ro.vivo.product.version")
                    }
                    if (!TextUtils.isEmpty(display) && display.lowercase(Locale.getDefault()).contains("amigo")) {
                        return display + "_" + getSystemProperty("ro.gn.sv.version")
                    }
                    val brand = manufacturer + Build.BRAND
                    if (!TextUtils.isEmpty(brand)) {
                        val lowerBrand = brand.lowercase(Locale.getDefault())
                        if (lowerBrand.contains("360") || lowerBrand.contains("qiku")) {
                            return getSystemProperty("ro.build.uiversion") + "_" + display
                        }
                    }
                    if (!TextUtils.isEmpty(getSystemProperty("ro.letv.release.version"))) {
                        eui = "eui_" + getSystemProperty("ro.letv.release.version") + "_" + display
                    }
                    if (!TextUtils.isEmpty(eui)) {
                        return eui
                    }
                    return display
                }
                // Reached only when the manufacturer matched the check above, so the
                // manufacturer-specific format is returned.
                if (!TextUtils.isEmpty(manufacturer) && manufacturer.lowercase(Locale.getDefault()).contains("oppo")) {
                    return "coloros_" + getSystemProperty("ro.build.version.opporom") + "_" + display
                }
            } else if (display != null && display.lowercase(Locale.getDefault()).contains("flyme")) {
                return display
            }
        }
        // Reached when the first check passes a second time or when the display text fails the
        // second display test.
        return ""
    }

    /** Reads a system property through the getprop command; empty on failure. */
    @JvmStatic
    fun getSystemProperty(key: String): String? {
        var value: String? = ""
        var reader: BufferedReader? = null
        try {
            // Runs the getprop shell command and reads only the first line of its output; readLine
            // returns null when the command prints nothing.
            val process = Runtime.getRuntime().exec("getprop $key")
            reader = BufferedReader(InputStreamReader(process.inputStream), 1024)
            value = reader.readLine()
            process.destroy()
        } catch (t: Throwable) {
            MainThread.closeQuietly(reader)
            return value
        }
        // The reader is closed on both paths, but the process is destroyed only when every step
        // succeeded.
        MainThread.closeQuietly(reader)
        return value
    }
}
