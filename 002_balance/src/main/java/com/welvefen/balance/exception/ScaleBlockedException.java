package com.welvefen.balance.exception;

/**
 * Wird geworfen wenn die Waage in einem gesperrten Zustand ist.
 */
public class ScaleBlockedException extends IllegalStateException {
    /**
     * Unchecked, so handlers catching IllegalStateException also catch this.
     */
    public ScaleBlockedException(String message) {
        super(message);
    }
}
