package com.seltevik.heyzhima.ui.renting.bean;

/**
 * Base of the renting events: the screen codes (10000...) they come from and go to.
 */
public class EventBusBasicBean {
    private int from;
    private int to;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }
}
