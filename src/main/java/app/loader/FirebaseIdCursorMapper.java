/*
 * Acts as three callbacks over one shared map: a cursor reader that groups rows into it, an error
 * consumer that hands it to the circle-join failure handler, and a continuation that returns a
 * copy with the instance id added.
 */
package app.loader;

import android.database.Cursor;

import callbacks.Consumer2;

import co.sylavik.shared.ruleengine.namespaces.DefaultNamespaceImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import queries.GroupedQuery;

import schema.ColumnSet;

import tasks.Continuation;
import tasks.Task;

/**
 * Callbacks that fill or copy the given map.
 */
public final class FirebaseIdCursorMapper implements Consumer2, Continuation, GroupedQuery.CursorReader {

	public final Map values;

	public FirebaseIdCursorMapper(Map values){
		this.values = values;
	}

	@Override
	public final Object apply(Object element) {
		Cursor cursor = (Cursor) element;
		ColumnSet columns = GroupedQuery.COLUMNS;

		// groups the rows by the id in the first column
		while (cursor.moveToNext()) {
			// Ids are boxed to Long keys, so lookups need Long values.
			long userId = cursor.getLong(0);
			Map values = this.values;
			Set deviceIds = (Set) values.get(userId);
			if (deviceIds == null) {
				deviceIds = new HashSet<>();
				values.put(userId, deviceIds);
			}
			// Columns 1 and 2 form the Entry added to the set for that id; two rows with id 7 give
			// one key holding both entries.
			deviceIds.add(new GroupedQuery.Entry(cursor.getString(1), cursor.getString(2)));
		}
		return null;
	}

	@Override
	public final void accept(Object error) {
		DefaultNamespaceImpl.onCirclesJoinFailed(values, (Exception) error);
	}

	@Override
	public final Object then(Task task) {
		Optional firebaseInstanceId = (Optional) task.getResult();
		if (!firebaseInstanceId.isPresent()) {
			throw new RuntimeException("No Firebase App Instance Id found");
		}

		// Copying leaves the shared map untouched; an existing firebaseAppInstanceId value is
		// replaced in the copy.
		HashMap result = new HashMap<>(values);
		result.put("firebaseAppInstanceId", (String) firebaseInstanceId.get());

		return result;
	}
}
