/*
 * Immutable value holding one display reading, which JniDisplaySubscriber passes field by field to
 * its native onDisplayData hook.
 */
package com.welvefen.balance.model;

public class LegalDisplayData {

    private final float netWeightKg;
    private final float unitPricePerKg;
    private final float totalPrice;
    private final String unit;
    private final boolean stable;

    /**
     * Stores the values unchecked; totalPrice is not derived from weight and unit price here, and
     * unit may be null.
     */
    public LegalDisplayData(float netWeightKg, float unitPricePerKg, float totalPrice, String unit, boolean stable) {
        this.netWeightKg = netWeightKg;
        this.unitPricePerKg = unitPricePerKg;
        this.totalPrice = totalPrice;
        this.unit = unit;
        this.stable = stable;
    }

    public float getNetWeightKg() { return netWeightKg; }
    public float getUnitPricePerKg() { return unitPricePerKg; }
    public float getTotalPrice() { return totalPrice; }
    public String getUnit() { return unit; }
    public boolean isStable() { return stable; }
}
