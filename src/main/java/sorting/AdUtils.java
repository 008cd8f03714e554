/*
 * Independent static helpers that build Compose vector paths, map ad-source codes 1 to 5 to names
 * and keys, fill SparseArrays, run a service lookup chain and assemble log messages. None of them
 * keeps state between calls. Helpers that take a PathBuilder, StringBuilder or SparseArray change
 * the caller's object in place.
 */
package sorting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.bytedance.msdk.z.gc.dl;
import com.bytedance.sdk.component.adexpress.dynamic.dl.gz;
import com.bytedance.sdk.component.widget.recycler.RecyclerView;
import com.bytedance.sdk.openadsdk.core.un.oq;
import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo;

import java.io.File;
import java.util.List;
import java.util.function.Function;

public abstract class AdUtils {
	public static PathBuilder buildLinePath(float startX, float startY, float endX, float endY) {
		PathBuilder path = new PathBuilder();
		path.moveTo(startX, startY);
		path.lineTo(endX, endY);
		return path;
	}
	
	/**
	 * All four values are relative offsets despite their names. They are applied as horizontal,
	 * vertical, horizontal, vertical steps from the current point.
	 */
	public static void appendRelativeSteps(PathBuilder path, float startX, float startY, float endX, float endY) {
		path.horizontalLineToRelative(startX);
		path.verticalLineToRelative(startY);
		path.horizontalLineToRelative(endX);
		path.verticalLineToRelative(endY);
	}
	
	/**
	 * Codes 1 to 5 map to display names. Any other code gives the four-letter text "null", not a
	 * null reference.
	 */
	public static String getAdSourceName(int adSource) {
		String adSourceName = "null";
		
		if (adSource != 1) {
			if (adSource != 2) {
				if (adSource != 3) {
					if (adSource != 4) {
						if (adSource == 5) {
							adSourceName = "Domob";
						}
					} else {
						adSourceName = "KSUnion";
					}
				} else {
					adSourceName = "Tencent";
				}
			} else {
				adSourceName = "Manis";
			}
		} else {
			adSourceName = "Baidu";
		}
		
		return adSourceName;
	}
	
	/**
	 * The same codes give lowercase keys, but any code outside 1 to 5 reaches throw null, which
	 * raises a NullPointerException.
	 */
	public static String getAdSourceKey(int adSource) {
		String returnValue;
		
		if (adSource != 1) {
			if (adSource != 2) {
				if (adSource != 3) {
					if (adSource != 4) {
						if (adSource != 5) {
							throw null;
						}
						
						returnValue = "domob";
					} else {
						returnValue = "ksunion";
					}
				} else {
					returnValue = "tencent";
				}
			} else {
				returnValue = "manis";
			}
		} else {
			returnValue = "baidu";
		}
		
		return returnValue;
	}
	
	/**
	 * Color.parseColor throws IllegalArgumentException for text it cannot parse, and it does so
	 * before the drawable is touched. The returned int is whatever oq.dl yields for the context
	 * and dp.
	 */
	public static int applyColorAndDp(String color, GradientDrawable drawable, Context context, float dp) {
		int colorParsed = Color.parseColor(color);
		drawable.setColor(colorParsed);
		return oq.dl(context, dp);
	}
	
	/**
	 * Same call chain as getServiceBuilder followed by g(). applyService repeats it too, so change
	 * all three together.
	 */
	public static SparseArray getServiceArray(int serviceId, Class clazz) {
		return com.bytedance.sdk.openadsdk.ls.a_2.z().z(serviceId).z(clazz).g();
	}
	
	/**
	 * endX is an offset, not a coordinate: (10, 5, 20) draws from (10,5) to (30,5).
	 */
	public static PathBuilder buildHorizontalPath(float startX, float startY, float endX) {
		PathBuilder path = new PathBuilder();
		path.moveTo(startX, startY);
		path.horizontalLineToRelative(endX);
		return path;
	}
	
	/**
	 * Draws nothing because the pen only moves: (2, 3, 4, 5) leaves it at (6, 8).
	 */
	public static PathBuilder buildMovePath(float startX, float startY, float endX, float endY) {
		PathBuilder path = new PathBuilder();
		path.moveTo(startX, startY);
		path.moveToRelative(endX, endY);
		return path;
	}
	
	public static com.bytedance.sdk.openadsdk.ls.a_2 getServiceBuilder(int serviceId, Class clazz) {
		return com.bytedance.sdk.openadsdk.ls.a_2.z().z(serviceId).z(clazz);
	}
	
	public static SplashMonitorInfo createSplashMonitorInfo(int status) {
		return new SplashMonitorInfo().setStatus(status);
	}
	
	public static Object getBaiduValue(String key) {
		return com.baidu.mobads.sdk.internal.c.a().a(key).a();
	}
	
	public static Object applyService(Function function, int serviceId, Class clazz) {
		return function.apply(com.bytedance.sdk.openadsdk.ls.a_2.z().z(serviceId).z(clazz).g());
	}
	
	/**
	 * The separator goes after both strings, not between them: ('-', "x", "y") gives "xy-".
	 */
	public static String joinWithChar(char separator, String a, String b) {
		StringBuilder result = new StringBuilder(a);
		result.append(b).append(separator);
		return result.toString();
	}
	
	/**
	 * Returns the builder's whole content, including any text it held before.
	 */
	public static String appendViewName(RecyclerView view, StringBuilder stringBuilder) {
		stringBuilder.append(view.z());
		return stringBuilder.toString();
	}
	
	/**
	 * A null message is appended as the text "null".
	 */
	public static String appendErrorMessage(Throwable err, StringBuilder stringBuilder) {
		stringBuilder.append(err.getMessage());
		return stringBuilder.toString();
	}
	
	/**
	 * getNodes returns every node added to this path so far, including nodes from earlier calls.
	 */
	public static List closeHorizontalPath(PathBuilder path, float x) {
		path.horizontalLineToRelative(x);
		path.close();
		return path.getNodes();
	}
	
	/**
	 * Both points are absolute. close() joins back to the subpath start, so the result is a
	 * triangle only when the current point is its third vertex.
	 */
	public static List buildTrianglePath(PathBuilder path, float x, float y, float z, float w) {
		path.lineTo(x, y);
		path.lineTo(z, w);
		path.close();
		return path.getNodes();
	}
	
	/**
	 * The int goes under bKey and cKey is stored as a value under aKey: (7, arr, 1, 9, 2) sets 1→7
	 * and 2→9. If the two keys are equal, the second put replaces the first.
	 */
	public static void putIntPair(int value, SparseArray sparseArray, int bKey, int cKey, int aKey) {
		sparseArray.put(bKey, value);
		sparseArray.put(aKey, cKey);
	}
	
	/**
	 * Same pattern: the int goes under key, then the Class under clazzKey, which wins if both keys
	 * are equal.
	 */
	public static void putIntAndClass(int value, SparseArray sparseArray, int key, int clazzKey, Class clazz) {
		sparseArray.put(key, value);
		sparseArray.put(clazzKey, clazz);
	}
	
	public static void putIntAndString(int value, SparseArray sparseArray, int key, int stringKey, String string) {
		sparseArray.put(key, value);
		sparseArray.put(stringKey, string);
	}
	
	/**
	 * Closing first keeps the old subpath separate from the one started at the new point.
	 */
	public static void restartHorizontalPath(PathBuilder path, float startX, float startY, float endX) {
		path.close();
		path.moveTo(startX, startY);
		path.horizontalLineToRelative(endX);
	}
	
	/**
	 * After the absolute line, endX is a vertical offset and endY a horizontal one: (1, 2, 3, 4)
	 * ends at (5, 5) via (1, 5).
	 */
	public static void buildLStepPath(PathBuilder path, float startX, float startY, float endX, float endY) {
		path.lineTo(startX, startY);
		path.verticalLineToRelative(endX);
		path.horizontalLineToRelative(endY);
	}
	
	/**
	 * The message is tag followed by suffix; prefix is passed as the first argument of the log
	 * call.
	 */
	public static void logDebug(String tag, String suffix, String prefix) {
		StringBuilder stringBuilder = new StringBuilder(tag);
		stringBuilder.append(suffix);
		String message = stringBuilder.toString();
		com.kwad.sdk.core.d.c.d(prefix, message);
	}
	
	/**
	 * The flag is appended as "true" or "false". suffix is not appended but passed as the first
	 * argument.
	 */
	public static void logBoolean(String tag, String suffix, boolean flag) {
		StringBuilder stringBuilder = new StringBuilder(tag);
		stringBuilder.append(flag);
		String message = stringBuilder.toString();
		com.kwad.sdk.core.d.c.d(suffix, message);
	}
	
	/**
	 * Integer.toHexString gives lowercase digits without leading zeros: 255 gives "ff" and -1
	 * gives "ffffffff".
	 */
	public static void logHex(StringBuilder stringBuilder, String tag, int value) {
		stringBuilder.append(Integer.toHexString(value));
		String message = stringBuilder.toString();
		com.kwad.sdk.core.d.c.d(tag, message);
	}
	
	public static void logAppend(StringBuilder stringBuilder, String message, String tag) {
		stringBuilder.append(message);
		String finalMessage = stringBuilder.toString();
		dl.z(tag, finalMessage);
	}
	
	/**
	 * TextUtils.equals treats two nulls as equal, so a null type matches a null argument.
	 */
	public static boolean isAdType(gz adCache, String type) {
		return TextUtils.equals(adCache.uy().getType(), type);
	}
	
	public static boolean fileExists(String filePath) {
		return new File(filePath).exists();
	}
	
	/**
	 * deltaY is relative: (4, 1, 6) draws from (4,1) to (4,7).
	 */
	public static PathBuilder buildVerticalLinePath(float startX, float startY, float deltaY) {
		PathBuilder path = new PathBuilder();
		path.moveTo(startX, startY);
		path.verticalLineToRelative(deltaY);
		return path;
	}
}
