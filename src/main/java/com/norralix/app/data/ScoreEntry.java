package com.norralix.app.data;

/**
 * Public pair of a label and a float score, both set by the constructor.
 */
public class ScoreEntry {

    public String label;
    public float score;

    public ScoreEntry(String label, float score) {
        this.label = label;
        this.score = score;
    }

}
