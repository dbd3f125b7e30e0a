/*
 * Maps the trainingCategory table to a squidb model that groups trainings and habits under a
 * named, coloured, positioned category. The static block builds the twelve columns, places them in
 * the shared properties array and mirrors the only SQL default, imageCropType NONE, into
 * defaultValues. Related ids are kept as delimited text in habitIds and trainingIds, and
 * getTrainingIds splits the latter on commas. getAssetList resolves the small and large images
 * through AssetRegistry for sync.
 */
package co.sylavik.shared.data;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

import co.sylavik.shared.data.enums.ImageCropType;
import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import app.repository.Syncable;
import app.scene.AssetRegistry;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;
import util.ObjectDescriber;

public final class TrainingCategory extends TableModel implements Syncable {

    /**
     * All properties for this model object.
     */
    public static final Property<?>[] properties = new Property[12];

    /**
     * The database table for this model object.
     */
    public static final Table table = new Table(TrainingCategory.class, TrainingCategory.properties, "trainingCategory", null);

    /**
     * Properties for this model object
     */
    public static final Property.LongProperty rowIdColumn;
    public static final Property.StringProperty uid;
    public static final Property.LongProperty createdAt;
    public static final Property.LongProperty updatedAt;
    public static final Property.StringProperty name;
    public static final Property.StringProperty image;
    public static final Property.StringProperty bigImage;
    public static final Property.IntegerProperty position;
    public static final Property.StringProperty color;
    public static final Property.StringProperty habitIds;
    public static final Property.StringProperty trainingIds;//Not necessary a Json array of string
    /**
     * The enum is stored by constant name as text; both the SQL default and the Java default are
     * the string NONE.
     */
    public static final Property.EnumProperty<ImageCropType> imageCropType;

    public static final ValuesStorage defaultValues;

    static {
        // table was built by the field initializer above around the still-empty array, so it is
        // available here and picks up the columns as the slots below are filled.
        TableModelName tableModelName = new TableModelName(TrainingCategory.class, table.getName());
        rowIdColumn = new Property.LongProperty(tableModelName, "rowid");
        table.setRowIdProperty(rowIdColumn);
        uid = new Property.StringProperty(tableModelName, "id", "PRIMARY KEY");
        createdAt = new Property.LongProperty(tableModelName, "createdAt");
        updatedAt = new Property.LongProperty(tableModelName, "updatedAt");
        name = new Property.StringProperty(tableModelName, "name");
        image = new Property.StringProperty(tableModelName, "image");
        bigImage = new Property.StringProperty(tableModelName, "bigImage");
        position = new Property.IntegerProperty(tableModelName, "position");
        color = new Property.StringProperty(tableModelName, "color");
        habitIds = new Property.StringProperty(tableModelName, "habitIds");
        trainingIds = new Property.StringProperty(tableModelName, "trainingIds");
        // The default is quoted because the column holds enum names as text.
        imageCropType = new Property.EnumProperty<>(tableModelName, "imageCropType", "DEFAULT 'NONE'");

        properties[0] = rowIdColumn;
        properties[1] = uid;
        properties[2] = createdAt;
        properties[3] = updatedAt;
        properties[4] = name;
        properties[5] = image;
        properties[6] = bigImage;
        properties[7] = position;
        properties[8] = color;
        properties[9] = habitIds;
        properties[10] = trainingIds;
        properties[11] = imageCropType;

        defaultValues = new TrainingCategory().newValuesStorage();
        // Puts the name string, not the enum constant, to match how the column stores the value.
        defaultValues.put(imageCropType.getName(), "NONE");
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

    public final List<String> getTrainingIds() {
        // Splits the raw text on commas without trimming: a,b,c gives [a, b, c], "a, b" keeps the
        // leading space in " b", trailing empty parts are dropped, and an empty string gives one
        // empty entry. A null value throws NullPointerException, and the returned list is
        // fixed-size.
        return Arrays.asList(get(trainingIds).split(","));
    }

    //endregion

    @Override
    public final List<String> getAssetList() {
        // Returns image first and then bigImage, each resolved against TrainingCategory.class.
        String imageURL = AssetRegistry.resolve(TrainingCategory.class, get(image));
        String bigImageUrl = AssetRegistry.resolve(TrainingCategory.class, get(bigImage));

        return Arrays.asList(imageURL, bigImageUrl);
    }

    @Override
    public final ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    @Override
    public final int hashCode() {
        // Uses only uid and calls hashCode on it directly, so uid must be set before the object is
        // hashed; a null uid throws NullPointerException.
        return getUid().hashCode();
    }

    @Override
    public final AbstractModel clone() {
        return (TrainingCategory) super.clone();
    }

    @Override
    public final String toString() {
        // Only id and name are described.
        ObjectDescriber.Builder helper = ObjectDescriber.describe(this);
        helper.add(this.getUid(), "id");
        helper.add(this.get(name), "name");
        return helper.toString();
    }
}
