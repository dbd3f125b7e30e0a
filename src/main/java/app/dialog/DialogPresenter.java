/*
 * Abstract presenter for DialogView whose subclasses show a dialog for an optional string.
 */
package app.dialog;

import java.util.Optional;

import mvp.BasePresenter;

public abstract class DialogPresenter
extends BasePresenter<DialogView> {
    public abstract void showDialog(Optional<String> optional);
}
