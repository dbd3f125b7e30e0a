/*
 * Restore outcomes are the shared RESTORED and FAILED instances, plus a CompletedResult subclass.
 */
package app.purchase.restore;

public class RestoreResult {
   public static final RestoreResult RESTORED = new RestoreResult();
   public static final RestoreResult FAILED = new RestoreResult();

   public static final class CompletedResult extends RestoreResult {
   }
}
