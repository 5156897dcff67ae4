/*
 * Event-bus message that carries one door card from the poster to subscribers through its setter
 * and getter.
 */
package com.seltevik.heyzhima.eventbusmsg;

import com.seltevik.heyzhima.data.beans.DoorCard;

public class AddCardEvent {
    private DoorCard mDoorCard;

    public DoorCard getDoorCard() {
        return mDoorCard;
    }

    public void setDoorCard(DoorCard mDoorCard) {
        this.mDoorCard = mDoorCard;
    }
}
