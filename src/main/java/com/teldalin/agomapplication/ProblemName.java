package com.teldalin.agomapplication;

/**
 * One name shown in a list row: a complaint, a product, a shop or an area.
 */
public class ProblemName {
    String problemName;

    public ProblemName(String problemName) {
        this.problemName = problemName;
    }

    public String getProblemName() {
        return problemName;
    }
}
