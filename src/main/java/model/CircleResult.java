package model;

/** A circle as saved by the create or edit screen: its id (circleedit.CircleIdResult). */
public interface CircleResult {

    String getId();
}
