/*
 * Turns a stored integer tag and two stored values into a no-argument call, so one class can stand
 * in for many small closures. `invoke` switches on the tag, casts both stored values to the types
 * that branch expects, and either hands them to a helper or runs an inline body. Inline bodies
 * cover several jobs: building serialization descriptors and a JSON alternative-name map, sizing
 * an image in sp, styling the status bar, and choosing a per-process file path. The last branch
 * resolves a test main dispatcher. The class keeps no state of its own beyond the three
 * constructor values.
 */
package androidx.compose.animation.core

import app.activation.EventReporter
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.view.View
import android.view.Window
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.retain.RetainKt
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.tooling.PreviewActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.DialogHostKt
import androidx.navigation.compose.DialogNavigator
import androidx.window.reflection.ReflectionUtils
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig
import java.io.File
import java.lang.reflect.Method
import kotlinx.coroutines.test.internal.TestMainDispatcherFactory
import okio.Path
import okio.Path.Companion.toOkioPath
import sizing.SizeInfoImpl
import sizing.SpSize

/**
 * Holds a branch tag `a` and two captured values `b` and `c_3`. The pair must have the runtime
 * types the matching branch casts to, or `invoke` throws ClassCastException. Tags outside 0 to 28
 * go to the final `else` branch.
 */
class b(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c_3: Any?,
) : Function0<Any?> {

    /**
     * Always builds a tag-28 instance. The third argument is not stored, so only `b` and `c_3`
     * reach the dispatcher branch.
     */
    constructor(b: ia.p, c_3: ArrayList<*>, factory: TestMainDispatcherFactory) : this(28, b, c_3)

    /**
     * Each call re-runs the selected branch from scratch, so side-effecting branches such as 19,
     * 25 and 28 act again on every call.
     */
    override fun invoke(): Any? {
        // Branches that only cast and delegate return whatever the helper returns. Inline branches
        // that end in `Unit` exist only for their side effects.
        return when (a) {
            0 -> AnimateAsStateKt.a(b as ea.r, c_3)
            1 -> LazyStaggeredGridItemProviderKt.a(b as State<*>, c_3 as LazyStaggeredGridState)
            2 -> TextFieldSelectionState.f(b as TextFieldSelectionState, c_3 as Handle)
            3 -> SelectionManager_androidKt.f(b as SelectionManager, c_3 as MutableState<*>)
            4 -> TextFieldSelectionManager_androidKt.k(b as TextFieldSelectionManager, c_3 as MutableState<*>)
            5 -> ComposerImpl.f(b as ComposerImpl, c_3 as MovableContentStateReference)
            6 -> NextFrameEndCallbackQueue.a(b as NextFrameEndCallbackQueue, c_3 as Function0<*>)
            7 -> Recomposer.e(b as MutableScatterSet<*>, c_3 as ControlledComposition)
            8 -> RetainKt.a(b as RetainedValueHolder, c_3 as RetainedValuesStore)
            9 -> CompositionErrorContextImpl.a(b as CompositionErrorContextImpl, c_3)
            10 -> PreviewActivity.r(b as MutableIntState, c_3 as Array<Any?>)
            11 -> SharedPreferencesMigration.a(b as Context, c_3 as String)
            12 -> PreferenceDataStoreSingletonDelegate.a(b as Context, c_3 as PreferenceDataStoreSingletonDelegate)
            13 -> NavController.NavControllerNavigatorState.a(
                b as NavController.NavControllerNavigatorState,
                c_3 as NavBackStackEntry
            )
            14 -> DialogHostKt.d(b as DialogNavigator, c_3 as NavBackStackEntry)
            15 -> {
                val serialName = b as String
                val serializer = c_3 as cb.h
                // Passes the serial name, the kind `eb.c.e`, an empty array and a builder wrapping
                // the serializer, which is built with tag 0.
                w8.q.k(serialName, eb.c.e, arrayOf<eb.g_2>(), cb.g_2(serializer, 0))
            }
            16 -> ReflectionUtils.a(b as Class<*>, c_3 as Method)
            17 -> {
                val enumSerializer = b as gb.a0_2
                val serialName = c_3 as String
                val values = enumSerializer.a
                // Sizes the descriptor with one slot per enum constant, then adds each constant's
                // name in declaration order with the flag false.
                val descriptor: gb.h1_2 = gb.z(serialName, values.size)
                for (value in values) {
                    descriptor.j(value.name, false)
                }
                descriptor
            }
            18 -> {
                val serialName = b as String
                val objectSerializer = c_3 as gb.d1_2
                w8.q.k(
                    serialName,
                    eb.m.g,
                    arrayOf<eb.g_2>(),
                    androidx.compose.foundation.contextmenu.e(objectSerializer, 17)
                )
            }
            19 -> {
                val model = b as AppViewModel
                val state = c_3 as MutableState<*>
                model.showDialog = false
                EventReporter.report("2", null, "", "1", 6, state.value as String?)
                Unit
            }
            20 -> {
                val descriptor = b as eb.g_2
                // Builds a map from every alternative JSON name to the index of the element that
                // declares it. Every element is scanned, so a clash is caught even between
                // elements far apart.
                val json = c_3 as hb.d
                val names = LinkedHashMap<String, Int>()
                ib.t_2.p(descriptor, json)
                val elementCount = descriptor.d()
                for (index in 0 until elementCount) {
                    val annotations: Iterable<*> = descriptor.f(index)
                    val jsonNamesAnnotations = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is hb.v) {
                            jsonNamesAnnotations.add(annotation)
                        }
                    }
                    // Only the result of `w8.s.I0` over the collected `hb.v` annotations is used.
                    // Elements without one add no names.
                    val jsonNames = w8.s.I0(jsonNamesAnnotations) as hb.v?
                    if (jsonNames != null) {
                        val suggestedNames = jsonNames.names
                        if (suggestedNames != null) {
                            for (name in suggestedNames) {
                                // The wording for errors is "enum value" when the descriptor kind
                                // equals `eb.l.d`, and "property" otherwise.
                                val entity = if (descriptor.kind == eb.l.d) {
                                    "enum value"
                                } else {
                                    "property"
                                }
                                // A name already taken by any element, including an earlier name
                                // of this same element, is rejected. For example, if element 0 and
                                // element 2 both suggest "id", the exception names both elements.
                                if (names.containsKey(name)) {
                                    throw ib.o(
                                        "The suggested name '" + name + "' for " + entity + " " + descriptor.e(index) +
                                            " is already one of the names for " + entity + " " +
                                            descriptor.e((w8.d0_2.J(name, names) as Number).toInt()) + " in " + descriptor,
                                        0
                                    )
                                }
                                // `LinkedHashMap` keeps names in the order they were met. An index
                                // is stored only after its name passes the clash check.
                                names[name] = index
                            }
                        }
                    }
                }
                // When no element suggests names, a shared empty map is returned instead of the
                // freshly allocated one.
                if (names.isEmpty()) emptyMap<String, Int>() else names
            }
            21 -> OkHttpEngineKt.a(b as a9.i, c_3 as OutgoingContent)
            22 -> Url.b(b as List<*>, c_3 as Url)
            23 -> WebSocketExtensionsConfig.b(b as WebSocketExtensionFactory<*, *>, c_3 as Function1<*, *>)
            24 -> {
                val info = c_3 as SizeInfoImpl
                val density = info.density
                val maxSize = info.maxSize.value
                val imageSize = info.imageSize.value
                // Falls back to 180 x 180 when no size is known yet
                val size = if (maxSize == Size.Unspecified) {
                    Size(180.0f, 180.0f)
                } else if (imageSize == Size.Unspecified) {
                    // Width comes from the max width in sp, but the height stays the raw 180 with
                    // no density conversion.
                    Size(with(density) { maxSize.width.toSp() }.value, 180.0f)
                } else {
                    // Scales the image down to the max width while keeping its aspect ratio. With
                    // max width 400 and an 800x600 image, the width is min(800, 400) = 400 and the
                    // height is 400 * 600 / 800 = 300.
                    val width = Math.min(imageSize.width, maxSize.width)
                    // An image narrower than the limit keeps its own size. With a 200x150 image
                    // and max width 400, the width is 200 and the height is 150.
                    val height = if (imageSize.width < maxSize.width) {
                        imageSize.height
                    } else {
                        maxSize.width * imageSize.height / imageSize.width
                    }
                    Size(with(density) { width.toSp() }.value, with(density) { height.toSp() }.value)
                }
                SpSize(size)
            }
            25 -> {
                val window = b as Window
                val view = c_3 as View
                // `true` asks for a light status bar appearance, which means dark status bar
                // icons, on this window and view.
                WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = true
                Unit
            }
            26 -> {
                val context = b as Context
                val path = c_3 as Path
                val file = path.toFile()
                val packageName = context.packageName
                var processName: String? = null
                // `Application.getProcessName` exists from API 28. On those versions its result is
                // used as is, and the running-process lookup below is never tried.
                if (Build.VERSION.SDK_INT >= 28) {
                    processName = Application.getProcessName()
                } else {
                    try {
                        // Below API 28 the process name is read by reflection. Any failure is
                        // printed, and the lookup then falls through to the scan below.
                        val method = Class.forName("android.app.ActivityThread").getMethod("currentProcessName")
                        method.isAccessible = true
                        processName = method.invoke(null)?.toString()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    if (processName == null || processName.length == 0) {
                        // Look up this process id among the running app processes
                        val myPid = Process.myPid()
                        val activityManager = context.getSystemService("activity") as ActivityManager
                        val runningAppProcesses = activityManager.runningAppProcesses
                        // Resets the name so an empty string from reflection cannot survive when
                        // no running process matches this pid.
                        processName = null
                        if (runningAppProcesses != null) {
                            for (info in runningAppProcesses) {
                                if (info.pid == myPid) {
                                    processName = info.processName
                                    break
                                }
                            }
                        }
                    }
                }
                // A secondary process ("package:suffix") gets its own file named after the suffix
                val suffix: String? = if (processName == null || processName.length <= packageName.length ||
                    !processName.startsWith(packageName) || processName[packageName.length] != ':'
                ) {
                    null
                } else {
                    // Keeps the base file's directory and appends "-suffix" to its name, so
                    // "store.pb" becomes "store.pb-bg".
                    processName.substring(packageName.length + 1)
                }
                (if (suffix != null) File(file.parent, file.name + "-" + suffix) else file).toOkioPath()
            }
            27 -> {
                // Runs the stored predicate on `c_3` and returns its boxed Boolean.
                val result = (b as Function1<Any?, Boolean>).invoke(c_3)
                result
            }
            28 -> {
                val factory = b as ia.p
                val factories = c_3 as ArrayList<*>
                val dispatcher: ca.v1_2 = try {
                    // Any throwable from `factory.a` is rethrown as an IllegalStateException
                    // carrying the original as its cause.
                    factory.a(factories)
                } catch (e: Throwable) {
                    throw IllegalStateException(
                        "Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().",
                        e
                    )
                }
                // Any dispatcher whose `t()` is not an `ia.r` is returned as the result.
                if (dispatcher.t() !is ia.r) {
                    return dispatcher
                }
                // Otherwise a dispatch is attempted only to capture what it throws. The
                // IllegalStateException below is raised in every case, with a null cause if the
                // dispatch succeeded.
                val exception = runCatching {
                    dispatcher.dispatch(dispatcher, p1.i(1))
                }.exceptionOrNull()
                throw IllegalStateException(
                    "Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().",
                    exception
                )
            }
            else -> {
                // Fallback for every other tag: casts `b` to `y3.c0_2` and `c_3` to `b4.e`, and
                // passes `owner.d` and the value to `q3.c`.
                val owner = b as y3.c0_2
                val value = c_3 as b4.e
                q3.c(owner.d, value)
            }
        }
    }
}
