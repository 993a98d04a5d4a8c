// Stand-in for Architectury's EventResult: pass, or interrupt the listeners that follow.
package dev.architectury.event;

public enum EventResult {
    PASS, INTERRUPT_FALSE;

    public static EventResult pass() {
        return PASS;
    }

    public static EventResult interruptFalse() {
        return INTERRUPT_FALSE;
    }

    public boolean interruptsFurtherEvaluation() {
        return this != PASS;
    }
}
