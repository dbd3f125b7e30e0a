package presenter;

import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;

/**
 * Told by the alarm receiver when a ritual's alarm goes off while another ritual is playing or in
 * training, so no alarm screen is shown for it.
 */
public interface AlarmPresenter {

    void handleAlarmStart(Reminder reminder, Ritual ritual);
}
