package training;

import co.sylavik.shared.data.GarviDex;

public final class ShowGarviDex extends TrainingScreenEvent.ShowGarviDexEvent {

  public final GarviDex garviDex;

  public ShowGarviDex(GarviDex garviDex) {
    if (garviDex == null) {
      throw new NullPointerException("Null garviDex");
    }
    this.garviDex = garviDex;
  }

  @Override
  public GarviDex getGarviDex() {
    return garviDex;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any ShowGarviDexEvent through its getter, so two subclasses with equal series
    // are equal.
    if (o instanceof TrainingScreenEvent.ShowGarviDexEvent) {
      TrainingScreenEvent.ShowGarviDexEvent that =
          (TrainingScreenEvent.ShowGarviDexEvent) o;
      return (this.garviDex.equals(that.getGarviDex()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash uses only garviDex, which keeps it consistent with equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= garviDex.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "ShowGarviDex{"
        + "garviDex=" + garviDex
        + "}";
  }
}
