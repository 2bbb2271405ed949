package com.teldalin.agomapplication;

/**
 * One cart row: the problem (or product) name, its medicine name and the quantity, all as text.
 */
public class cartProducts {
    String problemName, medicineName, quantity;

    public String getProblemName() {
        return problemName;
    }

    public void setProblemName(String problemName) {
        this.problemName = problemName;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
