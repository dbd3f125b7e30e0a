/*
 * Abstract named group holding an immutable list of ChallengeEntry items; ChallengeGroupModel
 * implements it.
 */
package challenge.model;

import com.google.common.collect.ImmutableList;

public abstract class ChallengeGroup {

    public abstract String name();

                public abstract ImmutableList<ChallengeEntry> entries();

            }
