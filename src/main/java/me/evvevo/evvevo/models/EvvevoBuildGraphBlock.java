/*
 * One node of an evvevo graph, filled by Gson from the graph JSON and read through getters. Its
 * type is compared against the START constant by EvvevoBuildGraph.getStartBlock and against END by
 * isFinalChoice. Its choice text is what Evvevo.getChoiceDescription returns for the block. Fields
 * missing from the JSON keep Java defaults: null for the strings and 0 for timer.
 */
package me.evvevo.evvevo.models;

public class EvvevoBuildGraphBlock {
    public static final String END = "End";
    public static final String START = "Start";
    public static final String STEP = "Step";

    private String type;
    private String sound;
    private String first;
    private String second;
    private String choice;
    private String cover;
    /**
     * Stays 0 when the JSON gives no timer value.
     */
    private int timer;

    public String getChoice() {
        return choice;
    }

    public String getCover() {
        return cover;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public String getSound() {
        return sound;
    }

    public int getTimer() {
        return timer;
    }

    public String getType() {
        return type;
    }

    /**
     * Calls equals on type, so it needs a non-null type; Start and Step blocks both count as not
     * final.
     */
    public boolean isFinalChoice() {
        return type.equals(END);
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "EvvevoBuildGraphBlock{" +
                "type='" + type + '\'' +
                "sound='" + sound + '\'' +
                ", first='" + first + '\'' +
                ", second='" + second + '\'' +
                ", choice='" + choice + '\'' +
                ", cover='" + cover + '\'' +
                ", timer=" + timer +
                '}';
    }
}
