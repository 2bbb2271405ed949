package com.teldalin.agomapplication;

/**
 * Wraps one int value per category entry; the setter allows changing it.
 */
public class CategoryImage {
    int problemName;

    public CategoryImage(int problemName) {
        this.problemName = problemName;
    }

    public int getProblemName() {
        return problemName;
    }

    public void setProblemName(int problemName) {
        this.problemName = problemName;
    }
}
