/*
 * Provides small helpers: one throws for unhandled types, one concatenates nullable lists, and one
 * wraps suspending work as a Task.
 */
package app.util

import java.util.ArrayList

import kotlinx.coroutines.runBlocking

import tasks.Task

fun errorUnhandledType(instance: Any) {
    if (instance is String) {
        // A String is taken as a message passed by mistake, so this error says that rather than
        // naming the class.
        throw IllegalStateException("String passed to `errorUnhandledType`. Probably incorrectly... Do not pass the message, pass the object of an unhandled type.".toString())
    } else {
        throw IllegalStateException("Unhandled type=" + instance.javaClass.canonicalName)
    }
}

/**
 * Null lists, whether first or among the varargs, count as empty, and a new ArrayList is always
 * returned. For example, [1,2], null and [3] give [1,2,3].
 */
fun <T> combineLists(list: List<T>?, vararg list2: List<T>?): ArrayList<T> {
    var i: Int = 0
    val arrayList: ArrayList<T>
    if (list != null) {
        arrayList = ArrayList<T>(list)
    } else {
        val arrayList2: ArrayList<T> = ArrayList<T>()
        arrayList = arrayList2
    }
    val length: Int = list2.size
    while (i < length) {
        val ts: List<T>? = list2[i]
        val ts2: List<T> = if (ts != null) ts else emptyList()
        arrayList.addAll(ts2)
        i = i + 1
    }
    return arrayList
}

// Runs the suspending block on a background thread and exposes its result as a Task.
fun <T> suspendTask(block: suspend () -> T): Task<T> = Task.callInBackground { runBlocking { block() } }
