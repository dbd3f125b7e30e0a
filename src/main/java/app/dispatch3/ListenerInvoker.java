/*
 * invoke casts its argument to EventListener and calls getClass on it, which throws
 * ClassCastException for a non-listener and NullPointerException for null; no listener method is
 * called.
 */
package app.dispatch3;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Caller of {@link EventListener EventListener}'s methods.
 */
public final class ListenerInvoker implements ListenerSet.Event {

  /**
   * Selects a branch in invoke; type 0 and every other value take the same two steps.
   */
  public final int type;


  public ListenerInvoker(
          EventListener.EventTime instance,
          Format eventTime,
          DecoderReuseEvaluation event,
          int type) {
    this.type = type;
  }

  @Override
  public final void invoke(Object arg0) {
    switch (type) {
      case 0: {
        EventListener o_invokable = ( EventListener) arg0;
        o_invokable.getClass();
        break;
      }
      default: {
        EventListener o_invokable = ( EventListener) arg0;
        o_invokable.getClass();
        break;
      }
    }
  }
}
