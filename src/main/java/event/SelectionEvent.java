/*
 * A plain holder of the picked club's id and name, plus a free extra string; each is null until
 * set.
 */
package event;

/** A club was tapped in the club picker. */
public class SelectionEvent {

    private String id;
    private String name;
    private String extra;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
