/*
 * A single callback that passes a FlaggedValue to something at the moment it is chosen.
 */
package unnamed;

/**
 * Something that is handed a value when it is chosen.
 */
public interface Attachable {
    void onAttach(FlaggedValue value);
}
