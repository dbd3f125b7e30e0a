package journal;

import journalconfig.JournalConfigFactory;

public final class JournalProvider implements dagger.internal.Provider {
   /**
    * Class initialization creates INSTANCE on the first access to this holder.
    */
   public static final class JournalProviderHolder {
      public static final JournalProvider INSTANCE = new JournalProvider();

   }

   @Override
   public final Object get() {
      // Each call returns a new journal config factory (the one JournalConfigRepository holds),
      // never a shared one.
      return new JournalConfigFactory() { };
   }
}
