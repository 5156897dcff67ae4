/*
 * Event-bus message carrying one door card, which stays null unless the poster sets it before
 * posting.
 */
package com.seltevik.heyzhima.eventbusmsg;

import com.seltevik.heyzhima.data.beans.DoorCard;

public class ForbidCardEvent {
    private DoorCard mDoorCard;

    public DoorCard getDoorCard() {
        return mDoorCard;
    }

    public void setDoorCard(DoorCard mDoorCard) {
        this.mDoorCard = mDoorCard;
    }
}
