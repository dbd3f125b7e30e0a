/*
 * Defines value keys for synced content: an abstract base holding id, name and an enabled flag,
 * plus final nested kinds that each add their own payload. Each kind with a payload overrides
 * equals to check its own type, then calls the base equals, which requires the identical runtime
 * class and equal id, name and enabled, and only then compares the added fields. Each overriding
 * hashCode starts from the base hash and folds in the added fields with the multiply-by-31 step,
 * so equal keys hash alike in sets and maps. Keys are Serializable, so their non-transient fields,
 * payloads included, are written with them.
 */
package app.sync.model;

import app.challenge4.ChallengeShareConfig;

import com.google.common.collect.ImmutableList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import challenge.Challenge;

public abstract class ContentKey implements Serializable {

    public final String id;
    public final String name;
    public final boolean enabled;

    public ContentKey(String id, String name, boolean enabled) {
        this.id = id;
        this.name = name;
        this.enabled = enabled;
    }

    /**
     * Uses getClass rather than instanceof, so a key only ever equals a key of the identical kind,
     * even when both carry the same id, name and enabled. this.id and this.name are dereferenced,
     * so they must be non-null on the instance equals is called on.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        ContentKey that = (ContentKey) other;
        if (enabled != that.enabled) return false;
        if (!id.equals(that.id)) return false;
        return name.equals(that.name);
    }

    /**
     * Example: id "a" (hash 97), name "b" (hash 98) and enabled true give 97*31+98 = 3105, then
     * 3105*31+1 = 96256. Like equals, this needs non-null id and name.
     */
    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }

    public static final class WithList extends ContentKey {

        public final ArrayList<String> values;
        public final String key;
        public final int count;

        /**
         * The ImmutableList argument is copied into a new ArrayList, so the key does not share the
         * caller's list. The public values list can still be changed afterwards, and that changes
         * equals and hashCode while the key sits in a hash collection.
         */
        public WithList(String id, String name, boolean enabled, ImmutableList values, String key, int count) {
            super(id, name, enabled);
            this.values = new ArrayList<>(values);
            this.key = key;
            this.count = count;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof WithList)) return false;
            if (!super.equals(other)) return false;

            WithList withList = (WithList) other;
            if (count != withList.count) return false;
            // values and key are dereferenced here, so they must be non-null. List equality goes
            // by order and elements, so [x, y] and [y, x] differ.
            if (!values.equals(withList.values)) return false;
            return key.equals(withList.key);
        }

        @Override
        public final int hashCode() {
            int result = super.hashCode();
            result = 31 * result + values.hashCode();
            result = 31 * result + key.hashCode();
            result = 31 * result + count;
            return result;
        }
    }

    public static final class WithStringList extends ContentKey {

        public final ArrayList<String> values;
        public final String label;


        /**
         * The argument order differs from WithList: label and values come before enabled here.
         */
        public WithStringList(String id, String name, String label, ImmutableList values, boolean enabled) {
            super(id, name, enabled);
            this.values = new ArrayList<>(values);
            this.label = label;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof WithStringList)) return false;
            if (!super.equals(o)) return false;

            WithStringList that = (WithStringList) o;
            if (!values.equals(that.values)) return false;
            return label.equals(that.label);
        }

        @Override
        public final int hashCode() {
            int result = super.hashCode();
            result = 31 * result + values.hashCode();
            result = 31 * result + label.hashCode();
            return result;
        }
    }

    public static final class WithBooleanFlag extends ContentKey {

        public final ArrayList<String> values;
        public final String label;


        /**
         * enabled is a boxed Boolean that is unboxed when passed to the base constructor, so a
         * null argument throws NullPointerException before any field is set.
         */
        public WithBooleanFlag(String id, String name, Boolean enabled, ImmutableList values, String label) {
            super(id, name, enabled);
            this.values = new ArrayList<>(values);
            this.label = label;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof WithBooleanFlag)) return false;
            if (!super.equals(o)) return false;

            WithBooleanFlag that = (WithBooleanFlag) o;
            if (!values.equals(that.values)) return false;
            return label.equals(that.label);
        }

        @Override
        public final int hashCode() {
            int result = super.hashCode();
            result = 31 * result + values.hashCode();
            result = 31 * result + label.hashCode();
            return result;
        }

    }

    public static final class WithBoolean extends ContentKey {

        public final Boolean value;

        /**
         * enabled is unboxed for the base constructor, so null throws NullPointerException. value
         * stays boxed, and equals and hashCode call methods on it, so it must be non-null for
         * them.
         */
        public WithBoolean(String id, String name, Boolean enabled, Boolean value) {
            super(id, name, enabled);
            this.value = value;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof WithBoolean)) return false;
            if (!super.equals(o)) return false;

            WithBoolean that = (WithBoolean) o;

            return value.equals(that.value);
        }

        @Override
        public final int hashCode() {
            int result = super.hashCode();
            result = 31 * result + value.hashCode();
            return result;
        }
    }

    public static final class WithLabel extends ContentKey {

        public final String label;

        public WithLabel(String id, String name, String label, boolean enabled) {
            super(id, name, enabled);
            this.label = label;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof WithLabel)) return false;
            if (!super.equals(o)) return false;

            WithLabel withLabel = (WithLabel) o;
            // label is a payload field that may be null: Objects.equals treats two nulls as equal,
            // and hashCode folds null in as 0.
            return Objects.equals(label, withLabel.label);
        }

        @Override
        public final int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (label != null ? label.hashCode() : 0);
            return result;
        }
    }

    public static final class WithSourceAndTarget extends ContentKey {

        public final String source;
        public final ChallengeShareConfig shareConfig;
        public final String target;

        public WithSourceAndTarget(String id, String name, boolean enabled, String source, ChallengeShareConfig shareConfig, String target) {
            super(id, name, enabled);
            this.source = source;
            this.shareConfig = shareConfig;
            this.target = target;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof WithSourceAndTarget)) return false;
            if (!super.equals(o)) return false;

            WithSourceAndTarget that = (WithSourceAndTarget) o;
            // source may be null, but shareConfig and target are dereferenced, so they must be
            // non-null. shareConfig's own equals and hashCode decide its part of the comparison.
            if (!Objects.equals(source, that.source)) return false;
            if (!shareConfig.equals(that.shareConfig)) return false;
            return target.equals(that.target);
        }

        @Override
        public final int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (source != null ? source.hashCode() : 0);
            result = 31 * result + shareConfig.hashCode();
            result = 31 * result + target.hashCode();
            return result;
        }
    }

    /**
     * The Placeholder kinds add no payload and inherit the base equals and hashCode, so two of the
     * same kind match on id, name and enabled alone. The no-argument constructor leaves id and
     * name null and enabled false.
     */
    public static final class Placeholder extends ContentKey {

        protected Placeholder() {
            super(null, null, false);
        }

        public Placeholder(String id, String name, boolean enabled) {
            super(id, name, enabled);
        }
    }

    /**
     * Placeholder2 has only the no-argument constructor, so each instance has null id and name and
     * enabled false.
     */
    public static final class Placeholder2 extends ContentKey {

        protected Placeholder2() {
            super(null, null, false);
        }
    }

    public static final class Placeholder3 extends ContentKey {

        protected Placeholder3() {
            super(null, null, false);
        }

        public Placeholder3(String id, String name, boolean enabled) {
            super(id, name, enabled);
        }
    }

    public static final class Placeholder4 extends ContentKey {

        protected Placeholder4() {
            super(null, null, false);
        }

        public Placeholder4(String id, String name, boolean enabled) {
            super(id, name, enabled);
        }
    }

    public static final class Placeholder5 extends ContentKey {

        protected Placeholder5() {
            super(null, null, false);
        }

        public Placeholder5(String id, String name, boolean enabled) {
            super(id, name, enabled);
        }
    }

    public static final class Placeholder6 extends ContentKey {

        protected Placeholder6() {
            super(null, null, false);
        }

        public Placeholder6(String id, String name, boolean enabled) {
            super(id, name, enabled);
        }
    }

    /**
     * challenge is the only non-final field. It starts null and may be set after construction, and
     * because equals and hashCode include it, setting it while the key is in a hash collection
     * changes its hash.
     */
    public static final class Tracked extends ContentKey {

        public Challenge challenge = null;

        public Tracked(String id, String name, boolean enabled) {
            super(id, name, enabled);
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Tracked)) return false;
            if (!super.equals(o)) return false;

            Tracked tracked = (Tracked) o;
            return Objects.equals(challenge, tracked.challenge);
        }

        @Override
        public final int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (challenge != null ? challenge.hashCode() : 0);
            return result;
        }
    }
}
