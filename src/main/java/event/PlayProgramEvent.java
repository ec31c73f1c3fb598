/*
 * A plain holder with one id, which is null until setProgramId is called.
 */
package event;

/** Asks the player screen to load and play another programme. */
public class PlayProgramEvent {

    private String programId;

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }
}
