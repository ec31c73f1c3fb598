/*
 * Immutable: programId names the programme and targetId names the item being answered, both fixed
 * at construction.
 */
package event;

/** A comment was made on programme programId; targetId is what it answers. */
public class ProgramMessage {

    private final String programId;
    private final String targetId;

    public ProgramMessage(String programId, String targetId) {
        this.programId = programId;
        this.targetId = targetId;
    }

    public String getProgramId() {
        return programId;
    }

    public String getTargetId() {
        return targetId;
    }
}
