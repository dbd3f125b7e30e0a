package challenge.model;

import com.google.common.collect.i0_2;

/**
 * A named group of challenge entries, compared by name and entries.
 */
public abstract class ChallengeGroup {

    public abstract String name();

                public abstract i0_2<ChallengeEntry> entries();

            }
