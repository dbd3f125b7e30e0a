/*
 * Holds one UserStorage, set once at construction and exposed as member.
 */
package membership;

import app.storage2.UserStorage;

public final class MemberHolder {
    public final UserStorage member;

    public MemberHolder(UserStorage member) {
        this.member = member;
    }
}
