/*
 * Wraps one UserHabitRepository in a final field named payload and has no behavior of its own.
 */
package app.payload;

import app.repository.UserHabitRepository;

public final class PayloadHolder {

    public final UserHabitRepository payload;

    public PayloadHolder(UserHabitRepository payload) {
        this.payload = payload;
    }

}
