/*
 * A plain holder; only the value that changed may be set, so the other can be null.
 */
package event;

/** The user's nickname or avatar changed. */
public class AvatarUpdateEvent {

    private String nick;
    private String avatarUrl;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
