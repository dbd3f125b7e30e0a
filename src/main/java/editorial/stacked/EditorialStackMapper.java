/*
 * Converts between EditorialStackButtonInfo and the EditorialStackedButtons database record, whose
 * images live in three fixed slots: bottom, middle and top. toRecord spreads a filtered image list
 * over these slots and stores the time as epoch milliseconds; fromRecord rebuilds the list from
 * the non-blank slots and validates the rest through the model's Builder.
 */
package editorial.stacked;

import app.capture.ConverterUtils;

import co.sylavik.shared.data.EditorialStackedButtons;

import text.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

/**
 * Map from {@link EditorialStackButtonInfo} to {@link EditorialStackedButtons} and vice-versa
 */
public final class EditorialStackMapper {

    public EditorialStackMapper() {
    }

    public static EditorialStackedButtons toRecord(EditorialStackButtonInfo editorialStackButtonInfo) {
        EditorialStackedButtons record = new EditorialStackedButtons();

        record.set(EditorialStackedButtons.uidProperty, editorialStackButtonInfo.getUid());
        record.set(EditorialStackedButtons.titleProperty, editorialStackButtonInfo.getTitle());
        final DateTime generatedAt = editorialStackButtonInfo.getGeneratedAt();
        // A missing time is written as null, but fromRecord rejects such a record, so it cannot be
        // read back.
        record.set(EditorialStackedButtons.generatedAtProperty, generatedAt == null ? null : Long.valueOf(generatedAt.getMillis()));
        // Slot assignment below uses the list returned by ConverterUtils.filterByType, not
        // getStackedImages itself, so the record can hold fewer images than the button.
        final List<String> collect = (List<String>) ConverterUtils.filterByType(11, editorialStackButtonInfo.getStackedImages().stream()).collect(Collectors.toList());

        // The first image always goes to the lowest filled slot: [a, b] gives middle=a and top=b,
        // which fromRecord reads back as [a, b]. With zero or more than three images no branch
        // matches and no image slot is set.
        final int nbOfImages = collect.size();

        // need to handle up to 3 stacked images, but there can be less
        if (nbOfImages == 3) {
            record.set(EditorialStackedButtons.topImageProperty, collect.get(2));
            record.set(EditorialStackedButtons.middleImageProperty, collect.get(1));
            record.set(EditorialStackedButtons.bottomImageProperty, collect.get(0));
        } else if (nbOfImages == 2) {
            record.set(EditorialStackedButtons.topImageProperty, collect.get(1));
            record.set(EditorialStackedButtons.middleImageProperty, collect.get(0));
        } else if (nbOfImages == 1) {
            record.set(EditorialStackedButtons.middleImageProperty, collect.get(0));
        }

        return record;
    }

    public static EditorialStackButtonInfoModel fromRecord(EditorialStackedButtons record) {
        EditorialStackButtonInfoModel.Builder builder = new EditorialStackButtonInfoModel.Builder();
        final String uid = record.get(EditorialStackedButtons.uidProperty);
        // uid, title and generatedAt are checked here, before the Builder's own check, so a record
        // missing several of them fails with a NullPointerException naming the first in that
        // order.
        if (uid == null) {
            throw new NullPointerException("Null uid");
        }
        builder.uid = uid;

        final String title = record.get(EditorialStackedButtons.titleProperty);
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        builder.title = title;
        // The stored epoch milliseconds are turned back into a Joda DateTime in the default time
        // zone.
        final Long timestamp = record.containsNonNullValue(EditorialStackedButtons.generatedAtProperty) ? record.get(EditorialStackedButtons.generatedAtProperty) : null;
        final DateTime generatedAt = (timestamp == null ? null : new DateTime(timestamp));
        if (generatedAt == null) {
            throw new NullPointerException("Null generatedAt");
        }
        builder.generatedAt = generatedAt;
        // Reading from the bottom keeps the order toRecord uses. [a, b, c] is stored as bottom=a,
        // middle=b, top=c and read back as [a, b, c].
        final ArrayList<String> stackedImages = new ArrayList<>();

        // images are read back from the bottom of the pile to the top
        if (StringUtils.isNotBlank(record.get(EditorialStackedButtons.bottomImageProperty))) {
            stackedImages.add(record.get(EditorialStackedButtons.bottomImageProperty));
        }
        if (StringUtils.isNotBlank(record.get(EditorialStackedButtons.middleImageProperty))) {
            stackedImages.add(record.get(EditorialStackedButtons.middleImageProperty));
        }
        if (StringUtils.isNotBlank(record.get(EditorialStackedButtons.topImageProperty))) {
            stackedImages.add(record.get(EditorialStackedButtons.topImageProperty));
        }

        builder.stackedImages = stackedImages;

        return builder.build();
    }
}
