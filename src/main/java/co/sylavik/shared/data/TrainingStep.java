/*
 * Maps the trainingstep table to a squidb model for one step of a training, holding its text,
 * media, duration and display flags and linked to its training through the training_id column. The
 * static block builds sixteen columns, places them in the shared properties array and mirrors each
 * SQL default into defaultValues. Image and sound paths become URLs through AssetRegistry, and
 * getAssetList gathers both for sync. hasNoDuration treats a duration of 0 as an untimed step.
 */
package co.sylavik.shared.data;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import app.repository.Syncable;
import app.scene.AssetRegistry;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;
import util.ObjectDescriber;

public final class TrainingStep extends TableModel implements Syncable {

    /**
     * All properties for this model object.
     */
    public static final Property<?>[] properties = new Property[16];

    /**
     * The database table for this model object.
     */
    public static final Table table = new Table(TrainingStep.class, TrainingStep.properties, "trainingstep", null);

    /**
     * Properties for this model object
     */
    public static final Property.LongProperty rowIdColumn;
    public static final Property.StringProperty uid;
    public static final Property.LongProperty createdAt;
    public static final Property.LongProperty updatedAt;
    public static final Property.StringProperty text;
    public static final Property.StringProperty longDescription;
    public static final Property.StringProperty image;
    /**
     * Stored as a long, so its SQL default of 0 is mirrored below as 0L to match the Long that
     * getDuration returns.
     */
    public static final Property.LongProperty duration;
    public static final Property.IntegerProperty position;
    public static final Property.BooleanProperty isStep;
    public static final Property.StringProperty sound;
    public static final Property.StringProperty tts;
    /**
     * The Java name trainingId maps to the column training_id, so raw SQL must use the underscore
     * form.
     */
    public static final Property.StringProperty trainingId;
    public static final Property.BooleanProperty isFullScreen;
    public static final Property.BooleanProperty isTextWhite;

    public static final ValuesStorage defaultValues;

    static {
        // Runs after the table field initializer, so table.getName() is available; the table
        // shares the properties array that is filled below.
        TableModelName tableModelName = new TableModelName(TrainingStep.class, table.getName());
        rowIdColumn = new Property.LongProperty(tableModelName, "rowid");
        table.setRowIdProperty(rowIdColumn);
        uid = new Property.StringProperty(tableModelName, "id", "PRIMARY KEY");
        createdAt = new Property.LongProperty(tableModelName, "createdAt");
        updatedAt = new Property.LongProperty(tableModelName, "updatedAt");
        text = new Property.StringProperty(tableModelName, "text");
        longDescription = new Property.StringProperty(tableModelName, "longDescription");
        image = new Property.StringProperty(tableModelName, "image");
        duration = new Property.LongProperty(tableModelName, "duration", "DEFAULT 0");
        position = new Property.IntegerProperty(tableModelName, "position", "DEFAULT 0");
        isStep = new Property.BooleanProperty(tableModelName, "isStep", "DEFAULT 0");
        sound = new Property.StringProperty(tableModelName, "sound");
        tts = new Property.StringProperty(tableModelName, "tts");
        trainingId = new Property.StringProperty(tableModelName, "training_id");
        isFullScreen = new Property.BooleanProperty(tableModelName, "isFullScreen", "DEFAULT 0");
        isTextWhite = new Property.BooleanProperty(tableModelName, "isTextWhite", "DEFAULT 0");
        // isFinal has no static field; it is still part of the schema through properties[15] and
        // gets a default below, but can be reached only by its column name.
        Property.BooleanProperty isFinal = new Property.BooleanProperty(tableModelName, "isFinal", "DEFAULT 0");

        properties[0] = rowIdColumn;
        properties[1] = uid;
        properties[2] = createdAt;
        properties[3] = updatedAt;
        properties[4] = text;
        properties[5] = longDescription;
        properties[6] = image;
        properties[7] = duration;
        properties[8] = position;
        properties[9] = isStep;
        properties[10] = sound;
        properties[11] = tts;
        properties[12] = trainingId;
        properties[13] = isFullScreen;
        properties[14] = isTextWhite;
        properties[15] = isFinal;

        defaultValues = new TrainingStep().newValuesStorage();
        // Each put mirrors a DEFAULT clause above with a value of the Java type the property reads
        // back, for example 0L for the long duration and 0 for the integer position.
        defaultValues.put(duration.getName(), 0L);
        defaultValues.put(position.getName(), 0);
        defaultValues.put(isStep.getName(), Boolean.FALSE);
        defaultValues.put(isFullScreen.getName(), Boolean.FALSE);
        defaultValues.put(isTextWhite.getName(), Boolean.FALSE);
        defaultValues.put(isFinal.getName(), Boolean.FALSE);
    }

    @Override
    public final long getRowId() {
        return super.getRowId();
    }

    @Override
    public final TableModel setRowId(long id) {
        super.setRowId(id);
        return this;
    }

    @Override
    public final Property.LongProperty getRowIdProperty() {
        return rowIdColumn;
    }

    //region Utility Methods

    @Override
    public final String getUid() {
        return get(uid);
    }

    @Override
    public final DateTime getUpdatedAt() {
        Long millis = containsNonNullValue(updatedAt) ? get(updatedAt) : null;
        return millis == null ? null : new DateTime(millis);
    }

    public final Long getDuration() {
        return get(duration);
    }

    public final String getImageUrl() {
        return AssetRegistry.resolve(TrainingStep.class, get(image));
    }

    public final String getSoundUrl() {
        return AssetRegistry.resolve(TrainingStep.class, get(sound));
    }

    public final boolean hasNoDuration() {
        // Unboxes getDuration and compares it with 0: a duration of 0, the default, gives true,
        // and any other value, including a negative one, gives false. A null duration throws
        // NullPointerException when unboxed.
        return getDuration() == 0L;
    }

    //endregion

    @Override
    public final List<String> getAssetList() {
        // Image URL first, then sound URL, built by the same resolvers the UI getters use.
        String imageURL = getImageUrl();
        String soundURL = getSoundUrl();

        return Arrays.asList(imageURL, soundURL);
    }

    @Override
    public final ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    @Override
    public final AbstractModel clone() {
        return (TrainingStep) super.clone();
    }

    @Override
    public final String toString() {
        // Describes id, isStep, isFullScreen and the training link, which is labelled trainingUid.
        ObjectDescriber.Builder helper = ObjectDescriber.describe(this);
        helper.add(this.getUid(), "id");
        helper.add(this.get(isStep), "isStep");
        helper.add(this.get(isFullScreen), "isFullScreen");
        helper.add(this.get(trainingId), "trainingUid");
        return helper.toString();
    }
}
