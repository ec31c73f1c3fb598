/*
 * A plain holder; collected starts false and favoritesNums starts null, and the count is kept as
 * text.
 */
package event;

/** A programme's collect state and its collect count changed. */
public class CollectEvent {

    private boolean collected;
    private String favoritesNums;

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getFavoritesNums() {
        return favoritesNums;
    }

    public void setFavoritesNums(String favoritesNums) {
        this.favoritesNums = favoritesNums;
    }
}
