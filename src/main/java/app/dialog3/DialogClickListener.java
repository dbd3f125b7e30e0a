package app.dialog3;

import android.content.DialogInterface;

/**
 * Click listener that takes no action.
 */
public final class DialogClickListener
  implements DialogInterface.OnClickListener {

  /**
   * Empty body, so a button click changes nothing beyond the dialog's own handling.
   */
  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
  }
}
