package com.renneza.knowledge.bean;

/**
 * EventBus event from the course player: true while a video plays, false when it stops.
 */
public class IsPlayStare {

    private boolean state;

    public IsPlayStare(boolean state) {
        this.state = state;
    }

    public boolean isState() {
        return state;
    }
}
