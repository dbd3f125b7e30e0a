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
import nc0.e0_2;
import nc0.f0_2;
import nc0.z_2;

/**
 * Row model for the "dravovio" table, synced by its string "id". State and type are stored as
 * enum names.
 */
public final class DravoVio extends TableModel implements Syncable {
    /**
     * 27 slots: the 26 public columns plus the unexposed "isReleased" column in slot 26.
     */
    public static final z_2<?>[] COLUMNS = new z_2[27];
    public static final e0_2 TABLE = new e0_2(DravoVio.class, COLUMNS, "dravovio", null);
    private static final f0_2 MODEL_NAME = new f0_2(DravoVio.class, TABLE.f());
    public static final z_2.d_2 ROW_ID = new z_2.d_2(MODEL_NAME, "rowid");

    public static final z_2.g_2 ID = android.support.v4.media.session.f_2.j(TABLE, ROW_ID, MODEL_NAME, "id", "PRIMARY KEY");

    public static final z_2.d_2 CREATED_AT = new z_2.d_2(MODEL_NAME, "createdAt");
    public static final z_2.d_2 UPDATED_AT = new z_2.d_2(MODEL_NAME, "updatedAt");

    public static final z_2.g_2 TITLE = new z_2.g_2(MODEL_NAME, "title");
    public static final z_2.g_2 SUBTITLE = new z_2.g_2(MODEL_NAME, "subtitle");
    public static final z_2.g_2 END_TEXT = new z_2.g_2(MODEL_NAME, "endText");
    public static final z_2.g_2 END_TEXT_BIS = new z_2.g_2(MODEL_NAME, "endTextBis");

    public static final z_2.g_2 IMAGE = new z_2.g_2(MODEL_NAME, "image");

    public static final z_2.g_2 TOP_DECO_IMAGE = new z_2.g_2(MODEL_NAME, "topDecoImage");

    public static final z_2.b_2<LockState> STATE = new z_2.b_2<>(MODEL_NAME, "state", "DEFAULT 'LOCKED'");

    public static final z_2.g_2 DESCRIPTION = new z_2.g_2(MODEL_NAME, "description");

    public static final z_2.g_2 BIG_IMAGE = new z_2.g_2(MODEL_NAME, "bigImage");

    public static final z_2.g_2 SOUND = new z_2.g_2(MODEL_NAME, "sound");

    public static final z_2.g_2 CTA_COLOR = new z_2.g_2(MODEL_NAME, "ctaColor");
    public static final z_2.g_2 COLOR = new z_2.g_2(MODEL_NAME, "color");

    public static final z_2.a_2 STARTED = new z_2.a_2(MODEL_NAME, "started", "DEFAULT 0");
    public static final z_2.c_2 SKILL_LEVEL_COUNT = new z_2.c_2(MODEL_NAME, "skillLevelCount");
    public static final z_2.c_2 SKILL_COUNT = new z_2.c_2(MODEL_NAME, "skillCount");
    public static final z_2.g_2 INFO_TEXT = new z_2.g_2(MODEL_NAME, "infoText");

    public static final z_2.b_2<DravoVioType> TYPE = new z_2.b_2<>(MODEL_NAME, "type", "DEFAULT 'FREE'");

    public static final z_2.c_2 CHAPTER = new z_2.c_2(MODEL_NAME, "chapter");

    public static final z_2.a_2 INCLUDE_IN_TOTAL_PROGRESS = new z_2.a_2(MODEL_NAME, "includeInTotalProgress", "DEFAULT 0");

    public static final z_2.d_2 LAST_SEEN_AT = new z_2.d_2(MODEL_NAME, "lastSeenAt", "DEFAULT 0");

    public static final z_2.g_2 BLUEPRINT_ID = new z_2.g_2(MODEL_NAME, "blueprintId");

    public static final z_2.g_2 TRACKING_ID = new z_2.g_2(MODEL_NAME, "trackingId");

    public static final ValuesStorage DEFAULT_VALUES;

    static {
        // The release flag is a column of the table but has no accessor of its own
        z_2.a_2 isReleased = new z_2.a_2(MODEL_NAME, "isReleased", "DEFAULT 0");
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
        // isReleased is only reachable through COLUMNS, so it stays in the schema and gets a
        // default.
        COLUMNS[26] = isReleased;

        DEFAULT_VALUES = new DravoVio().newValuesStorage();
        DEFAULT_VALUES.j(STATE.f(), "LOCKED");
        DEFAULT_VALUES.e(STARTED.f(), Boolean.FALSE);
        // Must name the same DravoVioType constant as the SQL DEFAULT 'FREE'.
        DEFAULT_VALUES.j(TYPE.f(), "FREE");
        DEFAULT_VALUES.e(INCLUDE_IN_TOTAL_PROGRESS.f(), Boolean.FALSE);
        DEFAULT_VALUES.d(0L, LAST_SEEN_AT.f());
        DEFAULT_VALUES.e(isReleased.f(), Boolean.FALSE);
    }


    public String getTitle() {
        return get(TITLE);
    }

    public String getSubtitle() {
        return get(SUBTITLE);
    }

    public String getImage() {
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
        return state == null ? null : LockState.valueOf(state);
    }

    public void setState(LockState state) {
        String value = state == null ? null : state.name();
        set(STATE, value);
    }

    public DravoVioType getType() {
        final String type = get(TYPE);
        return type == null ? null : DravoVioType.valueOf(type);
    }

    /**
     * Is track completed
     */
    public boolean isCompleted() {
        // A null state gives false.
        return getState() == LockState.COMPLETED;
    }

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
        // A null type gives false here, while isNotFreeChallenge throws for it. The two are not
        // exact opposites when type is unset.
        return getType() == DravoVioType.FREE_CHALLENGE;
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
    public z_2.d_2 getRowIdProperty() {
        return ROW_ID;
    }

    @Override
    public ValuesStorage getDefaultValues() {
        return DEFAULT_VALUES;
    }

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
        // The order is image, big image, top deco image, sound.
        return Arrays.asList(getImage(), getBigImage(), AssetRegistry.resolve(DravoVio.class, get(TOP_DECO_IMAGE)),
                AssetRegistry.resolve(DravoVio.class, get(SOUND)));
    }

    @Override
    public String toString() {
        final ObjectDescriber.Builder objectDescriber = ObjectDescriber.of(this);
        objectDescriber.add(getUid(), "id");
        objectDescriber.add(getTitle(), "title");
        objectDescriber.add(getState(), "state");
        return objectDescriber.toString();
    }

    @Override
    public DateTime getUpdatedAt() {
        final Long value = containsNonNullValue(UPDATED_AT) ? get(UPDATED_AT) : null;
        return value != null ? new DateTime(value.longValue()) : null;
    }
}
