/*
 * Static helpers for building log text and writing Android log lines: string concatenations,
 * appends to a caller's StringBuilder, a linear map, and a four-entry map fill. None of them hold
 * state; those taking a StringBuilder change it and then return or log its text.
 */
package app.util;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

@SuppressWarnings({"unused","SameParameterValue"})
public class LogHelper {
	// Shifts x by in_min, then scales by k and adds c: x 5, in_min 2, k 3 and c 1 give (5-2)*3+1 =
	// 10.
	public static float linearMap(float x, float in_min, float k, float c) {
		return (x - in_min)*k + c;
	}

	public static String appendRecyclerInfo(RecyclerView layout, StringBuilder msg) {
		msg.append(layout.A());
		return msg.toString();
	}

	// The id follows msg with no separator, so msg "id=" and id 7 log "id=7"; logWarningPair joins
	// its String id the same way.
	public static void logWarning(String msg, int id, String tag) {
		android.util.Log.w(tag, msg + id);
	}

	public static void logWarningPair(String msg, String id, String tag) {
		android.util.Log.w(tag, msg + id);
	}

	public static void logFragmentDebug(StringBuilder b, Fragment f, String tag) {
		b.append(f);
		android.util.Log.d(tag, b.toString());
	}

	public static String concatWithInt(String msg, int id) {
		return msg + id;
	}

	public static String concatWithLong(String msg, long id, String suffix) {
		return msg + id + suffix;
	}

	public static String concatWithFragment(String msg, Fragment f, String suffix) {
		return msg + f + suffix;
	}

	public static String concatTwo(String name, String desc) {
		return name + desc;
	}

	public static String concatThree(String name, String id, String suffix) {
		return name + id + suffix;
	}

	public static String appendParserPosition(XmlPullParser parser, StringBuilder builder,
											  String msg) {
		// The position text comes first and msg after it, and the caller's builder keeps both
		// after the call.
		builder.append(parser.getPositionDescription());
		builder.append(msg);
		return builder.toString();
	}

	public static StringBuilder newBuilder(String msg) {
		return new StringBuilder().append(msg);
	}

	// Puts the four pairs into the raw map in order, with the ints boxed to Integer. A repeated
	// key keeps the later value, so if key3 equals key, value3 is stored.
	public static void putIntEntries(int value, HashMap map, String key,
									 int value1, String key1,
									 int value2, String key2,
									 int value3, String key3) {
		map.put(key, value);
		map.put(key1, value1);
		map.put(key2, value2);
		map.put(key3, value3);
	}
}
