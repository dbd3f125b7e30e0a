package app.repository;

import app.datetime.DateTimeComparisons;
import app.discussion.model.PostBase;
import app.entries.SortableEntry;
import co.sylavik.shared.data.OperationHolder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.ScoredResult;
import co.sylavik.shared.data.Training;
import home.items.DatedItem;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicBoolean;

import co.sylavik.shared.data.source.remote.entities.RemoteDailyCoaching;
import co.sylavik.shared.data.source.remote.entities.RemoteTraining;
import co.sylavik.shared.data.source.remote.entities.RemoteTrainingStep;
import org.joda.time.DateTime;

/**
 * kind selects both the element type and the ordering. Passing another type throws
 * ClassCastException. Kind 14 and kinds above 20 use the file-name branch.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        int result = 0;
        switch (this.kind) {
            case 0:
                // Arguments are swapped, so higher scores come first.
                return Integer.compare(((ScoredResult) o2).score, ((ScoredResult) o1).score);
            case 1:
                OperationHolder one = (OperationHolder) o1;
                OperationHolder two = (OperationHolder) o2;
                return Integer.compare(one.getOperation().getAttemptNumber(), two.getOperation().getAttemptNumber());
            case 2:
                Training first = (Training) o1;
                Training second = (Training) o2;
                return Integer.compare(((Integer) first.get(Training.positionProperty)).intValue(), ((Integer) second.get(Training.positionProperty)).intValue());
            case 3:
                RemoteDailyCoaching one2 = (RemoteDailyCoaching) o1;
                RemoteDailyCoaching two2 = (RemoteDailyCoaching) o2;
                return Long.compare(one2.getUpdatedAt(), two2.getUpdatedAt());
            case 4:
                RemoteTraining one3 = (RemoteTraining) o1;
                RemoteTraining two3 = (RemoteTraining) o2;
                return Long.compare(one3.getUpdatedAt(), two3.getUpdatedAt());
            case 5:
                RemoteTrainingStep one4 = (RemoteTrainingStep) o1;
                RemoteTrainingStep two4 = (RemoteTrainingStep) o2;
                return Long.compare(one4.getUpdatedAt(), two4.getUpdatedAt());
            case 6:
                return ((String) o1).compareTo((String) o2);
            case 7:
                SortableEntry firstEntry = (SortableEntry) o1;
                SortableEntry secondEntry = (SortableEntry) o2;
                // Group sort keys are compared in descending order. Within a group, flagged items
                // come first.
                int compareN = secondEntry.getGroup().getSortKey().compareTo(firstEntry.getGroup().getSortKey());
                if (compareN == 0) {
                    return Boolean.compare(secondEntry.getItem().isFlagged(), firstEntry.getItem().isFlagged());
                }
                return compareN;
            case 8:
                PostBase post1 = (PostBase) o1;
                PostBase post2 = (PostBase) o2;
                return post1.getCreatedAt().compareTo(post2.getCreatedAt());
            case 9:
                DateTime one5 = (DateTime) o1;
                DateTime two5 = (DateTime) o2;
                return one5.compareTo(two5);
            case 10:
                Ritual ritual1 = (Ritual) o1;
                Ritual ritual2 = (Ritual) o2;
                return DateTimeComparisons.compare(ritual1.getCreatedAt(), ritual2.getCreatedAt());
            case 11:
                DatedItem i1 = (DatedItem) o1;
                DatedItem i2 = (DatedItem) o2;
                // Negated, so the newest time comes first.
                return DateTimeComparisons.compare(i1.getTime(), i2.getTime()) * -1;
            case 12:
                x10.a_2 first2 = (x10.a_2) o1;
                x10.a_2 second2 = (x10.a_2) o2;
                AtomicBoolean atomicBoolean = y10.c_2.a;
                // If this check holds, or if the comparison throws, the pair counts as equal (0).
                // The Throwable is passed to a20.a_2.a.
                if (!a20.a_2.b(y10.c_2.class)) {
                    try {
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(second2, "o2");
                        return first2.a(second2);
                    } catch (Throwable th) {
                        a20.a_2.a(y10.c_2.class, th);
                    }
                }
                return result;
            case 13:
                b20.a_2 entry1 = (b20.a_2) o1;
                b20.a_2 entry2 = (b20.a_2) o2;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(entry2, "o2");
                // Entries with a null start come first, and the rest are ordered by start
                // descending. For starts 5 and 9, 9 sorts before 5.
                Long firstStart = entry1.c;
                if (firstStart != null) {
                    long startDate = firstStart.longValue();
                    Long otherStart = entry2.c;
                    if (otherStart == null) {
                        return 1;
                    }
                    long otherStartDate = otherStart.longValue();
                    if (otherStartDate < startDate) {
                        return -1;
                    }
                    if (otherStartDate != startDate) {
                        return 1;
                    }
                    return 0;
                }
                return -1;
            case 15:
                // Swapped arguments give descending order on b.
                return Integer.compare(((k40.b_2.a_2) o2).b, ((k40.b_2.a_2) o1).b);
            case 16:
                return Integer.compare(((s40.f_2.a_2) o1).a.b, ((s40.f_2.a_2) o2).a.b);
            case 17:
                return t40.c_2.h_2.c((t40.c_2.h_2) o1, (t40.c_2.h_2) o2);
            case 18:
                return t40.c_2.h_2.d((t40.c_2.h_2) o1, (t40.c_2.h_2) o2);
            case 19:
                com.google.android.exoplayer2.ui.c_2.b_2 track1 = (com.google.android.exoplayer2.ui.c_2.b_2) o1;
                com.google.android.exoplayer2.ui.c_2.b_2 track2 = (com.google.android.exoplayer2.ui.c_2.b_2) o2;
                // Orders on a, then c, then d, each in descending order.
                int priorityComparison = Integer.compare(track2.a, track1.a);
                if (priorityComparison != 0) {
                    return priorityComparison;
                }
                int stringComparison = track2.c.compareTo(track1.c);
                if (stringComparison != 0) {
                    return stringComparison;
                }
                return track2.d.compareTo(track1.d);
            case 20:
                r80.b0_2.c_2 operation1 = (r80.b0_2.c_2) o1;
                r80.b0_2.c_2 operation2 = (r80.b0_2.c_2) o2;
                return operation1.a().compareTo(operation2.a());
            default:
                File file1 = (File) o1;
                File file2 = (File) o2;
                Charset charset = u80.b_2.e;
                String name = file1.getName();
                int prefixLength = u80.b_2.f;
                // Compares only the first u80.b_2.f characters of each name. A shorter name throws
                // StringIndexOutOfBoundsException.
                String file1Prefix = name.substring(0, prefixLength);
                String file2Prefix = file2.getName().substring(0, prefixLength);
                return file1Prefix.compareTo(file2Prefix);
        }
    }
}
