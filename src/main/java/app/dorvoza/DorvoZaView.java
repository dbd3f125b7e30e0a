/*
 * View contract: dismiss the screen, or show it with a CircleCreateValueModel.
 */
package app.dorvoza;

import mvp.View2;

import circle.model.CircleCreateValueModel;

public interface DorvoZaView extends View2 {
    void dismiss();

    void showDorvoZa(CircleCreateValueModel valueModel);
}
