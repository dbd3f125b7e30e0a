/*
 * Squidb table model for the superpowerforchallenge table, where each row links a challenge id to
 * a chosen super power id. TABLE receives the PROPERTIES array before the static block fills it
 * with rowid, the id primary key, challengeId and superPowerId. Static fields initialise in
 * textual order, so that block must run before defaultValues creates an instance. Getters and
 * setters read and write through the TableModel value storage, and setters return this for
 * chaining.
 */
package co.sylavik.shared.data.superpower.storage;


import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import java.util.Map;

import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

public class SuperPowerForChallenge extends TableModel {
    /**
     * Sized for exactly the four properties assigned in the static block below; adding a column
     * means growing this array and adding an assignment there.
     */
    public static final Property<?>[] PROPERTIES = new Property<?>[4];
    public static final Table TABLE = new Table(SuperPowerForChallenge.class, PROPERTIES
            , "superpowerforchallenge"
            , null);
    public static final TableModelName TABLE_MODEL_NAME = new TableModelName(SuperPowerForChallenge.class, TABLE.getName());
    /**
     * Registered with TABLE as its row id property in the static block right after, ahead of the
     * other columns.
     */
    public static final Property.LongProperty ROWID = new Property.LongProperty(TABLE_MODEL_NAME, "rowid");
    static { TABLE.setRowIdProperty(ROWID); }
    /**
     * The Java name UID maps to the SQL column "id", which carries the PRIMARY KEY constraint.
     */
    public static final Property.StringProperty UID = new Property.StringProperty(TABLE_MODEL_NAME, "id", "PRIMARY KEY");
    public static final Property.StringProperty CHALLENGE_ID = new Property.StringProperty(TABLE_MODEL_NAME, "challengeId");
    public static final Property.StringProperty SUPER_POWER_ID = new Property.StringProperty(TABLE_MODEL_NAME, "superPowerId");
    
    static {
        PROPERTIES[0] = ROWID;
        PROPERTIES[1] = UID;
        PROPERTIES[2] = CHALLENGE_ID;
        PROPERTIES[3] = SUPER_POWER_ID;
    }
    /**
     * Created by constructing an instance during class initialisation, after PROPERTIES has been
     * filled. getDefaultValues returns this one shared storage for every instance.
     */
    protected static final ValuesStorage defaultValues = new SuperPowerForChallenge().newValuesStorage();

    public SuperPowerForChallenge() {
    }
    /**
     * Copies the values of the cursor's current row into the new model.
     */
    public SuperPowerForChallenge(SquidCursor<SuperPowerForChallenge> cursor) {
        this();
        readPropertiesFromCursor(cursor);
    }
    public SuperPowerForChallenge(Map<String, Object> setValues) {
        this(setValues, SuperPowerForChallenge.PROPERTIES);
    }
    public SuperPowerForChallenge(Map<String, Object> setValues,
                                  Property<?>... properties) {
        this();
        readPropertiesFromMap(setValues, properties);
    }
    @Override
    public SuperPowerForChallenge clone() {
        return (SuperPowerForChallenge) super.clone();
    }
    public String getChallengeId() {
        return get(CHALLENGE_ID);
    }
    @Override
    public ValuesStorage getDefaultValues() {
        return defaultValues;
    }
    @Override
    public long getRowId() {
        return super.getRowId();
    }
    @Override
    public Property.LongProperty getRowIdProperty() {
        return ROWID;
    }
    public String getSuperPowerId() {
        return get(SUPER_POWER_ID);
    }
    public String getUid() {
        return get(UID);
    }
    /**
     * Returns this, so calls can chain, as in new
     * SuperPowerForChallenge().setChallengeId(c).setSuperPowerId(s).
     */
    public SuperPowerForChallenge setChallengeId(String challengeId) {
        set(CHALLENGE_ID, challengeId);
        return this;
    }
    @Override
    public SuperPowerForChallenge setRowId(long rowId) {
        super.setRowId(rowId);
        return this;
    }
    public SuperPowerForChallenge setSuperPowerId(String superPowerId) {
        set(SUPER_POWER_ID, superPowerId);
        return this;
    }
    public SuperPowerForChallenge setUid(String uid) {
        set(UID, uid);
        return this;
    }
}
