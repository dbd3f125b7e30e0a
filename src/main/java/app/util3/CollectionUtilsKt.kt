/*
 * Collection helpers: one merges collections into an insertion-ordered set, the other copies valid
 * Scope entries into a CompactList.
 */
package app.util3

import app.collections.CompactList
import app.scope.Scope

fun <T> Collection<T>?.plus(collection: Collection<T>): Collection<T>? {
  return when {
    // An empty argument returns the receiver as it is, even when null, and a null receiver returns
    // the argument itself, not a copy.
    collection.isEmpty() -> return this
    this == null -> return collection
    // A LinkedHashSet receiver is changed in place; other receivers are copied, so duplicates drop
    // out: [1,2,2] plus [2,3] gives {1,2,3}.
    this is LinkedHashSet<T> -> apply { addAll(collection) }
    else -> LinkedHashSet(this).apply { addAll(collection) }
  }
}

fun ArrayList<*>.filterValid(): CompactList<Scope> {
  val arrayList = CompactList<Scope>()
  val iterator = listIterator()

  while (iterator.hasNext()) {
    // A non-Scope element throws ClassCastException; null entries and Scope.Empty, compared by
    // identity, are skipped.
    val next = iterator.next() as Scope?
    if (next != null && next !== Scope.Empty) {
      arrayList.add(next)
    }
  }
  return arrayList
}
