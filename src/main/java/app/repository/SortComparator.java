/*
 * A single Comparator whose kind, fixed at construction, selects one of many orderings over
 * unrelated types. Each case casts both arguments, so an instance may only sort elements of the
 * type its kind expects, or compare throws ClassCastException. Kind 0 orders ScoredResult by
 * score, highest first, for SearchTask. Other kinds order by attempt number, position, update or
 * creation time, string keys, circle priority and file-name prefix. Kind 14 has no case and, like
 * any unmatched kind, falls to the default File branch.
 */
package app.repository;

import app.datetime.DateTimeComparisons;
import app.discussion.model.PostBase;
import circlemodel.CircleWithConfig;
import co.sylavik.shared.data.OperationHolder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.ScoredResult;
import co.sylavik.shared.data.Training;
import home.items.DatedItem;

import java.io.File;
import java.util.Comparator;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import co.sylavik.shared.data.source.remote.entities.RemoteDailyCoaching;
import co.sylavik.shared.data.source.remote.entities.RemoteTraining;
import co.sylavik.shared.data.source.remote.entities.RemoteTrainingStep;
import org.joda.time.DateTime;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Only case 12 returns this variable, as its fallback of 0.
        int result = 0;
        switch (this.kind) {
            case 0:
                // o2 is compared before o1, so the order is descending: scores 50 and 100 sort as
                // 100, 50.
                return Integer.compare(((ScoredResult) o2).score, ((ScoredResult) o1).score);
            case 1:
                OperationHolder one = (OperationHolder) o1;
                OperationHolder two = (OperationHolder) o2;
                // Ascending attempt number, so lower attempts come first.
                return Integer.compare(one.getOperation().getAttemptNumber(), two.getOperation().getAttemptNumber());
            case 2:
                Training first = (Training) o1;
                Training second = (Training) o2;
                // The position values are unboxed, so a null position throws NullPointerException.
                return Integer.compare(((Integer) first.get(Training.positionProperty)).intValue(), ((Integer) second.get(Training.positionProperty)).intValue());
            case 3:
                RemoteDailyCoaching one2 = (RemoteDailyCoaching) o1;
                RemoteDailyCoaching two2 = (RemoteDailyCoaching) o2;
                // Cases 3 to 5 sort by updatedAt ascending, so older entries come first.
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
                // Natural String order is case-sensitive, so "Z" sorts before "a".
                return ((String) o1).compareTo((String) o2);
            case 7:
                // The joined circles with their configs (CirclesRepositoryImpl.getCircles), for the
                // top bar's circle list.
                CircleWithConfig firstEntry = (CircleWithConfig) o1;
                CircleWithConfig secondEntry = (CircleWithConfig) o2;
                // Circle priorities are compared in descending order. At equal priority, joined
                // circles come first.
                int compareN = Integer.compare(secondEntry.config.getPriority(), firstEntry.config.getPriority());
                if (compareN == 0) {
                    return Boolean.compare(secondEntry.circle.isJoined(), firstEntry.circle.isJoined());
                }
                return compareN;
            case 8:
                PostBase post1 = (PostBase) o1;
                PostBase post2 = (PostBase) o2;
                // Ascending creation time, so the oldest post comes first.
                return post1.getCreatedAt().compareTo(post2.getCreatedAt());
            case 9:
                DateTime one5 = (DateTime) o1;
                DateTime two5 = (DateTime) o2;
                return one5.compareTo(two5);
            case 10:
                Ritual ritual1 = (Ritual) o1;
                Ritual ritual2 = (Ritual) o2;
                // Ascending by createdAt through the shared DateTimeComparisons helper, which case
                // 11 also uses.
                return DateTimeComparisons.compare(ritual1.getCreatedAt(), ritual2.getCreatedAt());
            case 11:
                DatedItem i1 = (DatedItem) o1;
                DatedItem i2 = (DatedItem) o2;
                // Negating the helper's result reverses the order, so later times come first.
                return DateTimeComparisons.compare(i1.getTime(), i2.getTime()) * -1;
            case 12:
                // Facebook's ANR reports, ordered by InstrumentData.compareTo under the crash shield.
                InstrumentData first2 = (InstrumentData) o1;
                InstrumentData second2 = (InstrumentData) o2;
                // If this check holds, or if the comparison throws, the pair counts as equal (0).
                // The Throwable is passed to CrashShieldHandler.handleThrowable.
                if (!CrashShieldHandler.isObjectCrashing(ANRHandler.class)) {
                    try {
                        // A null o2 makes this check throw, and the catch below handles it like
                        // any other failure.
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(second2, "o2");
                        return first2.compareTo(second2);
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(th, ANRHandler.class);
                    }
                }
                return result;
            case 13:
                // Facebook's error reports: ErrorReportData.compareTo puts a null timestamp first,
                // the rest newest first.
                ErrorReportData entry1 = (ErrorReportData) o1;
                ErrorReportData entry2 = (ErrorReportData) o2;
                // Unlike case 12, this null check is outside any try, so a null o2 throws straight
                // out of the sort.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(entry2, "o2");
                return entry1.compareTo(entry2);
            case 15:
                // Arguments are swapped, so this sorts in descending order.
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
                // Three-level descending order: field a decides first, then c, then d, each
                // comparing o2 against o1.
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
                // Crashlytics custom attributes, by key.
                CrashlyticsReport.CustomAttribute operation1 = (CrashlyticsReport.CustomAttribute) o1;
                CrashlyticsReport.CustomAttribute operation2 = (CrashlyticsReport.CustomAttribute) o2;
                // Keys are compared with case-sensitive String order.
                return operation1.getKey().compareTo(operation2.getKey());
            default:
                File file1 = (File) o1;
                File file2 = (File) o2;
                String name = file1.getName();
                // Crashlytics event files, oldest first: the event name length is "event" plus its
                // 10-digit counter (CrashlyticsReportPersistence keeps that constant private).
                int prefixLength = "event".length() + 10;
                // Compares only the first prefixLength characters of each name. A shorter name throws
                // StringIndexOutOfBoundsException.
                String file1Prefix = name.substring(0, prefixLength);
                String file2Prefix = file2.getName().substring(0, prefixLength);
                // Because the counter digits have equal width, string order matches numeric order,
                // e.g. "event0000000002" sorts before "event0000000010".
                return file1Prefix.compareTo(file2Prefix);
        }
    }
}
