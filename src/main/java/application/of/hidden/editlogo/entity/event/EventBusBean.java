/*
 * Event message made of an integer tag plus an optional position and up to two untyped payloads.
 * Each constructor fills only the fields it takes, leaving the rest at 0 or null.
 */
package application.of.hidden.editlogo.entity.event;

public class EventBusBean {
    /**
     * Stays 0 when built by a constructor without a position, so an unset position looks the same
     * as position 0.
     */
    private int position;
    private Object object1;
    private Object object2;
    /**
     * Tells receivers what kind of event this is; after construction only the position can change.
     */
    private int tag;

    public EventBusBean(int tag, int position, Object object1, Object object2) {
        this.tag = tag;
        this.position = position;
        this.object1 = object1;
        this.object2 = object2;
    }

    public EventBusBean(int tag) {
        this.tag = tag;
    }

    public EventBusBean(int tag, Object object1, Object object2) {
        this.tag = tag;
        this.object1 = object1;
        this.object2 = object2;
    }

    public EventBusBean(int tag, int position) {
        this.tag = tag;
        this.position = position;
    }

    public EventBusBean(int tag, Object object1) {
        this.tag = tag;
        this.object1 = object1;
    }

    public EventBusBean(int tag, int position, Object object1) {
        this.tag = tag;
        this.position = position;
        this.object1 = object1;
    }

    public Object getObject1() {
        return this.object1;
    }

    public Object getObject2() {
        return this.object2;
    }

    public int getPosition() {
        return this.position;
    }

    public int getTag() {
        return this.tag;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
