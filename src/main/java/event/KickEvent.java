package event;

/** The user was removed from a live room. */
public class KickEvent {
}
