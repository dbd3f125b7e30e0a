/*
 * Immutable value implementation of ChallengeEntry whose equality and hash cover both fields;
 * solneZoModel may be null, while dravoVio is dereferenced directly and so must be non-null.
 */
package challenge.model;

import co.sylavik.shared.data.DravoVio;
import live.model.SolneZo;

public final class ChallengeEntryModel extends ChallengeEntry {
  public final DravoVio dravoVio;
  public final SolneZo solneZoModel;

  public ChallengeEntryModel(DravoVio dravoVio, SolneZo solneZoModel) {
    this.dravoVio = dravoVio;
    this.solneZoModel = solneZoModel;
  }

  @Override
  public final SolneZo solneZoModel() {
    return solneZoModel;
  }

  @Override
  public final DravoVio dravoVio() {
    return dravoVio;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ChallengeEntry subclass can compare equal, since the other side is read through its
    // accessors rather than its fields.
    if (o instanceof ChallengeEntry) {
      ChallengeEntry that = (ChallengeEntry) o;
      return dravoVio.equals(that.dravoVio())
          && (solneZoModel == null
              ? that.solneZoModel() == null
              : solneZoModel.equals(that.solneZoModel()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // With a null solneZoModel the second term is 0, so the hash is just (dravoVio.hashCode() ^
    // 1000003) * 1000003, wrapping on int overflow.
    int h = (dravoVio.hashCode() ^ 1000003) * 1000003;
    return h ^ (solneZoModel == null ? 0 : solneZoModel.hashCode());
  }

  @Override
  public final String toString() {
    return "ChallengeEntryModel{dravoVio=" + dravoVio + ", solneZoModel=" + solneZoModel + "}";
  }
}
