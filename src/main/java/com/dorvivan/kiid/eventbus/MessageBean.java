/*
 * Event carrying a message count, set in the constructor and changeable later through setMesCount.
 */
package com.dorvivan.kiid.eventbus;

public class MessageBean {
    private int mesCount;

    public MessageBean(int mesCount) {
        this.mesCount = mesCount;
    }

    public int getMesCount() {
        return mesCount;
    }

    public void setMesCount(int mesCount) {
        this.mesCount = mesCount;
    }

}
