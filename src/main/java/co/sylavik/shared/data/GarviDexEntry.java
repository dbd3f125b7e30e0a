/*
 * Maps one row of the garviDexEntry table to a SquiDB model; each row is a single entry of a
 * series linked through its garviDex_id column. Column constants, the COLUMNS array and
 * DEFAULT_VALUES are built once during static initialization. Getters read columns back and pass
 * media and image paths through AssetRegistry.resolve. Whether the entry counts as video or audio
 * is derived from the raw video column. As a Syncable, the entry reports its id, its asset list
 * and its update time.
 */
package co.sylavik.shared.data;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

import app.repository.Syncable;
import app.scene.AssetRegistry;
import text.StringUtils;
import co.sylavik.shared.data.enums.MediaType;
import co.sylavik.shared.data.enums.VideoOrientation;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

/**
 * Row model for the "garviDexEntry" table. It belongs to a coaching series through
 * "garviDex_id".
 */
public final class GarviDexEntry extends TableModel implements Syncable {
    /**
     * Holds exactly the 20 properties assigned at indexes 0 to 19 in the static block, so the size
     * and the assignments must change together.
     */
    public static final Property<?>[] COLUMNS = new Property[20];
    public static final Table TABLE = new Table(GarviDexEntry.class, COLUMNS, "garviDexEntry", null);
    private static final TableModelName MODEL_NAME = new TableModelName(GarviDexEntry.class, TABLE.getName());
    public static final Property.LongProperty ROW_ID = new Property.LongProperty(MODEL_NAME, "rowid");

    static { TABLE.setRowIdProperty(ROW_ID); }
    public static final Property.StringProperty ID = new Property.StringProperty(MODEL_NAME, "id", "PRIMARY KEY");

    /**
     * NOT NULL with no default, so inserting a row without a subtitle fails at the database.
     */
    public static final Property.StringProperty SUBTITLE = new Property.StringProperty(MODEL_NAME, "subtitle", "NOT NULL");

    public static final Property.StringProperty CONTENT = new Property.StringProperty(MODEL_NAME, "content");

    public static final Property.StringProperty IMAGE = new Property.StringProperty(MODEL_NAME, "image");

    public static final Property.StringProperty AUDIO = new Property.StringProperty(MODEL_NAME, "audio");

    public static final Property.StringProperty DASH_VIDEO = new Property.StringProperty(MODEL_NAME, "dashVideo");

    public static final Property.StringProperty HLS_VIDEO = new Property.StringProperty(MODEL_NAME, "hlsVideo");

    public static final Property.StringProperty VIDEO = new Property.StringProperty(MODEL_NAME, "video");

    /**
     * Positions start at 1, both in SQL and in DEFAULT_VALUES.
     */
    public static final Property.IntegerProperty POSITION = new Property.IntegerProperty(MODEL_NAME, "position", "DEFAULT 1");

    public static final Property.LongProperty DURATION = new Property.LongProperty(MODEL_NAME, "duration", "DEFAULT 0");

    public static final Property.LongProperty TOTAL_FILE_SIZES = new Property.LongProperty(MODEL_NAME, "totalFileSizes", "DEFAULT 0");

    public static final Property.LongProperty AUDIO_FILE_SIZE = new Property.LongProperty(MODEL_NAME, "audioFileSize", "DEFAULT 0");

    public static final Property.LongProperty VIDEO_FILE_SIZE = new Property.LongProperty(MODEL_NAME, "videoFileSize", "DEFAULT 0");

    public static final Property.EnumProperty<VideoOrientation> VIDEO_ORIENTATION = new Property.EnumProperty<>(MODEL_NAME, "videoOrientation", "DEFAULT 'UNKNOWN'");

    /**
     * The constant name and the column name differ. getGarviDexId reads this column.
     */
    public static final Property.StringProperty COACHING_SERIES_ID = new Property.StringProperty(MODEL_NAME, "garviDex_id");

    public static final Property.BooleanProperty IS_COMPLETED = new Property.BooleanProperty(MODEL_NAME, "isCompleted", "DEFAULT 0");

    public static final Property.LongProperty CREATED_AT = new Property.LongProperty(MODEL_NAME, "createdAt");

    public static final Property.LongProperty UPDATED_AT = new Property.LongProperty(MODEL_NAME, "updatedAt");

    public static final Property.LongProperty LAST_SEEN_AT = new Property.LongProperty(MODEL_NAME, "lastSeenAt", "DEFAULT 0");

    public static final ValuesStorage DEFAULT_VALUES;

    static {
        COLUMNS[0] = ROW_ID;
        COLUMNS[1] = ID;
        COLUMNS[2] = SUBTITLE;
        COLUMNS[3] = CONTENT;
        COLUMNS[4] = IMAGE;
        COLUMNS[5] = AUDIO;
        COLUMNS[6] = DASH_VIDEO;
        COLUMNS[7] = HLS_VIDEO;
        COLUMNS[8] = VIDEO;
        COLUMNS[9] = POSITION;
        COLUMNS[10] = DURATION;
        COLUMNS[11] = TOTAL_FILE_SIZES;
        COLUMNS[12] = AUDIO_FILE_SIZE;
        COLUMNS[13] = VIDEO_FILE_SIZE;
        COLUMNS[14] = VIDEO_ORIENTATION;
        COLUMNS[15] = COACHING_SERIES_ID;
        COLUMNS[16] = IS_COMPLETED;
        COLUMNS[17] = CREATED_AT;
        COLUMNS[18] = UPDATED_AT;
        COLUMNS[19] = LAST_SEEN_AT;
        // Each default mirrors its column's SQL DEFAULT. Long columns get 0L rather than an int
        // literal, matching the LongProperty type, and the orientation enum takes the constant
        // name "UNKNOWN".
        DEFAULT_VALUES = new GarviDexEntry().newValuesStorage();
        DEFAULT_VALUES.put(POSITION.getName(), 1);
        DEFAULT_VALUES.put(DURATION.getName(), 0L);
        DEFAULT_VALUES.put(TOTAL_FILE_SIZES.getName(), 0L);
        DEFAULT_VALUES.put(AUDIO_FILE_SIZE.getName(), 0L);
        DEFAULT_VALUES.put(VIDEO_FILE_SIZE.getName(), 0L);
        DEFAULT_VALUES.put(VIDEO_ORIENTATION.getName(), "UNKNOWN");
        DEFAULT_VALUES.put(IS_COMPLETED.getName(), Boolean.FALSE);
        DEFAULT_VALUES.put(LAST_SEEN_AT.getName(), 0L);
    }

    public String getSubtitle() {
        return get(SUBTITLE);
    }

    public String getContent() {
        final String content = get(CONTENT);
        // An empty stored string reads as null, so callers and getContentUrl see empty and unset
        // content alike.
        return "".equals(content) ? null : content;
    }

    public String getContentUrl() {
        // Resolves the already normalized value from getContent, so empty content reaches the
        // registry as null.
        return AssetRegistry.resolve(GarviDexEntry.class, getContent());
    }

    public MediaType getMediaType() {
        // Decided only by the raw, unresolved video column. Any non-empty value gives VIDEO and
        // everything else gives AUDIO, even when audio is empty too. The dashVideo and hlsVideo
        // columns are not consulted.
        return StringUtils.isNotEmpty((String) get(VIDEO))
                ? MediaType.VIDEO
                : MediaType.AUDIO;
    }

    public String getImage() {
        return AssetRegistry.resolve(GarviDexEntry.class, get(IMAGE));
    }

    public String getAudio() {
        return AssetRegistry.resolve(GarviDexEntry.class, get(AUDIO));
    }

    public String getVideo() {
        return AssetRegistry.resolve(GarviDexEntry.class, get(VIDEO));
    }

    public Long getDuration() {
        // Boxed, so a stored NULL comes back as null, while a model with no value set falls back
        // to the 0L default.
        return get(DURATION);
    }

    public String getGarviDexId() {
        return get(COACHING_SERIES_ID);
    }

    /**
     * Returns this for chaining, typed as TableModel as the inherited signature requires.
     */
    @Override
    public TableModel setRowId(long rowId) {
        super.setRowId(rowId);
        return this;
    }

    @Override
    public long getRowId() {
        return super.getRowId();
    }

    @Override
    public Property.LongProperty getRowIdProperty() {
        return ROW_ID;
    }

    /**
     * One static defaults object serves every GarviDexEntry, so its contents are shared across
     * instances.
     */
    @Override
    public ValuesStorage getDefaultValues() {
        return DEFAULT_VALUES;
    }

    @Override
    public GarviDexEntry clone() {
        return (GarviDexEntry) super.clone();
    }

    @Override
    public String getUid() {
        return get(ID);
    }

    @Override
    public List<String> getAssetList() {
        // Content URL, audio, video and image, in that order; dashVideo and hlsVideo are not
        // listed. Arrays.asList gives a fixed-size list.
        return Arrays.asList(getContentUrl(), getAudio(), getVideo(), getImage());
    }

    @Override
    public DateTime getUpdatedAt() {
        // A missing or null updatedAt yields null. Otherwise the stored milliseconds become a
        // DateTime in the default time zone.
        final Long value = containsNonNullValue(UPDATED_AT) ? get(UPDATED_AT) : null;
        return value != null ? new DateTime(value.longValue()) : null;
    }
}
