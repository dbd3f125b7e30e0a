/*
 * Maps one row of the dravovio table to an in-memory SquiDB model. Static Property constants name
 * each column, and the static blocks list them in COLUMNS and build the default values. Instance
 * getters read those columns back. Enum-valued columns hold constant names as strings, which
 * getState and getType parse on read and setState writes. Image and sound paths go through
 * AssetRegistry.resolve before they are returned. As a Syncable, the row exposes its string id as
 * uid, its asset paths and its updatedAt time.
 */
package co.sylavik.shared.data;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

import util.ObjectDescriber;
import app.repository.Syncable;
import app.scene.AssetRegistry;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.enums.DravoVioType;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

/**
 * Row model for the "dravovio" table, synced by its string "id". State and type are stored as
 * enum names.
 */
public final class DravoVio extends TableModel implements Syncable {
    /**
     * Sized for exactly the 27 entries assigned in the static block below, at indexes 0 to 26.
     * Adding a column means raising this size and assigning the new index, or a slot stays null.
     */
    public static final Property<?>[] COLUMNS = new Property[27];
    public static final Table TABLE = new Table(DravoVio.class, COLUMNS, "dravovio", null);
    private static final TableModelName MODEL_NAME = new TableModelName(DravoVio.class, TABLE.getName());
    /**
     * Declared before the static block that registers it with TABLE, because static initializers
     * run in textual order.
     */
    public static final Property.LongProperty ROW_ID = new Property.LongProperty(MODEL_NAME, "rowid");

    static { TABLE.setRowIdProperty(ROW_ID); }
    /**
     * The string primary key, which getUid returns as the sync identity.
     */
    public static final Property.StringProperty ID = new Property.StringProperty(MODEL_NAME, "id", "PRIMARY KEY");

    public static final Property.LongProperty CREATED_AT = new Property.LongProperty(MODEL_NAME, "createdAt");
    public static final Property.LongProperty UPDATED_AT = new Property.LongProperty(MODEL_NAME, "updatedAt");

    public static final Property.StringProperty TITLE = new Property.StringProperty(MODEL_NAME, "title");
    public static final Property.StringProperty SUBTITLE = new Property.StringProperty(MODEL_NAME, "subtitle");
    public static final Property.StringProperty END_TEXT = new Property.StringProperty(MODEL_NAME, "endText");
    public static final Property.StringProperty END_TEXT_BIS = new Property.StringProperty(MODEL_NAME, "endTextBis");

    public static final Property.StringProperty IMAGE = new Property.StringProperty(MODEL_NAME, "image");

    public static final Property.StringProperty TOP_DECO_IMAGE = new Property.StringProperty(MODEL_NAME, "topDecoImage");

    /**
     * The SQL default only applies when a row is inserted without a state. DEFAULT_VALUES repeats
     * 'LOCKED' so an unsaved model reports the same state.
     */
    public static final Property.EnumProperty<LockState> STATE = new Property.EnumProperty<>(MODEL_NAME, "state", "DEFAULT 'LOCKED'");

    public static final Property.StringProperty DESCRIPTION = new Property.StringProperty(MODEL_NAME, "description");

    public static final Property.StringProperty BIG_IMAGE = new Property.StringProperty(MODEL_NAME, "bigImage");

    public static final Property.StringProperty SOUND = new Property.StringProperty(MODEL_NAME, "sound");

    public static final Property.StringProperty CTA_COLOR = new Property.StringProperty(MODEL_NAME, "ctaColor");
    public static final Property.StringProperty COLOR = new Property.StringProperty(MODEL_NAME, "color");

    public static final Property.BooleanProperty STARTED = new Property.BooleanProperty(MODEL_NAME, "started", "DEFAULT 0");
    public static final Property.IntegerProperty SKILL_LEVEL_COUNT = new Property.IntegerProperty(MODEL_NAME, "skillLevelCount");
    public static final Property.IntegerProperty SKILL_COUNT = new Property.IntegerProperty(MODEL_NAME, "skillCount");
    public static final Property.StringProperty INFO_TEXT = new Property.StringProperty(MODEL_NAME, "infoText");

    public static final Property.EnumProperty<DravoVioType> TYPE = new Property.EnumProperty<>(MODEL_NAME, "type", "DEFAULT 'FREE'");

    public static final Property.IntegerProperty CHAPTER = new Property.IntegerProperty(MODEL_NAME, "chapter");

    public static final Property.BooleanProperty INCLUDE_IN_TOTAL_PROGRESS = new Property.BooleanProperty(MODEL_NAME, "includeInTotalProgress", "DEFAULT 0");

    public static final Property.LongProperty LAST_SEEN_AT = new Property.LongProperty(MODEL_NAME, "lastSeenAt", "DEFAULT 0");

    public static final Property.StringProperty BLUEPRINT_ID = new Property.StringProperty(MODEL_NAME, "blueprintId");

    public static final Property.StringProperty TRACKING_ID = new Property.StringProperty(MODEL_NAME, "trackingId");

    public static final ValuesStorage DEFAULT_VALUES;

    static {
        // The release flag is a column of the table but has no accessor of its own
        Property.BooleanProperty isReleased = new Property.BooleanProperty(MODEL_NAME, "isReleased", "DEFAULT 0");
        COLUMNS[0] = ROW_ID;
        COLUMNS[1] = ID;
        COLUMNS[2] = CREATED_AT;
        COLUMNS[3] = UPDATED_AT;
        COLUMNS[4] = TITLE;
        COLUMNS[5] = SUBTITLE;
        COLUMNS[6] = END_TEXT;
        COLUMNS[7] = END_TEXT_BIS;
        COLUMNS[8] = IMAGE;
        COLUMNS[9] = TOP_DECO_IMAGE;
        COLUMNS[10] = STATE;
        COLUMNS[11] = DESCRIPTION;
        COLUMNS[12] = BIG_IMAGE;
        COLUMNS[13] = SOUND;
        COLUMNS[14] = CTA_COLOR;
        COLUMNS[15] = COLOR;
        COLUMNS[16] = STARTED;
        COLUMNS[17] = SKILL_LEVEL_COUNT;
        COLUMNS[18] = SKILL_COUNT;
        COLUMNS[19] = INFO_TEXT;
        COLUMNS[20] = TYPE;
        COLUMNS[21] = CHAPTER;
        COLUMNS[22] = INCLUDE_IN_TOTAL_PROGRESS;
        COLUMNS[23] = LAST_SEEN_AT;
        COLUMNS[24] = BLUEPRINT_ID;
        COLUMNS[25] = TRACKING_ID;
        // Reachable only as COLUMNS[26] or by its column name, since no public constant holds it.
        COLUMNS[26] = isReleased;

        // These defaults mirror each SQL DEFAULT clause above. Enum columns take the constant name
        // as a string, booleans take Boolean.FALSE and lastSeenAt takes 0L, matching the types the
        // properties read back. Columns without an SQL default get no entry.
        DEFAULT_VALUES = new DravoVio().newValuesStorage();
        DEFAULT_VALUES.put(STATE.getName(), "LOCKED");
        DEFAULT_VALUES.put(STARTED.getName(), Boolean.FALSE);
        // Must name the same DravoVioType constant as the SQL DEFAULT 'FREE'.
        DEFAULT_VALUES.put(TYPE.getName(), "FREE");
        DEFAULT_VALUES.put(INCLUDE_IN_TOTAL_PROGRESS.getName(), Boolean.FALSE);
        DEFAULT_VALUES.put(LAST_SEEN_AT.getName(), 0L);
        DEFAULT_VALUES.put(isReleased.getName(), Boolean.FALSE);
    }


    public String getTitle() {
        return get(TITLE);
    }

    public String getSubtitle() {
        return get(SUBTITLE);
    }

    public String getDescription() {
        return get(DESCRIPTION);
    }

    public boolean isStarted() {
        // Comparing against Boolean.TRUE makes a null value count as not started instead of
        // failing on unboxing.
        return Boolean.TRUE.equals(get(STARTED));
    }

    public String getImage() {
        // Passes the raw stored path to AssetRegistry.resolve keyed by this class. getBigImage
        // does the same for the bigImage column.
        return AssetRegistry.resolve(DravoVio.class, get(IMAGE));
    }

    public String getBigImage() {
        return AssetRegistry.resolve(DravoVio.class, get(BIG_IMAGE));
    }

    public String getCtaColor() {
        return get(CTA_COLOR);
    }

    public String getColor() {
        return get(COLOR);
    }

    public LockState getState() {
        final String state = get(STATE);
        // A null column stays null. A stored name that is not a LockState constant makes valueOf
        // throw IllegalArgumentException.
        return state == null ? null : LockState.valueOf(state);
    }

    public void setState(LockState state) {
        // Writes the constant name so getState can parse it back; for example, COMPLETED is stored
        // as "COMPLETED". Null clears the column.
        String value = state == null ? null : state.name();
        set(STATE, value);
    }

    public DravoVioType getType() {
        final String type = get(TYPE);
        return type == null ? null : DravoVioType.valueOf(type);
    }

    /** A challenge track of any kind (see DravoVioType.isChallenge). */
    public boolean isChallenge() {
        DravoVioType type = getType();
        // A null type counts as not a challenge.
        return type != null && type.isChallenge();
    }

    /**
     * Is track completed
     */
    public boolean isCompleted() {
        // Identity comparison suffices for enum constants, and a null state simply yields false.
        return getState() == LockState.COMPLETED;
    }

    /**
     * Only FREE_CHALLENGE yields false. With a null type this throws, where isFreeChallenge
     * returns false, so the two are not exact opposites.
     */
    public boolean isNotFreeChallenge() {
        // A switch on a null type throws NullPointerException. A DravoVioType constant not
        // listed here reaches the default branch and throws, so new constants need a case.
        switch (getType()) {
            case FREE:
            case PAID:
            case SPHERE:
                return true;
            case FREE_CHALLENGE:
                return false;
            default:
                throw new IllegalStateException("Unhandled dravovio type.");
        }
    }

    /**
     * Is a free challenge
     */
    public boolean isFreeChallenge() {
        return getType() == DravoVioType.FREE_CHALLENGE;
    }

    /**
     * Returns this so the row id can be set in a chain, typed as TableModel as the inherited
     * signature requires.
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
     * The single static defaults object is shared by every DravoVio, so changing its contents
     * would affect all instances.
     */
    @Override
    public ValuesStorage getDefaultValues() {
        return DEFAULT_VALUES;
    }

    /**
     * Narrows the inherited clone result to DravoVio so callers need no cast.
     */
    @Override
    public DravoVio clone() {
        return (DravoVio) super.clone();
    }

    @Override
    public String getUid() {
        return get(ID);
    }

    @Override
    public List<String> getAssetList() {
        // Four entries in a fixed order: image, big image, top decoration image and sound, each
        // resolved like getImage. Arrays.asList returns a fixed-size list, so callers cannot add
        // or remove entries.
        return Arrays.asList(getImage(), getBigImage(), AssetRegistry.resolve(DravoVio.class, get(TOP_DECO_IMAGE)),
                AssetRegistry.resolve(DravoVio.class, get(SOUND)));
    }

    @Override
    public String toString() {
        // Describes only id, title and state, which keeps log output short.
        final ObjectDescriber.Builder objectDescriber = ObjectDescriber.of(this);
        objectDescriber.add(getUid(), "id");
        objectDescriber.add(getTitle(), "title");
        objectDescriber.add(getState(), "state");
        return objectDescriber.toString();
    }

    @Override
    public DateTime getUpdatedAt() {
        // Checking containsNonNullValue first turns a missing or null updatedAt into null instead
        // of a DateTime. A stored 0, for example, becomes the epoch instant in the default time
        // zone.
        final Long value = containsNonNullValue(UPDATED_AT) ? get(UPDATED_AT) : null;
        return value != null ? new DateTime(value.longValue()) : null;
    }
}
