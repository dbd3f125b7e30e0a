/*
 * Receives the circle id list an invite presenter loads.
 */
package app.circle.setup;

import java.util.List;

import mvp.View2;

public interface InviteView extends View2 {

    void showInvites(List<String> circleIds);

}
