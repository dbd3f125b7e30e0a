/*
 * View contract through which a presenter hands over a sphere dialog config to display.
 */
package app.dialog;

import co.sylavik.shared.data.SphereDialogsConfigMap;

import mvp.View2;

public interface DialogView
extends View2 {
    public void showDialogConfig(SphereDialogsConfigMap.SphereDialogConfig config);
}
