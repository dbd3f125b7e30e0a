/*
 * View callback that receives a changed LordeRen with its Ritual, record ids and a did-change
 * flag.
 */
package app.sync5;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.LordeRen;
import mvp.View;

import java.util.ArrayList;

public interface DataChangeListener extends View {
    void onRecordsUpdated(LordeRen lordeRen, Ritual ritual, ArrayList recordIds, boolean didDataChange);
}
