/*
 * Collects download-notification helpers as static functions plus an instance that implements
 * several callback interfaces. Each scheduling method first checks that the id's
 * "notification_opt_2" setting is 1, then prefetches the icon, then posts an e6.c built with 1, 0
 * or 2 after a delay. The instance's dl callback handles a notification click by trying the app
 * link by URL, then by package, and then removes the notification. The reporting helpers work only
 * when "enable_monitor" is 1 (the default) and can throw in debuggable apps. Other helpers map
 * characters, encode protocol names and compare package signing certificates.
 */
package app.download.notify

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.bytedance.sdk.component.utils.wp
import com.ss.android.socialbase.appdownloader.DownloadHandlerService
import com.ss.android.socialbase.downloader.a.un
import com.ss.android.socialbase.downloader.downloader.js
import com.ss.android.socialbase.downloader.e.dl
import com.ss.android.socialbase.downloader.i.z
import java.time.Instant
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import app.download.notify.j_2
import app.download.notify.k_2
import app.download.notify.l
import okhttp3.Protocol
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import y5.u

/**
 * type changes behaviour in two places: only 6 makes reportError forward the error, and 9 makes
 * toString return an empty string.
 */
class DownloadNotifier(@JvmField val type: Int) : v9.b, n6.f_2, te.a_2, un, js {
	companion object {
		const val DEFAULT_TYPE = 0

		@JvmField
		var instance: DownloadNotifier? = null

		@JvmStatic
		fun bracketType(ch: Char): gc.b {
			val m = mc.b.m
			if (ch == '"') return gc.c.J
			if (ch == '\'') return gc.c.I
			if (ch == '(') return gc.c.K
			if (ch == ')') return gc.c.L
			if (ch == '[') return gc.c.M
			if (ch == ']') return gc.c.N
			if (ch == '<') return gc.c.O
			if (ch == '>') return gc.c.P
			return gc.c.p0
		}

		// True when two content children are separated by more than one line break.
		@JvmStatic
		fun needsBidiReorder(root: hc.a_2): Boolean {
			var eolCount = 0
			var seenContent = false
			for (child in root.children) {
				val type = (child as hc.b).type
				if (type == gc.c.T) {
					eolCount++
					continue
				}
				// Children of type d0, g0 and q0 neither reset nor add to the count. For example,
				// content, T, d0, T, content returns true because two T were counted.
				if (!(type == gc.c.d0 || type == gc.c.g0 || type == gc.c.q0)) {
					if (seenContent && eolCount > 1) {
						return true
					}
					eolCount = 0
					seenContent = true
				}
			}
			return false
		}

		@JvmStatic
		fun charTypeOf(ch: Int): Int {
			val m = mc.b.m
			val low = ch and 0xFF
			if (low == ch) {
				return mc.b.p[low]
			}
			return mc.b.p[mc.b.o[ch shr 8] or low]
		}

		@JvmStatic
		fun protocolNames(protocols: List<Protocol>): List<String> {
			return protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }
		}

		@JvmStatic
		fun loadDownloadEvents(): ConcurrentHashMap<Long, l6.a_2> {
			val concurrentHashMap = ConcurrentHashMap<Long, l6.a_2>()
			val all = com.bytedance.sdk.openadsdk.ats.a_2.z(u.getContext(), "sp_ad_download_event", 0).all
			if (all != null) {
				for (entry in all.entries) {
					if (entry.value != null) {
						try {
							val id = (entry.key as String).toLong()
							val info = l6.a_2.c(JSONObject(entry.value.toString()))
							if (id > 0L) {
								concurrentHashMap[id] = info
							}
						} catch (e: Exception) {
							wp.z(e)
						}
					}
				}
			}
			return concurrentHashMap
		}

		// Throws in debuggable builds, otherwise only collects the message and stack.
		@JvmStatic
		fun reportMonitorError(message: String?) {
			if (u.b().optInt("enable_monitor", 1) == 1) {
				val error = RuntimeException(message)
				val context = u.getContext()
				var debuggable = false
				try {
					// If reading the flag fails, debuggable stays false and nothing is thrown.
					debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
				} catch (exception: Exception) {
				}
				if (debuggable) {
					throw h6.c(error)
				}
				val json = JSONObject()
				f6.d.J(json, "msg", message)
				var stack: String? = null
				try {
					stack = Log.getStackTraceString(Throwable())
				} catch (exception: Exception) {
				}
				f6.d.J(json, "stack", stack)
				// u.l is created once, only while it is still null.
				if (u.l == null) {
					u.l = v5.d(0)
				}
			}
		}

		@JvmStatic
		fun prefetchIcon(id: Int) {
			if ((r6.c.l().b_3 as r6.b).get(id) == null) {
				val task = com.ss.android.socialbase.downloader.downloader.e.g(u.getContext()).gz(id)
				if (task != null) {
					val iconCache = r6.c.l()
					val iconUrl = task.zb()
					if (!TextUtils.isEmpty(iconUrl) && (iconCache.b_3 as r6.b).get(id) == null) {
						com.ss.android.socialbase.downloader.downloader.dl.wp().submit(o6.a_2(iconCache, iconUrl, id, 1))
					}
				}
			}
		}

		@JvmStatic
		fun showDownloadNotification(
			notifier: DownloadNotifier?,
			id: Int,
			info: l6.a_2?,
			json: JSONObject
		) {
			if (r6.a_2.b()) {
				val task = com.ss.android.socialbase.downloader.downloader.e.g(u.getContext()).gz(id)
				if (task != null) {
					if (com.ss.android.socialbase.downloader.notification.g_2.z().gc(id) != null) {
						com.ss.android.socialbase.downloader.notification.g_2.z().m(id)
					}
					val context = u.getContext()
					val name = task.fo()
					task.kb()
					task.gz()
					val notification = r6.e(context, id, name, task.gk())
					notification.z(task.sf())
					notification.g(task.s())
					notification.z(task.p(), null, false, false)
					com.ss.android.socialbase.downloader.notification.g_2.z().z(notification)
					notification.z(null, false)
					xc.u.z(null, "download_notification_show", json, info)
					return
				}
				f6.d.J(json, "error_code", 1005)
				return
			}
			f6.d.J(json, "error_code", 1004)
		}

		@JvmStatic
		fun reportIfDebug(throwIfDebuggable: Boolean, message: String?) {
			if (u.b().optInt("enable_monitor", 1) == 1) {
				if (throwIfDebuggable) {
					val error = RuntimeException(message)
					val context = u.getContext()
					var debuggable = false
					try {
						debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
					} catch (exception: Exception) {
					}
					if (debuggable) {
						throw h6.c(error)
					}
				}
				val json = JSONObject()
				f6.d.J(json, "msg", message)
				var stack: String? = null
				try {
					stack = Log.getStackTraceString(Throwable())
				} catch (exception: Exception) {
				}
				f6.d.J(json, "stack", stack)
				if (u.l == null) {
					u.l = v5.d(0)
				}
			}
		}

		@JvmStatic
		fun reportThrowable(throwIfDebuggable: Boolean, error: Throwable, message: String?) {
			if (u.b().optInt("enable_monitor", 1) == 1) {
				var debuggable = false
				if (throwIfDebuggable) {
					val context: Context = u.getContext()
					try {
						if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) debuggable = true
					} catch (exception: Exception) {
					}
					if (debuggable) {
						throw h6.c(error)
					}
				}
				val json = JSONObject()
				f6.d.J(json, "msg", if (TextUtils.isEmpty(message)) error.message else message)
				f6.d.J(json, "stack", Log.getStackTraceString(error))
				if (u.l == null) {
					u.l = v5.d(0)
				}
			}
		}

		@JvmStatic
		fun isGoogleSignature(info: PackageInfo?): Boolean {
			if (info == null) {
				return false
			}
			// Play Store and Play services only get the extended set when installed as system apps.
			val useExtendedSet = if ("com.android.vending" == info.packageName ||
				"com.google.android.gms" == info.packageName
			) {
				val applicationInfo = info.applicationInfo
				applicationInfo != null && (applicationInfo.flags and 0x81) != 0
			} else {
				true
			}
			try {
				val trustedCerts: w4.e = if (useExtendedSet) l.c else l.b
				val sdkInt = Build.VERSION.SDK_INT
				val certHistory: w4.f_2
				if (sdkInt < 28) {
					val signatures = info.signatures
					var cert: ByteArray? = null
					// Zero signatures, or more than one, leave cert null and give the empty
					// history.
					if (signatures != null && signatures.size == 1) {
						cert = signatures[0].toByteArray()
					}
					if (cert != null) {
						val items = arrayOf<Any?>(cert)
						se.j_2.D(items, 1)
						certHistory = w4.f_2(items, 1)
					} else {
						certHistory = w4.f_2.e
					}
				} else {
					if (sdkInt < 28) {
						throw IllegalStateException()
					}
					val signingInfo = info.signingInfo
					if (signingInfo != null && !signingInfo.hasMultipleSigners() &&
						signingInfo.signingCertificateHistory != null
					) {
						var items = arrayOfNulls<Any>(4)
						val signingCertificateHistory = signingInfo.signingCertificateHistory
						var count = 0
						for (signature in signingCertificateHistory) {
							val cert = signature.toByteArray()
							val capacity = items.size
							val newCount = count + 1
							if (newCount < 0) {
								throw IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements")
							}
							// Grow the backing array like a list builder does.
							var newCapacity: Int
							if (newCount <= capacity) {
								newCapacity = capacity
							} else {
								// For example, capacity 4 and newCount 5 give 4/2 + 4 + 1 = 7. The
								// highestOneBit fallback and the MAX_VALUE clamp come into play
								// only when the grown size falls short or overflows.
								newCapacity = (capacity shr 1) + capacity + 1
								if (newCapacity < newCount) {
									val highestOneBit = Integer.highestOneBit(count)
									newCapacity = highestOneBit + highestOneBit
								}
								if (newCapacity < 0) {
									newCapacity = Int.MAX_VALUE
								}
							}
							if (newCapacity > capacity) {
								items = Arrays.copyOf(items, newCapacity)
							}
							items[count] = cert
							count = newCount
						}
						certHistory = if (count == 0) w4.f_2.e else w4.f_2(items, count)
					} else {
						certHistory = w4.f_2.e
					}
				}
				// An empty history throws here, which sends control to the catch block, so
				// findMatchingCert decides the result instead of the list comparison.
				if (certHistory.isEmpty()) {
					throw IllegalArgumentException("Unable to obtain package certificate history.")
				}
				val certs = certHistory.e()
				for (index in 0 until certs.size) {
					val cert = certs[index] as ByteArray
					val iterator: w4.b = trustedCerts.listIterator(0)
					while (iterator.hasNext()) {
						if (Arrays.equals(cert, iterator.next() as ByteArray)) {
							return true
						}
					}
				}
				return false
			} catch (illegalArgumentException: IllegalArgumentException) {
				Log.i("GoogleSignatureVerifier", "package info is not set correctly")
				// With the extended set every entry of l.a is tried, otherwise only l.a[0].
				val cert = if (useExtendedSet) findMatchingCert(info, *l.a) else findMatchingCert(info, l.a[0])
				if (cert == null) {
					return false
				}
			}
			return true
		}

		@JvmStatic
		fun findMatchingCert(info: PackageInfo, vararg certs: j_2): j_2? {
			val signatures = info.signatures
			if (signatures != null) {
				if (signatures.size != 1) {
					Log.w("GoogleSignatureVerifier", "Package has more than one signature.")
					return null
				}
				val packageCert = k_2(signatures[0].toByteArray())
				for (index in certs.indices) {
					if (certs[index] == packageCert) {
						return certs[index]
					}
				}
			}
			return null
		}

		@JvmStatic
		fun serializeProtocols(protocols: List<Protocol>): ByteArray {
			val buffer = Buffer()
			protocolNames(protocols).forEach {
				buffer.writeByte(it.length)
				buffer.writeUtf8(it)
			}
			return buffer.readByteArray()
		}
	}

	private fun logError(s: String?, t: Throwable?) {}

	/**
	 * The delay is converted from seconds to milliseconds, so 5 becomes 5000.
	 */
	fun scheduleShow(info: l6.a_2, delaySeconds: Long) {
		val id = info.s
		if (z.z(id).g("notification_opt_2") != 1) {
			return
		}
		prefetchIcon(id)
		val task = e6.c(this, id, info, 1)
		v5.h.a.w(task, delaySeconds * 1000L)
	}

	/**
	 * Uses the same gate and delay as scheduleShow, but builds the task with 0.
	 */
	fun scheduleHide(info: l6.a_2, delaySeconds: Long) {
		val id = info.s
		if (z.z(id).g("notification_opt_2") != 1) {
			return
		}
		prefetchIcon(id)
		val task = e6.c(this, id, info, 0)
		v5.h.a.w(task, delaySeconds * 1000L)
	}

	fun reportError(error: Throwable, message: String?) {
		// Only type 6 forwards the error, and it always asks for the debuggable throw. Other types
		// ignore the error.
		when (type) {
			6 -> reportThrowable(true, error, message)
		}
	}

	/**
	 * A null or empty collection posts nothing. Otherwise a single c6.e covering the whole
	 * collection is passed to v5.h.a.x.
	 */
	@Synchronized
	fun enqueue(collection: Collection<l6.a_2>?) {
		if (collection != null) {
			if (collection.isNotEmpty()) {
				v5.h.a.x(c6.e(this, collection), true)
			}
		}
	}

	fun enqueueSingle(info: l6.a_2) {
		// Wraps one item in a new list so that it goes through the synchronized enqueue path.
		val list = ArrayList<l6.a_2>()
		list.add(info)
		enqueue(list)
	}

	/**
	 * Uses the same gate and delay as scheduleShow, but builds the task with 2.
	 */
	fun scheduleReserve(info: l6.a_2, delaySeconds: Long) {
		val id = info.s
		if (z.z(id).g("notification_opt_2") != 1) {
			return
		}
		prefetchIcon(id)
		val task = e6.c(this, id, info, 2)
		v5.h.a.w(task, delaySeconds * 1000L)
	}

	override fun b(): v9.g_2 {
		val instant = Instant.now()
		// Nanoseconds within the second are passed before the epoch seconds.
		return v9.i.i(instant.nano, instant.epochSecond)
	}

	override fun f(): MutableMap<*, *>? = null

	override fun clear() {}

	/**
	 * With no matching info, the task's x() is passed to f6.d.i. Otherwise an applink_click event
	 * is sent and the URL is tried first. Result type 2 leads to a second try with info.e. Types
	 * 1, 3 and 4 are logged, and any other type goes to reportMonitorError. In every non-null case
	 * the notification is removed and true is returned.
	 */
	override fun dl(task: dl?): Boolean {
		if (task == null) {
			return false
		}
		val info = c6.i.a.d(task)
		if (info != null) {
			val openUrl = info.g
			val json = JSONObject()
			f6.d.K(json, info)
			f6.d.J(json, "applink_source", "notify_click_by_sdk")
			xc.u.z(null, "applink_click", json, info)
			var result = f6.d.j(openUrl, info)
			if (result.type == 2) {
				if (!TextUtils.isEmpty(openUrl)) {
					x7.a_2.h("notify_by_url", result, json, info)
				}
				result = f6.d.A(u.getContext(), info.e, info)
			}
			when (result.type) {
				1 -> x7.a_2.i("notify_by_url", json, info)
				3 -> x7.a_2.y("notify_by_package", json, info)
				4 -> x7.a_2.w("notify_by_package", result, json, info)
				else -> reportMonitorError("AppLinkClickNotification default")
			}
		} else {
			f6.d.i(u.getContext(), task.x())
		}
		com.ss.android.socialbase.downloader.notification.g_2.z().m(task.e())
		return true
	}

	override fun g(task: dl?): Boolean {
		return false
	}

	override fun n(map: MutableMap<*, *>?) {}

	override fun toString(): String {
		when (type) {
			9 -> return ""
			else -> return super.toString()
		}
	}

	/**
	 * If the JSON cannot be built, the error is logged and the event is still sent with whatever
	 * fields were already put.
	 */
	override fun z(task: dl?, status: Int, source: Int) {
		val info = c6.i.a.d(task)
		val json = JSONObject()
		try {
			json.putOpt("reserve_wifi_source", Integer.valueOf(source))
			json.putOpt("reserve_wifi_status", Integer.valueOf(status))
		} catch (e: JSONException) {
			wp.z(e)
		}
		xc.u.B("pause_reserve_wifi", json, info)
	}

	/**
	 * Returns true when notification_opt_2 or disable_delete_dialog is 1. In the first case, a
	 * task whose p() is -2 is also handed to DownloadHandlerService.a.
	 */
	override fun z(task: dl): Boolean {
		val settings = z.z(task.e())
		var flag = false
		if (settings.g("notification_opt_2") == 1) {
			if (task.p() == -2) {
				val downloadConfig = n6.b.b().f
				val handler = com.ss.android.socialbase.downloader.downloader.e.g(u.getContext())
					.fo(task.e())
				DownloadHandlerService.a(u.getContext(), task, downloadConfig, handler)
			}
			flag = true
		} else if (settings.z("disable_delete_dialog", 0) == 1) {
			flag = true
		}
		return flag
	}

	/**
	 * Returns true when context is null or when the check throws. Otherwise it returns the package
	 * manager's answer.
	 */
	override fun z(context: Context?): Boolean {
		if (context != null) {
			try {
				return context.packageManager.canRequestPackageInstalls()
			} catch (e: Throwable) {
				return true
			}
		}
		return true
	}
}
