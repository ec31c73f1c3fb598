/*
 * A plain holder. playing and stopped are separate flags, both false until set, so a receiver
 * should check the one it needs.
 */
package event;

/** A voice reply's playing state: its list position, length in seconds and whether it plays or stopped. */
public class VoicePlayEvent {

    private int position;
    /**
     * duration is a whole number of seconds and defaults to 0.
     */
    private int duration;
    private boolean stopped;
    private boolean playing;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
