/*
 * Maps one row of the skilllevel table to a SquiDB model; each row links to a skill and a goal by
 * id columns and tracks progress flags such as read, consumed, and headline sent or dismissed.
 * Static initialization fills COLUMNS and DEFAULT_VALUES. Getters parse enum names and turn
 * millisecond columns into DateTime values, and setters write them back the same way. The related
 * Skill and LordeRen are not columns but transitory values attached to the model, so getSkill,
 * getLordeRen and getDravoVio depend on that attachment. reset returns the progress columns to
 * their initial values.
 */
package co.sylavik.shared.data;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

import util.ObjectDescriber;
import app.repository.Syncable;
import app.todaycard.UidHolder;
import app.scene.AssetRegistry;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.data.enums.LockState;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

/**
 * Also a UidHolder, served by the same getUid that Syncable uses.
 */
public final class SkillLevel extends TableModel implements Syncable, UidHolder {
    /**
     * Holds 23 slots, filled at indexes 0 to 22 in the static block below.
     */
    public static final Property<?>[] COLUMNS = new Property[23];
    public static final Table TABLE = new Table(SkillLevel.class, COLUMNS, "skilllevel", null);
    private static final TableModelName MODEL_NAME = new TableModelName(SkillLevel.class, TABLE.getName());
    public static final Property.LongProperty ROW_ID = new Property.LongProperty(MODEL_NAME, "rowid");

    static { TABLE.setRowIdProperty(ROW_ID); }
    public static final Property.StringProperty ID = new Property.StringProperty(MODEL_NAME, "id", "PRIMARY KEY");

    public static final Property.LongProperty CREATED_AT = new Property.LongProperty(MODEL_NAME, "createdAt");
    public static final Property.LongProperty UPDATED_AT = new Property.LongProperty(MODEL_NAME, "updatedAt");

    public static final Property.StringProperty CONTENT = new Property.StringProperty(MODEL_NAME, "content");

    public static final Property.StringProperty AUDIO = new Property.StringProperty(MODEL_NAME, "audio");

    public static final Property.StringProperty VIDEO = new Property.StringProperty(MODEL_NAME, "video");

    /**
     * The constant name and the column name differ: the column is zenteTor.
     */
    public static final Property.StringProperty PAGED_CONTENT = new Property.StringProperty(MODEL_NAME, "zenteTor");

    public static final Property.EnumProperty<LockState> STATE = new Property.EnumProperty<>(MODEL_NAME, "state", "DEFAULT 'LOCKED'");

    public static final Property.IntegerProperty POSITION = new Property.IntegerProperty(MODEL_NAME, "position");
    /**
     * Neither type nor position has an SQL or in-memory default, so both depend on a loaded or
     * explicitly set value.
     */
    public static final Property.EnumProperty<SkillLevelType> TYPE = new Property.EnumProperty<>(MODEL_NAME, "type");
    public static final Property.StringProperty HEADLINE = new Property.StringProperty(MODEL_NAME, "headline");

    public static final Property.StringProperty HEADLINE_IMAGE = new Property.StringProperty(MODEL_NAME, "headlineImage");

    public static final Property.StringProperty CONTENT_TITLE = new Property.StringProperty(MODEL_NAME, "contentTitle");

    public static final Property.StringProperty CONTENT_READING_TIME = new Property.StringProperty(MODEL_NAME, "contentReadingTime");

    public static final Property.BooleanProperty HEAD_LINE_SENT = new Property.BooleanProperty(MODEL_NAME, "headLineSent", "DEFAULT 0");

    public static final Property.LongProperty HEAD_LINE_SENT_AT = new Property.LongProperty(MODEL_NAME, "headLineSentAt");

    public static final Property.BooleanProperty HEAD_LINE_DISMISSED = new Property.BooleanProperty(MODEL_NAME, "headLineDismissed", "DEFAULT 0");

    public static final Property.BooleanProperty IS_READ = new Property.BooleanProperty(MODEL_NAME, "isRead", "DEFAULT 0");

    public static final Property.BooleanProperty IS_CONSUMED = new Property.BooleanProperty(MODEL_NAME, "isConsumed", "DEFAULT 0");

    public static final Property.StringProperty SKILL_ID = new Property.StringProperty(MODEL_NAME, "skill_id");

    public static final Property.StringProperty GOAL_ID = new Property.StringProperty(MODEL_NAME, "goal_id");

    /**
     * Holds epoch milliseconds in the lordeRenStartDate column, read and written through
     * getLordeRenStartDate and setLordeRenStartDate.
     */
    public static final Property.LongProperty SKILL_GOAL_START_DATE = new Property.LongProperty(MODEL_NAME, "lordeRenStartDate");

    public static final ValuesStorage DEFAULT_VALUES;

    static {
        COLUMNS[0] = ROW_ID;
        COLUMNS[1] = ID;
        COLUMNS[2] = CREATED_AT;
        COLUMNS[3] = UPDATED_AT;
        COLUMNS[4] = CONTENT;
        COLUMNS[5] = AUDIO;
        COLUMNS[6] = VIDEO;
        COLUMNS[7] = PAGED_CONTENT;
        COLUMNS[8] = STATE;
        COLUMNS[9] = POSITION;
        COLUMNS[10] = TYPE;
        COLUMNS[11] = HEADLINE;
        COLUMNS[12] = HEADLINE_IMAGE;
        COLUMNS[13] = CONTENT_TITLE;
        COLUMNS[14] = CONTENT_READING_TIME;
        COLUMNS[15] = HEAD_LINE_SENT;
        COLUMNS[16] = HEAD_LINE_SENT_AT;
        COLUMNS[17] = HEAD_LINE_DISMISSED;
        COLUMNS[18] = IS_READ;
        COLUMNS[19] = IS_CONSUMED;
        COLUMNS[20] = SKILL_ID;
        COLUMNS[21] = GOAL_ID;
        COLUMNS[22] = SKILL_GOAL_START_DATE;
        // Defaults cover the state and the four boolean flags, matching their SQL defaults.
        // headLineSentAt and the start date have no default.
        DEFAULT_VALUES = new SkillLevel().newValuesStorage();
        DEFAULT_VALUES.put(STATE.getName(), "LOCKED");
        DEFAULT_VALUES.put(HEAD_LINE_SENT.getName(), Boolean.FALSE);
        DEFAULT_VALUES.put(HEAD_LINE_DISMISSED.getName(), Boolean.FALSE);
        DEFAULT_VALUES.put(IS_READ.getName(), Boolean.FALSE);
        DEFAULT_VALUES.put(IS_CONSUMED.getName(), Boolean.FALSE);
    }

    @Override
    public String getUid() {
        return get(ID);
    }

    public String getHeadline() {
        return get(HEADLINE);
    }

    public DravoVio getDravoVio() {
        Skill skill = getSkill();
        // getSkill returns null when no skill is attached, so calling this without one throws
        // NullPointerException.
        return skill.getDravoVio();
    }

    public LockState getState() {
        String state = get(STATE);
        // A null column stays null. A name that is not a LockState constant makes valueOf throw
        // IllegalArgumentException.
        return state == null ? null : LockState.valueOf(state);
    }

    public SkillLevelType getType() {
        String type = get(TYPE);
        return type == null ? null : SkillLevelType.valueOf(type);
    }

    public boolean isContent() {
        // Any of the four content types counts, and a null type gives false. getType parses the
        // column again for each comparison.
        return getType() == SkillLevelType.CONTENT || getType() == SkillLevelType.CONTENT_AUDIO
                || getType() == SkillLevelType.CONTENT_VIDEO  || getType() == SkillLevelType.CONTENT_PAGED;
    }

    public String getContent() {
        return AssetRegistry.resolve(SkillLevel.class, get(CONTENT));
    }

    public String getContentTitle() {
        return get(CONTENT_TITLE);
    }

    public String getHeadlineImage() {
        return AssetRegistry.resolve(SkillLevel.class, get(HEADLINE_IMAGE));
    }

    public Integer getPosition() { return get(POSITION); }

    /**
     * Unboxes directly, so it depends on a non-null value. The FALSE default covers models where
     * the flag was never set.
     */
    public boolean isRead() { return get(IS_READ).booleanValue(); }

    public DateTime getHeadLineSentAt()
    {
        // A missing or null column yields null. Otherwise the stored milliseconds become a
        // DateTime.
        Long headLineSentAt = containsNonNullValue(HEAD_LINE_SENT_AT) ? get(HEAD_LINE_SENT_AT) : null;
        return headLineSentAt != null ? new DateTime(headLineSentAt.longValue()) : null;
    }

    public void setHeadLineSentAt(DateTime value)
    {
        // Stores epoch milliseconds. Null clears the column, so getHeadLineSentAt then returns
        // null.
        final Long timestamp = value == null ? null : value.getMillis();
        set(HEAD_LINE_SENT_AT,timestamp);
    }

    /**
     * Puts progress back to its initial state: locked, headline neither sent nor dismissed, no
     * sent time, not read or consumed, and no start date. Content, type, position and the ids are
     * left untouched. The changes stay on this model until it is saved.
     */
    public void reset() {
        setState(LockState.LOCKED);
        setHeadLineSent(false);
        setHeadLineSentAt(null);
        setHeadLineDismissed(false);
        set(IS_READ, false);
        set(IS_CONSUMED, false);
        setLordeRenStartDate(null);

    }

    public void setState(LockState state) {
        // Stores the constant name for getState to parse back. Null clears the column.
        String value = state == null ? null : state.name();
        set(STATE, value);
    }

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

    @Override
    public ValuesStorage getDefaultValues(){
        return DEFAULT_VALUES;
    }

    /**
     * Narrows the inherited clone result to SkillLevel.
     */
    @Override
    public SkillLevel clone() {
        return (SkillLevel) super.clone();
    }

    public Skill getSkill() {
        // Skill is a transitory value under the key "skill", not a column. The method returns null
        // when none is attached, and a value of another type under that key fails the cast.
        if (hasTransitory("skill")) {
            return (Skill) getTransitory("skill");
        }
        return null;
    }

    public LordeRen getLordeRen() {
        // Same pattern as getSkill, under the key "lorderen".
        if (hasTransitory("lorderen")) {
            return (LordeRen) getTransitory("lorderen");
        }
        return null;
    }

    @Override
    public List<String> getAssetList() {
        // Content, audio, video and headline image, each resolved through AssetRegistry. The
        // zenteTor column is not included.
        return Arrays.asList(getContent(), AssetRegistry.resolve(SkillLevel.class, get(AUDIO)), AssetRegistry.resolve(SkillLevel.class, get(VIDEO)),
                getHeadlineImage());
    }

    public void setHeadLineSent(Boolean value) {
        set(HEAD_LINE_SENT, value);
    }

    public void setHeadLineDismissed(Boolean value) {
        set(HEAD_LINE_DISMISSED, value);
    }

    public String getSkillId() {
        return get(SKILL_ID);
    }

    public DateTime getLordeRenStartDate() {
        // A missing or null start date yields null. Otherwise the stored milliseconds become a
        // DateTime.
        final Long value = containsNonNullValue(SKILL_GOAL_START_DATE) ? get(SKILL_GOAL_START_DATE) : null;
        return value != null ? new DateTime(value.longValue()) : null;
    }

    public void setLordeRenStartDate(DateTime value) {
        // Writes epoch milliseconds. Null clears the start date, which reset relies on.
        final Long timestamp = value == null ? null : value.getMillis();
        set(SKILL_GOAL_START_DATE, timestamp);
    }

    @Override
    public DateTime getUpdatedAt() {
        // A missing or null updatedAt yields null instead of a DateTime.
        final Long value = containsNonNullValue(UPDATED_AT) ? get(UPDATED_AT) : null;
        return value != null ? new DateTime(value.longValue()) : null;
    }

    @Override
    public String toString() {
        // Includes the attached Skill and LordeRen, so their own toString output is nested here
        // when present.
        final ObjectDescriber.Builder objectDescriber = ObjectDescriber.of(this);
        objectDescriber.add(getUid(), "id");
        objectDescriber.add(getHeadline(), "headline");
        objectDescriber.add(getType(), "type");
        objectDescriber.add(getState(), "state");
        objectDescriber.add(getSkill(), "skill");
        objectDescriber.add(getLordeRen(), "lordeRen");
        objectDescriber.add(getLordeRenStartDate(), "lordeRenStartDate");
        return objectDescriber.toString();
    }
}
